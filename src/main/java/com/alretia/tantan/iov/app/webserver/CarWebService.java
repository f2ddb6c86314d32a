/*
 * Wraps each car-related server call in a typed task object and hands it to the shared
 * OkHttpManager, so screens can call one method per operation. Each public method follows the same
 * path: build the request body from its arguments, create the task with the caller's isAsyn flag
 * and callback, and pass it to OkHttpManager.getInstance().execute(). None of the methods return a
 * value; any result or error comes back only through the MyAppServerCallBack given by the caller.
 * The class is a singleton, and init(Context) must run before getInstance(); otherwise
 * getInstance() throws.
 */
package com.alretia.tantan.iov.app.webserver;

import android.content.Context;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.alretia.tantan.iov.app.webserver.request.ShareRequestData;
import com.alretia.tantan.iov.app.webserver.result.PopUp;
import com.alretia.tantan.iov.app.webserver.result.ShareData;
import com.alretia.tantan.iov.app.webserver.result.ShareEyeResult;
import com.alretia.tantan.iov.app.webserver.result.StartAd;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelEntity;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelParams;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceLstEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.UseCarJournalDto;
import com.alretia.tantan.iov.app.webserver.result.three.DayTraceReport;
import com.alretia.tantan.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.tantan.iov.app.webserver.task.AddCarTask;
import com.alretia.tantan.iov.app.webserver.task.AddShareAppTask;
import com.alretia.tantan.iov.app.webserver.task.BindCarTask;
import com.alretia.tantan.iov.app.webserver.task.CalendarListTask;
import com.alretia.tantan.iov.app.webserver.task.CarAccTask;
import com.alretia.tantan.iov.app.webserver.task.CarModelInfoTask;
import com.alretia.tantan.iov.app.webserver.task.CarModelParamsTask;
import com.alretia.tantan.iov.app.webserver.task.CarPrtSetTask;
import com.alretia.tantan.iov.app.webserver.task.CarYearCheckTask;
import com.alretia.tantan.iov.app.webserver.task.DayTraceReportTask;
import com.alretia.tantan.iov.app.webserver.task.DelCarTask;
import com.alretia.tantan.iov.app.webserver.task.DelMediaTask;
import com.alretia.tantan.iov.app.webserver.task.DelNoteTask;
import com.alretia.tantan.iov.app.webserver.task.EntryJumpUrlTask;
import com.alretia.tantan.iov.app.webserver.task.GetCaptureVideoListTask;
import com.alretia.tantan.iov.app.webserver.task.GetCarDynamicTask;
import com.alretia.tantan.iov.app.webserver.task.GetCarListTask;
import com.alretia.tantan.iov.app.webserver.task.GetCarTraceDetailTask;
import com.alretia.tantan.iov.app.webserver.task.GetCarTraceListTask;
import com.alretia.tantan.iov.app.webserver.task.GetEyeSettingTask;
import com.alretia.tantan.iov.app.webserver.task.GetPicDownloadPathTask;
import com.alretia.tantan.iov.app.webserver.task.GetUseCarJournalTask;
import com.alretia.tantan.iov.app.webserver.task.GetVideoDownloadPathTask;
import com.alretia.tantan.iov.app.webserver.task.GetVideoListTask;
import com.alretia.tantan.iov.app.webserver.task.HistoryLivePublishTask;
import com.alretia.tantan.iov.app.webserver.task.HistoryLiveStopTask;
import com.alretia.tantan.iov.app.webserver.task.LivePublishTask;
import com.alretia.tantan.iov.app.webserver.task.LiveStopTask;
import com.alretia.tantan.iov.app.webserver.task.MyCarTask;
import com.alretia.tantan.iov.app.webserver.task.QueryPopUpTask;
import com.alretia.tantan.iov.app.webserver.task.QueryStartAdTask;
import com.alretia.tantan.iov.app.webserver.task.ReplaceDinTask;
import com.alretia.tantan.iov.app.webserver.task.ReplaceVaildDinTask;
import com.alretia.tantan.iov.app.webserver.task.SetEyeSettingTask;
import com.alretia.tantan.iov.app.webserver.task.ShareEyeTask;
import com.alretia.tantan.iov.app.webserver.task.ShareTask;
import com.alretia.tantan.iov.app.webserver.task.StopCarDynamicShareTask;
import com.alretia.tantan.iov.app.webserver.task.TraceCalendarTask;
import com.alretia.tantan.iov.app.webserver.task.TraceDelTask;
import com.alretia.tantan.iov.app.webserver.task.UnbindCarTask;
import com.alretia.tantan.iov.app.webserver.task.UpCarRemindTask;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.webserver.task.UptNoteTask;
import com.alretia.tantan.iov.app.webserver.task.ValidCarTask;
import com.alretia.tantan.iov.app.webserver.task.ValidDinTask;
import com.alretia.tantan.iov.app.webserver.task.ViewShareAppTask;
import com.alretia.tantan.iov.app.webview.data.WeiXinShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * Service业务类
 *
 */
