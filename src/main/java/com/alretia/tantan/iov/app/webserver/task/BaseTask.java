/*
 * Holds everything needed to issue one web request: the method, URL, async flag, body, optional
 * upload file, callback and optional response processor. Subclasses fix these values in their
 * constructors, and the HTTP layer reads them back through the accessor methods. Headers are
 * rebuilt from AppHelper state on each header() call, and request() turns the body into a field
 * map.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.RequestHeaderParams;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.util.WebServerUtil;
import com.cc680.http.callback.BaseCallback;
import com.cc680.http.processor.BaseProcessor;

import java.io.File;
import java.util.Map;

public class BaseTask<BodyT> {
    /**
     * Package-private, like processor, so subclasses in this package can read it directly.
     */
    String url;
    BaseProcessor processor;
    private TaskType taskType;
    private boolean isAsync;
    private final BodyT body;
    private BaseCallback callBack;
    private File file;



    /**
     * Leaves file null, so file() returns null for tasks built this way.
     */
    BaseTask(TaskType taskType, String url, boolean isAsync, BodyT body, BaseCallback callBack, BaseProcessor processor) {
        this.taskType = taskType;
        this.url = url;
        this.isAsync = isAsync;
        this.body = body;
        this.callBack = callBack;
        this.processor = processor;
    }

    BaseTask(TaskType taskType, String url, boolean isAsync, BodyT body, File file, BaseCallback callBack, BaseProcessor processor) {
        this.taskType = taskType;
        this.url = url;
        this.isAsync = isAsync;
        this.body = body;
        this.file = file;
        this.callBack = callBack;
        this.processor = processor;
    }

    public TaskType taskType() {
        return taskType;
    }

    public boolean isAsync() {
        return isAsync;
    }

    public String url() {
        return url;
    }

    /**
     * Reads the login token, version, package name, device type, current location, time zone and
     * chosen car id at call time. A token or car change is therefore picked up by the next call.
     */
    public Map<String, String> header() {
        GpsLatLng locationInfo = getAppHelper().getLocationInfo();
        return WebServerUtil.createRequestHeaders(new RequestHeaderParams(
                getAppHelper().getLoginToken(),
                getAppHelper().getVersionName(),
                getAppHelper().getPackageName(),
                getAppHelper().getDeviceType(),
                locationInfo.getLat(),
                locationInfo.getLng(),
                getAppHelper().getTimeZone(),
                getAppHelper().getChooseCarId()));
    }

    public Map<String, Object> request() {
        return WebServerUtil.object2Map(body);
    }

    public File file() {
        return file;
    }


    public BaseCallback callback() {
        return callBack;
    }

    public BaseProcessor processor() {
        return processor;
    }

    /**
     * header() calls this method for every value, so a subclass that overrides it changes where
     * all header values come from.
     */
    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    public enum TaskType {
        GET, POST, UPLOAD
    }
}
