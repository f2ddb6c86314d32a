/*
 * Hosts an H5 page in a WebView and links it to native features. JavaScript calls come in through
 * JSBridge to processTestApiCall. That method stores the page's callback names, parses the
 * parameters into data objects and posts them as Handler messages. The Handler opens native
 * screens, payments, sharing, OCR and picture uploads, and the host Activity must forward its
 * onActivityResult here so results can go back to the page through setAPICallback. WebViewClient,
 * the "android" JavaScript interface and goBack share the flags for page state, error, refresh and
 * back handling. A single-thread executor streams ftp: resources into the WebView.
 */
package com.alretia.tantan.iov.app.webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Picture;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.data.TempFileProvider;
import com.alretia.tantan.iov.app.location.LocationUtils;
import com.alretia.tantan.iov.app.ocr.RecognizeService;
import com.alretia.tantan.iov.app.ocr.util.FileUtil;
import com.alretia.tantan.iov.app.pay.AlipayUtil;
import com.alretia.tantan.iov.app.pay.WeiXinPayUtils;
import com.alretia.tantan.iov.app.picker.SinglePickActivity;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.share.ShareUtils;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.NetworkManager;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.ActivityIntentHelper;
import com.alretia.tantan.iov.app.util.ImageUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ftp.FTPConnect;
import com.alretia.tantan.iov.app.util.ftp.FTPParam;
import com.alretia.tantan.iov.app.util.ftp.QueueInputStream;
import com.alretia.tantan.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.tantan.iov.app.util.ui.CommonActionDialog;
import com.alretia.tantan.iov.app.util.ui.CommonShareDialog;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.tantan.iov.app.webserver.CommonDataWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.task.UploadFileTask;
import com.alretia.tantan.iov.app.webserver.task.ValidatePayTask;
import com.alretia.tantan.iov.app.webview.appcall.AppCallProcesser;
import com.alretia.tantan.iov.app.webview.data.AlipayData;
import com.alretia.tantan.iov.app.webview.data.BackWebId;
import com.alretia.tantan.iov.app.webview.data.CidData;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;
import com.alretia.tantan.iov.app.webview.data.HeaderUpdateData;
import com.alretia.tantan.iov.app.webview.data.IdCard;
import com.alretia.tantan.iov.app.webview.data.KickOutData;
import com.alretia.tantan.iov.app.webview.data.OpenHttpUrlData;
import com.alretia.tantan.iov.app.webview.data.ParamData;
import com.alretia.tantan.iov.app.webview.data.PicComData;
import com.alretia.tantan.iov.app.webview.data.PicMultiData;
import com.alretia.tantan.iov.app.webview.data.RefreshWebId;
import com.alretia.tantan.iov.app.webview.data.ResultEntity;
import com.alretia.tantan.iov.app.webview.data.RightActions;
import com.alretia.tantan.iov.app.webview.data.RightItem;
import com.alretia.tantan.iov.app.webview.data.SavePicData;
import com.alretia.tantan.iov.app.webview.data.TextData;
import com.alretia.tantan.iov.app.webview.data.TnData;
import com.alretia.tantan.iov.app.webview.data.UploadPicData;
import com.alretia.tantan.iov.app.webview.data.UrlData;
import com.alretia.tantan.iov.app.webview.data.WXMiniData;
import com.alretia.tantan.iov.app.webview.data.WeiXinAppPayData;
import com.alretia.tantan.iov.app.webview.data.WeiXinShareData;
import com.alretia.tantan.iov.app.webview.jsbridge.CustomNavigationJsObject;
import com.alretia.tantan.iov.app.webview.jsbridge.JSBridge;
import com.alretia.tantan.iov.app.webview.jsbridge.JSBridgeListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Does not own the views it drives: the host passes in layouts that are already inflated, then
 * calls loadStartPage, forwards activity results and calls goBack. A false return from goBack
 * tells the host that the page could not step back on its own.
 */
public class WebViewController {
    private static final String TAG = "WebViewController";
    /**
     * Request codes that takePic and choosePhoto start activities with; onActivityResult matches
     * on them. The crop step uses the literal code 20123 next to these two.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 20121;
    public static final int REQUEST_SELECT_IMAGE = 20122;

    /**
     * Passed to every UPPayAssistEx start call. It is switched to "00" only inside MESSAGE_TN when
     * EnvConfig reports RELEASE, and it is never set back.
     */
    private String mMode = "01";// 银联支付模式，正式环境为 00
    /**
     * Prefix that getTnJsonStr puts on every pay result. MESSAGE_TN sets it before it starts a
     * payment, so a later pay result reports the type chosen by the most recent gozoom_unionpay
     * call.
     */
    private String payType = "3";//3：银联支付，4：手机 pay 支付
    private WebViewCallback mWebViewCallback;
    private Activity mActivity;
    private WebViewOverrideUrlCallback mOverrideUrlCallback;
    // 页面主体布局
    private ViewGroup mMainLayout;
    private View mDataLayout;
    // WebView
    private WebView mWebView;
    // Loading
    private View mLoadingLayout;
    private AnimationDrawable mAnimDrawable;
    // Loading背景
    private View mLoadingBg;
    // ProgressBar
    private View mProgressBar;
    // 启动页URL
    private String mStartUrl;
    /**
     * Holds the server URL of the most recent OCR upload; uploadAndRec sets it and recognize
     * receives it.
     */
    private String uploadUrl = "";// 上传服务器图片的地址
    /**
     * Overwritten in onPageStarted with the URL of each page that begins loading.
     */
    public String mUrl;

    /**
     * processTestApiCall overwrites this, mSuccess and mFail on every bridge call. Any
     * asynchronous result, whether from a picker, payment or upload, therefore answers whichever
     * JavaScript call arrived last.
     */
    private JSONObject mStartParams;
    // JS调用成功
    private String mSuccess;
    // JS调用失败
    private String mFail;

    public String mCarId;
    private String mAddCarBackUrl;

    /**
     * Keyed by the host part of an appcall: URI. initAppCallProcessers fills in photos, dismiss
     * and openurl, and addAppCallProcessers can add keys or replace these.
     */
    private final Map<String, AppCallProcesser> mAppCallProcessers = new HashMap<>();
    /**
     * The same map is reused for every load. updateAdditionalHttpHeaders overwrites each entry
     * right before loadUrl sends it, so the token and location are read fresh for each request.
     */
    private final Map<String, String> mAdditionalHttpHeaders = new HashMap<>();
    // 网络异常控制
    private ViewTipModule mViewTipModule;
    // 当前页面是否在加载
    private boolean mIsCurrentPageloading = true;
    /**
     * Set by both loadStartPage overloads and used once in onPageFinished, which then clears the
     * WebView history.
     */
    private boolean isLoadStartUrl;
    /**
     * The JavaScript interface sets both flags to true when the page reports flag 1, and the host
     * reads them through the getters. Only isRefresh is cleared here, after a 2117 result runs an
     * invoke script.
     */
    private boolean isRefresh = false;
    private boolean isWillDo = false;

    /**
     * Records the last URL loaded through gozoom_load_url; the host can read or replace it.
     */
    private String isRefreshUrl = "";

    /**
     * Compared with BackWebId.webId in the 2117 result so that a jump chain stops at the matching
     * page.
     */
    private int mWebId;    // 这个页面的WebId
    /**
     * Because there is only one worker thread, FTP fetches run one after another in the order the
     * WebView asks for them.
     */
    private ExecutorService executorService;  // 单线程池，用于读取 FTP 资源

    private JSBridge jsBridge;
    /**
     * True lets goBack work natively. goZoomNavBack(1) sets it to false so that goBack asks the
     * page's gozoom_nav_js to handle back instead, and every URL override sets it back to true.
     */
    private boolean isGoBack = true;
    /**
     * Parameters of the latest picture, OCR or upload request. Uploads read server_type from it,
     * the capture result reads crop_image, and vehicle-license recognition reads face. It starts
     * as a new PicComData, so those reads have an object to work on before any request arrives.
     */
    private PicComData mPicData = new PicComData();
    public Location mNativeLoc;

