/*
 * Singleton dispatcher that turns a `BaseTask` into a `BackendServerManager` call. It picks get,
 * post or fileUpload from `taskType()` and passes along the task's async flag, URL, headers,
 * request, processor and callback. Uploads also pass the task's file.
 */
package com.alretia.tantan.iov.app.webserver;

import com.alretia.tantan.iov.app.webserver.task.BaseTask;
import com.cc680.http.BackendServerManager;

public class OkHttpManager {

    public void execute(BaseTask task) {
        switch (task.taskType()) {
            case GET:
                BackendServerManager.getInstance().get(task.isAsync(), task.url(), task.header(), task.request(), task.processor(), task.callback());
                break;
            case POST:
                BackendServerManager.getInstance().post(task.isAsync(), task.url(), task.header(), task.request(), task.processor(), task.callback());
                break;
            case UPLOAD:
                BackendServerManager.getInstance().fileUpload(task.isAsync(), task.url(), task.header(), task.request(), task.file(), task.processor(), task.callback());
                break;
            default:
                // Any other task type is dropped silently: no request is sent and its callback is
                // never invoked.
                break;
        }
    }

    /**
     * `volatile` lets threads that skip the lock in `getInstance` still see a fully constructed
     * instance.
     */
    private static volatile OkHttpManager sInstance;

    public static OkHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpManager.class) {
                // The second null check, inside the lock, stops two threads that both passed the
                // first check from each creating an instance.
                if (sInstance == null) {
                    sInstance = new OkHttpManager();
                }
            }
        }
        return sInstance;
    }

    private OkHttpManager() {

    }
}
