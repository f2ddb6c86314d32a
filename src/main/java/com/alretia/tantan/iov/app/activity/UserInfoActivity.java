/*
 * Shows the signed-in user's profile (avatar, nickname, masked mobile, whether a password is set)
 * and lets each be changed. onCreate fetches user info behind a blocking dialog, and initView then
 * fills the rows from the login data held by AppHelper. An avatar change runs as a chain of
 * results: camera or picker, then cropImage, then REQUEST_CROP_IMAGE in onActivityResult, then
 * uploadImage, then updateAvatar. Each step starts only after the previous one succeeds. Nickname,
 * phone and password edits are started with request codes 2030, 2116 and 2200, and any result for
 * those codes reloads the profile, while the address and invoice rows open fixed web-view URLs.
 */
package com.alretia.tantan.iov.app.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.makeramen.rounded.RoundedImageView;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.data.TempFileProvider;
import com.alretia.tantan.iov.app.picker.SinglePickActivity;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavUser;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.ActivityIntentHelper;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.tantan.iov.app.util.ui.CommonActionDialog;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.tantan.iov.app.webserver.CommonDataWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.GetUserInfoTask;
import com.alretia.tantan.iov.app.webserver.task.UploadFileTask;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity {
    /**
     * Request codes for the avatar chain; onActivityResult switches on them, so they must stay
     * distinct from each other and from 2030, 2116 and 2200.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 20121;
    public static final int REQUEST_SELECT_IMAGE = 20122;
    public static final int REQUEST_CROP_IMAGE = 20123;
    /**
     * Action types kept in mList alongside the dialog labels, so a clicked position maps to an
     * action through mList rather than through the label text.
     */
    final private int TYPE_TAKE_PHOTO = 0;
    final private int TYPE_ALBUM = 1;
    @BindView(R.id.user_avatar_icon)
    RoundedImageView mUserIcon;
    @BindView(R.id.nickname)
    FullListHorizontalButton nickname;
    @BindView(R.id.phone_num)
    FullListHorizontalButton phone_num;
    @BindView(R.id.psw)
    FullListHorizontalButton psw;
    /**
     * Created on the first showImagesProcessDialog call and reused afterwards; its click listener
     * reads mList at click time, so it always sees the most recently filled list.
     */
    private CommonActionDialog mChooseDialog;
    /**
     * Parallel to mList: the label at index i belongs to the action type at index i, so both lists
     * must be filled in the same order.
     */
    private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<>();
    private List<Integer> mList = new ArrayList<>();
    /**
     * Starts as an empty entity so that click handlers used before the first fetch finishes still
     * have an object to read; each successful fetch replaces it with AppHelper's login data.
     */
    private UserInfoEntity mUserInfoEntity = new UserInfoEntity();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        bindHeaderView();
        ButterKnife.bind(this);
        // The dialog must exist before getUserInfo, which shows it immediately.
        mBlockDialog = new BlockDialog(mActivity);
        getUserInfo();
    }

    /**
     * Shows the blocking dialog with empty text and requests user info. On success the entity is
     * read from AppHelper's stored login data, not from responseObj, so this relies on the service
     * call refreshing that data. All three outcomes dismiss the dialog; an error toasts the server
     * message and a failure toasts a generic error.
     */
    private void getUserInfo() {
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance()
                .getUserInfo(true, new MyAppServerCallBack<GetUserInfoTask.ResJO>() {
                    @Override
                    public void onSucceed(GetUserInfoTask.ResJO responseObj) {
                        mBlockDialog.dismiss();
                        mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
                        initView();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /**
     * All values are shown as hint texts. The mobile number is masked through getHideMobileNo, and
     * the password row shows a "set" or "not set" label chosen by hasPwd.
     */
    private void initView() {
        ImageLoaderHelper.displayAvatar(mUserInfoEntity.getUserIcon(), mUserIcon);
        nickname.setHintText(mUserInfoEntity.getUserNickName());
        phone_num.setHintText(MyTextUtils.getHideMobileNo(mUserInfoEntity.getUserMobile()));
        psw.setHintText(mUserInfoEntity.hasPwd() ? "已设置" : "未设置");
    }

    @OnClick(R.id.user_avatar_layout)
    void icon() {
        showImagesProcessDialog();
    }

    /**
     * Both lists are cleared and refilled on every call, so repeated taps do not pile up duplicate
     * entries. The dialog and its listener are built only once.
     */
    private void showImagesProcessDialog() {
        mColorStrList.clear();
        mList.clear();
        mColorStrList.add(new ActionDialogAdapter.FontColor(getString(R.string.takephoto)));
        mList.add(TYPE_TAKE_PHOTO);
        mColorStrList.add(new ActionDialogAdapter.FontColor(getString(R.string.album)));
        mList.add(TYPE_ALBUM);
        if (mChooseDialog == null) {
            mChooseDialog = new CommonActionDialog(mActivity);
            mChooseDialog.addOnClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mChooseDialog.dismiss();
                    // Example: tapping position 1 gives mList.get(1) = TYPE_ALBUM, which requests
                    // the storage group and then opens SinglePickActivity.
                    int type = mList.get(position);
                    switch (type) {
                        case TYPE_TAKE_PHOTO:
                            // The capture intent is started only from hasPermission after the
                            // camera permission is requested; on denial a "missing required
                            // permission" toast is shown and nothing is launched.
                            XXPermissions.with(mActivity)
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new OnPermission() {

                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            startActivityForResult(ActivityIntentHelper.getCaptureImageIntent(mActivity), REQUEST_CAPTURE_IMAGE);
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            ToastUtils.show(mActivity, "缺少必要权限");
                                        }
                                    });
                            break;
                        case TYPE_ALBUM:
                            XXPermissions.with(mActivity)
                                    .permission(Permission.Group.STORAGE)
                                    .request(new OnPermission() {

                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            Intent intent = new Intent(mActivity, SinglePickActivity.class);
                                            startActivityForResult(intent, REQUEST_SELECT_IMAGE);
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            ToastUtils.show(mActivity, "缺少必要权限");
                                        }
                                    });
                            break;
                    }
                }
            });
            mChooseDialog.setTopPrompt("", "");
        }
        // Hands the freshly refilled labels to the dialog on each show, including when the dialog
        // is reused.
        mChooseDialog.addDialogContent(mColorStrList);
        mChooseDialog.show();
    }

    @OnClick(R.id.nickname)
    void nickname() {
        // Opens the shared edit screen with request code 2030, passing the current nickname or ""
        // when it is null; whatever result comes back, the profile is reloaded.
        ActivityNavUser.getInstance().startCommonItemEditActivity(mActivity,
                2030, "", mUserInfoEntity.getUserNickName() == null ? "" : mUserInfoEntity.getUserNickName(), true, mPageInfo);
    }

    @OnClick(R.id.phone_num)
    void phone_num() {
        // Passes SHOW_PHONE so UserPhoneActivity offers a number change; request code 2116 makes
        // any result reload the profile.
        ActivityNav.home().startUserPhoneActivityForResult(mActivity, mUserInfoEntity.getUserMobile(), UserPhoneActivity.SHOW_PHONE, 2116);
    }

    @OnClick(R.id.psw)
    void psw() {
        // Starts the phone-verification flow with mode 2 and request code 2200, which triggers a
        // reload on return.
        ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, 2, 2200);
    }

    @OnClick(R.id.address)
    void address() {
        ActivityNav.common()
                .startCommonWebView(mActivity, WebViewUrl.ADDRESS, null);
    }

    @OnClick(R.id.fa_piao)
    void fa_piao() {
        ActivityNav.common()
                .startCommonWebView(mActivity, WebViewUrl.BILL, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_IMAGE:
                // 90 is the picker's "picture selected" result code
                if (resultCode == 90 && data != null) {
                    // The picked picture's local path is wrapped as a file Uri and sent to the
                    // crop step, so gallery and camera images reach the upload by the same path.
                    final PictureModel pictureModel = (PictureModel) data.getParcelableExtra("pictureModel");
                    cropImage(Uri.fromFile(new File(pictureModel.getPicUrl())));
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Keys CODE_CAPTURE_IMAGE and CODE_CROP_IMAGE select TempFileProvider paths.
                    // The upload reads key CODE_CROP_IMAGE, which must be the file behind
                    // CONTENT_URI_CROP_IMAGE that the crop intent writes to.
                    String imagePath = TempFileProvider.getTempFilePath(mActivity, TempFileProvider.CODE_CAPTURE_IMAGE);
                    cropImage(Uri.fromFile(new File(imagePath)));
                }
                break;
            case REQUEST_CROP_IMAGE:
                if (resultCode == RESULT_OK) {
                    String imagePath = TempFileProvider.getTempFilePath(mActivity, TempFileProvider.CODE_CROP_IMAGE);
                    // Upload runs only on RESULT_OK, so a cancelled crop leaves the avatar
                    // unchanged.
                    uploadImage(imagePath);
                }
                break;
            // These codes ignore resultCode, so even a cancelled edit refetches the user info and
            // refreshes the rows.
            case 2030:
            case 2116:
            case 2200:
                getUserInfo();
                break;
        }
    }

    /**
     * The crop output goes to CONTENT_URI_CROP_IMAGE, which is why the REQUEST_CROP_IMAGE branch
     * reads the file from the CODE_CROP_IMAGE temp path.
     */
    private void cropImage(Uri srcImageUri) {
        Intent intent = ActivityIntentHelper.getCropUserAvatarIntent
                (mActivity, srcImageUri, TempFileProvider.CONTENT_URI_CROP_IMAGE);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * Uploads the cropped file behind a "uploading" dialog. Only the first element of the response
     * list is checked, and the avatar update starts only when that element reports success and has
     * a non-blank url. An empty list or an unsuccessful entry just closes the dialog without a
     * message.
     */
    private void uploadImage(String imagePath) {
        mBlockDialog.setText("上传中");
        mBlockDialog.show();
        CommonDataWebService.getInstance()
                .uploadFile(true, imagePath, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
                    @Override
                    public void onSucceed(ArrayList<UploadFileTask.ResJO> responseObjects) {
                        mBlockDialog.dismiss();
                        if (!responseObjects.isEmpty()) {
                            UploadFileTask.ResJO resJO = responseObjects.get(0);
                            if (resJO.isSuccess() && MyTextUtils.isNotBlank(resJO.url)) {
                                final String imgUrl = resJO.url;
                                updateAvatar(imgUrl);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
                    }
                });
    }

    /**
     * Sends the new icon URL to the user-update service. Only after the server accepts it are the
     * image view, the local entity and AppHelper's stored user data updated, so other screens that
     * read AppHelper see the new icon without a refetch. On error or failure the old avatar stays
     * in place and a toast is shown.
     */
    private void updateAvatar(final String imgUrl) {
        mBlockDialog.setText("修改头像");
        mBlockDialog.show();

        UserInfoEntity userInfoEntity = UptUsrTask.userIcon(imgUrl);

        UserWebService.getInstance().uptUsr(true, userInfoEntity, new MyAppServerCallBack<UptUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptUsrTask.ResJO responseObj) {
                ImageLoaderHelper.displayAvatar(imgUrl, mUserIcon);
                mUserInfoEntity.setUserIcon(imgUrl);
                AppHelper.getInstance().getUserData().uptUserData(mUserInfoEntity);
                mBlockDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);

            }
        });
    }
}
