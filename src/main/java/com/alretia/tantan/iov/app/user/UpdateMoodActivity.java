/*
 * Edits the user's mood text, capped at MAXLEN characters. The text passed in the intent is
 * preloaded and an "n/30" counter is shown. A text watcher cuts longer input down to 30 characters
 * and keeps the cursor inside the new text. The header's right title saves: a trimmed, non-empty
 * text that differs from the original is sent with uptUsr. On success the new text goes back to
 * the caller in the result intent and the screen finishes.
 */
package com.alretia.tantan.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;

/**
 * 设置心情
 **/

public class UpdateMoodActivity extends BaseActivity {

    @BindView(R.id.update_mood_input)
    EditText mMoodInput;
    @BindView(R.id.update_mood_input_length)
    TextView mInputLength;
    @BindView(R.id.header_right_title)
    TextView mRightTxt;
    private String mMoodContent;

    /**
     * Used both as the truncation length and as the counter's denominator.
     */
    public static final int MAXLEN = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_mood_activity);
        bindHeaderView();
        ButterKnife.bind(mActivity);
        mBlockDialog = new BlockDialog(this,getString(R.string.sync_ing));
        // The starting text. onSavebtn also compares against it to skip saves that change nothing.
        mMoodContent = IntentExtra.getContent(getIntent());
        initView();
    }

    private void initView(){
        setLeftTitle();
        setHeaderTitle("设置"+getString(R.string.user_info_mood));
        setPageInfoStatic();
        setRightTitle(getString(R.string.done));
        mBlockDialog = new BlockDialog(mActivity, getResources().getString(R.string.sync_ing));
        mMoodInput.setText(mMoodContent);
        // Puts the cursor after the preloaded text.
        mMoodInput.setSelection(mMoodInput.length());
        // For example, a preloaded "hello" shows "5/30".
        mInputLength.setText(mMoodInput.length() + "/" + MAXLEN);
        mMoodInput.addTextChangedListener(new TextWatcher() {
            // Shared by the two callbacks: onTextChanged computes it and afterTextChanged displays
            // it.
            int len = 0;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Editable editable = mMoodInput.getText();
                len = editable.toString().length();
                if (len < 0) {
                    mRightTxt.setTextColor(getResources().getColor(R.color.header_text_un_enabled));
                }
                // For example, pasting up to 35 characters keeps the first 30. The setText call
                // runs this watcher again with length 30, which skips this branch, so it does not
                // loop and the counter ends at "30/30".
                if (len > MAXLEN) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAXLEN);
                    mMoodInput.setText(newStr);
                    // Read again because setText replaced the editable whose selection was saved
                    // above.
                    editable = mMoodInput.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mInputLength.setText(String.valueOf(len) + "/" + String.valueOf(MAXLEN));
            }
        });
    }

    @OnClick(R.id.header_right_title)
    void onSavebtn(){
        String mood = mMoodInput.getText().toString().trim();
        // Blank or whitespace-only input is silently ignored.
        if(MyTextUtils.isEmpty(mood)){
            return;
        }
        // An unchanged mood sends no request.
        if(mood.equals(mMoodContent))
            return;
        updateMood(mood);
    }

    private void updateMood(final String mood){
        mBlockDialog.show();
        // The update entity is built from the mood value alone.
        UserInfoEntity userInfoEntity = UptUsrTask.mood(mood);
        UserWebService.getInstance().uptUsr(true,userInfoEntity, new MyAppServerCallBack<UptUsrTask.ResJO>() {

            @Override
            public void onSucceed(UptUsrTask.ResJO response) {
                ToastUtils.show(mActivity, getString(R.string.save_success));
                Intent intent = new Intent();
                // The saved text is returned under the same content extra that onCreate read, so
                // the caller can show it.
                IntentExtra.setContent(intent,mood);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