    /**
     * Built without a Looper argument, so it runs messages on the thread that constructed the
     * controller. Every Activity or UI action the page asks for is posted here. A null msg.obj,
     * which processTestApiCall posts when parsing fails, fails every instanceof test, so such a
     * request ends without any callback to the page.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_APP_CLOSE: {
                    // The result goes to the page before finish() is requested, while the WebView
                    // is still attached.
                    setAPICallback("{\"result\":\"1\"}");
                    mActivity.finish();
                    break;
                }
                case MESSAGE_APP_SETTITLE: {
                    String title = (String) msg.obj;
                    // An empty or null title is not applied, and the page receives result "2"
                    // instead of "1".
                    if (!TextUtils.isEmpty(title)) {
                        onTitleUpdate(title);
                        setAPICallback("{\"result\":\"1\"}");
                    } else {
                        setAPICallback("{\"result\":\"2\"}");
                    }
                    break;
                }
                // The literal 1001 is both the message code and the request code, so the scan
                // result reaches onActivityResult case 1001.
                case 1001: {//扫描二维码
                    ActivityNav.common().startCaptureCodeForResult(mActivity, 2, 1001, null);
                    break;
                }
                // Request code 1004 brings the chosen model back to onActivityResult, which joins
                // its fields into one result string.
                case 1004: {//选车型
                    ActivityNav.car().startCarBrandActivity(mActivity, 1004, false, "", null);
                    break;
                }
                case 2031: {//拍照
                    // The camera writes to the TempFileProvider capture URI. onActivityResult case
                    // 2031 reads the matching temp path and scales the image before it uploads it.
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", TempFileProvider.CONTENT_URI_CAPTURE_IMAGE);
                    mActivity.startActivityForResult(Intent.createChooser(intent, "请选择要使用的拍照应用"), 2031);
                    break;
                }
                case 9001: {//拍照，选择图片
                    // The request is kept in mPicData so that the later upload sends its
                    // server_type. Then the user picks camera or album.
                    if (msg.obj instanceof UploadPicData) {
                        mPicData = (UploadPicData) msg.obj;
                        showImagesProcessDialog((UploadPicData) msg.obj);
                    }
                    break;
                }
                case MESSAGE_APP_BACK: {
                    setAPICallback("{\"result\":\"1\"}");
                    // goBack returns false at the start page or when there is no history, and in
                    // that case the Activity closes.
                    if (!goBack()) {
                        mActivity.finish();
                    }
                    break;
                }
                case MESSAGE_APP_HEADER_UPDATE: {
                    if (msg.obj instanceof HeaderUpdateData) {
                        onHeaderUpdate(((HeaderUpdateData) msg.obj));
                    }
                    break;
                }
                case MESSAGE_APP_ALIPAY: {//支付宝
                    Object obj = msg.obj;
                    if (obj instanceof AlipayData) {
                        AlipayData data = (AlipayData) obj;
                        // Only orderStr is passed on; nothing in this class reports an Alipay
                        // result back to the page.
                        AlipayUtil.requestAppPay(mActivity, data.orderStr);
                    }
                    break;
                }
                case MESSAGE_APP_WEIXIN_PAY: {
                    Object obj = msg.obj;
                    if (obj instanceof WeiXinAppPayData) {
                        WeiXinAppPayData data = (WeiXinAppPayData) obj;
                        WeiXinPayUtils.requestAppPay(mActivity, data);
                    }
                    break;
                }
                case MESSAGE_ADD_CAR_LICENSE: {//添加行驶证
                    Object obj = msg.obj;
                    if (obj instanceof CidData) {
                        CidData data = (CidData) obj;
                        // Request code 2205 is answered in onActivityResult with result "1" on
                        // RESULT_OK and "2" otherwise.
                        ActivityNav.car().startCarRecognizeActivityForCarResult(mActivity,
                                data.server_type, data.cid, data.source, 0, null, 2205);
                    }
                    break;
                }
                case MESSAGE_ADD_CAR_DRIVE_LICENSE: {//添加驾驶证
                    // When the parameters could not be parsed, the same screen opens with server
                    // type 1.
                    if (msg.obj instanceof PicComData) {
                        PicComData data = (PicComData) msg.obj;
                        ActivityNav.car().startCarRecognizeActivityForUser(mActivity, data.server_type, AppHelper.getInstance().getUserId(), 1, null);
                    } else {
                        ActivityNav.car().startCarRecognizeActivityForUser(mActivity, 1, AppHelper.getInstance().getUserId(), 1, null);
                    }
                    break;
                }
                case MESSAGE_OCR_VEHICLE_LICENSE: {//行驶证识别
                    if (msg.obj instanceof PicComData) {
                        // mPicData must be stored before the OCR screen opens, because
                        // uploadAndRec and recognize read server_type and face from it when the
                        // screen returns with code 2102.
                        mPicData = (PicComData) msg.obj;
                        ActivityNav.orc().startRecognize(mActivity, 2102);
                    } else {
                        ActivityNav.car().startCarRecognizeActivityForUser(mActivity, 1, AppHelper.getInstance().getUserId(), 1, null);
                    }
                    break;
                }
                case MESSAGE_OCR_DRIVER_LICENSE: {//驾驶证识别
                    if (msg.obj instanceof PicComData) {
                        mPicData = (PicComData) msg.obj;
                        ActivityNav.orc().startRecognize(mActivity, 2103);
                    } else {
                        ActivityNav.car().startCarRecognizeActivityForUser(mActivity, 1, AppHelper.getInstance().getUserId(), 1, null);
                    }
                    break;
                }
                case MESSAGE_OCR_ID_CARD: {//身份证识别
                    if (msg.obj instanceof IdCard) {
                        IdCard idCard = (IdCard) msg.obj;
                        // The card side selects request code 2114 or 2115, and onActivityResult
                        // sends each one to uploadAndRec with that code.
                        if (idCard.isCardFront()) {
                            ActivityNav.orc().startCardFrontRecognize(mActivity, 2114);
                        } else {
                            ActivityNav.orc().startCardBackRecognize(mActivity, 2115);
                        }
                    }
                    break;
                }
                case MESSAGE_OCR_CAR_PLATE: {//车牌号识别
                    if (msg.obj instanceof PicComData) {
                        mPicData = (PicComData) msg.obj;
                        ActivityNav.orc().startRecognize(mActivity, 2104);
                    } else {
                        ActivityNav.car().startCarRecognizeActivityForUser(mActivity, 1, AppHelper.getInstance().getUserId(), 1, null);
                    }
                    break;
                }
                case MESSAGE_SIGN: {//手写签名
                    if (msg.obj instanceof PicComData) {
                        PicComData data = (PicComData) msg.obj;
                        // Request code 2113 returns the "sign_url" extra, which is handed to the
                        // page as the success value.
                        ActivityNav.user().startSignActivity(mActivity, data.server_type, 2113);
                    } else {
                        ActivityNav.car().startCarRecognizeActivityForUser(mActivity, 1, AppHelper.getInstance().getUserId(), 1, null);
                    }
                    break;
                }
                case MESSAGE_OPEN_H5_URL: {//app打开h5，指定H5——id url
                    if (msg.obj instanceof OpenHttpUrlData) {
                        OpenHttpUrlData data = (OpenHttpUrlData) msg.obj;
                        // Opened for result with code 2117 so that a later gozoom_jump_to inside
                        // the new page can pass a BackWebId back through this page.
                        ActivityNav.common().startCommonWebViewForResult(mActivity, data, null, 2117);
                    }
                    break;
                }
                case MESSAGE_JUMP_TO: {//跳转到当前存在的指定webId的webview
                    if (msg.obj instanceof BackWebId) {
                        BackWebId data = (BackWebId) msg.obj;
                        // Hands the target webId back to the page that opened this one and closes
                        // this page. The caller's onActivityResult case 2117 either runs the
                        // invoke script or passes the BackWebId on again.
                        Intent intent = new Intent();
                        IntentExtra.setBackWebId(intent, data);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                    break;
                }
                case MESSAGE_WEI_XIN_TEXT: {//微信分享文字
                    if (msg.obj instanceof WeiXinShareData) {
                        WeiXinShareData data = (WeiXinShareData) msg.obj;
                        // The three share cases differ only in the type string passed to
                        // ShareUtils.shareToWX: "text", "webpage" or "img".
                        ShareUtils.shareToWX(mActivity, data, "text");
                    }
                    break;
                }
                case MESSAGE_WEI_XIN_WEB: {//微信分享链接
                    if (msg.obj instanceof WeiXinShareData) {
                        WeiXinShareData data = (WeiXinShareData) msg.obj;
                        ShareUtils.shareToWX(mActivity, data, "webpage");
                    }
                    break;
                }
                case MESSAGE_WEI_XIN_IMAGE: {//微信分享图片
                    if (msg.obj instanceof WeiXinShareData) {
                        WeiXinShareData data = (WeiXinShareData) msg.obj;
                        ShareUtils.shareToWX(mActivity, data, "img");
                    }
                    break;
                }
                case MESSAGE_WEI_XIN_SHARE: {//微信分享
                    if (msg.obj instanceof WeiXinShareData) {
                        WeiXinShareData data = (WeiXinShareData) msg.obj;
                        // Unlike the three fixed-type cases, this opens CommonShareDialog with the
                        // data and lets the user choose there.
                        CommonShareDialog shareDialog = new CommonShareDialog(mActivity, data);
                        shareDialog.show();
                    }
                    break;
                }
                case MESSAGE_TAKE_PHOTO: {//上传拍照、上传相册
                    if (msg.obj instanceof UploadPicData) {
                        mPicData = (UploadPicData) msg.obj;
                        // Setting crop_image to 1 makes the REQUEST_CAPTURE_IMAGE result upload a
                        // thumbnail directly instead of opening the crop screen. Without a picture
                        // option the camera opens at once; otherwise the chooser dialog is shown.
                        mPicData.crop_image = 1;
                        if (!((UploadPicData) msg.obj).hasPic()) {
                            takePic((BaseActivity) mActivity);
                        } else {
                            showImagesProcessDialog(((UploadPicData) msg.obj));
                        }
                    }
                    break;
                }
                case MESSAGE_RELOAD_URL: {//当前页面加载URL
                    if (msg.obj instanceof UrlData) {
                        UrlData data = (UrlData) msg.obj;
                        if (MyTextUtils.isNotEmpty(data.url)) {
                            // This calls the WebView directly, not the private loadUrl helper, so
                            // the load gets no cookie refresh and none of mAdditionalHttpHeaders.
                            mWebView.loadUrl(data.url);
                            isRefreshUrl = data.url;
                        }
                    }
                    break;
                }
                case MESSAGE_WAKE_WEIXIN: {//唤起微信
                    ShareUtils.openWX(mActivity);
                    break;
                }
                case MESSAGE_OPEN_OUTSIDE_URL: {//打开外部浏览器URL
                    if (msg.obj instanceof UrlData) {
                        UrlData data = (UrlData) msg.obj;
                        if (MyTextUtils.isNotEmpty(data.url)) {
                            // Wraps the URL in a chooser so the user picks the external app, and
                            // an empty url does nothing.
                            Uri uri = Uri.parse(data.url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mActivity.startActivity(Intent.createChooser(intent, "请选择"));
                        }
                    }
                    break;
                }
                case MESSAGE_PARAM: {//js传入值给app
                    if (msg.obj instanceof ParamData) {
                        // The page closes first, and then the ParamData goes out on the global
                        // event bus, where other screens can pick it up.
                        mActivity.finish();
                        EventBusManager.global().post((ParamData) msg.obj);
                    }
                    break;
                }
                case MESSAGE_COPY: {//复制文本到剪切板
                    if (msg.obj instanceof TextData) {
                        TextData data = (TextData) msg.obj;
                        // Uses android.content.ClipboardManager.setText, which writes plain text.
                        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(data.text);
                    }
                    break;
                }
                case MESSAGE_TN: {//银联支付
                    if (msg.obj instanceof TnData) {
                        TnData data = (TnData) msg.obj;
                        // An empty tn starts nothing and sends no callback. The payment result
                        // comes back later through the "pay_result" extra that onActivityResult
                        // reads.
                        if (MyTextUtils.isNotEmpty(data.tn)) {
                            if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
                                mMode = "00";
                            }
                            final TnData tnData = ((TnData) msg.obj);
                            final String tn = tnData.tn;
                            if (tnData.isOtherPay()) {
                                payType = "4";
                                // 查询手机 pay 信息，成功后发起手机 pay 支付
                                UPPayAssistEx.getSEPayInfo(mActivity, new UPQuerySEPayInfoCallback() {
                                    @Override
                                    public void onResult(String payBoardName, String payBoardType,
                                                         int cardCount, Bundle bundle) {
                                        Log.e("LIU-Tn onResult", "  手机 pay 名称: " + payBoardName + "\n" + "与手机 pay 名称对应的类别" + payBoardType + "\n" + "卡数量" + cardCount + " ");
                                        UPPayAssistEx.startSEPay(mActivity, null, null, tn, mMode, payBoardType);
                                    }

                                    @Override
                                    public void onError(String payBoardName, String payBoardType, String errorCode, String errorMessage) {
                                        Log.e("LIU-Tn onError", "  手机 pay 名称: " + payBoardName + "\n" + "与手机 pay 名称对应的类别" + payBoardType + "\n" + "错误情况及对应的错误码" + errorCode
                                                + "\n" + "错误情况及对应的错误码" + errorMessage);
                                        ToastUtils.show(mActivity, "当前手机系统不支持此支付方式");
                                    }
                                });
                            } else {
                                payType = "3";
                                UPPayAssistEx.startPay(mActivity, null, null, ((TnData) msg.obj).tn, mMode);
                            }
                        }
                    }
                    break;
                }
                case MESSAGE_CONTACT: {
                    // Asks for contacts permission and starts a contact pick with request code 0,
                    // which onActivityResult handles after its switch.
                    getContants();
                    break;
                }
                case MESSAGE_KICKOUT: {
                    if (msg.obj instanceof KickOutData) {
                        // Text that is empty or missing is ignored; otherwise it is passed on to
                        // NetworkManager.onChecksumInvalid.
                        if (MyTextUtils.isNotEmpty(((KickOutData) msg.obj).text)) {
                            AppHelper.getInstance().getNetworkManager().onChecksumInvalid(((KickOutData) msg.obj).text);
                        }
                    }
                    break;
                }
                case MESSAGE_ACCOUNT_SETTING: {//打开账户设置
                    ActivityNav.user().startUserInfoActivity(mActivity);
                    break;
                }
                case MESSAGE_OPEN_METER: {//打开仪表
                    ActivityNav.home().startHomeActivity(mActivity, false);
                    break;
                }
                case MESSAGE_OPEN_LOCAL_VIDEO: {//打开本地视频列表
                    ActivityNav.user().startCloudAllActivity(mActivity, 4);
                    break;
                }
                case MESSAGE_SAVE_TOALBUM: {//保存图片到相册
                    if (msg.obj instanceof SavePicData) {
                        SavePicData data = (SavePicData) msg.obj;
                        // The base64 source and the url source are each saved when present and
                        // each report their own result. A request that fills both fields therefore
                        // leads to two callbacks.
                        if (MyTextUtils.isNotEmpty(data.base64)) {
                            Bitmap bitmap = ImageUtils.base64ToBitmap(data.base64);
                            // The file name is "jd" plus the current time in milliseconds, so each
                            // saved image gets a new name.
                            ImageUtils.save(mActivity, bitmap, "jd" + System.currentTimeMillis(),
                                    new ImageUtils.SaveImgCallback() {
                                        @Override
                                        public void success() {
                                            String json = MyJsonUtils.beanToJson(new ResultEntity(1));
                                            setAPICallback(json);
                                        }

                                        @Override
                                        public void fail() {
                                            String json = MyJsonUtils.beanToJson(new ResultEntity(2));
                                            setAPICallback(json);
                                        }
                                    });
                        }
                        if (MyTextUtils.isNotEmpty(data.url)) {
                            // The image is downloaded through ImageLoaderHelper and saved only
                            // once onLoadingComplete gives a Bitmap. A load failure answers 2,
                            // while cancel or start send nothing.
                            ImageLoaderHelper.loadImage(data.url, new ImageLoadingListener() {
                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    String json = MyJsonUtils.beanToJson(new ResultEntity(2));
                                    setAPICallback(json);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    ImageUtils.save(mActivity, loadedImage, "jd" + System.currentTimeMillis(),
                                            new ImageUtils.SaveImgCallback() {
                                                @Override
                                                public void success() {
                                                    String json = MyJsonUtils.beanToJson(new ResultEntity(1));
                                                    setAPICallback(json);
                                                }

                                                @Override
                                                public void fail() {
                                                    String json = MyJsonUtils.beanToJson(new ResultEntity(2));
                                                    setAPICallback(json);
                                                }
                                            });
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }
                            });
                        }
                    }
                    break;
                }
                case MESSAGE_NET_STATUS: {//当前网络状态：1 wifi，2 其他网络，0 无网络
                    // Wi-Fi is checked before general connectivity, so a Wi-Fi connection always
                    // reports "1" even though it is also connected.
                    String status = NetworkManager.getInstance(mActivity).isWifi() ? "1"
                            : NetworkManager.getInstance(mActivity).isNetworkConnected() ? "2" : "0";
                    String json = MyJsonUtils.beanToJson(new ResultEntity(1, status));
                    setAPICallback(json);
                    break;
                }
                case MESSAGE_SYS_SETTING: {//打开系统设置
                    mActivity.startActivity(new Intent("android.settings.SETTINGS"));
                    break;
                }
                case MESSAGE_VIDEO_TEST: {//打开直播测试
                    ActivityNav.car().startVideoTestActivity(mActivity, 2212);
                    break;
                }
                case MESSAGE_UPLOAD_MULTI_PIC: {//从相册上传多张图片
                    if (msg.obj instanceof PicComData) {
                        mPicData = (PicComData) msg.obj;
                        // mPicData is replaced for any PicComData, but the album picker opens only
                        // for a PicMultiData, which carries maxCount. Its result returns with code
                        // 2214.
                        if (msg.obj instanceof PicMultiData) {
                            PicMultiData data = (PicMultiData) msg.obj;
                            ActivityNav.common().startForResultAlbumPicker(
                                    mActivity, data.maxCount, true, data.server_type, 2214);
                        }
                    }
                    break;
                }
                case MESSAGE_OPEN_MINI_PROGRAM: {//打开微信小程序
                    if (msg.obj instanceof WXMiniData) {
                        WXMiniData data = (WXMiniData) msg.obj;
                        ShareUtils.openWXMini(mActivity, data);
                    }
                    break;
                }
            }
        }
    };

    public WebViewController(
            Activity activity,
            ViewGroup mainLayout,
            View dataLayout,
            WebView webView,
            View loadingLayout,
            View loadingBg,
            View progressBar,
            String startUrl,
            WebViewCallback webViewCallback
    ) {
        // Params
        this.mActivity = activity;
        this.mMainLayout = mainLayout;
        this.mDataLayout = dataLayout;
        this.mWebView = webView;
        this.mLoadingLayout = loadingLayout;
        this.mLoadingBg = loadingBg;
        this.mProgressBar = progressBar;
        this.mStartUrl = startUrl;
        this.mWebViewCallback = webViewCallback;
        // AnimationDrawable
        mAnimDrawable = (AnimationDrawable) progressBar.getBackground();
        // Created once and shared by every upload and OCR step; uploadAndRec and recognize change
        // its text between "上传中" and "识别中".
        mBlockDialog = new BlockDialog(mActivity, "上传中");
        // View Module
        initViewTip();
        // JsBridge
        initJsBridge();
        // AppCallProcessers
        initAppCallProcessers();
        // WebView Setting
        setupWebView(mWebView);

        // Used only in shouldInterceptRequest, for ftp: URLs.
        executorService = Executors.newSingleThreadExecutor();
    }

    // Set WebId
    public void setWebId(int webId) {
        this.mWebId = webId;
    }

    // Get WebId
    public int getWebId() {
        return mWebId;
    }

    public String getRefreshUrl() {
        return isRefreshUrl;
    }

    public void setRefreshUrl(String refreshUrl) {
        this.isRefreshUrl = refreshUrl;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isWillDo() {
        return isWillDo;
    }

    // 设置重载
    public void setOverrideUrlCallback(WebViewOverrideUrlCallback callback) {
        mOverrideUrlCallback = callback;
    }

    private void initViewTip() {
        // The retry callback marks the page as loading again and reloads the WebView's current URL
        // through loadUrl, so the retry carries fresh headers and cookies.
        mViewTipModule = new ViewTipModule(
                mActivity,
                mMainLayout,
                mDataLayout,
                false,
                new ViewTipModule.Callback() {
                    public void getData() {
                        mIsCurrentPageloading = true;
                        loadUrl(mWebView.getUrl());
                    }
                }
        );
        // Starts in the success state so the WebView is visible before any load; loadStartPage
        // switches it to loading.
        mViewTipModule.showSuccessState();
    }

    private void initJsBridge() {
        // Each bridge call with a non-null name goes to processTestApiCall, whose return value is
        // always null.
        jsBridge = new JSBridge(mWebView, new JSBridgeListener() {

            @Override
            public JSONObject onApiCall(String apiName, JSONObject startParams, String success, String fail) {
                // Check Api Call Process
                if (apiName == null) {
                    return null;
                }
                return processTestApiCall(apiName, startParams, success, fail);
            }

        });
    }

    private void initAppCallProcessers() {
        // Keys are matched against the URI host, so a URI with host "photos" lands here. Its
        // "urls" query value is passed on as is.
        mAppCallProcessers.put("photos", new AppCallProcesser() {
            @Override
            public void process(Uri uri) {
                if (uri != null) {
                    String urls = uri.getQueryParameter("urls");
                    ActivityNav.common().startShowPicture(mActivity, urls, ((BaseActivity) mActivity).getPageInfo());
                }
            }
        });

        mAppCallProcessers.put("dismiss", new AppCallProcesser() {
            @Override
            public void process(Uri uri) {
                // Closes the page for a dismiss URI; the query is not read.
                if (uri != null && mActivity != null) {
                    mActivity.finish();
                }
            }
        });

        mAppCallProcessers.put("openurl", new AppCallProcesser() {
            @Override
            public void process(Uri uri) {
                if (uri != null) {
                    String url = uri.getQueryParameter("url");
                    String style = uri.getQueryParameter("topstyle");

                    PageInfo pageInfo = new PageInfo();
                    CommonWebViewActivity.CommonWebviewHeaderController commonWebviewHeaderController =
                            new CommonWebViewActivity.CommonWebviewHeaderController();
                    // Only two topstyle values change the header, each setting a status color and
                    // hiding the close button. Any other value, or none, opens the page with the
                    // default PageInfo and header.
                    if (style != null) {
                        switch (style) {
                            case "car_detect_deal":
                                pageInfo.setStatus(PageInfo.ColorStatus.ERROR);
                                commonWebviewHeaderController.isNeedCloseBtn = false;
                                break;
                            case "car_detect_notice":
                                pageInfo.setStatus(PageInfo.ColorStatus.WARN);
                                commonWebviewHeaderController.isNeedCloseBtn = false;
                                break;
                        }
                    }
                    ActivityNav.common().startCommonWebView(mActivity, url, pageInfo, commonWebviewHeaderController);
                }
            }
        });
    }

    private void setupWebView(final WebView webView) {
        // 显示垂直滚动条
        webView.setVerticalScrollBarEnabled(true);
        // WebSettings Cache
        WebSettings webSettings = webView.getSettings();


        // 文字不随系统字体缩放
        webSettings.setTextZoom(100);
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 隐藏缩放控制按钮，仅支持双指缩放
        webSettings.setBuiltInZoomControls(false);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 启用数据库存储
        webSettings.setDatabaseEnabled(true);

        // The geolocation database is kept in the app-private "database" directory.
        String dbPath = mActivity.getApplicationContext().getDir(
                "database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        // Replaces the whole user-agent string, so servers see only "Android", with no WebView or
        // version details.
        webSettings.setUserAgentString("Android");
        webSettings.setGeolocationDatabasePath(dbPath);
        webSettings.setDomStorageEnabled(true);
        // 不使用缓存，每次都重新请求
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes two objects to page scripts. "android" receives the page's flags through
        // getAppConnectionInfo, and "czb" holds a pending header key and value that
        // shouldOverrideUrlLoading sends once.
        webView.addJavascriptInterface(new CustomJavaScriptInterface(), "android");

        final CustomNavigationJsObject customNavigationActivity = new CustomNavigationJsObject(mActivity);
        mWebView.addJavascriptInterface(customNavigationActivity, "czb");
        // 页面绘制后隐藏 Loading
        mWebView.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView view, Picture picture) {
                ViewUtils.gone(mLoadingLayout, mLoadingBg);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Override Url, Callback
                if (mOverrideUrlCallback != null) {
                    // Every navigation is reported to the host first, including ones that
                    // interceptUrlLoading then handles natively.
                    mOverrideUrlCallback.onOverrideUrl(url);
                }
                // Each new navigation gives back control to native handling until the new page
                // reports goZoomNavBack(1) again.
                isGoBack = true;
                // Intercept url loading
                boolean intercept = interceptUrlLoading(url);
                if (!intercept) {
                    // Cookies are refreshed and a page-stats callback sent only for URLs that will
                    // load in this WebView.
                    KtrCookieUtils.refreshCookie(url);
                    if (mWebViewCallback != null) {
                        mWebViewCallback.onStatsPage(url);
                    }
                }
                if (intercept) {
                    return intercept;
                } else {
                    Log.e("url=", url);
                }
                // Links with the weixin: scheme, or starting with alipay, go to whatever app
                // handles them through ACTION_VIEW. If no app is installed, startActivity throws
                // and a toast is shown, and true keeps the WebView from loading them.
                if (!url.startsWith("weixin://") && !isHaveAliPayLink(url)) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://web.example");
                    // With no header pending on the "czb" object, the URL is loaded again by hand
                    // with a fixed Referer header; the pending case is handled below.
                    if (customNavigationActivity.getKey() == null) {
                        view.loadUrl(url, extraHeaders);
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mActivity, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }

                    return true;
                }


                // A pending header from the "czb" object goes with this single load only, and
                // clearing its key and value afterwards keeps it off later navigations.
                if (customNavigationActivity != null && customNavigationActivity.getKey() != null) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put(customNavigationActivity.getKey(), customNavigationActivity.getValue());
                    webView.loadUrl(url, extraHeaders);
                    customNavigationActivity.setKey(null);
                    customNavigationActivity.setValue(null);
                }

                // Returning true means the WebView never loads these URLs by itself. Exactly one
                // of the two explicit loads above runs, so the custom headers are always attached.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Back targets belong to the page that set them, so they are dropped as soon as
                // any new page starts.
                mHistoryGoDelta = null;
                mGoBackUrl = null;
                // Page Started Callback(For Custom Status)
                WebViewController.this.onPageStarted(url);
                // Show Loading
                mViewTipModule.showSuccessState();
                // Show Loading Layout & Progress Bar
                ViewUtils.visible(mLoadingLayout, mLoadingBg);
                // start animation
                if (!mAnimDrawable.isRunning()) {
                    mAnimDrawable.start();
                }

                // mUrl always ends up holding the URL of the page now loading.
                if (!url.equals(mUrl)) {
                    mUrl = url;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Asks every finished page again for its back, refresh and will-do flags through
                // the "android" interface.
                getAppConnectionInfo();
                // stop animation
                mAnimDrawable.stop();
                if (mIsCurrentPageloading) {
                    if (isLoadStartUrl) {
                        isLoadStartUrl = false;
                        // Clearing history after the start page finishes makes it the bottom of
                        // the back stack, so canGoBack in goBack cannot step before it.
                        webView.clearHistory();
                    }
                } else {
                    // Reached when onReceivedError cleared the loading flag during this load; the
                    // tip module then shows its failure view with code "1002".
                    mViewTipModule.showFailState("1002");
                }
            }


            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Set Loading Off
                mIsCurrentPageloading = false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
                // Only ftp: URLs are served here; every other scheme returns null and the WebView
                // loads it normally. The response is returned at once around a QueueInputStream,
                // which the executor task fills or closes later.
                if ("ftp".equals(Uri.parse(url).getScheme().toLowerCase())) {
                    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    final QueueInputStream qis = new QueueInputStream();


                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            Uri uri = Uri.parse(url);
                            // Without user info there are no credentials, so the stream is closed
                            // with nothing written.
                            if (uri.getUserInfo() == null) {
                                qis.close();
                                return;
                            }
                            // Credentials come from user info of the form name:password. When the
                            // URL has no port, getPort gives -1 and the string "-1" is passed on.
                            FTPParam ftpParam =
                                    new FTPParam(uri.getHost(),
                                            uri.getPort() + "",
                                            uri.getUserInfo().split(":")[0],
                                            uri.getUserInfo().split(":")[1], "", "");
                            FTPConnect ftpConnect = new FTPConnect(ftpParam);

                            ftpConnect.connect();
                            ftpConnect.config();
                            ftpConnect.login();

                            if (ftpConnect.isConnected()) {
                                try {
                                    String thum = Uri.parse(url).getQueryParameter("thumb");

                                    ftpConnect.retrieveFile(Uri.parse(url).getPath(), bos);
                                    byte[] bs = bos.toByteArray();

                                    // With the query parameter thumb=1 the file is decoded, cut to
                                    // a 100 by 100 thumbnail and re-encoded as JPEG at quality
                                    // 100. Any other value returns the raw bytes.
                                    if ("1".equals(thum)) {
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length);
                                        //调用ThumbnailUtils类的静态方法extractThumbnail返回图片
                                        Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                        bs = baos.toByteArray();
                                    }

                                    qis.write(bs);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any failure while fetching or resizing closes the stream, so
                                    // the WebView gets an empty body instead of waiting.
                                    qis.close();
                                }
                            } else {
                                qis.close();
                            }

                            ftpConnect.disconnect();
                        }
                    });
                    return new WebResourceResponse("image/*", "UTF-8", qis);
                } else {
                    return null;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A title is passed on only if it is non-empty, differs from the URL and contains
                // no "/". This drops the URL-like titles a WebView reports before the page sets
                // its own title, for example a title "host/page".
                if (MyTextUtils.isNotEmpty(s) && !webView.getUrl().equals(s) && !s.contains("/")) {
                    Log.e("liu", s);
                    onTitleUpdate(s);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // 询问用户是否允许定位，不记住授权
                new AlertDialog.Builder(mActivity)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The third argument false means the choice is not remembered, so
                                // the user is asked again on each request from that origin.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });
    }

    private boolean isHaveAliPayLink(String url) {
        // Any URL starting with "alipay" matches, and that includes URLs starting with "alipays:".
        return !TextUtils.isEmpty(url)
                && (url.startsWith("alipays:") || url.startsWith("alipay"));
    }

    // Set StartUrl
    public void setStartUrl(String startUrl) {
        mStartUrl = startUrl;
    }

    public void setCarId(String carId) {
        this.mCarId = carId;
    }

    public void loadStartPage() {
        // Check
        if (mStartUrl == null || mStartUrl.isEmpty()) {
            return;
        }
        // Set Loading On
        isLoadStartUrl = true;
        mIsCurrentPageloading = true;
        // Show Loading View
        mViewTipModule.showLodingState();
        // Scheme
        setUrlScheme();
        // Load Start Url
        loadUrl(mStartUrl);
    }

    /**
     * Loads HTML text with a null base URL, so no headers or cookies are sent. The history is
     * still cleared when it finishes.
     */
    public void loadStartPage(String content) {
        mIsCurrentPageloading = true;
        // Set Loading On
        isLoadStartUrl = true;
        // Show Loading View
        mViewTipModule.showLodingState();
        // Load Start Url
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void setUrlScheme() {
        // Url Scheme
        Uri tempUrl = Uri.parse(mStartUrl);
        if (TextUtils.isEmpty(tempUrl.getScheme())) {
            mStartUrl = "http://" + mStartUrl;
        }
    }

    private void loadUrl(String url) {
        // The cookie refresh and header update must come before the load so the request carries
        // the current login token and location.
        KtrCookieUtils.refreshCookie(url);
        updateAdditionalHttpHeaders();
        mWebView.loadUrl(url, mAdditionalHttpHeaders);
    }

    /**
     * 判断当前页面是否是启动页
     */
    private boolean checkCurrentPageIsStartPage() {
        // Compares the full string forms of the start URL and the current URL. Any difference in a
        // trailing slash, query or fragment counts as a different page, so goBack will not stop
        // there.
        String currentUrl = mWebView.getUrl();
        if (MyTextUtils.isAllNotEmpty(mStartUrl, currentUrl)) {
            Uri startUri = Uri.parse(mStartUrl);
            Uri currentUri = Uri.parse(currentUrl);
            String startUrlText = startUri.toString();
            String currentUrlText = currentUri.toString();
            return startUrlText != null && startUrlText.equals(currentUrlText);
        } else {
            return false;
        }
    }

    private void updateAdditionalHttpHeaders() {
        // getLastLatlng must return an object here, because its latitude and longitude are read
        // without a null check.
        GpsLatLng gpsLatLng = SharedPreferencesUtils.getLastLatlng(mActivity);
        mAdditionalHttpHeaders.put("x-access-token", AppHelper.getInstance().getLoginToken());
        mAdditionalHttpHeaders.put("z-car", AppHelper.getInstance().getChooseCarId());
        mAdditionalHttpHeaders.put("z-app", AppHelper.getInstance().getPackageName());
        mAdditionalHttpHeaders.put("z-lat", String.valueOf(gpsLatLng.latitude));// 纬度
        mAdditionalHttpHeaders.put("z-lng", String.valueOf(gpsLatLng.longitude));// 经度
        mAdditionalHttpHeaders.put("z-sys", AppHelper.getInstance().getDeviceType());//系统标识
        mAdditionalHttpHeaders.put("z-ver", AppHelper.getInstance().getVersionName());//应用版本
        mAdditionalHttpHeaders.put("z-zone", AppHelper.getInstance().getTimeZone());//时区
    }

    public void shake() {
        Log.e(TAG, "gozoom_shake");
        // Calls a page function by name. With a null callback any result or script error is
        // dropped, so a page without gozoom_shake is not affected.
        mWebView.evaluateJavascript("javascript:gozoom_shake();", null);
    }

    public void willDo() {
        mWebView.evaluateJavascript("javascript:gozoom_will_do();", null);
    }

    public void getAppConnectionInfo() {
        // Four separate evaluations, so one that fails does not stop the rest. Each passes a page
        // global into the "android" interface; if the global is undeclared the script throws
        // before the call, and that flag keeps its value.
        mWebView.evaluateJavascript("javascript:android.gozoom_nav_js();", null);
        mWebView.evaluateJavascript("javascript:android.goZoomNavBack(__gozoom_nav_js__);", null);
        mWebView.evaluateJavascript("javascript:android.refresh(__gozoom_refresh_when_visiable__);", null);
        mWebView.evaluateJavascript("javascript:android.gozoom_will_do(__gozoom_will_do__);", null);
    }

    /**
     * Methods here are called from page script. Each flag only moves one way here: refresh and
     * will-do are set to true, and isGoBack is set to false. Other code resets them.
     */
    private final class CustomJavaScriptInterface {
        @JavascriptInterface
        public void gozoom_nav_js() {

        }

        /*
         * 是否需要刷新  0 不刷新  1 刷新
         */
        @JavascriptInterface
        public void refresh(int keyFlag) {
            // Any flag other than 1 leaves isRefresh unchanged, so a page reporting 0 never clears
            // an earlier request.
            if (keyFlag == 1) {
                isRefresh = true;
            }
        }

        @JavascriptInterface
        public void gozoom_will_do(int keyFlag) {
            if (keyFlag == 1) {
                isWillDo = true;
            }
        }

        /*
         * 1 表示返回交给页面处理
         */
        @JavascriptInterface
        public void goZoomNavBack(int keyFlag) {
            // Setting isGoBack to false makes the next goBack call the page's gozoom_nav_js
            // instead of navigating, until another URL override resets it.
            if (keyFlag == 1) {
                isGoBack = false;
            }
        }

    }

    private void dailInWebView(final String telephoneStr) {
        // An empty number does nothing. Otherwise CALL_PHONE permission is requested, and on grant
        // the dialer opens with the number through ACTION_DIAL; on denial a toast is shown.
        if (telephoneStr == null || telephoneStr.isEmpty()) {
            return;
        }
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephoneStr)));
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.show(mActivity, "缺少必要权限");
                    }
                });
    }

    public void addAppCallProcessers(String key, AppCallProcesser processer) {
        // A key that is already present is replaced, so the host can override the built-in photos,
        // dismiss and openurl handlers.
        mAppCallProcessers.put(key, processer);
    }

    /**
     * 处理通过appcall://协议的调用。
     */
    private void processAppCall(Uri uri) {
        // The URI host selects the processor. Unknown hosts are ignored, but interceptUrlLoading
        // still reports them as handled, so the WebView does not load them.
        String action = uri.getHost();
        AppCallProcesser processer = mAppCallProcessers.get(action);
        if (processer != null) {
            processer.process(uri);
        }
    }

    /**
     * 筛选Url类型，拦截时返回 true
     */
    private boolean interceptUrlLoading(String url) {
        // Returns true when the URL is handled natively. GoZoom URLs are checked first, then the
        // scheme: appcall goes to the processors, tel to the dialer, and http or https and empty
        // URLs load in the WebView. Every other scheme opens a chooser.
        boolean intercept = false;
        if (url == null || url.equals("")) {
            // Intercept
            intercept = false;
        } else if (GoZoomDataUtils.isGoZoomUrl(url)) {
            GoZoomDataUtils.processZoomUrl(mActivity, "jump_mode_normal", url);
            intercept = true;
        } else {
            // Order Process
            Uri uri = Uri.parse(url);
            // Scheme
            String scheme = uri.getScheme();
            if ("appcall".equals(scheme)) {
                // Intercept
                processAppCall(uri);
                intercept = true;
            } else if ("tel".equals(scheme)) {
                // Intercept
                try {
                    // substring(4) drops the "tel:" prefix, so "tel:123" dials "123".
                    dailInWebView(url.substring(4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intercept = true;
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                // Intercept
                intercept = false;
            } else {
                Uri uri1 = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                mActivity.startActivity(Intent.createChooser(intent, "请选择"));
                // Intercept
                intercept = true;
            }
        }
        // Page Loading
        if (!intercept) {
            // Any URL that will load in the WebView resets error tracking, so an error from an
            // earlier page does not mark this one as failed.
            mIsCurrentPageloading = true;
        }
        return intercept;
    }

    // Go Back
    private String mGoBackUrl;
    private String mHistoryGoDelta;

    public boolean goBack() {
        // The checks run in priority order: page-handled back, then start page, explicit back URL,
        // history delta, WebView history, and nothing. A true return means something handled the
        // back press; false asks the host to close.
        boolean isSupport = true;
        if (!isGoBack) {
            // The page takes over the back press here and still counts as handled, so the Activity
            // stays open.
            mWebView.evaluateJavascript("javascript:gozoom_nav_js();", null);
        } else if (checkCurrentPageIsStartPage()) {
            isSupport = false;
        } else if (MyTextUtils.isNotBlank(mGoBackUrl)) {
            // The back URL goes through the same interception as a navigation, so an appcall: or
            // tel: target runs natively instead of loading.
            boolean intercept = interceptUrlLoading(mGoBackUrl);
            if (!intercept) {
                // Set Loading On
                mIsCurrentPageloading = true;
                // Load Url
                loadUrl(mGoBackUrl);
            }
            mGoBackUrl = null;
        } else if (MyTextUtils.isNotBlank(mHistoryGoDelta)) {
            // Set Loading On
            mIsCurrentPageloading = true;
            // Go Back
            mWebView.evaluateJavascript("javascript:window.history.go(" + mHistoryGoDelta + ");", null);
            mHistoryGoDelta = null;
        } else if (mWebView.canGoBack()) {
            // Set Loading On
            mIsCurrentPageloading = true;
            // Go Back
            mWebView.evaluateJavascript("javascript:window.history.back();", null);
        } else {
            isSupport = false;
        }
        return isSupport;
    }


    public String getCurrentUrl() {
        return mWebView.getUrl();
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    /**
     * The host can implement this to see every URL that shouldOverrideUrlLoading receives, before
     * interception.
     */
    public interface WebViewOverrideUrlCallback {
        public void onOverrideUrl(String url);
    }

    /**
     * Callbacks into the host screen. Each one is optional, because the private forwarders below
     * check mWebViewCallback for null.
     */
    public interface WebViewCallback {
        public void onPageStarted(String url);

        public void onTitleUpdate(String title);

        public void onHeaderUpdate(HeaderUpdateData data);

        public void onStatsPage(String url);
    }

    private void onHeaderUpdate(HeaderUpdateData data) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onHeaderUpdate(data);
        }
    }

    private void onTitleUpdate(String title) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onTitleUpdate(title);
        }
    }

    private void onPageStarted(String url) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onPageStarted(url);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // payResultStr is only used for the log line at the end.
        String payResultStr = "";
        // Each request code started from this controller is answered here. After the switch, two
        // more checks run for every call: the contact pick with code 0 and any "pay_result" extra,
        // whatever the request code was.
        switch (requestCode) {
            case 1001: {//扫描二维码
                if (resultCode == Activity.RESULT_OK) {
                    String result = IntentExtra.getContent(data);
                    setAPICallback(MyJsonUtils.beanToJson(new ResultEntity(1, result)));
                }
                break;
            }
            case 1004: {//选车型
                if (resultCode == Activity.RESULT_OK) {
                    String modelId = IntentExtra.getModelId(data);
                    String brandName = IntentExtra.getModelName(data);//车辆型号
                    String logo = IntentExtra.getImagePath(data);//车辆logo
                    int gasNum = IntentExtra.getGasNum(data);
                    // The four values are joined with "','"; for example model "12", name "A4",
                    // logo "l.png" and 2 tanks give "12','A4','l.png','2".
                    setAPICallback(MyJsonUtils.beanToJson(new ResultEntity(1, modelId + "','" + brandName + "','" + logo + "','" + gasNum)));
                }
                break;
            }
            case 2010: {
                if (resultCode == Activity.RESULT_OK) {
                    if (mAddCarBackUrl != null) {
                        mIsCurrentPageloading = true;
                        loadUrl(mAddCarBackUrl);
                        mAddCarBackUrl = null;
                    }
                }
                break;
            }
            case 2031: {//拍照
                if (resultCode == Activity.RESULT_OK) {
                    String sourcePath = TempFileProvider.getTempFilePath(mActivity, TempFileProvider.CODE_CAPTURE_IMAGE);
                    String targetPath = TempFileProvider.getTempFilePathForUploadImage(mActivity);
                    // The captured image is scaled into the upload temp path first. If scaling
                    // fails nothing is uploaded and the page gets no callback.
                    if (setImagePath(sourcePath, targetPath)) {
                        uploadImage(targetPath);
                    }
                    break;
                }
            }
            // 拍照未成功时继续按选图结果处理
            case 9001: {
                // Result code 91 with a "chooselist" extra uploads only the first picture in the
                // list.
                if (resultCode == 91 && data != null) {
                    ArrayList<PictureModel> pictureModels = data.getParcelableArrayListExtra("chooselist");
                    if (pictureModels != null && !pictureModels.isEmpty()) {
                        uploadImage(pictureModels.get(0).getPicUrl());
                    }
                }
                break;
            }
            case 2117: {//app打开h5，指定H5——id url
                if (resultCode == Activity.RESULT_OK) {
                    BackWebId backWebId = IntentExtra.getBackWebId(data);
                    // For example, pages A (webId 1), B (2) and C (3), each opened for result with
                    // 2117. C jumps to 1: B sees 1, which is not 2, and passes the BackWebId on by
                    // finishing. A matches, runs the invoke script and clears isRefresh.
                    if (backWebId.webId != mWebId) {
                        Intent intent = new Intent();
                        IntentExtra.setBackWebId(intent, backWebId);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    } else if (MyTextUtils.isNotEmpty(backWebId.invoke)) {
                        mWebView.evaluateJavascript("javascript:" + backWebId.invoke + ";", null);
                        isRefresh = false;
                    }
                }
                break;
            }
            case 2205: {//添加行驶证回调
                if (resultCode == Activity.RESULT_OK) {
                    setAPICallback("{\"result\":\"1\"}");
                } else {
                    setAPICallback("{\"result\":\"2\"}");
                }
                break;
            }
            case 2212: {//直播测试
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String result = IntentExtra.getContent(data);
                    setAPICallback(MyJsonUtils.beanToJson(new ResultEntity(1, result)));
                }
                break;
            }
            case 2214: {//从相册上传多张图片
                if (resultCode == 91) {
                    // The multi-picture picker uploads the files itself and returns the joined
                    // URLs in "upload_url"; an empty value counts as failure.
                    String multiUrl = data.getStringExtra("upload_url");
                    if (MyTextUtils.isEmpty(multiUrl)) {
                        failProcess();
                    } else {
                        setAPICallback(MyJsonUtils.beanToJson(new ResultEntity(1, multiUrl)));
                    }
                }
                break;
            }
            case 2102: {//OCR识别返回（行驶证）
                if (resultCode == Activity.RESULT_OK) {
                    // The OCR screens write their image to FileUtil.getSaveFile, which
                    // uploadAndRec reads; the request code then selects the recognizer.
                    uploadAndRec(2102);
                }
                break;
            }
            case 2103: {//OCR识别返回（驾驶证）
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2103);
                }
                break;
            }
            case 2104: {//OCR识别返回（车牌）
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2104);
                }
                break;
            }
            case 2113: {//手写签名
                if (resultCode == Activity.RESULT_OK) {
                    String sign_url = data.getStringExtra("sign_url");
                    setAPICallback(MyJsonUtils.beanToJson(new ResultEntity(1, sign_url)));
                }
                break;
            }
            case 2114: {//OCR识别返回（身份证正面）
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2114);
                }
                break;
            }
            case 2115: {//OCR识别返回（身份证反面）
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2115);
                }
                break;
            }
            case REQUEST_CAPTURE_IMAGE: {
                if (resultCode == Activity.RESULT_OK) {
                    File file = new File(TempFileProvider.getTempFilePath(mActivity, TempFileProvider.CODE_CAPTURE_IMAGE));
                    // With crop_image set to 1 the photo is scaled to fit a 300 by 200 dp box and
                    // uploaded without cropping. Any other value opens the crop screen first.
                    if (mPicData.crop_image == 1) {
                        Bitmap bitmap = ImageUtils.getImageThumbnail(mActivity, file.getPath(),
                                ImageUtils.dip2px(mActivity, 300.0f), ImageUtils.dip2px(mActivity, 200.0f),
                                ImageUtils.dip2px(mActivity, 300.0f), ImageUtils.dip2px(mActivity, 200.0f));
                        if (bitmap == null) {
                            // This return leaves onActivityResult completely, so the contact and
                            // pay checks below are skipped for this call.
                            return;
                        }
                        ImageUtils.saveShareImageToTempFile(mActivity, bitmap);
                        uploadImage(ImageUtils.getShareImageTempFilePath(mActivity));
                    } else {
                        cropImage(Uri.fromFile(file));
                    }
                }
                break;
            }
            case REQUEST_SELECT_IMAGE: {
                if (resultCode == 90 && data != null) {
                    PictureModel pictureModel = data.getParcelableExtra("pictureModel");
                    // An album pick is always cropped before upload, whatever crop_image holds.
                    cropImage(Uri.fromFile(new File(pictureModel.getPicUrl())));
                }
                break;
            }
            case 20123: {//裁剪返回
                if (resultCode == Activity.RESULT_OK) {
                    // The crop result is read from FileUtil.getSaveFile, the same path the OCR
                    // flow reads, so a crop and an OCR result share one file.
                    String targetPath = FileUtil.getSaveFile(mActivity.getApplicationContext()).getAbsolutePath();
                    uploadImage(targetPath);
                }
                break;
            }
        }

        // Answers the contact pick started by getContants with request code 0. Any exception, such
        // as an empty cursor, sends result 2.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ContentResolver reContentResolverol = mActivity.getContentResolver();
                Uri contactData = data.getData();
                Cursor cursor = mActivity.managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                Cursor phones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

                String number = "";
                String phoneNo;
                //获取电话号码
                while (phones.moveToNext()) {
                    phoneNo = phones.getString(phones.getColumnIndex("data1"));
                    Pattern p = Pattern.compile("[^0-9]");
                    Matcher m = p.matcher(phoneNo);
                    phoneNo = m.replaceAll("");
                    number += "','" + phoneNo.trim();
                }
                phones.close();

                String json = MyJsonUtils.beanToJson(new ResultEntity(1, displayName + number.toString().trim()));
                if (MyTextUtils.isNotEmpty(json)) {
                    Log.e("liu", json);
                    setAPICallback(json);
                }
            } catch (Exception e) {
                setAPICallback("{\"result\":\"2\"}");
            }
        }

        // The pay-result check needs an Intent with extras, so results without data end here.
        if (data == null) {
            return;
        }

        /*
         * 支付页面返回处理
         * pay_result 的结果有三种：success、fail、cancel
         */
        if (data.getExtras() == null) return;
        String str = data.getExtras().getString("pay_result");
        // On success the server confirms the payment through verify, with result_data when it is
        // present and an empty string when it is not. Fail reports "1" and cancel reports "2",
        // each with payType in front.
        if (MyTextUtils.isNotEmpty(str) && str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                Log.e("LIU-Tn", result);
                verify(result);
            } else {
                verify("");
            }
        } else if (MyTextUtils.isNotEmpty(str) && str.equalsIgnoreCase("fail")) {
            payResultStr = "支付失败！";
            setAPICallback(getTnJsonStr("1"));
        } else if (MyTextUtils.isNotEmpty(str) && str.equalsIgnoreCase("cancel")) {
            payResultStr = "用户取消了支付";
            setAPICallback(getTnJsonStr("2"));
        }

        if (MyTextUtils.isNotEmpty(payResultStr)) {
            Log.e("LIU-Tn", payResultStr);
        }
    }

    private String getTnJsonStr(String result) {
        // For example, payType "3" and result "2" give ResultEntity(1, "3','2"), so the page
        // always sees result 1 and must read the pay outcome from the second part.
        return MyJsonUtils.beanToJson(new ResultEntity(1, payType + "','" + result));
    }

    private void verify(String result) {
        // onSucceed sends the server's own result string with payType in front. An error or
        // network failure shows a toast and sends result 2.
        UserWebService.getInstance().validatePay(true, result, new MyAppServerCallBack<ValidatePayTask.ResJO>() {
            @Override
            public void onSucceed(ValidatePayTask.ResJO data) {
                String jsonStr = getTnJsonStr(data.result);
                setAPICallback(jsonStr);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showFailure(mActivity, error);
                String json = MyJsonUtils.beanToJson(new ResultEntity(2));
                setAPICallback(json);
            }

            @Override
            public void onFailed(Throwable ex) {
                ToastUtils.showError(mActivity);
                String json = MyJsonUtils.beanToJson(new ResultEntity(2));
                setAPICallback(json);
            }
        });
    }

    /**
     * 上传图片后进行识别
     */
    private void uploadAndRec(final int requestCode) {
        // Uploads the image the OCR screen saved. On success the dialog stays open and recognize
        // takes over. onError and onFailed only close the dialog and show a toast, with no
        // callback to the page.
        final String imgPath = FileUtil.getSaveFile(mActivity.getApplicationContext()).getAbsolutePath();
        mBlockDialog.setText("上传中");
        mBlockDialog.show();

        CommonDataWebService.getInstance().uploadFile(true, mPicData.server_type, imgPath,
                new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
                    @Override
                    public void onSucceed(ArrayList<UploadFileTask.ResJO> arrayList) {
                        // An empty list, a failed item or a blank URL all go to failProcess, which
                        // closes the dialog and sends result 2.
                        if (!arrayList.isEmpty()) {
                            UploadFileTask.ResJO jo = arrayList.get(0);
                            if (jo.isSuccess() && MyTextUtils.isNotBlank(jo.url)) {
                                uploadUrl = jo.url;
                                recognize(requestCode, uploadUrl, imgPath);
                                return;
                            }
                        }
                        failProcess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, error);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, mActivity.getResources().getString(R.string.uploading_failure));
                    }
                });
    }

    /**
     * 识别
     */
    private void recognize(int requestCode, final String url, final String imgPath) {
        // The dialog is reused with new text, and each recognizer's listener closes it. On error
        // an empty result is still sent with the upload URL, so the page gets the image either
        // way.
        mBlockDialog.setText("识别中");
        mBlockDialog.show();

        switch (requestCode) {
            case 2102: {//行驶证识别
                // Only vehicle-license recognition reads mPicData.face; the other recognizers take
                // no per-request option.
                RecognizeService.recVehicleLicense(mActivity, mPicData.face, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result(result, url, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result("", url, imgPath);
                    }
                });
                break;
            }
            case 2103: {//驾驶证识别
                RecognizeService.recDrivingLicense(mActivity, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result(result, url, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result("", url, imgPath);
                    }
                });
                break;
            }
            case 2114: {//身份证识别(正面)
                RecognizeService.recIDCard(mActivity, true, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result(result, url, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result("", url, imgPath);
                    }
                });
                break;
            }
            case 2115: {//身份证识别(反面)
                RecognizeService.recIDCard(mActivity, false, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result(result, url, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result("", url, imgPath);
                    }
                });
                break;
            }
            case 2104: {//车牌号识别
                RecognizeService.recLicensePlate(mActivity, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result(result, url, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        WebViewController.this.result("", url, imgPath);
                    }
                });
                break;
            }
        }
    }

    private void result(String result, String url, String imgPath) {
        ImageUtils.imageToBase64(imgPath);
        Log.e("WebView", "result = " + result);
        Log.e("WebView", "imgPath = " + url);
        // The page receives "recognized text','upload URL" as one raw string through the success
        // callback only.
        setAPICallbackForRec(result + "','" + url);

    }

    public void setAPICallbackForH5(String content) {
        // Hands the content to JSBridge without the stored start params or callback names.
        JSBridge.callAPICallback(mWebView, content);
    }

    public void setAPICallback(String executeType, ResultEntity resultEntity) {
        String json = MyJsonUtils.beanToJson(resultEntity);
        JSONObject jsonObject = JSBridge.getJSONObject(json);
        // executeType takes the place of the stored success callback name, so the caller chooses
        // which page function gets the result.
        JSBridge.callAPICallback(mWebView, mStartParams, jsonObject, executeType, mFail);
    }

    public void setAPICallback(String json) {
        // Parses the JSON and answers the most recent bridge call, using its stored start params
        // and success and fail names.
        JSONObject jsonObject = JSBridge.getJSONObject(json);
        JSBridge.callAPICallback(mWebView, mStartParams, jsonObject, mSuccess, mFail);
    }

    private void setAPICallbackForRec(String json) {
        // Sends a plain string, not JSON, and only to the success callback; it is used for OCR
        // results.
        JSBridge.callAPICallbackSuccess(mWebView, json, mSuccess);
    }

    /**
     * Handler message codes posted by processTestApiCall and matched in handleMessage. That switch
     * also uses the literal codes 1001, 1004, 2031 and 9001, so new codes must not reuse any of
     * those values.
     */
    private static final int MESSAGE_FTP_SAVEFILE = 101;
    private static final int MESSAGE_FTP_LISTFILES = 102;
    private static final int MESSAGE_APP_CLOSE = 201;
    private static final int MESSAGE_APP_SETTITLE = 202;
    private static final int MESSAGE_APP_SAVEFILE = 203;
    private static final int MESSAGE_APP_BACK = 204;
    private static final int MESSAGE_APP_HEADER_UPDATE = 205;
    private static final int MESSAGE_APP_ALIPAY = 206;
    private static final int MESSAGE_APP_WEIXIN_PAY = 207;
    private static final int MESSAGE_ADD_CAR_LICENSE = 208;
    private static final int MESSAGE_ADD_CAR_DRIVE_LICENSE = 209;
    private static final int MESSAGE_OCR_VEHICLE_LICENSE = 210;
    private static final int MESSAGE_OCR_DRIVER_LICENSE = 211;
    private static final int MESSAGE_OCR_ID_CARD = 212;
    private static final int MESSAGE_OCR_CAR_PLATE = 213;
    private static final int MESSAGE_SIGN = 214;
    private static final int MESSAGE_OPEN_H5_URL = 215;
    private static final int MESSAGE_JUMP_TO = 216;
    private static final int MESSAGE_WEI_XIN_TEXT = 217;
    private static final int MESSAGE_WEI_XIN_WEB = 218;
    private static final int MESSAGE_WEI_XIN_IMAGE = 219;
    private static final int MESSAGE_WEI_XIN_SHARE = 220;
    private static final int MESSAGE_TAKE_PHOTO = 221;
    private static final int MESSAGE_RELOAD_URL = 222;
    private static final int MESSAGE_WAKE_WEIXIN = 223;
    private static final int MESSAGE_OPEN_OUTSIDE_URL = 224;
    private static final int MESSAGE_COPY = 225;
    private static final int MESSAGE_PARAM = 226;
    private static final int MESSAGE_TN = 227;
    private static final int MESSAGE_CONTACT = 228;
    private static final int MESSAGE_KICKOUT = 229;
    private static final int MESSAGE_ACCOUNT_SETTING = 230;
    private static final int MESSAGE_OPEN_METER = 231;
    private static final int MESSAGE_OPEN_LOCAL_VIDEO = 232;
    private static final int MESSAGE_SAVE_TOALBUM = 233;
    private static final int MESSAGE_NET_STATUS = 234;
    private static final int MESSAGE_SYS_SETTING = 235;
    private static final int MESSAGE_VIDEO_TEST = 236;
    private static final int MESSAGE_OPEN_MINI_PROGRAM = 237;
    private static final int MESSAGE_UPLOAD_MULTI_PIC = 238;

    private JSONObject processTestApiCall(String apiName, JSONObject startParams, String success, String fail) {
        if (apiName != null) {
            // The callback names are stored before the switch, so every asynchronous result that
            // follows answers this call. Each case logs, parses the parameters where needed and
            // posts a Handler message; the method always returns null.
            mStartParams = startParams;
            mSuccess = success;
            mFail = fail;
            switch (apiName) {
                case "gozoom_display": {// 是否显示头部，底部
                    Log.e("WebView", "===h5头部底部样式===START: " + startParams);
                    // All header-related APIs share one message. opHeaderData puts the API name in
                    // data.type so that the host's onHeaderUpdate can tell them apart.
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_navigation_right_item": {
                    Log.e("WebView", "===修改头部右侧标题===START: " + startParams);
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_define_right_action": {
                    Log.e("WebView", "===定义右上操作===START: " + startParams);
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_change_statusbar_style": {
                    Log.e("WebView", "===修改状态栏白色，黑色===START: " + startParams);
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_change_bar_color": {
                    Log.e("WebView", "===修改导航栏背景颜色===START: " + startParams);
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_update_title": {
                    Log.e("WebView", "===修改头部===START: " + startParams);
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_change_bar_tintcolor": {
                    Log.e("WebView", "===修改导航栏文字颜色===START: " + startParams);
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_change_navback_color": {
                    Log.e("WebView", "===修改导航栏箭头颜色===START: " + startParams);
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_change_bar_visible": {
                    Log.e("WebView", "===显示隐藏导航栏===START: " + startParams);
                    HeaderUpdateData data = opHeaderData(apiName, startParams);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, data));
                    break;
                }
                case "gozoom_close":
                    Log.e("WebView", "===关闭页面===START: " + startParams);
                    mHandler.sendEmptyMessage(MESSAGE_APP_CLOSE);
                    break;
                case "gozoom_navback"://返回
                    Log.e("WebView", "===返回===START: " + startParams);
                    mHandler.sendEmptyMessage(MESSAGE_APP_BACK);
                    break;
                case "gozoom_load_url"://当前页面加载URL
                    Log.e("WebView", "===当前页面加载URL===START: " + startParams);
                    UrlData data1 = null;
                    try {
                        // A parse failure leaves data1 null. The handler then drops the message
                        // and no URL loads.
                        data1 = MyJsonUtils.jsonToBean(startParams.toString(), UrlData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "当前页面加载URL数据解析出错");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_RELOAD_URL, data1));
                    break;
                case "gozoom_scan_code"://扫描二维码
                    Log.e("WebView", "===二维码===START: " + startParams);
                    mHandler.sendEmptyMessage(1001);
                    break;
                case "gozoom_upload_pic"://上传图片
                    Log.e("WebView", "===拍照，选择图片===START: " + startParams);
                    UploadPicData uploadPicData = null;
                    try {
                        uploadPicData = MyJsonUtils.jsonToBean(startParams.toString(), UploadPicData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "上传图片数据解析出错");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, 9001, uploadPicData));
                    break;
                case "gozoom_take_photo":
                    Log.e("WebView", "===上传拍照、上传相册===START: " + startParams);
                    UploadPicData uploadPicDataNew = null;
                    try {
                        uploadPicDataNew = MyJsonUtils.jsonToBean(startParams.toString(), UploadPicData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "上传拍照，上传相册数据解析出错");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_TAKE_PHOTO, uploadPicDataNew));
                    break;
                case "gozoom_copy"://复制文本到剪切板
                    Log.e("WebView", "===复制文本到剪切板===START: " + startParams);
                    TextData textData = null;
                    try {
                        textData = MyJsonUtils.jsonToBean(startParams.toString(), TextData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "当前页面加载URL数据解析出错");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_COPY, textData));
                    break;
                case "gozoom_weixin_pay": {//微信支付
                    Log.e("WebView", "===微信支付===START: " + startParams);
                    WeiXinAppPayData output = null;
                    try {
                        output = MyJsonUtils.jsonToBean(startParams.toString(), WeiXinAppPayData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "微信数据解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_WEIXIN_PAY, output));
                    break;
                }
                case "gozoom_ali_pay": {//支付宝支付
                    Log.e("WebView", "===支付宝支付===START: " + startParams);
                    AlipayData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), AlipayData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "支付宝数据解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_ALIPAY, data));
                    break;
                }
                case "gozoom_select_car_type"://选车型
                    Log.e("WebView", "===选车型===START: " + startParams);
                    mHandler.sendEmptyMessage(1004);
                    break;
                case "gozoom_wx_share_text": {//微信分享文字
                    Log.e("WebView", "===微信分享文字===START: " + startParams);
                    WeiXinShareData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), WeiXinShareData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "微信分享文字解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_WEI_XIN_TEXT, data));
                    break;
                }
                case "gozoom_wx_share_web": {//微信分享链接
                    Log.e("WebView", "===微信分享链接===START: " + startParams);
                    WeiXinShareData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), WeiXinShareData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "微信分享链接解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_WEI_XIN_WEB, data));
                    break;
                }
                case "gozoom_wx_share_image": {//微信分享图片
                    Log.e("WebView", "===微信分享图片===START: " + startParams);
                    WeiXinShareData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), WeiXinShareData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "微信分享图片解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_WEI_XIN_IMAGE, data));
                    break;
                }
                case "gozoom_share": {//微信分享
                    Log.e("WebView", "===微信分享===START: " + startParams);
                    WeiXinShareData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), WeiXinShareData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "微信分享解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_WEI_XIN_SHARE, data));
                    break;
                }
                case "gozoom_ocr_vehicle_license": {//文字识别行驶证
                    Log.e("WebView", "===文字识别行驶证===START: " + startParams);
                    PicComData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), PicComData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "文字识别行驶证解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OCR_VEHICLE_LICENSE, data));
                    break;
                }
                case "gozoom_ocr_driver_license": {//文字识别驾驶证
                    Log.e("WebView", "===文字识别驾驶证===START: " + startParams);
                    PicComData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), PicComData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "文字识别驾驶证解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OCR_DRIVER_LICENSE, data));
                    break;
                }
                case "gozoom_ocr_id_card": {//文字识别身份证
                    Log.e("WebView", "===文字识别身份证===START: " + startParams);
                    IdCard idCard = null;
                    try {
                        idCard = MyJsonUtils.jsonToBean(startParams.toString(), IdCard.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "文字识别身份证解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OCR_ID_CARD, idCard));
                    break;
                }
                case "gozoom_ocr_car_plate": {//文字识别车牌号
                    Log.e("WebView", "===文字识别车牌===START: " + startParams);
                    PicComData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), PicComData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "文字识别车牌解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OCR_CAR_PLATE, data));
                    break;
                }
                case "gozoom_sign": {//手动签名
                    Log.e("WebView", "===手动签名===START: " + startParams);
                    PicComData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), PicComData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "手动签名解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_SIGN, data));
                    break;
                }
                case "gozoom_add_car_license"://添加行驶证
                    Log.e("WebView", "===添加行驶证===START: " + startParams);
                    CidData cidData = null;
                    try {
                        cidData = MyJsonUtils.jsonToBean(startParams.toString(), CidData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "添加行驶证解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_ADD_CAR_LICENSE, cidData));
                    break;
                case "gozoom_add_drive_license"://添加驾驶证
                    Log.e("WebView", "===添加驾驶证===START: " + startParams);
                    PicComData picData = null;
                    try {
                        picData = MyJsonUtils.jsonToBean(startParams.toString(), PicComData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "驾驶证解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_ADD_CAR_DRIVE_LICENSE, picData));
                    break;
                case "gozoom_open_url": {//打开外部浏览器URL
                    Log.e("WebView", "===打开外部浏览器URL===START: " + startParams);
                    UrlData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), UrlData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "打开外部浏览器URL数据解析出错");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OPEN_OUTSIDE_URL, data));
                    break;
                }
                case "gozoom_wake_weixin"://唤起微信
                    Log.e("WebView", "===唤起微信===START: " + startParams);
                    mHandler.sendEmptyMessage(MESSAGE_WAKE_WEIXIN);
                    break;
                case "gozoom_open_h5_url": {//app打开h5，指定H5——id url
                    Log.e("WebView", "===app打开h5，指定H5——id url===START: " + startParams);
                    OpenHttpUrlData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), OpenHttpUrlData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "app打开h5解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OPEN_H5_URL, data));
                    break;
                }
                case "gozoom_jump_to": {//跳转到当前存在的指定webId的webview
                    android.util.Log.i("WebView", "===h5 跳转到当前存在的指定webId的webview===START: " + startParams);
                    BackWebId data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), BackWebId.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "跳转到当前存在的指定webId解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_JUMP_TO, data));
                    break;
                }
                case "gozoom_refresh_for": {//h5 刷新指定webId的webview
                    android.util.Log.i("WebView", "===h5 刷新指定webId的webview===START: " + startParams);
                    RefreshWebId data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), RefreshWebId.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "刷新指定webId的webview解析错误");
                        e.printStackTrace();
                    }
                    // Posted straight to the event bus from this thread, not through the Handler,
                    // and without a null check after a parse failure.
                    EventBusManager.global().post(data);
                    break;
                }
                case "gozoom_pass_value": {//js传入值给app
                    Log.e("WebView", "===js传入值给app===START: " + startParams);
                    ParamData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), ParamData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "js传入值给app解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_PARAM, data));
                    break;
                }
                case "gozoom_locate_once": {//获取一次定位
                    Log.e("WebView", "===获取一次定位===START: " + startParams);
                    // Answered at once on this thread, not through the Handler. Without location
                    // permission the result is 2 with "9999"; otherwise the last known position is
                    // sent as "lat','lng", or result 2 when there is none.
                    if (!XXPermissions.isHasPermission(mActivity, Permission.Group.LOCATION)) {
                        setAPICallback(MyJsonUtils.beanToJson(new ResultEntity(2, "9999")));
                    } else {
                        Location location = LocationUtils.getLastKnownLocation(mActivity);
                        if (location != null) {
                            setAPICallback(MyJsonUtils.beanToJson(new ResultEntity(1, location.getLatitude() + "','" + location.getLongitude())));
                        } else {
                            setAPICallback(MyJsonUtils.beanToJson(new ResultEntity(2)));
                        }
                    }
                    break;
                }
                case "gozoom_unionpay": {//银联支付
                    Log.e("WebView", "===银联支付===START: " + startParams);
                    TnData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), TnData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "银联支付解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_TN, data));
                    break;
                }
                case "gozoom_contact": {//联系人
                    Log.e("WebView", "===联系人===START: ");
                    mHandler.sendEmptyMessage(MESSAGE_CONTACT);
                    break;
                }
                case "gozoom_kickout": {//挤出
                    Log.e("WebView", "===app挤出==START: ");
                    KickOutData data = null;
                    try {
                        data = MyJsonUtils.jsonToBean(startParams.toString(), KickOutData.class);
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "app挤出解析错误");
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_KICKOUT, data));
                    break;
                }
                case "gozoom_savetoalbum": {//保存图片到相册
                    Log.e("WebView", "===保存图片到相册==START: " + startParams);
                    try {
                        // The post is inside the try, so a parse failure posts nothing at all.
                        SavePicData data = MyJsonUtils.jsonToBean(startParams.toString(), SavePicData.class);
                        mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_SAVE_TOALBUM, data));
                    } catch (Exception e) {
                        android.util.Log.e(TAG, "保存图片到相册解析错误");
                        e.printStackTrace();
                    }
                    break;
                }
                case "gozoom_open_account_setting": {//打开账户设置
                    Log.e("WebView", "===打开账户设置==START: ");
                    mHandler.sendEmptyMessage(MESSAGE_ACCOUNT_SETTING);
                    break;
                }
                case "gozoom_open_meter": {//打开仪表
                    Log.e("WebView", "===打开仪表==START: ");
                    mHandler.sendEmptyMessage(MESSAGE_OPEN_METER);
                    break;
                }
                case "gozoom_open_local_video": {//打开本地视频列表
                    Log.e("WebView", "===打开本地视频列表==START: ");
                    mHandler.sendEmptyMessage(MESSAGE_OPEN_LOCAL_VIDEO);
                    break;
                }
                case "gozoom_net_status": {//当前网络状态
                    Log.e("WebView", "===当前网络状态==START: ");
                    mHandler.sendEmptyMessage(MESSAGE_NET_STATUS);
                    break;
                }
                case "gozoom_sys_setting": {//打开系统设置
                    Log.e("WebView", "===打开系统设置==START: ");
                    mHandler.sendEmptyMessage(MESSAGE_SYS_SETTING);
                    break;
                }
                case "gozoom_test_live": {//打开直播测试
                    Log.e("WebView", "===打开直播测试==START: ");
                    mHandler.sendEmptyMessage(MESSAGE_VIDEO_TEST);
                    break;
                }
                case "gozoom_open_mini_program": {//打开微信小程序
                    Log.e("WebView", "===打开微信小程序==START: " + startParams);
                    try {
                        WXMiniData data = MyJsonUtils.jsonToBean(startParams.toString(), WXMiniData.class);
                        mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OPEN_MINI_PROGRAM, data));
                    } catch (Exception e) {
                        Log.e(TAG, "打开微信小程序解析错误");
                        e.printStackTrace();
                    }
                    break;
                }
                case "gozoom_upload_multi_pic": {//从相册上传多张图片
                    Log.e("WebView", "===从相册上传多张图片==START: " + startParams);
                    try {
                        PicMultiData data = MyJsonUtils.jsonToBean(startParams.toString(), PicMultiData.class);
                        mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_UPLOAD_MULTI_PIC, data));
                    } catch (Exception e) {
                        Log.e(TAG, "从相册上传多张图片解析错误");
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        return null;
    }

    private HeaderUpdateData opHeaderData(String apiName, JSONObject startParams) {
        // Starts with a plain HeaderUpdateData tagged with the API name and fills only the fields
        // that API uses. The org.json optX getters give 0, false or "" for missing keys, and
        // optDouble gives NaN for a missing alpha.
        HeaderUpdateData data = new HeaderUpdateData();
        data.type = apiName;
        switch (apiName) {
            case "gozoom_display":                    // 是否显示头部，底部
                data.display = startParams.optInt("display");
                break;
            case "gozoom_change_statusbar_style":                    // 改变状态栏白色或黑色
                data.visible = startParams.optBoolean("visible");
                data.titleColor = startParams.optString("titleColor");
                break;
            case "gozoom_change_bar_color":                    // 改变导航栏背景色
                data.color = startParams.optString("color");
                data.alpha = startParams.optDouble("alpha");
                break;
            case "gozoom_change_bar_tintcolor":                    // 改变文字色
                data.color = startParams.optString("color");
                break;
            case "gozoom_change_navback_color":                    // 改变箭头色
                data.cType = startParams.optInt("cType");
                break;
            case "gozoom_change_bar_visible":                    // 显示隐藏
                data.visible = startParams.optBoolean("visible");
                break;
            case "gozoom_update_title":                    // 改变头部
                data.title = startParams.optString("title");
                break;
            case "gozoom_navigation_right_item"://头部右侧图标
                try {
                    // This API replaces the whole object with a RightItem parsed from the full
                    // parameters and tags it again with the API name. If parsing fails, the plain
                    // tagged object from above is returned.
                    data = MyJsonUtils.jsonToBean(startParams.toString(), RightItem.class);
                    data.type = apiName;
                } catch (Exception e) {
                    android.util.Log.e(TAG, "头部右侧图标解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_define_right_action"://定义右上操作
                try {
                    data = MyJsonUtils.jsonToBean(startParams.toString(), RightActions.class);
                    data.type = apiName;
                } catch (Exception e) {
                    android.util.Log.e(TAG, "40、定义右上操作解析错误");
                    e.printStackTrace();
                }
                break;
        }
        return data;
    }

    private void getContants() {
        XXPermissions.with(mActivity)
                .permission(Permission.Group.CONTACTS)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Request code 0 is answered after the switch in onActivityResult, which
                        // reads the name and every phone number.
                        mActivity.startActivityForResult(new
                                        Intent(Intent.ACTION_PICK,
                                        ContactsContract.Contacts.CONTENT_URI),
                                0);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.show(mActivity, "缺少必要权限");
                    }
                });
    }

    /**
     * mList and mColorStrList run in parallel: row i shows label i and performs action type
     * mList.get(i).
     */
    private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<>();
    /**
     * Action types stored in mList and switched on when a dialog row is clicked.
     */
    private final int TYPE_TAKE_PHOTO = 0;
    private final int TYPE_ALBUM = 1;
    private BlockDialog mBlockDialog;
    private CommonActionDialog mChooseDialog;
    private List<Integer> mList = new ArrayList<>();
    /**
     * Shared counters for the multi-file upload, reset at the start of each batch.
     */
    private int successSize;
    private int failSize;

    private void showImagesProcessDialog(final UploadPicData data) {
        final BaseActivity activity = (BaseActivity) mActivity;

        // Both lists are rebuilt on each call. The dialog and its click listener are created only
        // once, but the listener reads mList at click time, so it always sees the current rows.
        mColorStrList.clear();
        mList.clear();

        mColorStrList.add(new ActionDialogAdapter.FontColor(mActivity.getString(R.string.takephoto)));
        mList.add(TYPE_TAKE_PHOTO);

        mList.add(TYPE_ALBUM);
        mColorStrList.add(new ActionDialogAdapter.FontColor(mActivity.getString(R.string.album)));

        if (mChooseDialog == null) {
            mChooseDialog = new CommonActionDialog(mActivity);
            mChooseDialog.addOnClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mChooseDialog.dismiss();
                    int type = mList.get(position);
                    switch (type) {
                        case TYPE_TAKE_PHOTO://拍照
                            takePic(activity);
                            break;
                        case TYPE_ALBUM://相册
                            choosePhoto(activity);
                            break;
                    }
                }
            });
            mChooseDialog.setTopPrompt("", "");
        }
        mChooseDialog.addDialogContent(mColorStrList);
        mChooseDialog.show();
    }

    private void choosePhoto(final BaseActivity activity) {
        // Storage permission is asked for first. SinglePickActivity returns with
        // REQUEST_SELECT_IMAGE, and that result always opens the crop screen.
        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent(mActivity, SinglePickActivity.class);
                        activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.show(mActivity, "缺少必要权限");
                    }
                });
    }

    private void takePic(final BaseActivity activity) {
        // Camera permission is asked for first, then the capture intent starts with
        // REQUEST_CAPTURE_IMAGE, whose result reads the TempFileProvider capture path.
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        activity.startActivityForResult((ActivityIntentHelper.getCaptureImageIntent(mActivity)), WebViewController.REQUEST_CAPTURE_IMAGE);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.show(mActivity, "缺少必要权限");
                    }
                });
    }

    private void cropImage(Uri uri) {
        // Only the file path goes to the crop screen. Its result returns as 20123 and is read from
        // FileUtil.getSaveFile.
        ActivityNav.common().startCropActivity(mActivity, uri.getPath(), 20123);
    }

    private boolean setImagePath(String sourcePath, String targetPath) {
        try {
            // Returns false when scaling throws as well as when the helper reports failure, so the
            // caller skips the upload in both cases.
            return ImageUtils.scaleImageByShortSide(mActivity, sourcePath, targetPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void uploadImage(ArrayList<PictureModel> pictureModels) {
        // Starts one upload per picture at the same time. The page gets a callback only after
        // every upload succeeds, with the URLs joined by "','" in the order they finished, for
        // example "u2','u1','u3". After any failure, later successes are ignored, and each failure
        // sends its own result 2.
        mBlockDialog.show();
        final int size = pictureModels.size();
        final StringBuffer path = new StringBuffer();
        successSize = 0;
        failSize = 0;
        for (PictureModel model : pictureModels) {
            CommonDataWebService.getInstance().uploadFile(true, mPicData.server_type, model.getPicUrl(),
                    new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
                        @Override
                        public void onSucceed(ArrayList<UploadFileTask.ResJO> arrayList) {
                            if (failSize > 0) {
                                return;
                            }
                            ++successSize;
                            if (path.length() != 0) {
                                path.append("','");
                            }
                            // Only the first returned item's URL is used for each picture.
                            path.append(arrayList.get(0).url);
                            if (successSize == size) {
                                mBlockDialog.dismiss();
                                String json = MyJsonUtils.beanToJson(new ResultEntity(1, path.toString()));
                                setAPICallback(json);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            ++failSize;
                            failProcess();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            ++failSize;
                            failProcess();
                        }
                    });
        }
    }

    private void uploadImage(String targetPath) {
        mBlockDialog.show();
        // Uploads one file and answers the page with the first returned item's URL; any error goes
        // to failProcess.
        CommonDataWebService.getInstance().uploadFile(true, mPicData.server_type, targetPath,
                new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
                    @Override
                    public void onSucceed(ArrayList<UploadFileTask.ResJO> arrayList) {
                        mBlockDialog.dismiss();
                        String json = MyJsonUtils.beanToJson(new ResultEntity(1, arrayList.get(0).url));
                        setAPICallback(json);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        failProcess();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        failProcess();
                    }
                });
    }

    private void failProcess() {
        // Closes the block dialog, answers the latest bridge call with result 2 and shows an
        // upload-failed toast.
        mBlockDialog.dismiss();
        setAPICallback("{\"result\":\"2\"}");
        ToastUtils.showFailure(mActivity, "上传失败");
    }
}
