/*
 * Hosts the five home tabs as fragments that are swapped in by a MainTabBar, and starts on the tab
 * at index 2. It also reacts to a push-notification launch, shows an anti-theft insurance
 * reminder, and shows pop-up ads in an overlay web view. Ads arrive through ad(), which saves the
 * first pop-up and posts it on EventBusManager; onEventMainThread then picks it up and calls
 * showAd, which displays it and uses up one of its remaining shows. The tab listeners must be
 * attached after initFragment has built fragmentList, because they look up fragments by tab index.
 */
package com.alretia.tantan.iov.app.homepage;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.ZoomApplication;
import com.alretia.tantan.iov.app.homepage.fragment.MessageFragment;
import com.alretia.tantan.iov.app.homepage.fragment.MineFragment;
import com.alretia.tantan.iov.app.homepage.fragment.NewYiBiaoFragment;
import com.alretia.tantan.iov.app.homepage.fragment.ServiceFragment;
import com.alretia.tantan.iov.app.homepage.fragment.StarFragment;
import com.alretia.tantan.iov.app.push.PushManager;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.MainTab;
import com.alretia.tantan.iov.app.ui.MainTabBar;
import com.alretia.tantan.iov.app.util.AdUtils;
import com.alretia.tantan.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.PopUp;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.MyWebView;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.main_tab)
    MainTabBar mTabBar;
    @BindView(R.id.webView)
    MyWebView mWebView;

    /**
     * Filled by initFragment in the same order as the tab bar's children, so a tab's child index
     * is its fragment's index here.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private NewYiBiaoFragment yiBiaoFragment;
    private MessageFragment messageFragment;
    private StarFragment starFragment;
    private ServiceFragment serviceFragment;
    private MineFragment mineFragment;
    /**
     * The fragment currently shown; it is compared by identity in onResume and passed as the
     * "from" side of the next switch.
     */
    private Fragment nowFragment;
    /**
     * Null unless the insurance reminder was created; showAd checks it so an ad never opens over
     * the reminder while it is showing.
     */
    private Dialog daoQiangXianDialog;

    @Override
    protected boolean getTranslate() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        UserWebService.getInstance().getUserInfo(true, null);
        CarWebService.getInstance().getCarLst(true, null);

        Intent intent = getIntent();
        String msgId = IntentExtra.getPushMessageId(intent);
        int type = IntentExtra.getPushMessageType(intent);
        // Reports the notification click only when the activity was started from a push message
        // that carries an id.
        if (MyTextUtils.isNotEmpty(msgId)) {
            PushManager.pushNotifyClick(mActivity, msgId);
        }

        // The ad page's close action comes back through this callback and hides the overlay; a
        // hidden overlay is what lets showAd display the next ad.
        mWebView.setMyWebCallback(new MyWebView.MyWebCallback() {
            @Override
            public void closeAd() {
                ViewUtils.gone(mWebView);
            }
        });

        //保险到期
        CarInfoEntity str = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        // The reminder appears only when the logged-in user's car exists and still needs insurance
        // activation; its text includes the car's activation deadline.
        if (str != null && str.isNeedInsurance()) {
            daoQiangXianDialog = DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "尊敬的用户为了保障您的权益，请在" + str.getActInsuranceLimitDay() + "前激活盗抢保障服务，逾期未激活您将无法再享受到盗抢保障服务。", "稍后", "立即激活", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // The negative button opens the insurance activation web page for this
                        // car, while the positive button only dismisses the dialog.
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.DAO_QIANG_XIAN, 3, str.getCarId(), null);
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }

        // checkProtect runs only when this screen was not reached straight from a code or password
        // login. The flag is then cleared so that later launches do run it.
        if (!ZoomApplication.isLoginByCodeOrPsw) {
            checkProtect(true);
        }
        ZoomApplication.isLoginByCodeOrPsw = false;
        // Tab 2 is selected before addBarChangeListener attaches the listeners, so this selection
        // does not trigger a fragment switch; initFragment puts in starFragment, which is index 2
        // of fragmentList, itself.
        mTabBar.setCurrentTabBar(2);
        initFragment();
        addBarChangeListener();

        setStatusColor(mActivity, getTranslate(), false, R.color.white);

        ad(true, 1);
    }

    /**
     * Only starFragment is placed into the container here. The other fragments are added lazily by
     * changeFragment the first time their tab is chosen.
     */
    private void initFragment() {
        yiBiaoFragment = NewYiBiaoFragment.newInstance();
        messageFragment = MessageFragment.newInstance();
        starFragment = StarFragment.newInstance();
        serviceFragment = ServiceFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        fragmentList.add(yiBiaoFragment);
        fragmentList.add(messageFragment);
        fragmentList.add(starFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(mineFragment);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.home_content, starFragment);
        transaction.commit();
        nowFragment = starFragment;
    }

    private void addBarChangeListener() {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            MainTab cb = (MainTab) mTabBar.getChildAt(i);
            cb.setOnClickListener(new TabClickListener());
            cb.setOnCheckedChangeListener(new TabChangeListener());
        }
    }

    /**
     * Switches by hiding "from" and either adding or showing "to", so fragments already added stay
     * alive and keep their state. For example, picking index 0 the first time adds yiBiaoFragment,
     * and picking it later only shows it again.
     */
    private void changeFragment(Fragment from, Fragment to) {
        if (nowFragment != to) {
            nowFragment = to;
        }

        // StarFragment gets a status bar call with the third argument false; every other tab
        // passes true.
        if (nowFragment instanceof StarFragment) {
            setStatusColor(mActivity, getTranslate(), false, R.color.white);
        } else {
            setStatusColor(mActivity, getTranslate(), true, R.color.white);
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.home_content, to).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the visible fragment gets onVisible; serviceFragment is not in this chain, so it
        // gets no call.
        if (nowFragment == yiBiaoFragment) {
            yiBiaoFragment.onVisible();
        } else if (nowFragment == messageFragment) {
            messageFragment.onVisible();
        } else if (nowFragment == mineFragment) {
            mineFragment.onVisible();
        } else if (nowFragment == starFragment) {
            starFragment.onVisible();
        }
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MainTab tab = (MainTab) v;
            int index = mTabBar.getIndexOfChild(tab);
            Fragment fragment = fragmentList.get(index);
            // Clicking the tab that is already checked does nothing. Otherwise toggle() checks the
            // tab, and TabChangeListener performs the switch.
            if (tab.isChecked()) {
                return;
            }
            tab.toggle();
        }
    }

    private class TabChangeListener implements MainTab.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(MainTab compoundButton, boolean isChecked) {
            // Unchecking the previous tab also fires this listener, so only the newly checked tab
            // leads to a switch. An index of -1 means the button is not a child of the bar.
            if (!isChecked) {
                return;
            }
            int index = mTabBar.getIndexOfChild(compoundButton);
            if (index == -1) {
                return;
            }
            Fragment to = fragmentList.get(index);
            changeFragment(nowFragment, to);
        }
    }

    /**
     * Fetches pop-ups and saves only the first one for this user. The stored copy is posted with
     * the given type only when the save succeeds and isShow is true, so isShow=false just
     * refreshes the stored ad.
     */
    public void ad(boolean isShow, int type) {

        CarWebService.getInstance().getPopUp(true, new MyAppServerCallBack<ArrayList<PopUp>>() {
            @Override
            public void onSucceed(ArrayList<PopUp> data) {
                if (data != null && data.size() > 0) {
                    // Saving and posting are done on the UI thread, whichever thread the callback
                    // arrives on.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AdUtils.savePopAd
                                    (mActivity, getLoginUserId(), data.get(0), type)
                                    && isShow) {
                                // The pop-up is read back from preferences rather than taken from
                                // data, so the posted copy carries the stored remaining-show
                                // count.
                                PopUp popUp = AppSharedPreferencesUtils.getPopUp(mActivity, getLoginUserId());
                                popUp.type = type;
                                EventBusManager.global().post(popUp);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(Throwable exception) {

            }

            @Override
            public void onError(int statusCode, String errorMessage) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Type 1 always tries to show the ad; type 2 shows it only when its opportunity is 2; any
     * other type is ignored.
     */
    public void onEventMainThread(PopUp popUp) {
        if (popUp != null) {
            switch (popUp.type) {
                case 1: {
                    showAd(popUp);
                }
                break;
                case 2: {
                    if (popUp.opportunity == 2) {
                        showAd(popUp);
                    }
                }
            }

        }
    }

    private void showAd(PopUp popUp) {
        // A visible overlay means an ad is already on screen, so a second one is not loaded over
        // it.
        if (mWebView.getVisibility() == View.VISIBLE) {
            return;
        }
        // radio is the number of shows left: each display lowers it by one and saves it. For
        // example, radio 2 shows the ad and stores 1, the next event shows it and stores 0, and
        // after that it never shows.
        if (popUp.radio > 0 && (daoQiangXianDialog == null || !daoQiangXianDialog.isShowing())) {

            mWebView.loadDataWithBaseURL(null, popUp.html, "text/html", "utf-8", null);
            ViewUtils.visible(mWebView);

            popUp.radio--;
            AppSharedPreferencesUtils.savePopUp(mActivity, getLoginUserId(), popUp);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed only to serviceFragment, and only once it has been added.
        if (serviceFragment != null && serviceFragment.isAdded()) {
            serviceFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Test ad page: its close link calls bus() with type gozoom_close_ad. bus() sends that through
     * window.AndroidAPI.gozoom_jsapi as a JSON string on Android, or through the webkit
     * gozoom_jsapi message handler elsewhere.
     */
    String adCloseHtml = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "\t<title>1</title>\n" +
            "\t<meta name=\"viewport\"\n" +
            "\tcontent=\"width=device-width, initial-scale=1.0,maximum-scale=1.0, minimum-scale=1.0, user-scalable=no, viewport-fit=cover\"><script language=\"javascript\">\n" +
            "\n" +
            "\t\tvar u = navigator.userAgent;\n" +
            "        var isAndroid = u.indexOf('Android') > -1 || u.indexOf('Adr') > -1; //android终端\n" +
            "\n" +
            "        function bus(json) {//总线\n" +
            "\n" +
            "        \tif (!isAndroid) {\n" +
            "        \t\twindow.webkit.messageHandlers.gozoom_jsapi.postMessage(json);\n" +
            "        \t} else {\n" +
            "        \t\twindow.AndroidAPI.gozoom_jsapi(JSON.stringify(json));\n" +
            "        \t}\n" +
            "\n" +
            "        }\n" +
            "\n" +
            "        function ccc ()\n" +
            "        {\n" +
            "        \tbus({'type':'gozoom_close_ad'})\n" +
            "        }\n" +
            "\n" +
            "    </script>\n" +
            "</head>\n" +
            "<body style='background-color: rgba(22,212,45,.2);'>\n" +
            "\t广告1\n" +
            "\t<p style='height: 200px'>\n" +
            "\t\t<a href='javascript:void(0);' onclick='ccc()'>关闭</a>\n" +
            "\t</p>\n" +
            "</body>\n" +
            "</html>";
}
