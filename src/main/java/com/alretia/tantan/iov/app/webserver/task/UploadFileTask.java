/*
 * Uploads one local file as an UPLOAD task: each constructor builds a File from BodyJO.filePath
 * and passes it to BaseTask with a null body, and the callback receives an ArrayList of ResJO
 * results. The constructors differ only in the target URL.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.FileUrl;

import java.io.File;
import java.util.ArrayList;

public class UploadFileTask extends BaseTask {
    public UploadFileTask(boolean isCache, BodyJO fileJO,
                          MyAppServerCallBack<ArrayList<ResJO>> callbackListener) {
        // fileJO must not be null, since its filePath is read while building the File.
        super(TaskType.UPLOAD, FileUrl.UPLOAD_SHARE_FILE, isCache, null, new File(fileJO.filePath),
                callbackListener, null);
    }

    /**
     * Picks UPLOAD_FILE_PRIVATE when isNeedSecret is true and UPLOAD_FILE otherwise, whereas the
     * first constructor always targets UPLOAD_SHARE_FILE.
     */
    public UploadFileTask(boolean isCache, boolean isNeedSecret,BodyJO fileJO,
                          MyAppServerCallBack<ArrayList<ResJO>> callbackListener) {
        super(TaskType.UPLOAD, isNeedSecret ? FileUrl.UPLOAD_FILE_PRIVATE : FileUrl.UPLOAD_FILE,
                isCache, null, new File(fileJO.filePath), callbackListener, null);
    }

    public static class BodyJO {
        public String filePath;
    }

    public static final class ResJO {
        public int status;//200 成功
        public String errorCode;
        public String errorDecs;

        public String fileName;
        public String url;

        /**
         * Success is decided only by status equal to 200; errorCode and errorDecs are not
         * consulted here.
         */
        public boolean isSuccess() {
            return status == 200;
        }
    }
}