public final class CarWebService extends WebService {

    /**
     * 更新车辆备注
     *
     * @param isAsyn   是否同步
     * @param back     回调
     */
    public void upNote(boolean isAsyn, String noteText, long time, int useFlag, MyAppServerCallBack<UptNoteTask.ResJO> back) {
        // Note text, time and useFlag go into the body exactly as given, with no checks or
        // defaults here, so the server sees whatever the caller supplies; delNote sends only a
        // time.
        UptNoteTask.BodyJO body = new UptNoteTask.BodyJO();
        body.noteText = noteText;
        body.time = time;
        body.useFlag = useFlag;
        // isAsyn and back go to the task unchanged; this method only hands the task to
        // OkHttpManager, and the callback's typed UptNoteTask.ResJO is the only way the caller
        // learns the outcome.
        UptNoteTask task = new UptNoteTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 删除车辆备注
     *
     * @param isAsyn   是否同步
     * @param back     回调
     */
    public void delNote(boolean isAsyn, long time, MyAppServerCallBack<DelNoteTask.ResJO> back) {
        // The body carries only time; no other field identifies the note being removed.
        DelNoteTask.BodyJO body = new DelNoteTask.BodyJO();
        body.time = time;
        DelNoteTask task = new DelNoteTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * 获取我的车辆
     *
     * @param isAsyn   是否同步
     * @param back     回调
     */
    public void getMyCar(boolean isAsyn, MyAppServerCallBack<YiBiaoEntity> back) {
        // MyCarTask takes no body, so the request depends only on what the task and the base
        // WebService add; the answer arrives as a YiBiaoEntity.
        MyCarTask task = new MyCarTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getShare(boolean isAsyn, int type, ShareRequestData data, MyAppServerCallBack<ShareData> back){
        // type and the caller's ShareRequestData are stored in the body as given; the ShareData
        // result comes back through back.
        ShareTask.BodyJO body = new ShareTask.BodyJO();
        body.type = type;
        body.data = data;
        ShareTask task = new ShareTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getShareEye(boolean isAsyn, ShareEyeDto params, MyAppServerCallBack<ShareEyeResult> back){
        // The caller's ShareEyeDto is handed straight to the task, with no separate body object
        // built here.
        ShareEyeTask task = new ShareEyeTask(isAsyn, params, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getDayTraceReport(boolean isAsyn, long reportTime, int reportType, DayTraceReportTask.BodyJO.Params params, MyAppServerCallBack<DayTraceReport> back){
        // The params object, reportTime and reportType are placed in one body; params is a nested
        // type of the body, so callers build it with DayTraceReportTask.BodyJO.Params.
        DayTraceReportTask.BodyJO body = new DayTraceReportTask.BodyJO();
        body.params = params;
        body.reportTime = reportTime;
        body.reportType = reportType;
        DayTraceReportTask task = new DayTraceReportTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getPopUp(boolean isAsyn, MyAppServerCallBack<ArrayList<PopUp>> back){
        // No body is sent; the callback receives a list of PopUp records.
        QueryPopUpTask task = new QueryPopUpTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }
    public void getStartAd(boolean isAsyn, MyAppServerCallBack<ArrayList<StartAd>> back){
        // Same shape as getPopUp, but uses QueryStartAdTask and yields a list of StartAd.
        QueryStartAdTask task = new QueryStartAdTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }
    /**
     * 获取车辆
     *
     * @param isAsyn   是否同步
     * @param back     回调
     */
    public void getCarLst(boolean isAsyn, MyAppServerCallBack<ArrayList<CarInfoEntity>> back) {
        // No body; the car list arrives as ArrayList<CarInfoEntity>.
        GetCarListTask task = new GetCarListTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void delCar(boolean isAsyn, String carId, MyAppServerCallBack<ArrayList<CarInfoEntity>> back){
        // Only carId is sent; the callback shares the ArrayList<CarInfoEntity> type used by
        // addCar, updateCar, unBindDevice, bindDevice and replaceDevice.
        DelCarTask.BodyJO bodyJO = new DelCarTask.BodyJO();
        bodyJO.carId = carId;
        DelCarTask task = new DelCarTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void addCar(boolean isAsyn, CarInfoEntity entity, MyAppServerCallBack<ArrayList<CarInfoEntity>> back) {
        // The whole CarInfoEntity is passed to the task as its request, without being copied into
        // a body object.
        AddCarTask task  = new AddCarTask(isAsyn, entity, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCarBrandList(boolean isAsyn, MyAppServerCallBack<ArrayList<CarModelEntity>> back){
        // The no-body CarModelInfoTask constructor is used here; getCarSeriesList and
        // getCarTypeInfoLst reuse the same task class and pick other constructors through their
        // body types.
        CarModelInfoTask task = new CarModelInfoTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCarSeriesList(boolean isAsyn, String brand, MyAppServerCallBack<ArrayList<CarModelEntity>> back){
        // A BodyJOBrand carrying brand selects the brand overload of CarModelInfoTask, so passing
        // this body type is what tells the task which level of the model list to ask for.
        CarModelInfoTask.BodyJOBrand bodyJO = new CarModelInfoTask.BodyJOBrand();
        bodyJO.brand = brand;
        CarModelInfoTask task = new CarModelInfoTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCarTypeInfoLst(boolean isAsyn, String family, MyAppServerCallBack<ArrayList<CarModelEntity>> back){
        // A BodyJOFamily carrying family selects the third CarModelInfoTask constructor; all three
        // model queries answer with ArrayList<CarModelEntity>.
        CarModelInfoTask.BodyJOFamily bodyJO = new CarModelInfoTask.BodyJOFamily();
        bodyJO.family = family;
        CarModelInfoTask task = new CarModelInfoTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCarModelParams(boolean isAsyn, String carId, String carModel, MyAppServerCallBack<ArrayList<CarModelParams>> back){
        CarModelParamsTask.BodyJO bodyJO = new CarModelParamsTask.BodyJO();
        bodyJO.carId = carId;
        // The parameter named carModel is written to the body field modelId, so the request sends
        // it under that name.
        bodyJO.modelId = carModel;
        CarModelParamsTask task = new CarModelParamsTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void updateCar(boolean isAsyn, CarInfoEntity entity, MyAppServerCallBack<ArrayList<CarInfoEntity>> back){
        // As in addCar, the entity itself is the request; UptCarTask and AddCarTask differ only in
        // which task class receives it.
        UptCarTask task  = new UptCarTask(isAsyn, entity, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void unBindDevice(boolean isAsyn, String carId, MyAppServerCallBack<ArrayList<CarInfoEntity>> back){
        // Only carId is sent.
        UnbindCarTask.BodyJO bodyJO = new UnbindCarTask.BodyJO();
        bodyJO.carId = carId;
        UnbindCarTask task  = new UnbindCarTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void replaceDinValid(boolean isAsyn, MyAppServerCallBack<ReplaceVaildDinTask.ResJO> back){
        // No body is sent; the result type is ReplaceVaildDinTask.ResJO, spelled as the class is
        // named.
        ReplaceVaildDinTask task  = new ReplaceVaildDinTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void validDin(boolean isAsyn, String din, String sn, MyAppServerCallBack<ValidDinTask.ResJO> back) {
        // din and sn are both placed in the body as given.
        ValidDinTask.BodyJO bodyJO = new ValidDinTask.BodyJO();
        bodyJO.din = din;
        bodyJO.sn = sn;
        ValidDinTask task  = new ValidDinTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void bindDevice(boolean isAsyn, String carId, int dvcCategory, String sn, String din, MyAppServerCallBack<ArrayList<CarInfoEntity>> back) {
        // carId, dvcCategory, din and sn are all sent together in one body.
        BindCarTask.BodyJO bodyJO = new BindCarTask.BodyJO();
        bodyJO.carId = carId;
        bodyJO.dvcCategory = dvcCategory;
        bodyJO.din = din;
        bodyJO.sn = sn;
        BindCarTask task  = new BindCarTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void replaceDevice(boolean isAsyn, int dvcCategory, String sn,
                              String din, MyAppServerCallBack<ArrayList<CarInfoEntity>> back) {
        // Unlike bindDevice, this body has no carId field set; only dvcCategory, din and sn are
        // sent.
        ReplaceDinTask.BodyJO bodyJO = new ReplaceDinTask.BodyJO();
        bodyJO.dvcCategory = dvcCategory;
        bodyJO.din = din;
        bodyJO.sn = sn;
        ReplaceDinTask task = new ReplaceDinTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void validCar(boolean isSyn, String din, String lisence, String sn,
                         boolean changeDevice, MyAppServerCallBack<RealCarEntity> back) {
        // Of this method's arguments, only lisence is placed into the body.
        ValidCarTask.BodyJO bodyJO = new ValidCarTask.BodyJO();
        bodyJO.lisence = lisence;
        // The plate's check answers a RealCarEntity (its validity and the models matched), read through back's type.
        ValidCarTask task = new ValidCarTask(isSyn, bodyJO, (MyAppServerCallBack) back);
        OkHttpManager.getInstance().execute(task);
    }

    public void newValidCar(boolean isSyn, String lisence, MyAppServerCallBack<ValidCarTask.ResJO> back) {
        // Builds the same single-field body as validCar, but the callback is already typed to
        // ValidCarTask.ResJO, so no cast is needed.
        ValidCarTask.BodyJO bodyJO = new ValidCarTask.BodyJO();
        bodyJO.lisence = lisence;
        ValidCarTask task  = new ValidCarTask(isSyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }


    /**
     * 获取该用户名的 车辆一段时间内出行记录
     *
     * @param back     回调
     */
    public void getCarTravelLst(boolean isAsyn, CarTraceDto params, MyAppServerCallBack<CarTraceLstEntity> back) {
        // The caller's CarTraceDto is the request as is; the result is a CarTraceLstEntity.
        GetCarTraceListTask task  = new GetCarTraceListTask(isAsyn, params, back);
        OkHttpManager.getInstance().execute(task);
    }


    public void getCarTrackPoints(boolean isAsyn, CarTraceDetailDto params, MyAppServerCallBack<CarTraceDetailEntity> back){
        // The second argument false is the only difference from getVideoPoints, which passes true
        // to the same GetCarTraceDetailTask constructor.
        GetCarTraceDetailTask task  = new GetCarTraceDetailTask(isAsyn, false, params, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getVideoPoints(boolean isAsyn, CarTraceDetailDto params, MyAppServerCallBack<CarTraceDetailEntity> back){
        // Same call as getCarTrackPoints with the boolean flipped to true; both share
        // CarTraceDetailEntity as the result type.
        GetCarTraceDetailTask task = new GetCarTraceDetailTask(isAsyn, true, params, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getPicPoint(CarTraceDetailDto params, MyAppServerCallBack<CarTraceDetailEntity> back){
        // This GetCarTraceDetailTask constructor takes no isAsyn flag and no boolean, so whatever
        // mode it uses is set by the task itself, not by the caller.
        GetCarTraceDetailTask task = new GetCarTraceDetailTask(params, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCalendarData(boolean isAsyn, int reportType, long startTime, long endTime,
                                MyAppServerCallBack<CalendarListTask.ResJO> back){
        // reportType and the start and end times are copied into the body unchecked; a start after
        // the end is not rejected here.
        CalendarListTask.BodyJO bodyJO = new CalendarListTask.BodyJO();
        bodyJO.reportType = reportType;
        bodyJO.startTime = startTime;
        bodyJO.endTime = endTime;
        CalendarListTask task  = new CalendarListTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCalendarData(boolean isAsyn, MyAppServerCallBack<TraceCalendarTask.ResJO> back){
        // The overload with no range builds no body and uses TraceCalendarTask instead of
        // CalendarListTask.
        TraceCalendarTask task  = new TraceCalendarTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCalendarMonthData(boolean isAsyn, int reportType, long startTime, long endTime,
                                     MyAppServerCallBack<CalendarListTask.MonthResJO> back){
        CalendarListTask.BodyJO bodyJO = new CalendarListTask.BodyJO();
        bodyJO.reportType = reportType;
        bodyJO.startTime = startTime;
        bodyJO.endTime = endTime;
        // The body matches getCalendarData's, but reportType is also passed to the constructor;
        // that overload is the one typed to answer CalendarListTask.MonthResJO.
        CalendarListTask task  = new CalendarListTask(isAsyn, reportType, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void delTrace(boolean isAsyn, String din, long time, MyAppServerCallBack<TraceDelTask.ResJO> back){
        // din and time together make up the body of the delete request.
        TraceDelTask.BodyJO bodyJO = new TraceDelTask.BodyJO();
        bodyJO.din = din;
        bodyJO.time = time;
        TraceDelTask task  = new TraceDelTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }


    public void carYearCheck(boolean isAsyn, String carId, MyAppServerCallBack<CarYearCheckTask.ResJO> back){
        // Only carId is sent.
        CarYearCheckTask.BodyJO bodyJO = new CarYearCheckTask.BodyJO();
        bodyJO.carId = carId;
        CarYearCheckTask task  = new CarYearCheckTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getCarDynamic(boolean isAsyn, String carId, CarDynamicDto carParams, MyAppServerCallBack<CarDynamicEntity> back){
        // carId and the caller's CarDynamicDto are combined in one body; the params object is
        // stored as given.
        GetCarDynamicTask.BodyJO body = new GetCarDynamicTask.BodyJO();
        body.carId = carId;
        body.params = carParams;
        GetCarDynamicTask task  = new GetCarDynamicTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void stopCarDynamicShare(boolean isAsyn, MyAppServerCallBack<StopCarDynamicShareTask.ResJO> back){
        // No body is sent.
        StopCarDynamicShareTask task  = new StopCarDynamicShareTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void getUseCarJournal(boolean isAsyn, String carId, Long searchTime, MyAppServerCallBack<UseCarJournalDto> back){
        // searchTime is a boxed Long, so a null value is stored in the body as is rather than
        // failing here.
        GetUseCarJournalTask.BodyJO body = new GetUseCarJournalTask.BodyJO();
        body.carId = carId;
        body.searchTime = searchTime;
        GetUseCarJournalTask task  = new GetUseCarJournalTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void addShareApp(boolean isAsyn, String carId, Long dayTime, String shareData, MyAppServerCallBack<AddShareAppTask.ResJO> back){
        AddShareAppTask.BodyJO body = new AddShareAppTask.BodyJO();
        body.carId = carId;
        body.dayTime = dayTime;
        body.shareData = shareData;
        // type is always 1 for this request; callers cannot choose another value through this
        // method.
        body.type = 1;
        AddShareAppTask task  = new AddShareAppTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void viewShareApp(boolean isAsyn, String shareId, MyAppServerCallBack<WeiXinShareData> back){
        // Only shareId is sent, and the result is a WeiXinShareData.
        ViewShareAppTask.BodyJO body = new ViewShareAppTask.BodyJO();
        body.shareId = shareId;
        ViewShareAppTask task  = new ViewShareAppTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void videoLst(boolean isAsyn, String din, String lastRecordId, MyAppServerCallBack<GetVideoListTask.ResJO> back) {
        // lastRecordId and din are sent as given; a null lastRecordId is not replaced here.
        GetVideoListTask.BodyJO body = new GetVideoListTask.BodyJO();
        body.lastRecordId = lastRecordId;
        body.din = din;
        GetVideoListTask task = new GetVideoListTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void captureVideoLst(boolean isAsyn, String din, String lastRecordId, MyAppServerCallBack<GetCaptureVideoListTask.ResJO> back) {
        // Same body shape as videoLst, but sent through GetCaptureVideoListTask with its own
        // result type.
        GetCaptureVideoListTask.BodyJO body = new GetCaptureVideoListTask.BodyJO();
        body.lastRecordId = lastRecordId;
        body.din = din;
        GetCaptureVideoListTask task = new GetCaptureVideoListTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void picDownloadPath(boolean isAsyn, long shootTime, int channelId, MyAppServerCallBack<GetPicDownloadPathTask.ResJO> back) {
        // shootTime and channelId go into the body; channelId is an int here.
        GetPicDownloadPathTask.BodyJO body = new GetPicDownloadPathTask.BodyJO();
        body.shootTime = shootTime;
        body.channelId = channelId;
        GetPicDownloadPathTask task = new GetPicDownloadPathTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void videoDownloadPath(boolean isAsyn, String channelId, long startTime, long endTime, MyAppServerCallBack<GetVideoDownloadPathTask.ResJO> back) {
        // channelId is a String in this request, unlike the int channelId of picDownloadPath,
        // livePublish and liveStop.
        GetVideoDownloadPathTask.BodyJO body = new GetVideoDownloadPathTask.BodyJO();
        body.channelId = channelId;
        body.startTime = startTime;
        body.endTime = endTime;
        GetVideoDownloadPathTask task = new GetVideoDownloadPathTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void delMedia(boolean isAsyn, String id, MyAppServerCallBack<DelMediaTask.ResJO> back) {
        // Only id is sent.
        DelMediaTask.BodyJO body = new DelMediaTask.BodyJO();
        body.id = id;
        DelMediaTask task = new DelMediaTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void livePublish(boolean isAsyn, int channelId, MyAppServerCallBack<LivePublishTask.ResJO> back) {
        // Only channelId is sent.
        LivePublishTask.BodyJO body = new LivePublishTask.BodyJO();
        body.channelId = channelId;
        LivePublishTask task = new LivePublishTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void liveStop(boolean isAsyn, int channelId, MyAppServerCallBack<LiveStopTask.ResJO> back) {
        // Mirrors livePublish with LiveStopTask, sending only channelId.
        LiveStopTask.BodyJO body = new LiveStopTask.BodyJO();
        body.channelId = channelId;
        LiveStopTask task = new LiveStopTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void historyLivePublish(boolean isAsyn, boolean warnNotifyTag, long startTime, long endTime, int channelId, MyAppServerCallBack<HistoryLivePublishTask.ResJO> back) {
        HistoryLivePublishTask.BodyJO body = new HistoryLivePublishTask.BodyJO();
        body.startTime = startTime;
        body.endTime = endTime;
        // The boolean is sent as a number: true gives 1 and false gives 0, so warnNotifyTag=true
        // puts 1 in the body.
        body.warnNotifyTag = warnNotifyTag ? 1 : 0;
        body.channelId = channelId;
        HistoryLivePublishTask task = new HistoryLivePublishTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void historyLiveStop(boolean isAsyn, int channelId, MyAppServerCallBack<HistoryLiveStopTask.ResJO> back) {
        // Only channelId is sent.
        HistoryLiveStopTask.BodyJO body = new HistoryLiveStopTask.BodyJO();
        body.channelId = channelId;
        HistoryLiveStopTask task = new HistoryLiveStopTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void upRemind(boolean isSyn, Integer remindMile, Long yearDate, Long safeDate, MyAppServerCallBack<UpCarRemindTask.ResJO> back) {
        // Exactly one request is made, chosen by the first non-null argument in this order:
        // mileage, then year date, then safe date. For example, remindMile=null, yearDate=X and
        // safeDate=Y sends only X with type 2. If all three are null, nothing is sent and back is
        // never called.
        if (remindMile != null) {
            upCarRemindMile(isSyn, remindMile, back);
        } else if (yearDate != null) {
            upCarRemindYearDate(isSyn, yearDate, back);
        } else if (safeDate != null) {
            upCarRemindSafeDate(isSyn, safeDate, back);
        }
    }

    /**
     * type 1 marks this body as a mileage reminder; only remindMile is set next to it.
     */
    private void upCarRemindMile(boolean isAsyn, int remindMile, MyAppServerCallBack<UpCarRemindTask.ResJO> back) {
        UpCarRemindTask.BodyJO bodyJO = new UpCarRemindTask.BodyJO();
        bodyJO.type = 1;
        bodyJO.remindMile = remindMile;
        UpCarRemindTask task = new UpCarRemindTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * type 2 goes with remindYearDate; the other reminder fields stay unset in this body.
     */
    private void upCarRemindYearDate(boolean isAsyn, long yearDate, MyAppServerCallBack<UpCarRemindTask.ResJO> back) {
        UpCarRemindTask.BodyJO bodyJO = new UpCarRemindTask.BodyJO();
        bodyJO.type = 2;
        bodyJO.remindYearDate = yearDate;
        UpCarRemindTask task = new UpCarRemindTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    /**
     * type 3 goes with remindSafeDate, completing the 1, 2, 3 mapping that upRemind picks from.
     */
    private void upCarRemindSafeDate(boolean isAsyn, long safeDate, MyAppServerCallBack<UpCarRemindTask.ResJO> back) {
        UpCarRemindTask.BodyJO bodyJO = new UpCarRemindTask.BodyJO();
        bodyJO.type = 3;
        bodyJO.remindSafeDate = safeDate;
        UpCarRemindTask task = new UpCarRemindTask(isAsyn, bodyJO, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void carAcc(boolean isAsyn, String din, MyAppServerCallBack<CarAccTask.ResJO> back) {
        // Only din is sent.
        CarAccTask.BodyJO body = new CarAccTask.BodyJO();
        body.din = din;
        CarAccTask task = new CarAccTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void carPrtSet(boolean isAsyn, String carId, int open, MyAppServerCallBack<CarPrtSetTask.ResJO> back) {
        // open is sent as the int it is given; no range is checked here.
        CarPrtSetTask.BodyJO body = new CarPrtSetTask.BodyJO();
        body.carId = carId;
        body.open = open;
        CarPrtSetTask task = new CarPrtSetTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void yunYanSetting(boolean isAsyn, int deviceType, String din, List<String> paramNames, MyAppServerCallBack<GetEyeSettingTask.ResJO> back) {
        // deviceType, din and the list of parameter names are stored in the body as given.
        GetEyeSettingTask.BodyJO body = new GetEyeSettingTask.BodyJO();
        body.deviceType = deviceType;
        body.din = din;
        body.paramNames = paramNames;
        GetEyeSettingTask task = new GetEyeSettingTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void setYunYanSetting(boolean isAsyn, int deviceType, String din, String deviceParameter, MyAppServerCallBack<SetEyeSettingTask.ResJO> back) {
        // deviceParameter is a single String sent as is; this method does not build or check its
        // contents.
        SetEyeSettingTask.BodyJO body = new SetEyeSettingTask.BodyJO();
        body.deviceType = deviceType;
        body.din = din;
        body.deviceParameter = deviceParameter;
        SetEyeSettingTask task = new SetEyeSettingTask(isAsyn, body, back);
        OkHttpManager.getInstance().execute(task);
    }

    public void cheXian(boolean isAsyn, MyAppServerCallBack<EntryJumpUrlTask.ResJO> back) {
        // No body is sent; the result type is EntryJumpUrlTask.ResJO.
        EntryJumpUrlTask task = new EntryJumpUrlTask(isAsyn, back);
        OkHttpManager.getInstance().execute(task);
    }

    // 单例模式
    private static CarWebService sInstance;

    /**
     * The constructor is private, so init is the only way an instance is created.
     */
    private CarWebService(Context context) {
        super(context);
    }

    public static void init(Context context) {
        // Storing the application context rather than the passed one means the singleton does not
        // hold on to a short-lived context such as an Activity; each call to init replaces the
        // earlier instance.
        sInstance = new CarWebService(context.getApplicationContext());
    }

    public static CarWebService getInstance() {
        // Calling getInstance before init reaches this throw, so the app must call init once
        // during startup before any request method runs.
        if (sInstance == null) {
            throw new RuntimeException("必须先调用init方法");
        }

        return sInstance;
    }
}
