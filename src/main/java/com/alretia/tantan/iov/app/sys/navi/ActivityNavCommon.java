/*
 * Builds explicit Intents for shared screens: code scanning, picture viewing, album picking, the
 * common web view, city choosers, image cropping and large-image viewing. Each method creates an
 * Intent for one target Activity, attaches arguments through IntentExtra setters or literal extra
 * keys, and starts it either directly or for a result under the caller's request code. The web
 * view overloads all end in one of four core methods. Those differ in whether they attach a tool
 * id, a car id or a header controller, or start for a result. The class keeps no state, so one
 * eagerly created instance is shared by all callers.
 */
package com.alretia.tantan.iov.app.sys.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.alretia.tantan.R;
import com.alretia.tantan.com.google.zxing.client.android.CaptureCodeActivity;
import com.alretia.tantan.iov.app.ocr.util.FileUtil;
import com.alretia.tantan.iov.app.picker.AlbumPickerActivity;
import com.alretia.tantan.iov.app.picturegallery.PictureViewActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.city.ChooseCityActivity;
import com.alretia.tantan.iov.app.util.city.ChooseThirdCityActivity;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.tantan.iov.app.util.shot.ShotImagActivity;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;
import com.alretia.tantan.iov.app.webview.data.OpenHttpUrlData;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class ActivityNavCommon {
    /**
     * Created at class load; the private constructor below keeps it the only instance.
     */
    private static ActivityNavCommon ourInstance = new ActivityNavCommon();

    public static ActivityNavCommon getInstance() {
        return ourInstance;
    }

    private ActivityNavCommon() {

    }

    /**
     * 申请相机权限后打开扫码页面
     */
    public void startCaptureCodeForResult(final Activity activity, final int type, final int requestCode, final CarInfoEntity carEntity) {
        // Only the CAMERA permission is requested, and the scanner opens inside the grant
        // callback, so nothing starts until the user answers the prompt.
        XXPermissions.with(activity).permission("android.permission.CAMERA").request(new OnPermission() {

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // With a single requested permission, reaching this callback means it was granted,
                // so the all flag is not consulted.
                Intent intent = new Intent(activity, CaptureCodeActivity.class);
                IntentExtra.setViewStatus(intent, type);
                IntentExtra.setCarInfoEntity(intent, carEntity);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                // Any denial, permanent or not, ends here with a toast and no scanner page.
                ToastUtils.show(activity, activity.getResources().getString(R.string.notifyPermissionMsg));
            }
        });
    }

    /**
     * 打开扫码页面
     */
    public void startCaptureCodeForResult(Activity cxt, int requestCode, CarInfoEntity entity, boolean isMusic, PageInfo pageInfo) {
        // Unlike the permission-checking overload, this one starts the scanner at once and passes
        // a music flag and page info instead of a view status.
        Intent intent = new Intent(cxt, CaptureCodeActivity.class);
        IntentExtra.setCarInfoEntity(intent, entity);
        IntentExtra.setIsMusic(intent, isMusic);
        IntentExtra.setPageInfo(intent, pageInfo);
        cxt.startActivityForResult(intent, requestCode);
    }

    /**
     * 图片显示页面
     */
    public void startShowPicture(Activity cxt, String urls, PageInfo pageInfo) {
        Intent intent = new Intent(cxt, PictureViewActivity.class);
        IntentExtra.setPictureShowUrls(intent, urls);
        IntentExtra.setPageInfo(intent, pageInfo);
        cxt.startActivity(intent);
    }

    public void startForResultAlbumPicker(Activity cxt, int maxPickNum, boolean isUpload, int serverType, int requestCode) {
        Intent cameraIntent = new Intent(cxt, AlbumPickerActivity.class);
        // Extras use literal keys here rather than IntentExtra setters, so AlbumPickerActivity has
        // to read exactly "maxpicknum", "isupload" and "serverType".
        cameraIntent.putExtra("maxpicknum", maxPickNum);
        cameraIntent.putExtra("isupload", isUpload);
        cameraIntent.putExtra("serverType", serverType);
        cxt.startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebView(Context context, int flag, String url, int toolbarId, PageInfo pageInfo) {
        PageInfo info = new PageInfo();
        info.setTitle(context.getString(R.string.back));
        // The toolbar id is handed to the tool-id overload below, which stores it as its own
        // extra.
        OpenHttpUrlData data = new OpenHttpUrlData(url, flag);
        startCommonWebView(context, data, toolbarId, pageInfo);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebView(Context context, String url, String carId, PageInfo pageInfo) {
        PageInfo info = new PageInfo();
        info.setTitle(context.getString(R.string.back));
        OpenHttpUrlData data = new OpenHttpUrlData();
        data.url = url;
        // This overload always uses flag 1; the next one lets the caller choose the flag.
        data.flag = 1;
        startCommonWebView(context, data, carId, pageInfo);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebView(Context context, String url, int flag, String carId, PageInfo pageInfo) {
        OpenHttpUrlData data = new OpenHttpUrlData(url, flag);
        startCommonWebView(context, data, carId, pageInfo);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebView(Context context, int flag, String url, PageInfo pageInfo) {
        PageInfo info = new PageInfo();
        info.setTitle(context.getString(R.string.back));
        OpenHttpUrlData data = new OpenHttpUrlData(url, flag);
        startCommonWebView(context, data, pageInfo);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebView(Context context, String url, PageInfo pageInfo) {
        PageInfo info = new PageInfo();
        info.setTitle(context.getString(R.string.back));
        // Callers that pass only a URL always get flag 3.
        OpenHttpUrlData data = new OpenHttpUrlData(url, 3);
        startCommonWebView(context, data, pageInfo);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebView(Context context, OpenHttpUrlData data, PageInfo pageInfo) {
        PageInfo info = new PageInfo();
        info.setTitle(context.getString(R.string.back));
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, data);
        IntentExtra.setPageInfo(intent, pageInfo);
        // A non-Activity context has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there; an Activity context launches into its own task without it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebView(Context context, OpenHttpUrlData data, int toolId, PageInfo pageInfo) {
        PageInfo info = new PageInfo();
        info.setTitle(context.getString(R.string.back));
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, data);
        IntentExtra.setPageInfo(intent, pageInfo);
        IntentExtra.setToolId(intent, toolId);
        // No NEW_TASK flag is added here or in the car-id overload, so these rely on a context
        // that can start an activity without one, such as an Activity.
        context.startActivity(intent);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebView(Context context, OpenHttpUrlData data, String carId, PageInfo pageInfo) {
        PageInfo info = new PageInfo();
        info.setTitle(context.getString(R.string.back));
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, data);
        IntentExtra.setPageInfo(intent, pageInfo);
        IntentExtra.setCarId(intent, carId);
        context.startActivity(intent);
    }

    /**
     * 通用web页打开
     */
    public void startCommonWebViewForResult(Activity activity, OpenHttpUrlData data, PageInfo pageInfo, int requestCode) {
        PageInfo info = new PageInfo();
        info.setTitle(activity.getString(R.string.back));
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, data);
        IntentExtra.setPageInfo(intent, pageInfo);
        // The web page's result returns to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 通用web页打开
     *
     * @param context 上下文
     * @param url     链接
     * @param entity  头部控制
     */
    public void startCommonWebView(Context context, String url, PageInfo pageInfo, CommonWebViewActivity.CommonWebviewHeaderController entity) {

        // The caller's PageInfo is changed in place so its title becomes the back string; a null
        // PageInfo is passed on as null.
        if (pageInfo != null) {
            pageInfo.setTitle(context.getString(R.string.back));
        }

        Intent intent = new Intent(context, CommonWebViewActivity.class);
        // This overload passes a bare URL and a header controller instead of an OpenHttpUrlData.
        IntentExtra.setWebViewUrl(intent, url);
        IntentExtra.setPageInfo(intent, pageInfo);
        IntentExtra.setHeaderController(intent, entity);
        context.startActivity(intent);
    }

    /**
     * 跳转选择城市页面
     */
    public void startSelectCityActivity(Activity activity, int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转选择城市页面
     */
    public void startSelectThirdCityActivity(Activity activity, CityProvinceEntity cityProvinceEntity, int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, ChooseThirdCityActivity.class);

        IntentExtra.setPageInfo(intent, pageInfo);
        // The province entity travels with the page info, and the choice returns under
        // requestCode.
        IntentExtra.setProvince(intent, cityProvinceEntity);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片
     */
    public void startCropActivity(Activity activity, String crop_path, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // The source path goes under the literal key "exitFilePath", a separate output path comes
        // from FileUtil, and the content type is the literal "crop" rather than a CameraActivity
        // constant.
        intent.putExtra("exitFilePath", crop_path);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "crop");
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转查看大图页面
     */
    public void startShotImagActivity(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, ShotImagActivity.class);
        // Started without a request code, so no result comes back to the caller.
        IntentExtra.setImagePath(intent, imagePath);
        activity.startActivity(intent);
    }

}
