/*
 * Lets the user link or unlink Alipay and WeChat accounts for cash-out. On create it fetches the
 * user's cash info and shows, for each provider, either the link icon or the unlink text. Tapping
 * an icon only starts that provider's authorization. The resulting code comes in as an AliAuthCode
 * or WeiXinCode event, and bindChange sends it to the server as a link request; the unlink texts
 * call bindChange with an empty code instead. After a successful call the row is switched based on
 * what was sent, not on a new fetch.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.event.AliAuthCode;
import com.alretia.tantan.iov.app.event.WeiXinCode;
import com.alretia.tantan.iov.app.pay.AlipayUtil;
import com.alretia.tantan.iov.app.pay.WeiXinPayUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserCash;
import com.alretia.tantan.iov.app.webserver.task.CashBindTask;

public class CashOutManagerActivity extends BaseActivity {

    @BindView(R.id.ali_pay)
    ImageView aliPay;

    @BindView(R.id.ali_un_bind)
    TextView aliUnBind;

    @BindView(R.id.wei_xin_pay)
    ImageView weiXinPay;

    @BindView(R.id.wei_xin_un_bind)
    TextView weiXinUnBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_manager);

        bindHeaderView();
        ButterKnife.bind(this);

        getYuE();
    }

    /**
     * Errors and failures only dismiss the dialog, with no message, so both rows stay as the
     * layout first showed them.
     */
    private void getYuE() {
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().userCash(true, new MyAppServerCallBack<UserCash>() {
            @Override
            public void onSucceed(UserCash result) {
                mBlockDialog.dismiss();
                if (result != null) {
                    ali(result.bindAli());
                    wx(result.bindWx());
                }
            }

            @Override
            public void onError(int retCode, String error) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
            }
        });
    }

    /**
     * true shows the unlink text and hides the link icon; false does the reverse.
     */
    private void wx(boolean bindWx) {
        if (bindWx) {
            ViewUtils.visible(weiXinUnBind);
            ViewUtils.gone(weiXinPay);
        } else {
            ViewUtils.gone(weiXinUnBind);
            ViewUtils.visible(weiXinPay);
        }
    }

    private void ali(boolean bindAli) {
        if (bindAli) {
            ViewUtils.visible(aliUnBind);
            ViewUtils.gone(aliPay);
        } else {
            ViewUtils.gone(aliUnBind);
            ViewUtils.visible(aliPay);
        }
    }

    /**
     * This only starts authorization; the account is linked later, when an AliAuthCode event
     * carrying a code reaches onEventMainThread.
     */
    @OnClick(R.id.ali_pay)
    void ali() {
        AlipayUtil.auth(mBlockDialog, mActivity);
    }

    @OnClick(R.id.ali_un_bind)
    void aliUnBind() {
        // Type 1 is used for Alipay and 2 for WeChat throughout this screen; the empty code makes
        // this an unlink request.
        bindChange(1, "");
    }

    @OnClick(R.id.wei_xin_pay)
    void weiXinPay() {
        WeiXinPayUtils.requestAppLogin(mActivity);
    }

    @OnClick(R.id.wei_xin_un_bind)
    void weiXinUnBind() {
        bindChange(2, "");
    }

    /**
     * The fourth argument is 1 when authCode is non-empty (link) and 0 when it is empty (unlink).
     * For example, bindChange(2, "") sends 0, and on success calls wx(false), which brings back
     * the WeChat link icon.
     */
    private void bindChange(final int type, final String authCode) {
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().cashBind(true, authCode, type,
                MyTextUtils.isEmpty(authCode) ? 0 : 1, new MyAppServerCallBack<CashBindTask.ResJO>() {
                    @Override
                    public void onSucceed(CashBindTask.ResJO result) {
                        mBlockDialog.dismiss();
                        if (type == 2) {
                            wx(!"".equals(authCode));
                        } else {
                            ali(!"".equals(authCode));
                        }
                    }

                    @Override
                    public void onError(int retCode, String error) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, error);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes the WeChat code from the event bus on the main thread; an event without a code is
     * ignored and nothing is sent.
     */
    public void onEventMainThread(WeiXinCode event) {
        if (event != null && MyTextUtils.isNotEmpty(event.getCode())) {
            bindChange(2, event.getCode());
        }
    }

    /**
     * Same as the WeChat handler, but for Alipay, which is bind type 1.
     */
    public void onEventMainThread(AliAuthCode event) {
        if (event != null && MyTextUtils.isNotEmpty(event.getCode())) {
            bindChange(1, event.getCode());
        }
    }
}
