/*
 * Shows a single-choice list of strings passed in through the launching Intent and returns or
 * saves the one the user picks. getData reads the list, the current value, the request code, the
 * sync flag and the car id from the Intent. The request code then chooses the header title and, in
 * save, which field is written. With the sync flag off, the pick goes straight back to the caller
 * as RESULT_OK with the value as content. With it on, a server update runs first, and the result
 * is set only after the update succeeds.
 */
package com.alretia.tantan.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.car.ChooseListAdapter;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyGasUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;

import java.util.ArrayList;

public class CommonStringListEditActivity extends BaseActivity {
    @BindView(R.id.user_sex_list)
    ListView mList;

    String[] mData;
    String mCurrent;

    ChooseListAdapter mAdapter;

    private int mRequestCode;

    private boolean mIsNeedSync;

    private String mCid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sex);

        ButterKnife.bind(this);
        bindHeaderView();

        // Must run before setHeader and the adapter is built, because both read mRequestCode,
        // mData and mCurrent from the Intent.
        getData();
        setHeader();
        setLeftTitleHideIcon("取消");
        setRightTitle("完成");

        // updateCarInfo and updateUserInfo show this dialog while a request is in flight, so it
        // must exist before done can be clicked.
        mBlockDialog = new BlockDialog(this, getString(R.string.sync_ing));

        mAdapter = new ChooseListAdapter(this, mData, mCurrent);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Only hands the tapped string to the adapter. Nothing is returned or saved until
                // the header's right title calls done, which reads the choice back with
                // getCurrentChoose.
                mAdapter.notifyData(mData[position]);
            }
        });
    }

    private void setHeader() {
        // A request code outside these three cases leaves the header title unset.
        switch (mRequestCode) {
            case 2078:
                // 设置准驾车型
                setHeaderTitle("设置准驾车型");
                break;
            case 2075:
                // 设置性别
                setHeaderTitle("设置性别");
                break;
            case 1012:
                setHeaderTitle("设置燃油标号");
                break;
        }
    }

    private void getData() {
        Intent intent = getIntent();
        mCurrent = IntentExtra.getContent(intent);
        mData = IntentExtra.getSetDatas(intent);
        mRequestCode = IntentExtra.getRequestCode(intent);
        mIsNeedSync = IntentExtra.getIsNeedSync(intent);
        mCid = IntentExtra.getCarId(intent);
    }

    @OnClick(R.id.header_right_title)
    void done() {
        String currentChoose = mAdapter.getCurrentChoose();
        // An empty choice, or one equal to the value the screen opened with, does nothing: no
        // save, no result, and the screen stays open. For example, tapping the entry that was
        // already current and then confirming leaves everything as it was.
        if (!TextUtils.isEmpty(currentChoose) && !currentChoose.equals(mCurrent)) {
            save(currentChoose);
        }
    }

    private void save(String value) {
        // There is no default branch, so with an unknown request code the confirm button does
        // nothing.
        switch (mRequestCode) {
            case 2078:
                // 设置准驾车型
                if (mIsNeedSync) {
                    updateUserInfo(value, UptUsrTask.driveType(value));
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, value);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 2075:
                // 设置性别
                if (mIsNeedSync) {
                    updateUserInfo(value, UptUsrTask.sex(value));
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, value);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 1012:
                if (mIsNeedSync) {
                    // The server gets the number MyGasUtils maps from the chosen label, together
                    // with mCid. The caller still gets the label itself back through
                    // updateCarInfo's value.
                    updateCarInfo(value, UptCarTask.gasNum(mCid, MyGasUtils.getGasNum(mActivity, value)));
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, value);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * value is final so the callback can hand it back to the caller once the update succeeds.
     */
    private void updateCarInfo(final String value, CarInfoEntity p) {
        mBlockDialog.show();
        CarWebService.getInstance().updateCar(true, p,
                new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> carInfos) {
                        ToastUtils.show(mActivity, getString(R.string.save_success));
                        Intent intent = new Intent();
                        IntentExtra.setContent(intent, value);
                        setResult(RESULT_OK, intent);
                        // The dialog is not dismissed on success; finishing ends the screen with
                        // the value as its RESULT_OK content.
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // On either failure the dialog is dismissed and the screen stays open, so
                        // the user can press confirm again to retry.
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // onFailed has only the throwable and no server message, so a generic
                        // error toast is shown.
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }

                });
    }

    /**
     * Same flow as updateCarInfo but for user fields: the dialog shows while waiting, success sets
     * the result and finishes, and an error keeps the screen open.
     */
    private void updateUserInfo(final String value, UserInfoEntity p) {
        mBlockDialog.show();
        UserWebService.getInstance().uptUsr(true, p, new MyAppServerCallBack<UptUsrTask.ResJO>() {

            @Override
            public void onSucceed(UptUsrTask.ResJO uoJO) {
                ToastUtils.show(mActivity, getString(R.string.save_success));
                Intent intent = new Intent();
                IntentExtra.setContent(intent, value);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }

        });
    }
}
