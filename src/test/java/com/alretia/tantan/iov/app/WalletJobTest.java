package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.ExchangeRedBagActivity;
import com.alretia.tantan.iov.app.activity.MyMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 24: the wallet's balance, a red bag exchange and the Alipay authorisation (the sign-in stand-in refuses). */
public class WalletJobTest extends JobBase {
    @Test
    public void balanceShownAndAlipayAuthorisationRefused() throws Exception {
        logIn("13800000024");
        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        TextView balance = money.findViewById(R.id.yu_e);
        await(() -> "10.00".equals(balance.getText().toString()));
        click(money, R.id.dui_huan);
        ExchangeRedBagActivity exchange = next(ExchangeRedBagActivity.class);
        TextView edit = exchange.findViewById(R.id.money_edit);
        await(() -> "可兑换红包10.00".equals(String.valueOf(edit.getHint())));
        click(exchange, R.id.ali_pay);
        await(() -> "支付宝授权失败".equals(toast()));
        assertEquals("说明", ((TextView) money.findViewById(R.id.header_right_title)).getText().toString());
        ReportJobTest.tap(money.findViewById(R.id.header_right_title)); // at the header's right end
        next(com.alretia.tantan.iov.app.webview.CommonWebViewActivity.class);
    }
}
