package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.ExchangeRedBagActivity;
import com.alretia.tantan.iov.app.activity.MyMoneyActivity;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.event.WeiXinCode;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallet from the Mine tab: its balance and detail (the new user's red packet an income, a cash-out an
 * expense), a red bag exchange to WeChat, and the Alipay authorisation (the sign-in stand-in refuses).
 */
public class WalletJobTest extends JobBase {
    /** The wallet detail's first row: its title and amount; "" while the detail's reply has not come. */
    static String firstRecord(MyMoneyActivity money) {
        ListView list = ((PullToRefreshListView) money.findViewById(R.id.list_view)).getRefreshListView();
        if (list.getAdapter().getCount() == 0) return "";
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.money)).getText();
    }

    @Test
    public void balanceShownAndAlipayAuthorisationRefused() throws Exception {
        logIn("13800000024");
        click(Robolectric.buildActivity(NewUserNoCarTipActivity.class).setup().get(), R.id.not_add_car);
        HomeActivity home = next(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.main_tab)).getChildAt(4).performClick(); // the Mine tab
        click(home, R.id.money_layout);
        ActivityController<MyMoneyActivity> wallet = Robolectric.buildActivity(MyMoneyActivity.class, started(MyMoneyActivity.class)).setup();
        MyMoneyActivity money = wallet.get();
        TextView balance = money.findViewById(R.id.yu_e);
        await(() -> "10.00".equals(balance.getText().toString()));
        await(() -> "红包抽奖 +¥10.00".equals(firstRecord(money)));
        click(money, R.id.dui_huan);
        ExchangeRedBagActivity exchange = next(ExchangeRedBagActivity.class);
        TextView edit = exchange.findViewById(R.id.money_edit);
        await(() -> "可兑换红包10.00".equals(String.valueOf(edit.getHint())));
        click(exchange, R.id.ali_pay);
        await(() -> "支付宝授权失败".equals(toast()));
        EventBusManager.global().post(new WeiXinCode("wx-auth-code")); // WeChat's answer to the login request, as it comes back
        await(() -> ExchangeRedBagActivity.NOT_CHOOSE.equals(exchange.findViewById(R.id.wei_xin_pay).getTag()));
        click(exchange, R.id.wei_xin_pay);
        type(exchange, R.id.money_edit, "3");
        click(exchange, R.id.ti_xian);
        settle();
        wallet.pause().resume(); // back on the wallet
        await(() -> "7.00".equals(balance.getText().toString()) && "兑换 -¥3.00".equals(firstRecord(money)));
        assertEquals("说明", ((TextView) money.findViewById(R.id.header_right_title)).getText().toString());
        ReportJobTest.tap(money.findViewById(R.id.header_right_title)); // at the header's right end
        next(com.alretia.tantan.iov.app.webview.CommonWebViewActivity.class);
    }
}
