/*
 * Caches advertising images on local storage under the MD5 hex of their URL, so a later check can
 * tell whether the image for a start ad is already on disk. saveHtmlToFile downloads into a fixed
 * temp.png in the ad save folder and, once the asynchronous request succeeds, copies or renames it
 * onto the hashed name. isDisplayAD recomputes that name to test presence, and deleteADCache
 * empties the folder. Results reach the caller only through the AdvertisingDownloadTaskCallback.
 */
package com.alretia.tantan.iov.app.ad;

import android.text.TextUtils;

import com.alretia.tantan.iov.app.config.LocalFliePathConfig;
import com.alretia.tantan.iov.app.util.FileUtils;
import com.alretia.tantan.iov.app.webserver.result.StartAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.IOException;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.Header;

public class AdvertisingController {

    public AdvertisingController(){
    }


    public void saveHtmlToFile(String url, final AdvertisingDownloadTaskCallback callback) {
        // The same URL always yields the same name, 32 hex characters plus .png, 36 in all;
        // isDisplayAD builds it the same way, so both must change together.
        final String fileName = DigestUtils.md5Hex(url) + ".png";
        FileUtils.deleteOtherFiles(LocalFliePathConfig.getADSavePath(), fileName);

        final File tempFile = new File(LocalFliePathConfig.getADSavePath() + File.separator + "temp.png");
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                // If the temp file cannot be created no request is sent, and callback, used
                // directly here, must be non-null.
                callback.onFailure();
                return;
            }
        }
        AsyncHttpClient downloadClient = new AsyncHttpClient();
        FileAsyncHttpResponseHandler responseHandler = new FileAsyncHttpResponseHandler(tempFile) {
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                //下载成功
                File destFile = new File(LocalFliePathConfig.getADSavePath() + File.separator + fileName);
                if (destFile.exists()) {// 源文件存在 那么源文件是temp 需要拷贝    目标文件已存在，只替换以前文件
                    FileUtils.copyFile(tempFile.getAbsolutePath(), LocalFliePathConfig.getADSavePath(), fileName);
                } else {//目标文件不存在，直接重命名
                    tempFile.renameTo(destFile);
                }
                tempFile.delete();
                callback.onSuccess(statusCode, headers, file);

            }
        };
        // get returns at once; the handler methods run later when the response arrives.
        downloadClient.get(url, responseHandler);
    }


    public boolean isDisplayAD(StartAd startAd) {
        if (startAd == null) return false;
        if (TextUtils.isEmpty(startAd.picUrl)) return false;//广告链接内容为空

        String fileName = DigestUtils.md5Hex(startAd.picUrl) + ".png";

        File destFile = new File(LocalFliePathConfig.getADSavePath() + File.separator + fileName);
        if (destFile.exists()) {
            return true;
        }
        return false;
    }


    public void deleteADCache() {
        FileUtils.deleteAllFileInPath(LocalFliePathConfig.getADSavePath());
    }


}
