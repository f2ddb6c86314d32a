/*
 * Singleton service for file-upload requests: `init` must run with a `Context` before
 * `getInstance`, which otherwise throws. Each upload method puts the file path into an
 * `UploadFileTask.BodyJO` and builds an `UploadFileTask` with the caller's `require` flag and
 * callback. It then hands the task to the `OkHttpManager` singleton, so results reach the caller
 * only through the callback.
 */
package com.alretia.tantan.iov.app.webserver;

import android.content.Context;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UploadFileTask;

import java.util.ArrayList;

/**
 * 公共数据相关请求
 */
public final class CommonDataWebService extends WebService {

    private CommonDataWebService(Context application) {
        super(application);
    }

    private static CommonDataWebService sInstance;

    /**
     * There is no lazy creation here, because building the instance needs a `Context` that only
     * `init` receives.
     */
    public static CommonDataWebService getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("必须先调用init方法");
        }
        return sInstance;
    }

    public static void init(Context application) {
        // Calling `init` again replaces the earlier instance, and the service keeps the
        // application context rather than the caller's Activity.
        sInstance = new CommonDataWebService(application.getApplicationContext());
    }

    public void uploadFile(boolean require,
                           String filePath,
                           MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>> myAppServerCallBack) {
        // Delegates with type 0, so the task's boolean flag is false.
        uploadFile(require, 0, filePath, myAppServerCallBack);
    }

    public void uploadShareFile(boolean require,
                                String filePath,
                                MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>> myAppServerCallBack) {
        UploadFileTask.BodyJO body = new UploadFileTask.BodyJO();
        body.filePath = filePath;
        // Uses the `UploadFileTask` constructor that takes no type flag, unlike both `uploadFile`
        // overloads.
        UploadFileTask uploadFileTask = new UploadFileTask(require, body, myAppServerCallBack);
        OkHttpManager.getInstance().execute(uploadFileTask);
    }

    public void uploadFile(boolean require, int type, String filePath, MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>> myAppServerCallBack) {
        UploadFileTask.BodyJO body = new UploadFileTask.BodyJO();
        body.filePath = filePath;
        // Only type 1 sets the flag to true; 0 and any other value give false, the same as the
        // two-argument overload.
        UploadFileTask uploadFileTask = new UploadFileTask(require, type == 1, body, myAppServerCallBack);
        OkHttpManager.getInstance().execute(uploadFileTask);
    }
}
