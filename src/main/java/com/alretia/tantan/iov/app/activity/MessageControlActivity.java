/*
 * Shows a screen of message-type checkboxes, loads their on/off states from the server and sends
 * each user toggle back to it. onCreate inflates the layout, binds the nine CheckBox fields and
 * their click handlers, creates the blocking dialog, then calls getSwitch, whose result intiView
 * spreads onto the boxes. Each click handler passes its fixed msgType and the box's new state to
 * upSwitch, and if that request fails, error flips the same box back. The pairing of msgType to
 * box is written out in intiView, in the click handlers and in error, so all three must change
 * together.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.MessageSwitch;
import com.alretia.tantan.iov.app.webserver.task.SetMessageSwitchTask;

import java.util.ArrayList;

/**
 * 消息开关
 */

public class MessageControlActivity extends BaseActivity {

    /**
     * Each box stands for one msgType number; the pairing comes from the switch cases and click
     * handlers below, not from field order.
     */
    @BindView(R.id.wu_rao)
    CheckBox wu_rao;
    @BindView(R.id.xi_tong)
    CheckBox xi_tong;
    @BindView(R.id.dian_huo)
    CheckBox dian_huo;
    @BindView(R.id.xing_chen)
    CheckBox xing_chen;
    @BindView(R.id.everday_xing_chen)
    CheckBox everday_xing_chen;
    @BindView(R.id.peng_zhuang)
    CheckBox peng_zhuang;
    @BindView(R.id.huo_dong)
    CheckBox huo_dong;
    @BindView(R.id.yun_wei)
    CheckBox yun_wei;
    @BindView(R.id.gao_jing)
    CheckBox gao_jing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each field's
        // view by id and throws if one is absent.
        setContentView(R.layout.activity_message_control);
        bindHeaderView();
        ButterKnife.bind(MessageControlActivity.this);
        // Created before getSwitch, which shows it at once; the load and every update request
        // share this one dialog.
        mBlockDialog = new BlockDialog(mActivity);
        getSwitch();
    }

    private void getSwitch() {
        // Every callback dismisses the dialog first, so it closes on success, on a server error
        // and on a transport failure alike.
        mBlockDialog.show();
        UserWebService.getInstance().messageSwitch(true, new MyAppServerCallBack<ArrayList<MessageSwitch>>() {
            @Override
            public void onSucceed(ArrayList<MessageSwitch> list) {
                mBlockDialog.dismiss();
                // A null or empty list leaves all the boxes as they are.
                if (list == null || list.isEmpty()) {
                    return;
                }
                intiView(list);
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Matches each entry's msgType to its box, e.g. an entry with msgType 7 sets peng_zhuang; a
     * type with no case, such as 6, is skipped, and if a type appears twice the later entry wins.
     */
    private void intiView(ArrayList<MessageSwitch> list) {
        for (MessageSwitch ms : list) {
            switch (ms.msgType) {
                case 0:
                    wu_rao.setChecked(ms.isCheck());
                    break;
                case 1:
                    xi_tong.setChecked(ms.isCheck());
                    break;
                case 2:
                    yun_wei.setChecked(ms.isCheck());
                    break;
                case 3:
                    dian_huo.setChecked(ms.isCheck());
                    break;
                case 4:
                    xing_chen.setChecked(ms.isCheck());
                    break;
                case 5:
                    everday_xing_chen.setChecked(ms.isCheck());
                    break;
                case 7:
                    peng_zhuang.setChecked(ms.isCheck());
                    break;
                case 8:
                    huo_dong.setChecked(ms.isCheck());
                    break;
                case 9:
                    gao_jing.setChecked(ms.isCheck());
                    break;
            }
        }
    }

    @OnClick(R.id.wu_rao)
    void wu_rao() {
        // A CheckBox toggles itself before its click listener runs, so isChecked already gives the
        // new state, sent as 1 for on and 0 for off.
        upSwitch(0, wu_rao.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.xi_tong)
    void xi_tong() {
        upSwitch(1, xi_tong.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.dian_huo)
    void dian_huo() {
        upSwitch(3, dian_huo.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.xing_chen)
    void xing_chen() {
        upSwitch(4, xing_chen.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.everday_xing_chen)
    void everday_xing_chen() {
        upSwitch(5, everday_xing_chen.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.peng_zhuang)
    void peng_zhuang() {
        upSwitch(7, peng_zhuang.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.huo_dong)
    void huo_dong() {
        upSwitch(8, huo_dong.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.yun_wei)
    void yun_wei() {
        upSwitch(2, yun_wei.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.gao_jing)
    void gao_jing() {
        upSwitch(9, gao_jing.isChecked() ? 1 : 0);
    }

    /**
     * The box has already changed on screen, so success needs no UI work and only the two failure
     * paths touch it.
     */
    private void upSwitch(final int msgType, final int value) {
        mBlockDialog.show();
        UserWebService.getInstance().messageSwitch(true, msgType, value, new MyAppServerCallBack<SetMessageSwitchTask.ResJO>() {
            @Override
            public void onSucceed(SetMessageSwitchTask.ResJO mResJO) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
                // msgType is final so the anonymous callback can capture it and revert the
                // matching box.
                error(msgType);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
                error(msgType);
            }
        });
    }

    // Reverts the checkbox of the given message type after a failed update
    private void error(int msgType) {
        // Flipping works because exactly one toggle preceded the request: a box clicked from off
        // to on (value 1) goes back to off. setChecked does not fire the click listener, so the
        // revert sends no new request.
        switch (msgType) {
            case 0:
                wu_rao.setChecked(!wu_rao.isChecked());
                break;
            case 1:
                xi_tong.setChecked(!xi_tong.isChecked());
                break;
            case 2:
                yun_wei.setChecked(!yun_wei.isChecked());
                break;
            case 3:
                dian_huo.setChecked(!dian_huo.isChecked());
                break;
            case 4:
                xing_chen.setChecked(!xing_chen.isChecked());
                break;
            case 5:
                everday_xing_chen.setChecked(!everday_xing_chen.isChecked());
                break;
            case 7:
                peng_zhuang.setChecked(!peng_zhuang.isChecked());
                break;
            case 8:
                huo_dong.setChecked(!huo_dong.isChecked());
                break;
            case 9:
                gao_jing.setChecked(!gao_jing.isChecked());
                break;
        }
    }
}
