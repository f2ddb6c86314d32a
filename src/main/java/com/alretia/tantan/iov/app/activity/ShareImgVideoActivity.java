/*
 * Composes a share post for a local image or video file; the Intent supplies the type, the file
 * path and a ShareEyeDto to fill in. Tapping save checks that content is filled in and that the
 * nickname has been changed. It then uploads the file behind a blocking dialog and, on success,
 * writes content, title and the uploaded URL into the dto and opens the share dialog. Tapping the
 * preview reopens the video trimmer, whose result replaces the path, thumbnail and trace times, or
 * shows the image full screen. Event handlers toggle the blocking dialog and close the screen
 * after a share reports code 0.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.event.CloseTrimVideoActivityEvent;
import com.alretia.tantan.iov.app.event.UptBlockDialog;
import com.alretia.tantan.iov.app.event.WeiXinShareCode;
import com.alretia.tantan.iov.app.picker.PictureChooseActivity;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.share.ShareServerUtils;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.video.ExtractVideoInfoUtil;
import com.alretia.tantan.iov.app.video.TrimVideoActivity;
import com.alretia.tantan.iov.app.webserver.CommonDataWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.alretia.tantan.iov.app.webserver.task.UploadFileTask;

import java.io.File;
import java.util.ArrayList;

public class ShareImgVideoActivity extends BaseActivity {

    /**
     * These are the values of the type extra. Any other value leaves the title, preview and video
     * badge as the layout sets them.
     */
    public static final int TYPE_IMG   = 1;
    public static final int TYPE_VIDEO = 2;

    @BindView(R.id.img)
    ImageView     img;
    @BindView(R.id.title)
    EditText      title;
    @BindView(R.id.edit_text)
    EditText      editText;
    @BindView(R.id.edit_length)
    TextView      editLength;
    @BindView(R.id.video_tag)
    View          videoTag;
    private   int type;
    private   String             path;
    /**
     * Read from the user data at start. It becomes true when the nickname editor returns RESULT_OK
     * for request 2030, after which share() stops asking.
     */
    private   boolean            isChangeNickname;
    /**
     * Caps the content field through an InputFilter and is the denominator of the counter; for
     * example, 37 typed characters shows "37/120".
     */
    private   int               editMax = 120;
    private   ExtractVideoInfoUtil mExtractVideoInfoUtil;
    /**
     * After upload, this dto is filled in and passed to the share dialog. The trimmer result
     * writes its trace start and end times, and img() reads the start time.
     */
    private   ShareEyeDto mShareEyeDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_img_video);
        bindHeaderView();
        ButterKnife.bind(this);

        type = IntentExtra.getType(getIntent());
        path = IntentExtra.getContent(getIntent());
        mShareEyeDto = IntentExtra.getShareEyeDto(getIntent());
        isChangeNickname = AppHelper.getInstance().getUserData().isChangeNickname();
        Bitmap bitmap = null;

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editMax)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated only after an edit, so the counter shows the layout's text until the
                // first change.
                editLength.setText(editText.length() + "/" + editMax);
            }
        });

        switch (type) {
            case TYPE_VIDEO:
                setHeaderTitle("分享视频");
                // A video uses a frame extracted from the file as its thumbnail and shows the
                // video badge; an image is loaded straight from its file URI.
                mExtractVideoInfoUtil = new ExtractVideoInfoUtil(path);
                bitmap = mExtractVideoInfoUtil.extractFrame();
                img.setImageBitmap(bitmap);
                ViewUtils.visible(videoTag);
                break;
            case TYPE_IMG:
                setHeaderTitle("分享图片");
                img.setImageURI(Uri.fromFile(new File(path)));
                ViewUtils.gone(videoTag);
                break;
        }
    }

    @OnClick(R.id.save)
    void share() {
        // Only the content field is required; the title may be empty.
        if (MyTextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.show(mActivity, "请填写分享内容");
            return;
        }

        if (!isChangeNickname) {
            // The negative button opens the nickname editor with request code 2030, and the
            // positive button only dismisses. No upload starts from here, so the user must tap
            // save again after editing.
            DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "分享需要使用您的昵称，请先修改下您的昵称。", "放弃", "去修改 ", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE: {
                            dialog.dismiss();
                            ActivityNav.user().startCommonUserItemEditActivity(mActivity, 2030, "", true, mPageInfo);
                        }
                        break;
                    }
                }
            });
        } else {
            uploadImage(path);
        }
    }

    private void uploadImage(String path) {
        // The UptBlockDialog handler clears this text, since it uses the same dialog.
        mBlockDialog.setText("上传中");
        mBlockDialog.show();
        CommonDataWebService.getInstance().uploadFile(true, path, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
            @Override
            public void onSucceed(ArrayList<UploadFileTask.ResJO> resJOList) {
                mBlockDialog.dismiss();
                // A null or empty result only hides the dialog; neither the share dialog nor the
                // failure prompt appears.
                if (resJOList == null || resJOList.isEmpty()) {
                    return;
                }
                // Only the first result is used, since one file path is sent.
                UploadFileTask.ResJO resJO = resJOList.get(0);
                if (resJO.isSuccess() && MyTextUtils.isNotBlank(resJO.url)) {
                    // Content and title are read when the upload completes, so edits made during
                    // the upload are included.
                    mShareEyeDto.content = editText.getText().toString().trim();
                    mShareEyeDto.subject = title.getText().toString().trim();
                    mShareEyeDto.mediaUrl = resJO.url;
                    ShareServerUtils.showShareEyeDialog(mActivity, mShareEyeDto);
                } else {
                    showFail();
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                showFail();
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                showFail();
            }
        });
    }

    /**
     * The negative button retries with the current path field, which may already point at a
     * trimmed video; the positive button just closes the prompt.
     */
    private void showFail() {
        DialogUtils.showTwoBtn(mActivity, "提示", "上传失败，请重新上传", "取消", "重试", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE: {
                        dialog.dismiss();
                        uploadImage(path);
                    }
                    break;
                }
            }
        });
    }


    @OnClick(R.id.img)
    void img() {
        if (type == TYPE_VIDEO) {
            // Request code 200 brings the trimmed file back through onActivityResult; the dto's
            // trace start time is passed to the trimmer.
            TrimVideoActivity.startActivityForRes(mActivity, path, true, mShareEyeDto.traceStartTime, 200);
        } else {
            // Images open the picture screen in preview mode with this file as the only item. It
            // is started without a result, so nothing here changes afterwards.
            PictureModel itemModel = new PictureModel(path, false);
            ArrayList<PictureModel> list = new ArrayList<>();
            list.add(itemModel);
            Intent intent = new Intent(mActivity, PictureChooseActivity.class);
            intent.putParcelableArrayListExtra("list", list);
            intent.putExtra("filePath", itemModel.getPicUrl());
            intent.putExtra("maxpicknum", 1);
            intent.putExtra("previewPic", true);
            intent.putExtra("previewPic_no_bottom", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled trim or nickname edit, leaves the path and
        // flags unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    Bitmap bitmap = null;

                    // The trimmed file replaces path, so later uploads and retries send it instead
                    // of the original.
                    path = IntentExtra.getContent(data);
                    mExtractVideoInfoUtil = new ExtractVideoInfoUtil(path);
                    bitmap = mExtractVideoInfoUtil.extractFrame();
                    img.setImageBitmap(bitmap);

                    mShareEyeDto.traceStartTime = IntentExtra.getTraceStartTime(data);
                    mShareEyeDto.traceEndTime = IntentExtra.getTraceEndTime(data);
                    break;
                case 2030:
                    isChangeNickname = true;
                    break;
            }
        }
    }

    /**
     * Clears any dialog text, such as the upload label, then shows or hides the blocking dialog as
     * the event asks.
     */
    public void onEventMainThread(UptBlockDialog event) {
        if (null != event) {
            mBlockDialog.setText("");
            if (event.isProgress()) {
                mBlockDialog.show();
            } else {
                mBlockDialog.dismiss();
            }
        }
    }

    public void onEventMainThread(WeiXinShareCode event) {
        // Code 0 counts as a completed share: a global event tells the trimmer screen to close,
        // and this screen backs out. Any other code keeps the user here.
        if (event != null && event.getCode() == 0) {
            EventBusManager.global().post(new CloseTrimVideoActivityEvent());
            onBackPressed();
        }
    }
}
