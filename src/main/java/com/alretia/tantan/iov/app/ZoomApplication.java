/*
 * Sets up process-wide services at startup in a fixed order and holds static app state.
 * attachBaseContext installs MultiDex before any other setup. onCreate first stores the instance,
 * then starts logging, the crash handler, environment URLs, the web services and the config
 * objects. After that come loaders, the temp-file provider, sound, OCR, push and statistics (main
 * process only), the car-assist managers and the directories. Code that runs before onCreate sees
 * a null getInstance.
 */
package com.alretia.tantan.iov.app;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alretia.tantan.com.zoom.android.geocoding.addressloader.AddressLoader;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.Custom;
import com.alretia.tantan.iov.app.carvideo.carassist.map.TraceCacheManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadPathManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.carvideo.common.ThumbnailCacheManager;
import com.alretia.tantan.iov.app.config.AppConfigs;
import com.alretia.tantan.iov.app.config.InitManager;
import com.alretia.tantan.iov.app.config.ProductConfigs;
import com.alretia.tantan.iov.app.data.TempFileProvider;
import com.alretia.tantan.iov.app.manager.SoundPoolManager;
import com.alretia.tantan.iov.app.ocr.RecognizeService;
import com.alretia.tantan.iov.app.statistics.UMStatisticsUtils;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.image.ServerImageLoader;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.CommonDataWebService;
import com.alretia.tantan.iov.app.webserver.StarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.url.EnvUrlManager;

public class ZoomApplication extends MultiDexApplication {
    /**
     * Assigned only in onCreate, so it stays null until the application has been created.
     */
    private static ZoomApplication mInstance;

    // 全局方法
    public static ZoomApplication getInstance() {
        return mInstance;
    }

    // 全局变量
    public static boolean isAppOnForeground = false;
    /**
     * Set to true by the registration screen after a successful login; it starts false.
     */
    public static boolean isLoginByCodeOrPsw;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before Custom.attachBaseContext so that classes in the secondary dex files can
        // be loaded from that point on.
        MultiDex.install(this);
        Custom.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so that the init calls that follow can reach the application through
        // getInstance.
        mInstance = this;

        Log.init(this, true);

        CrashHandler.getInstance().init();

        EnvUrlManager.init();

        initWebService();

        // app配置初始化
        AppConfigs.init(this);
        ProductConfigs.init(this);
        // 统一管理应用级的初始化基础配置
        InitManager.getInstance().init(this);
        // 各种辅助接口的初始化
        AppHelper.init(this);
        // 图片处理
        ImageLoaderHelper.init(this);
        // 服务端图片处理
        ServerImageLoader.init(this);
        AddressLoader.getInstance().init();
        // 临时文件provider的authority
        TempFileProvider.init(AppConfigs.getInstance().getTempFileProviderAuthorities());
        // 声音池初始化
        SoundPoolManager.init(this);
        // OCR
        RecognizeService.initAccessToken();
        // 仅在主进程中初始化其他第三方sdk
        if (AppHelper.getInstance().isMainProcess()) {
            initOtherSDK();
        }

        Custom.init(this);

        HttpDownloadManager.create();

        DownloadPathManager.create();

        HttpRequestManager.create();

        TraceCacheManager.create(this, 1024);

        ThumbnailCacheManager.initialize(this);

        // 目录创建
        Config.mkDirs();
    }

    private void initWebService() {
        UserWebService.init(this);
        CarWebService.init(this);
        StarWebService.init(this);
        CommonDataWebService.init(this);
    }

    /**
     * 第三方推送注册
     */
    private void initOtherSDK() {
        // Written at error level on every call, independent of the Log.init setting.
        android.util.Log.e("ZoomApplication", "注释==第三方推送注册");
        // Catching Throwable means a push or statistics failure is only printed, and the rest of
        // onCreate still runs.
        try {
            //极光推送集成
            Log.e("PushReceiver", "【极光】开始注册");
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            UMStatisticsUtils.init(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
