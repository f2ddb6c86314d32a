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
import com.alretia.tantan.iov.app.homepage.fragment.ServiceFragment;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.user.MyUserInfoActivity;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** From the Mine tab, my money, the share-app (invite) and feedback pages; my profile from the service tab's page; the login screen's help;
 * membership's expiry, which only a bound device gives. */
public class MineJobTest extends JobBase {
    static String pageUrl(CommonWebViewActivity page) {
        return shadowOf(WebPageJobTest.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The service tab's page, shown. */
    static WebView servicePage(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.main_tab)).getChildAt(3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Fragment service = home.getFragmentManager().getFragments().stream().filter(f -> f instanceof ServiceFragment).findFirst().get();
        return WebPageJobTest.find(service.getView(), WebView.class);
    }

    /** A tap on a page's link of that text: the page as its web view asked for it (URL and headers), the link handed to the view's client. */
    static void tapLink(WebView web, String text) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        shadowOf(web).getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(html);
        assertTrue(html, link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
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
        assertEquals("", ((TextView) home.findViewById(R.id.quan_yi_time)).getText().toString()); // no device, no membership
        click(home, R.id.invite);
        assertTrue(pageUrl(next(CommonWebViewActivity.class)).contains("invite/invite.html"));
        click(home, R.id.service);
        assertTrue(pageUrl(next(CommonWebViewActivity.class)).contains("feedback/index.html"));
        tapLink(servicePage(home), "个人资料");
        MyUserInfoActivity profile = next(MyUserInfoActivity.class);
        assertEquals(AppHelper.getInstance().getUserData().getLoginUserData().getUserNickName(),
                ((TextView) profile.findViewById(R.id.user_info_name)).getHint().toString());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.has_question);
        HasQuestionActivity help = next(HasQuestionActivity.class);
        assertEquals("常见问题", ((TextView) help.findViewById(R.id.header_center_title)).getText().toString());
    }

    @Test
    public void boundDeviceGivesAMembershipThatEnds() throws Exception {
        long bound = System.currentTimeMillis();
        CarOwnerJobBase.logInWithCar();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(); // the tab first shows the stored user: the user info that home asks for is in
        ((ViewGroup) home.findViewById(R.id.main_tab)).getChildAt(4).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView expiry = home.findViewById(R.id.quan_yi_time);
        await(() -> expiry.getText().toString().endsWith("到期"));
        // the data file's memberDays (365) from the binding
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(bound + 365 * 86400000L)) + "到期", expiry.getText().toString());
    }
}
