/*
 * Offers a two-entry chooser for the Gaode and Baidu map apps and then opens the chosen app at the
 * coordinates of a GpsLatLng. showChooseMap builds the dialog, and its click handler sends the
 * selected code to toGaodeNavi or toBaidu. Before building and starting an ACTION_VIEW intent from
 * a URI, each of those checks with isAvilible that the app's package is installed. When the
 * package is missing, they show a one-button notice instead.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.tantan.iov.app.util.ui.CommonActionDialog;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转地图工具类
 */

public class OpenMapApp {

    private static final int MAP_GAODE = 0;
    private static final int MAP_BAIDU = 1;

    /**
     * Collects the names of all installed packages (flags 0) and checks whether the given name is
     * among them. If the package manager returns a null list, the name list stays empty and the
     * result is false.
     */
    private static boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Builds two lists kept aligned by index: list holds the visible labels and mList holds the
     * matching map codes. The adds are interleaved but keep the same order, so position 0 is
     * Gaode/MAP_GAODE and position 1 is Baidu/MAP_BAIDU. Reordering one list without the other
     * would open the wrong app.
     */
    public static void showChooseMap(final Context context, final GpsLatLng gpsLatLng) {
        List<ActionDialogAdapter.FontColor> list = new ArrayList<>();
        final List<Integer> mList = new ArrayList<>();
        list.add(new ActionDialogAdapter.FontColor("高德地图"));
        mList.add(MAP_GAODE);
        mList.add(MAP_BAIDU);
        list.add(new ActionDialogAdapter.FontColor("百度地图"));
        final CommonActionDialog mChooseDialog = new CommonActionDialog(context);
        mChooseDialog.addOnClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Closes the chooser before the map app is launched or the not-installed notice
                // appears.
                mChooseDialog.dismiss();
                // Uses the clicked position to look up the code in mList; a code other than the
                // two constants does nothing.
                switch (mList.get(position)) {
                    case MAP_GAODE:
                        toGaodeNavi(context, gpsLatLng);
                        break;
                    case MAP_BAIDU:
                        toBaidu(context, gpsLatLng);
                        break;
                }
            }
        });
        mChooseDialog.setTopPrompt("", "");
        mChooseDialog.addDialogContent(list);
        mChooseDialog.show();
    }

    /**
     * Builds a geocoder URI of the form "latitude,longitude" from the point's public fields and
     * declares coord_type=gcj02, so the point is passed to Baidu as GCJ-02 coordinates.
     */
    private static void toBaidu(Context context, GpsLatLng gpsLatLng) {
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("baidumap://map/geocoder?location=" + gpsLatLng.latitude + ","
                            + gpsLatLng.longitude + "&" + "coord_type=gcj02"));
            context.startActivity(intent);
            //启动该页面即可
        } else {
            // If the Baidu package is absent, nothing is launched and only a one-button tip dialog
            // is shown; its button simply dismisses it.
            final Context activity = context;
            DialogUtils.showOneBtn(activity, activity.getResources().getString(R.string.lovely_tip),
                    "您未安装该应用!", "确定", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Builds a route URI that leaves slat and slon empty and labels the start "我的位置". The
     * destination comes from getLat/getLng rather than the public fields that toBaidu uses.
     */
    private static void toGaodeNavi(Context context, GpsLatLng gpsLatLng) {
        if (isAvilible(context, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("androidamap://route?sourceApplication=appName"
                            + "&slat=" + "" + "&slon=" + "" + "&sname=我的位置"
                            + "&dlat=" + gpsLatLng.getLat() + "&dlon=" + gpsLatLng.getLng()
                            + "&dname=目的地" + "&dev=0&t=2"));
            context.startActivity(intent);
            //启动该页面即可
        } else {
            // Shows the same not-installed notice as toBaidu when the Gaode package is missing.
            final Context activity = context;
            DialogUtils.showOneBtn(activity, activity.getResources().getString(R.string.lovely_tip),
                    "您未安装该应用!", "确定", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void toTencent(Context activity, GpsLatLng mParkLatLng) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord"
                        + "=&to=" + "目的地" + "&tocoord="
                        + mParkLatLng.getLat() + "," + mParkLatLng.getLng()
                        + "&policy=0&referer=appName"));
        activity.startActivity(intent);
    }
}
