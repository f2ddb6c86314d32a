/*
 * Reads EXIF metadata from an image file and packs the capture time, device model, converted
 * coordinates and a "width*length" string into a PictureAttrs. getPhotoAttrs reads the tags, and
 * getRationalLatLonToFloat turns each rational degree/minute/second string into signed decimal
 * degrees. transGoogleGpsToBaiduGps then passes the point through the AMap CoordinateConverter as
 * GPS input, and getTimeFormat rewrites the EXIF date text. If the GPS tags are missing, the point
 * 0.0, 0.0 is still converted.
 */
package com.alretia.tantan.iov.app.util;

import android.media.ExifInterface;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.alretia.tantan.iov.app.sys.AppHelper;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * description: 读取拍照相片上的要素
 */
public class PhotoAttrsUtil {
    /**
     * Returns null only for a null path or a file that does not exist. Otherwise it always returns
     * a PictureAttrs, even when EXIF reading fails.
     */
    public static PictureAttrs getPhotoAttrs(String filePath){
        if (filePath == null) {
            return null;
        } else {
            File fPic = new File(filePath);
            if (!fPic.exists()) {
                return null;
            }
        }

        String latitude = null,phoneModel = null,time = null,latitudeRef = null,longitude = null,longitudeRef = null,length = null
                ,width = null;

        // An IOException is only printed, so any fields not yet read stay null and fall through to
        // the defaults below.
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            //光圈值
            String fnum=exifInterface.getAttribute(ExifInterface.TAG_APERTURE);

            time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            //快门速度
            String shutter=exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            //闪光灯
            String flash=exifInterface.getAttribute(ExifInterface.TAG_FLASH);
            //焦距
            String focalLenght=exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            // Width and length stay strings; when a tag is absent, string concatenation puts the
            // text "null" into the resolution.
            length=exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            width=exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            //ISO速度
            String iso=exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            //设备品牌
            String make=exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            //设备型号
            phoneModel=exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            //设置方向
            String orientation=exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
            //白平衡
            String whiteBlance=exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE);

            latitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            longitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            //获取经纬度
            longitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Example: latitude "22/1,30/1,3600/100" with ref "N" gives 22 + 30/60 + 36/3600 = 22.51.
        // With ref "S" it gives -22.51.
        double latitudeDouble = getRationalLatLonToFloat(latitude,latitudeRef);
        double longitudeDouble = getRationalLatLonToFloat(longitude,longitudeRef);

        LatLng latLng = transGoogleGpsToBaiduGps(new LatLng(latitudeDouble,longitudeDouble));
        return new PictureAttrs(getTimeFormat(time),phoneModel,latLng.latitude,latLng.longitude,null,
                width+"*"+length);
    }

    /**
     * 得到经度或纬度，使用的时候自行区分
     */
    private static double getRationalLatLonToFloat(String rationalString, String ref) {
        // Both the value and its reference letter must be present, otherwise the result is 0.0.
        // The value is expected to have exactly three comma-separated "numerator/denominator"
        // parts.
        if ((rationalString != null) && (ref != null)) {
            String [] parts = rationalString.split(",");
            String [] pair;
            pair = parts[0].split("/");
            double degrees = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim());
            pair = parts[1].split("/");
            double minutes = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim());
            pair = parts[2].split("/");
            double seconds = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim());

            double result = degrees + (minutes / 60) + (seconds / 3600);

            // Southern latitudes and western longitudes become negative; any other reference
            // letter keeps the value positive.
            if (ref.equals("S") || ref.equals("W")) {
                return -result;
            }
            return result;
        }
        return 0.0;
    }

    /**
     * Turns EXIF time "yyyy:MM:dd HH:mm:ss" into "yyyy-MM-dd HH:mm:ss". If MyTextUtils.isEmpty
     * reports the input empty, it returns an empty string. Text that fails to parse is returned
     * unchanged.
     */
    private static String getTimeFormat(String time){

        if (MyTextUtils.isEmpty(time)) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(time);
            SimpleDateFormat df2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return df2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 手机自带的GPS坐标 转换成 高德地图坐标
     */
    private static LatLng transGoogleGpsToBaiduGps(LatLng googleLatLng) {
        // Uses the application context from AppHelper and declares the source as raw GPS. The call
        // order is from, then coord, then convert.
        CoordinateConverter converter  = new CoordinateConverter(AppHelper.getInstance().getContext());
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(googleLatLng);
        return converter.convert();
    }

    /**
     * Holds the values gathered by getPhotoAttrs. getPhotoAttrs always passes null for seaLevel
     * and a "width*length" string as fbl.
     */
    public static class PictureAttrs {
        private String time;//拍摄时间
        private String model;
        private double latitude;
        private double longitude;
        private String seaLevel;//海拔
        private String fbl;//分辨率

        public PictureAttrs(String time, String model, double latitude, double longitude, String seaLevel, String fbl) {
            this.time = time;
            this.model = model;
            this.latitude = latitude;
            this.longitude = longitude;
            this.seaLevel = seaLevel;
            this.fbl = fbl;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getFbl() {
            return fbl;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getSeaLevel() {
            return seaLevel;
        }

        public void setSeaLevel(String seaLevel) {
            this.seaLevel = seaLevel;
        }
    }
}
