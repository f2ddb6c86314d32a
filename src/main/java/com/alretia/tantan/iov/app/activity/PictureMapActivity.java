/*
 * Shows one photo together with a map of where it was taken, and lets the user delete, share or
 * save it. onCreate picks the image source from two intent flags: a thumbnail URL from the remote
 * camera's HTTP server, a 4G path loaded as given, or a local file. The resolution string fbl is
 * filled later from the decoded bitmap, or at once from the file's attributes. The activity then
 * asks the server for the GPS point at the photo's timestamp, shows the first point on the map,
 * and reverse-geocodes it into location, which share reads later. A fullscreen toggle switches
 * orientation and system UI flags and hides the map and the title bar.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.map.MapTrackView;
import com.alretia.tantan.iov.app.event.DeleteFile;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.PhotoAttrsUtil;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.media.tool.GPSData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PictureMapActivity extends BaseActivity implements MapTrackView.MapListener {
    /**
     * These intent extra keys are read in onCreate. KEY_PHOTO_TIME is read again in share.
     */
    public static final String KEY_PHOTO_PATH = "key_photo_path";
    public static final String KEY_PHOTO_SIZE = "key_photo_size";
    public static final String KEY_PHOTO_NAME = "key_photo_name";
    public static final String KEY_PHOTO_TIME = "key_photo_time";
    /**
     * When both flags are true, KEY_REMOTE wins, because onCreate tests it first.
     */
    public static final String KEY_REMOTE = "key_remote";
    public static final String KEY_REMOTE_4G = "key_remote_4g";

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.fullscreen)
    ImageView mFullScreen;
    @BindView(R.id.video_map_container)
    View mMapContainer;
    @BindView(R.id.title_layout)
    View mTitleLayout;
    @BindView(R.id.img_layout)
    View imgLayout;

    @BindView(R.id.menu_layout)
    View menuLayout;

    //车机地图View
    private MapTrackView mMapTrackView;

    /**
     * Holds the device-side path in remote mode, the loadable path in 4G mode, and a local file
     * path otherwise.
     */
    private String path;
    private String size;
    private String name;
    /**
     * Stays null until the reverse geocode returns an address. share sends whatever value it holds
     * at tap time.
     */
    private String location;


    private boolean mRemote;
    private boolean mRemote4g;
    /**
     * Formatted as width*height. For example, a 1920 by 1080 bitmap gives "1920*1080". It stays
     * null if no size could be read.
     */
    private String fbl;
    /**
     * Stays null if the date formatting throws.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_map);
        ButterKnife.bind(this);
        setStatusColor(mActivity, getTranslate(), false, R.color.base_green);

        name = getIntent().getStringExtra(KEY_PHOTO_NAME);
        path = getIntent().getStringExtra(KEY_PHOTO_PATH);
        // Both flags default to false, so an intent that carries neither one shows a local file.
        mRemote = getIntent().getBooleanExtra(KEY_REMOTE, false);
        mRemote4g = getIntent().getBooleanExtra(KEY_REMOTE_4G, false);

        title.setText(name);
        if (mRemote) {
            ViewUtils.gone(menuLayout);
            try {
                String ip = RemoteCameraConnectManager.HTTP_SERVER_IP;
                int port = RemoteCameraConnectManager.HTTP_SERVER_PORT;
                // The path is URL-encoded in UTF-8 so it survives as a query value. For example,
                // "/a b.jpg" becomes "%2Fa+b.jpg".
                final String url = "http://" + ip + ":" + port + "/cgi-bin/Config.cgi?action=thumbnail&property=path&value=" + URLEncoder.encode(path, "UTF-8");
                ImageLoaderHelper.displayIcon(url, img);

                // The helper above displays the image. This separate Glide load decodes it only to
                // read its dimensions, so fbl is set later, on the callback.
                Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        fbl = width + "*" + height;
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (mRemote4g) {
            ViewUtils.gone(menuLayout);
            ImageLoaderHelper.displayIcon(path, img);

            Glide.with(this).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    fbl = width + "*" + height;
                }
            });
        } else {
            ViewUtils.visible(menuLayout);
            ImageLoaderHelper.displayIcon("file://" + path, img);

            PhotoAttrsUtil.PictureAttrs photoAttrs = PhotoAttrsUtil.getPhotoAttrs(path);
            // When the attributes cannot be read, fbl is left null.
            if(photoAttrs != null){
                fbl = photoAttrs.getFbl();
            }
        }

        // Defaults to 0 when the extra is missing, and that 0 is then used both for the displayed
        // time and for the query.
        long currentPhotoTime = getIntent().getLongExtra(KEY_PHOTO_TIME, 0);
        try {
            time = TimeUtils.getDate(currentPhotoTime, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        size = getIntent().getStringExtra(KEY_PHOTO_SIZE);

        // The map view receives the saved state and this activity as its listener before it is
        // added to the layout.
        mMapTrackView = MapTrackView.create(this);
        mMapTrackView.onCreate(savedInstanceState);
        mMapTrackView.setMapListener(this);
        mMapTrackView.setTipTitle("照片拍摄位置");

        RelativeLayout mapLayout = this.findViewById(R.id.tarck_map_parent_view);
        mapLayout.addView(mMapTrackView);

        CarInfoEntity carEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        // Start and end are both the photo time, so the query covers a single instant instead of a
        // track.
        final CarTraceDetailDto dto = new CarTraceDetailDto(
                carEntity.getCarId(),
                carEntity.getDin(),
                currentPhotoTime,
                currentPhotoTime);

        // The blocking dialog is dismissed on all three callback paths.
        mBlockDialog.show();
        CarWebService.getInstance().getPicPoint(dto, new MyAppServerCallBack<CarTraceDetailEntity>() {

            @Override
            public void onSucceed(CarTraceDetailEntity traceEntity) {
                mBlockDialog.dismiss();

                if (traceEntity != null) {
                    ArrayList<GpsLatLng> entities = traceEntity.getGpsDtos();
                    if (entities != null && !entities.isEmpty()) {
                        // Only the first returned point is shown and geocoded, and any further
                        // points are ignored.
                        mMapTrackView.showCar(entities.get(0));

                        ZoomMapSearch.regeocodeAdd(false, entities.get(0).latitude, entities.get(0).longitude, new ISearch.OnReverseGeocodeListener() {
                            @Override
                            public void onReverseGeoCodeResult(RegeocodeAddress data) {
                                // location changes only on a non-null result. A failure or a null
                                // result leaves its previous value.
                                if (data != null) location = data.getAddress();
                            }

                            @Override
                            public void onFail() {
                            }
                        });


                    } else {
                        // An empty point list and a null entity both end in the map's no-GPS
                        // state.
                        mMapTrackView.noGps();
                    }
                } else {
                    mMapTrackView.noGps();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                mBlockDialog.dismiss();
                // Errors only show a toast, and the map is left unchanged.
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable exception) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });

    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Compares against the requested orientation that fullScreen sets. In that case back first
        // leaves fullscreen, and only the next press closes the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.fullscreen)
    void fullscreen() {
        // Decides from the current configuration, while onBackPressed checks the requested
        // orientation.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen();
        } else {
            exitFullScreen();
        }
    }

    public void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The same three flags that fullScreen adds are flipped here with XOR, each gated by the
        // same API level.
        int option = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH) {
            option ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            option ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR2) {
            option ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(option);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mMapContainer.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = imgLayout.getLayoutParams();
        // Sets the image area back to its portrait height of 210 dp, converted to pixels.
        layoutParams.height = ViewUtils.dip2px(210);

        mFullScreen.setImageResource(R.drawable.video_fullscreen);
    }

    private void fullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        int option = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH) {
            option |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            option |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR2) {
            option |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mMapContainer.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = imgLayout.getLayoutParams();
        // In landscape, the image area height becomes the window width reported by ViewUtils.
        layoutParams.height = ViewUtils.getWindowWidth(mActivity);

        mFullScreen.setImageResource(R.drawable.video_fullscreen_s);
    }


    @OnClick(R.id.delete)
    void delete() {
        // Remote and 4G photos are not device files, so delete does nothing for them.
        if (mRemote || mRemote4g) return;

        File file = new File(path);
        // a missing path or a non-file path counts as deleted
        boolean del = true;
        if (file.exists() && file.isFile()) {
            del = delFile(file);
        }

        if (del) {
            ToastUtils.show(mActivity, "删除成功");
            // The event is posted on the global bus, so other screens can react to the deletion.
            // The argument 1 is passed as it is.
            EventBusManager.global().post(new DeleteFile(1));
            // When the screen is in landscape, this only leaves fullscreen and keeps the screen
            // open.
            onBackPressed();
        } else {
            ToastUtils.show(mActivity, "删除失败");
        }
    }


    /**
     * Returns true if the file is already gone at the check. Any exception thrown during the check
     * or the delete gives false.
     */
    private boolean delFile(File file) {
        boolean delResult = false;

        try {
            if (file.exists()) {
                delResult = file.delete();
            } else {
                delResult = true;
            }
        } catch (Exception e) {
            delResult = false;
            e.printStackTrace();
        }

        return delResult;
    }

    @OnClick(R.id.share)
    void share() {
        // Passes type 1, the raw path, zero coordinates, the photo time read again from the
        // intent, and the current location, which may still be null.
        ActivityNav.user().startShareImgVideoActivity(mActivity, 1, path, new ShareEyeDto(0.0, 0.0, getIntent().getLongExtra(KEY_PHOTO_TIME, 0), location));
    }


    @OnClick(R.id.save)
    void save() {
        // decodeFile returns null for a path it cannot read as a local image, and in that case
        // save does nothing and shows no message.
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm != null) {
            saveImageToGallery(mActivity, bm, name);
        }
    }


    public void saveImageToGallery(Context context, Bitmap bmp, String name) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "yolo_local");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Re-encodes the decoded bitmap as JPEG at quality 100, whatever extension the name
            // has.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, name + "保存失败");
            // Returning here skips the gallery steps, but the finally block still closes the
            // stream.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(mActivity, name + "保存失败");
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 其次把文件插入到系统图库
        try {
            // The success toast appears only if this insert does not throw. A
            // FileNotFoundException is swallowed, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
            ToastUtils.show(mActivity, "文件已保存到相册");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }


    /**
     * MapListener requires both callbacks, and this screen does nothing in them.
     */
    @Override
    public void onPreDrawLineTrack() {

    }

    @Override
    public void onAfterDrawLineTrack(List<GPSData> gpsDatas) {

    }
}
