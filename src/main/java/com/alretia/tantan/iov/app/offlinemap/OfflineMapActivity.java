/*
 * Hosts the offline-map screen: a two-page ViewPager with downloaded maps on page 0 and the full
 * city list on page 1, plus two tab labels that switch between them. One OfflineMapManager is made
 * in init and shared with the fragments through the public amapManager field. Its download, update
 * and removal callbacks turn into Handler messages that refresh whichever page is showing or show
 * a toast. A blocking dialog opens at start and closes in onVerifyComplete once the manager has
 * loaded its data and both fragments have filled their lists. A connectivity receiver, live
 * between onResume and onPause, keeps the Wi-Fi tip current.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.home.MainPagerAdapter;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener, View.OnClickListener, ViewPager.OnPageChangeListener, OfflineMapManager.OfflineLoadedListener {
    @BindView(R.id.download_list_text)
    TextView mDownloadText;

    @BindView(R.id.downloaded_img)
    ImageView mLeftImg;

    @BindView(R.id.downloaded_list_text)
    TextView mDownloadedText;

    @BindView(R.id.download_img)
    ImageView mRightImg;

    private ViewPager mContentViewPage;
    private OfflineDownloadedFragment downloadedFragment;
    private OfflineAllListFragment allListFragment;
    private MainPagerAdapter mAdapter;
    public OfflineMapManager amapManager = null;// 离线地图下载控制器
    private List<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();// 返回的省列表

    /**
     * Non-null only while registered, so onPause can tell whether there is anything to unregister.
     */
    private ConnectionReceiver mConnectionReceiver;
    private static final int UPDATE_LIST = 0;
    private static final int SHOW_MSG = 1;
    private static final int DISMISS_INIT_DIALOG = 2;
    private static final int SHOW_INIT_DIALOG = 3;
    /**
     * A Handler made with no Looper attaches to the thread that builds the activity, so its
     * messages run there. Listener callbacks reach the views and fragments through it instead of
     * touching them directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIST:
                    // Only the fragment on the visible page is refreshed. Index 0 matches the
                    // downloaded fragment because of the order in initViewpager.
                    if (mContentViewPage.getCurrentItem() == 0) {
                        downloadedFragment.notifyData();
                    } else {
                        allListFragment.notifyData();
                    }
                    break;
                case SHOW_INIT_DIALOG:
                    if (mBlockDialog != null) {
                        mBlockDialog.show();
                    }
                    break;
                case SHOW_MSG:
                    String str = (String) msg.obj;
                    ToastUtils.show(mActivity, str);
                    break;
                // Hiding the dialog also queues a list refresh, so the page shows data as soon as
                // the dialog is gone.
                case DISMISS_INIT_DIALOG:
                    mBlockDialog.dismiss();
                    handler.sendEmptyMessage(UPDATE_LIST);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map);
        bindHeaderView();
        // Binding must come before init, which sets listeners on the bound tab labels.
        ButterKnife.bind(this);
        hideHeaderLine();
        setLeftTitle();
        // The dialog must exist before init, which shows it.
        mBlockDialog = new BlockDialog(this, "加载中");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers a fresh receiver, and onPause unregisters it, so the two calls
        // stay paired.
        setConnectionReceiver();
    }

    private void setConnectionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mConnectionReceiver = new ConnectionReceiver();
        registerReceiver(mConnectionReceiver, intentFilter);
    }

    protected void onPause() {
        super.onPause();
        // The null check and reset keep a second pause from unregistering the same receiver twice,
        // which would throw.
        if (mConnectionReceiver != null) {
            unregisterReceiver(mConnectionReceiver);
            mConnectionReceiver = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init() {
        mDownloadText.setOnClickListener(this);
        mDownloadedText.setOnClickListener(this);
        mContentViewPage = (ViewPager) findViewById(R.id.content_viewpage);
        // The second argument makes this activity the download listener. The loaded listener set
        // next is what later calls onVerifyComplete.
        amapManager = new OfflineMapManager(this, this);
        amapManager.setOnOfflineLoadedListener(this);
        initViewpager();
        mBlockDialog.show();
    }

    private void initViewpager() {
        List<Fragment> mFragments = new ArrayList<Fragment>();
        // Fragments are made from class names held in string resources, so those strings must name
        // these two fragment classes or the casts throw.
        downloadedFragment = (OfflineDownloadedFragment) Fragment.instantiate(this, getResources().getString(R.string.offline_download_fragment), null);
        allListFragment = (OfflineAllListFragment) Fragment.instantiate(this, getResources().getString(R.string.offline_all_list_fragment), null);
        mFragments.add(downloadedFragment);
        mFragments.add(allListFragment);
        mAdapter = new MainPagerAdapter(getFragmentManager());
        mAdapter.setList(mFragments);
        // The listener is set before the adapter so page changes are seen from the first one.
        mContentViewPage.setOnPageChangeListener(this);
        mContentViewPage.setAdapter(mAdapter);

    }

    private void stopAll() {
        if (amapManager != null) {
            amapManager.stop();
        }
    }

    /**
     * Only cities in the PAUSE state are restarted, by name. A failure is printed and the loop
     * moves on to the next city.
     */
    private void startAllInPause() {
        if (amapManager == null) return;
        List<OfflineMapCity> cities = amapManager.getDownloadingCityList();
        for (OfflineMapCity city : cities) {
            if (city.getState() == OfflineMapStatus.PAUSE) {
                try {
                    amapManager.downloadByCityName(city.getCity());
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes only paused cities from the downloading list. Each result comes back through
     * onRemove, which refreshes the list and shows a toast.
     */
    private void cancelAll() {
        if (amapManager == null) return;

        List<OfflineMapCity> cities = amapManager.getDownloadingCityList();
        for (OfflineMapCity city : cities) {
            if (city.getState() == OfflineMapStatus.PAUSE) {
                amapManager.remove(city.getCity());
            }
        }

    }

    /**
     * Releases the manager made in init after the activity's own teardown.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (amapManager != null) {
            amapManager.destroy();
        }
    }

    /**
     * Writes each city's name and state to the log, first for the in-progress list and then for
     * the finished list.
     */
    private void logList() {
        List<OfflineMapCity> cityList = amapManager.getDownloadingCityList();

        for (OfflineMapCity city : cityList) {
            Log.i("amap-city-loading: ", city.getCity() + "," + city.getState());
        }

        List<OfflineMapCity> cityLoadedList = amapManager.getDownloadOfflineMapCityList();

        for (OfflineMapCity city : cityLoadedList) {
            Log.i("amap-city-loaded: ", city.getCity() + "," + city.getState());
        }

    }

    /**
     * completeCode is logged as a percentage for the loading, unzip, waiting and pause states.
     * Whatever the status, a refresh is queued at the end, so progress appears on the list.
     */
    @Override
    public void onDownload(int status, int completeCode, String downName) {
        switch (status) {
            case OfflineMapStatus.SUCCESS:
                break;
            case OfflineMapStatus.LOADING:
                Log.d("amap-download", "download: " + completeCode + "%," + downName);
                break;
            case OfflineMapStatus.UNZIP:
                Log.d("amap-unzip", "unzip: " + completeCode + "%," + downName);
                break;
            case OfflineMapStatus.WAITING:
                Log.d("amap-waiting", "WAITING: " + completeCode + "%," + downName);
                break;
            case OfflineMapStatus.PAUSE:
                Log.d("amap-pause", "pause: " + completeCode + "%," + downName);
                break;
            case OfflineMapStatus.STOP:
                break;
            case OfflineMapStatus.ERROR:
                Log.e("amap-download", "download:  ERROR " + downName);
                break;
            case OfflineMapStatus.EXCEPTION_AMAP:
                Log.e("amap-download", "download:  EXCEPTION_AMAP " + downName);
                break;
            case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
                Log.e("amap-download", "download:  EXCEPTION_NETWORK_LOADING " + downName);
                // A network failure during loading shows a toast and pauses the manager's
                // downloads.
                ToastUtils.show(mActivity, "网络异常");
                amapManager.pause();
                break;
            case OfflineMapStatus.EXCEPTION_SDCARD:
                Log.e("amap-download", "download:  EXCEPTION_SDCARD " + downName);
                break;
            default:
                break;
        }
        handler.sendEmptyMessage(UPDATE_LIST);
    }

    /**
     * Turns the update check into a toast: the city name followed by an "updating" or an "already
     * latest" suffix.
     */
    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        Log.i("amap-demo", "onCheckUpdate " + name + " : " + hasNew);
        Message message = new Message();
        message.what = SHOW_MSG;
        if (hasNew) {
            message.obj = name + "更新中";
        } else {
            message.obj = name + "已是最新版本";
        }
        handler.sendMessage(message);
    }

    /**
     * The refresh is queued before the toast, so the handler rebuilds the list first and then
     * shows whether the removal succeeded.
     */
    @Override
    public void onRemove(boolean success, String name, String describe) {
        Log.i("amap-demo", "onRemove " + name + " : " + success + " , " + describe);
        handler.sendEmptyMessage(UPDATE_LIST);
        Message message = new Message();
        message.what = SHOW_MSG;
        if (success) {
            message.obj = name + "删除成功";
        } else {
            message.obj = name + "删除失败";
        }
        handler.sendMessage(message);
    }

    /**
     * setCurrentItem fires onPageSelected only when the page really changes. The explicit styling
     * and refresh that follow also cover a tap on the tab already showing.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(mDownloadedText)) {
            mContentViewPage.setCurrentItem(0);
            setLeft();
            downloadedFragment.notifyData();
        } else if (view.equals(mDownloadText)) {
            mContentViewPage.setCurrentItem(1);
            setRight();
            allListFragment.notifyData();
        }
    }

    /**
     * Highlights the downloaded tab: white text and a blue underline image. The other tab gets the
     * dimmer text color and a transparent image. setRight is its mirror.
     */
    private void setLeft() {
        mDownloadedText.setTextColor(getResources().getColor(R.color.white));
        mLeftImg.setBackgroundColor(getResources().getColor(R.color.blue_00d2e2));
        mDownloadText.setTextColor(getResources().getColor(R.color.blue_a2cdf2));
        mRightImg.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void setRight() {
        mDownloadedText.setTextColor(getResources().getColor(R.color.blue_a2cdf2));
        mLeftImg.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDownloadText.setTextColor(getResources().getColor(R.color.white));
        mRightImg.setBackgroundColor(getResources().getColor(R.color.blue_00d2e2));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The downloaded tab's left and top padding are read before restyling, then given to both
     * tabs. Both labels end with the same symmetric padding.
     */
    @Override
    public void onPageSelected(int position) {
        int x = mDownloadedText.getPaddingLeft();
        int y = mDownloadedText.getPaddingTop();
        switch (position) {
            case 0:
                setLeft();
                break;
            case 1:
                setRight();
                break;
        }
        // Every page change refreshes the newly shown fragment through the handler.
        handler.sendEmptyMessage(UPDATE_LIST);
        mDownloadedText.setPadding(x, y, x, y);
        mDownloadText.setPadding(x, y, x, y);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called once the manager's data is ready. Both fragments build their lists from it, and then
     * the dialog opened in init is closed.
     */
    @Override
    public void onVerifyComplete() {
        Log.e(tag, "onVerifyComplete");
        allListFragment.initAllCityList();
        downloadedFragment.initDownloadedList();
        mBlockDialog.dismiss();
    }

    /**
     * Returns the activity's own list object, not a copy, so callers share its contents.
     */
    public List<OfflineMapProvince> getProvinceList() {
        return provinceList;
    }


    /**
     * On each connectivity broadcast, asks AppHelper whether the device is on Wi-Fi and passes the
     * answer to the downloaded fragment's tip. This is skipped if that fragment does not exist
     * yet.
     */
    private class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppHelper mAppHelper = AppHelper.getInstance();
            if (downloadedFragment != null) {
                downloadedFragment.setWifiTip(mAppHelper.getNetworkManager().isWifi());
            }
        }
    }
}
