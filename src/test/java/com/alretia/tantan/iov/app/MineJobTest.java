package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.HasQuestionActivity;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 28: the Mine tab's money, the share-app (invite) and feedback pages it opens; the login screen's help. */
public class MineJobTest extends JobBase {
    static String pageUrl(CommonWebViewActivity page) {
        return shadowOf(WebPageJobTest.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void mineTabOpensMoneyShareAndFeedback() throws Exception {
        logIn("13800000028");
        NewUserNoCarTipActivity tip = Robolectric.buildActivity(NewUserNoCarTipActivity.class).setup().get();
        click(tip, R.id.not_add_car);
        HomeActivity home = next(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.main_tab)).getChildAt(4).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView money = home.findViewById(R.id.money);
        await(() -> "10.00".equals(money.getText().toString())); // the new user's red packet, in yuan as the wallet shows it
        click(home, R.id.invite);
        assertTrue(pageUrl(next(CommonWebViewActivity.class)).contains("invite/invite.html"));
        click(home, R.id.service);
        assertTrue(pageUrl(next(CommonWebViewActivity.class)).contains("feedback/index.html"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.has_question);
        HasQuestionActivity help = next(HasQuestionActivity.class);
        assertEquals("常见问题", ((TextView) help.findViewById(R.id.header_center_title)).getText().toString());
    }
}
