/*
 * Shows a screen for drawing the user's cash balance out through one of two payout accounts,
 * aliPay or weiXinPay. Each time the screen resumes, getYuE fetches the balance, clears the amount
 * field and resets both account icons from the bind state. Each icon's view tag holds a
 * three-state flag (NOT_ADD, NOT_CHOOSE, CHOOSE), and currentChoosePay mirrors which account is
 * chosen. Tapping an unbound account starts its authorisation flow; the resulting code comes back
 * through onEventMainThread, and bindChange registers it with the server. ti_xian converts the
 * typed amount and submits the cash-out request with the chosen account type.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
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
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.AmountUtils;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.ErrorCode;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserCash;
import com.alretia.tantan.iov.app.webserver.task.CashBindTask;
import com.alretia.tantan.iov.app.webserver.task.CashOutTask;

public class ExchangeRedBagActivity extends BaseActivity {
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.ali_pay)
    ImageView aliPay;
    @BindView(R.id.wei_xin_pay)
    ImageView weiXinPay;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.ti_xian)
    Button tiXian;

    /**
     * Holds the last successful balance response; it stays null until the first fetch succeeds, so
     * all() does nothing before then.
     */
    private UserCash mUserCash;
    /**
     * -1 means no account is chosen, 1 means aliPay and 2 means weiXinPay; the same code is sent
     * to cashOut as the payout type.
     */
    private int currentChoosePay = -1;
    /**
     * These tag values drive the switch statements in ali_pay and wei_xin_pay. NOT_ADD means the
     * account is not bound, NOT_CHOOSE means it is bound but not selected, and CHOOSE means it is
     * selected.
     */
    public static final String NOT_ADD = "not_add";
    public static final String CHOOSE = "choose";
    public static final String NOT_CHOOSE = "not_choose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_red_bag);
        bindHeaderView();
        ButterKnife.bind(this);

        // The dialog must exist before onResume calls getYuE, which shows it right away.
        mBlockDialog = new BlockDialog(mActivity);
        // Setting the tags here means getTag() is never null in the click switches, even if the
        // user taps before the balance request returns.
        aliPay.setTag(NOT_ADD);
        weiXinPay.setTag(NOT_ADD);

        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the input to two decimals. For example, "12.345" has 6 - 1 - 2 = 3 digits
                // after the point, so it is cut to subSequence(0, 5) = "12.34". setText runs this
                // watcher again with the shorter text, which then passes the check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        moneyEdit.setText(s);
                        moneyEdit.setSelection(s.length());
                    }
                }
                // A leading zero may only be followed by a point. "05" is reset to "0" and the
                // method returns, while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyEdit.setText(s.subSequence(0, 1));
                        moneyEdit.setSelection(1);
                        return;
                    }
                }
                // A leading point becomes "0.", so ".5" is replaced with "0." and the cursor goes
                // to position 2.
                if (s.toString().startsWith(".")) {
                    moneyEdit.setText("0.");
                    moneyEdit.setSelection(2);
                }

                tiXianEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the button only for non-empty text that is not exactly "0", "0.0" or "0.00". Any
     * other string, such as "0.", still enables it.
     */
    private void tiXianEnable() {
        tiXian.setEnabled(MyTextUtils.isNotEmpty(moneyEdit.getText().toString())
                && !"0".equals(moneyEdit.getText().toString())
                && !"0.0".equals(moneyEdit.getText().toString())
                && !"0.00".equals(moneyEdit.getText().toString()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getYuE();
    }

    /**
     * Runs on every onResume, for example after returning from the manager screen or from an
     * authorisation flow. A successful reply therefore wipes the typed amount and any account
     * selection. Errors only close the dialog, so the previous state stays on screen.
     */
    private void getYuE() {
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().userCash(true, new MyAppServerCallBack<UserCash>() {
            @Override
            public void onSucceed(UserCash userCash) {
                mBlockDialog.dismiss();
                if (userCash != null) {
                    mUserCash = userCash;
                    moneyEdit.setText("");
                    // The balance is formatted through AmountUtils.changeF2Y for the hint, and
                    // all() uses the same conversion to fill the field.
                    moneyEdit.setHint(String.format("可兑换红包%s", AmountUtils.changeF2Y(userCash.userCash)));
                    tip.setText(userCash.textContent);
                    currentChoosePay = -1;

                    // An account starts as NOT_CHOOSE (bound but unselected) or NOT_ADD (unbound),
                    // which keeps currentChoosePay at -1 consistent with the icons.
                    if (userCash.bindAli()) {
                        aliPay.setImageResource(R.drawable.cur_choice_radio_nor);
                        aliPay.setTag(NOT_CHOOSE);
                    } else {
                        aliPay.setImageResource(R.drawable.cur_add);
                        aliPay.setTag(NOT_ADD);
                    }

                    if (userCash.bindWx()) {
                        weiXinPay.setImageResource(R.drawable.cur_choice_radio_nor);
                        weiXinPay.setTag(NOT_CHOOSE);
                    } else {
                        weiXinPay.setImageResource(R.drawable.cur_add);
                        weiXinPay.setTag(NOT_ADD);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.all)
    void all() {
        if (mUserCash != null) {
            moneyEdit.setText(AmountUtils.changeF2Y(mUserCash.userCash));
            moneyEdit.setSelection(moneyEdit.getText().toString().length());
        }
    }

    @OnClick(R.id.manager)
    void manager() {
        ActivityNav.user().startCashOutManagerActivity(mActivity);
    }

    @OnClick(R.id.ali_pay)
    void ali_pay() {
        // A second tap on the chosen account deselects it. Choosing this account demotes the other
        // one to NOT_CHOOSE, so at most one tag is ever CHOOSE and currentChoosePay matches it.
        switch (aliPay.getTag().toString()) {
            case NOT_ADD:
                // Only starts the authorisation; the binding completes when an AliAuthCode event
                // reaches onEventMainThread.
                AlipayUtil.auth(mBlockDialog, mActivity);
                break;
            case NOT_CHOOSE:
                aliPay.setImageResource(R.drawable.cur_choice_radio_sel);
                aliPay.setTag(CHOOSE);

                if (weiXinPay.getTag() == CHOOSE) {
                    weiXinPay.setImageResource(R.drawable.cur_choice_radio_nor);
                    weiXinPay.setTag(NOT_CHOOSE);
                }

                currentChoosePay = 1;
                break;
            case CHOOSE:
                aliPay.setImageResource(R.drawable.cur_choice_radio_nor);
                aliPay.setTag(NOT_CHOOSE);
                currentChoosePay = -1;
                break;
        }
    }

    @OnClick(R.id.wei_xin_pay)
    void wei_xin_pay() {
        // This works like ali_pay with the roles swapped, using code 2. An unbound account starts
        // a login whose code comes back as a WeiXinCode event.
        switch (weiXinPay.getTag().toString()) {
            case NOT_ADD:
                WeiXinPayUtils.requestAppLogin(mActivity);
                break;
            case NOT_CHOOSE:
                weiXinPay.setImageResource(R.drawable.cur_choice_radio_sel);
                weiXinPay.setTag(CHOOSE);
                if (aliPay.getTag() == CHOOSE) {
                    aliPay.setImageResource(R.drawable.cur_choice_radio_nor);
                    aliPay.setTag(NOT_CHOOSE);
                }
                currentChoosePay = 2;
                break;
            case CHOOSE:
                weiXinPay.setImageResource(R.drawable.cur_choice_radio_nor);
                weiXinPay.setTag(NOT_CHOOSE);
                currentChoosePay = -1;
                break;
        }
    }

    @OnClick(R.id.ti_xian)
    void ti_xian() {
        // Blocks the request until an account is chosen; only a dialog is shown.
        if (currentChoosePay == -1) {
            DialogUtils.showOneBtn(mActivity, "操作提示", "您需要添加（选择）一种到账方式！", "确定", true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        mBlockDialog.setText("正在兑换驭路红包");
        mBlockDialog.show();
        // The text can be parsed here because tiXianEnable keeps the button disabled while the
        // field is empty. The parsed value goes through AmountUtils.changeY2F and is sent as a
        // string.
        int fen = AmountUtils.changeY2F(Double.valueOf(moneyEdit.getText().toString().trim()));
        UserWebService.getInstance().cashOut(true, String.valueOf(fen), currentChoosePay, new MyAppServerCallBack<CashOutTask.ResJO>() {
            @Override
            public void onSucceed(CashOutTask.ResJO userCash) {
                mBlockDialog.dismiss();
                // Success only shows a confirmation; the shown balance is refreshed on the next
                // onResume.
                DialogUtils.showOneBtn(mActivity, "操作成功", "您的兑换申请已经提交成功，24小时内将到账。", "确定", true,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onError(int errorCode, String msg) {
                mBlockDialog.dismiss();
                ErrorCode.errorDialog(mActivity, errorCode, msg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void onEventMainThread(WeiXinCode event) {
        // Events with a null or empty code are ignored. The type passed on uses the same codes as
        // currentChoosePay.
        if (event == null || !MyTextUtils.isNotEmpty(event.getCode())) return;
        bindChange(2, event.getCode());
    }

    public void onEventMainThread(AliAuthCode event) {
        if (event == null || !MyTextUtils.isNotEmpty(event.getCode())) return;
        bindChange(1, event.getCode());
    }

    private void bindChange(final int type, String code) {
        mBlockDialog.setText("");
        mBlockDialog.show();
        // Passes the code, the type and a fixed 1 to cashBind. On success, the account becomes
        // bound but unselected, so the user must still tap it to choose it.
        UserWebService.getInstance().cashBind(true, code, type, 1, new MyAppServerCallBack<CashBindTask.ResJO>() {
            @Override
            public void onSucceed(CashBindTask.ResJO resJO) {
                mBlockDialog.dismiss();
                if (type == 2) {
                    weiXinPay.setImageResource(R.drawable.cur_choice_radio_nor);
                    weiXinPay.setTag(NOT_CHOOSE);
                } else {
                    aliPay.setImageResource(R.drawable.cur_choice_radio_nor);
                    aliPay.setTag(NOT_CHOOSE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
