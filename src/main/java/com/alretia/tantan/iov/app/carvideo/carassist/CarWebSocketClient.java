/*
 * Keeps one process-wide WebSocket client to the camera and fans its events out to screens.
 * create() swaps in a new client and carries the registered callbacks over, instance() hands out
 * the current one, and screens register or unregister callback objects. Socket events and each
 * incoming message go through callbacks(), which snapshots the live listeners. onMessage parses
 * the JSON and routes it by its "f" or "action" key to parseSetting or parseAction, which call the
 * matching callback methods with the values read from each section.
 */
package com.alretia.tantan.iov.app.carvideo.carassist;

import android.util.Log;

import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.UserItem;
import com.alretia.tantan.iov.app.carvideo.java_websocket.client.WebSocketClient;
import com.alretia.tantan.iov.app.carvideo.java_websocket.handshake.ServerHandshake;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The camera's control socket. Requests go out as JSON text; the camera's JSON answers are read
 * here and handed to every registered callback (held weakly, so a closed screen drops out).
 * <p>
 * Answers to the setting protocol carry "f" and one object per section asked for or changed:
 * generic, dvr, softap, mobile, sdcard, update, bondlist, adas. Answers to the older protocol
 * carry "action" (get, set, sync_file, dir, delete).
 */
public class CarWebSocketClient extends WebSocketClient {
    private static final String TAG = "CarWebSocketClient";

    /**
     * The current client; it is read and replaced only inside the two static synchronized methods,
     * so create() and instance() never see it half-swapped.
     */
    private static CarWebSocketClient sInstance;

    /**
     * Guarded by its own monitor rather than the instance lock; register, unregister, callbacks()
     * and create() all lock this list before touching it.
     */
    private final List<WeakReference<CarWebSocketClientCallback>> mCallbacks = new ArrayList<>();

    /**
     * Implementations are held only through weak references, so whoever registers one must keep
     * its own strong reference. An anonymous object passed straight in may be collected and
     * silently stop receiving events.
     */
    public interface CarWebSocketClientCallback {
        void onOpen(ServerHandshake handshake);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception e);

        void onDvrMode(String mode);

        void onDvrSaveTime(int saveTime);

        void onDvrGps(boolean enabled);

        void onGsensor(int result, float x, float y, float z, boolean fault);

        void onSetSerialNo(String serialNo);

        void onSetVoicePromptStatue(boolean on);

        void onSatellites(boolean locationSource, int numSatellites, long time, String accuracy);

        void onDirDVRFiles(String path, JSONArray ja);

        void onSyncFile(String path, String mode, List<FileInfo> fileInfos);

        void onTakePicture(boolean isTake);

        void onSoftApConfig(String softApName, String softApPwd);

        void onUpdate(int result, String msg);

        void onGsensorWakeup(int state);

        void onGsensorLock(int state);

        void onGsensorSensity(int gsensorSensity);

        void onDvrMute(boolean mute);

        void onSetDVRSDcardStatus(boolean status);

        void onBluetooth(boolean open);

        void onSetWakeUpStatue(int wayKeyState);

        void onCpuInfo(double cpuUsage, double temperature, int maxFreq, int curFreq, boolean underVoltage, boolean freqCapped);

        void onSetDVRRecordStatus(boolean status);

        void onRecordStatus(boolean isStart, int oldTime, int recordTime);

        void onSdcardSize(long totalSize, long availSize, long recodeTime);

        void onDeleteDVRFile(boolean success);

        void onSetDvrSlowTime(int time);

        void onAdas(String adas, boolean on);

        void onSetEDogMode(int mode);

        void onUserList(String operation, int result, ArrayList<UserItem> userItem);

        void onSetAutoSleepTime(int time);

        /**
         * state, the device's maximum, then the current volume.
         */
        void onSetVolumeStatue(int state, int max, int cur);

        void onSetBrightnessStatue(int state, int cur, int max);

        void onSetBrightnessPercent(int percent);

        void onSetAbilityStatue(String abilityName);

        void onBtKbEnabled(int enabled);

        void onBtKbInvisible(boolean invisible);

        void onMobileStatus(String imei, String imsi, String iccid, boolean simExist, int wanStatus, boolean wanEnable,
                            boolean wanConnect, int wanSubType, long usage, boolean roaming, String operator);
    }

    private CarWebSocketClient(URI uri) {
        super(uri);
    }

    /**
     * Replaces (and closes) the client there was, and starts connecting to ws://host:port/.
     */
    public static synchronized CarWebSocketClient create(String host, int port) {
        CarWebSocketClient old = sInstance;
        CarWebSocketClient client = new CarWebSocketClient(URI.create("ws://" + host + ":" + port + "/"));
        if (old != null) {
            // Callbacks move to the new client and the old list is emptied before close(), so the
            // old socket's onClose and anything it reports later reach none of the moved
            // listeners.
            synchronized (old.mCallbacks) {
                client.mCallbacks.addAll(old.mCallbacks);
                old.mCallbacks.clear();
            }
            old.close();
        }
        // sInstance is assigned before connect(), so anything the new connection reports can
        // already find this client through instance().
        sInstance = client;
        client.connect();
        return client;
    }

    /**
     * Null until create() has run.
     */
    public static synchronized CarWebSocketClient instance() {
        return sInstance;
    }

    public void registerCallback(CarWebSocketClientCallback callback) {
        synchronized (mCallbacks) {
            for (WeakReference<CarWebSocketClientCallback> ref : mCallbacks) {
                // This is an identity check: registering the same object twice keeps one entry, so
                // it is not called twice per event.
                if (ref.get() == callback) {
                    return;
                }
            }
            mCallbacks.add(new WeakReference<>(callback));
        }
    }

    public void unregisterCallback(CarWebSocketClientCallback callback) {
        synchronized (mCallbacks) {
            Iterator<WeakReference<CarWebSocketClientCallback>> it = mCallbacks.iterator();
            while (it.hasNext()) {
                CarWebSocketClientCallback cb = it.next().get();
                // Entries whose referent was collected are also dropped here, so the list shrinks
                // even when callers never unregister.
                if (cb == null || cb == callback) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns strong references to the live callbacks as a new list, pruning collected entries.
     * Dispatch walks this copy outside the lock, so a callback can register or unregister during
     * an event without a ConcurrentModificationException; a callback added mid-dispatch first
     * hears the next event.
     */
    private List<CarWebSocketClientCallback> callbacks() {
        List<CarWebSocketClientCallback> list = new ArrayList<>();
        synchronized (mCallbacks) {
            Iterator<WeakReference<CarWebSocketClientCallback>> it = mCallbacks.iterator();
            while (it.hasNext()) {
                CarWebSocketClientCallback cb = it.next().get();
                if (cb == null) {
                    it.remove();
                } else {
                    list.add(cb);
                }
            }
        }
        return list;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Log.i(TAG, "onOpen");
        for (CarWebSocketClientCallback cb : callbacks()) {
            cb.onOpen(handshake);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i(TAG, "onClose " + code + " " + reason);
        for (CarWebSocketClientCallback cb : callbacks()) {
            cb.onClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception e) {
        Log.i(TAG, "onError " + e);
        for (CarWebSocketClientCallback cb : callbacks()) {
            cb.onError(e);
        }
    }

    @Override
    public void onMessage(String message) {
        Log.i(TAG, "onMessage " + message);
        try {
            // The constructor throws for text that is not a JSON object, such as an array or
            // truncated text, and that lands in the catch below.
            JSONObject jso = new JSONObject(message);
            // A message with both "f" and "action" is handled as a setting answer only; one with
            // neither is dropped without any callback.
            if (jso.has("f")) {
                parseSetting(jso);
            } else if (jso.has("action")) {
                parseAction(jso);
            }
        } catch (JSONException e) {
            // This catch also ends a message whose value has the wrong type: getInt on
            // "system_volume":"high" throws, so later sections in parseSetting are skipped while
            // callbacks already made stay made.
            Log.w(TAG, "not a camera answer: " + message, e);
        }
    }

    private void parseSetting(JSONObject jso) throws JSONException {
        // One snapshot serves the whole message, so every section goes to the same set of
        // callbacks.
        List<CarWebSocketClientCallback> cbs = callbacks();
        JSONObject generic = jso.optJSONObject("generic");
        if (generic != null) {
            // Each key is optional and dispatched on its own, so an answer carrying only some keys
            // fires only those callbacks.
            if (generic.has("system_volume")) {
                int cur = generic.getInt("system_volume");
                // The state argument is 1 here and max falls back to 7; e.g.
                // {"f":"get","generic":{"system_volume":3}} calls onSetVolumeStatue(1, 7, 3).
                int max = generic.optInt("volume_max", 7);
                for (CarWebSocketClientCallback cb : cbs) cb.onSetVolumeStatue(1, max, cur);
            }
            if (generic.has("gsensor_enable")) {
                int v = generic.getInt("gsensor_enable");
                for (CarWebSocketClientCallback cb : cbs) cb.onGsensorWakeup(v);
            }
            if (generic.has("video_lock_enable")) {
                int v = generic.getInt("video_lock_enable");
                for (CarWebSocketClientCallback cb : cbs) cb.onGsensorLock(v);
            }
            if (generic.has("gsensor_sensitive")) {
                int v = generic.getInt("gsensor_sensitive");
                for (CarWebSocketClientCallback cb : cbs) cb.onGsensorSensity(v);
            }
            if (generic.has("serial_no")) {
                String v = generic.getString("serial_no");
                for (CarWebSocketClientCallback cb : cbs) cb.onSetSerialNo(v);
            }
        }
        JSONObject dvr = jso.optJSONObject("dvr");
        if (dvr != null) {
            if (dvr.has("autosave_time")) {
                int v = dvr.getInt("autosave_time");
                for (CarWebSocketClientCallback cb : cbs) cb.onDvrSaveTime(v);
            }
            if (dvr.has("front_quality")) {
                String v = dvr.getString("front_quality");
                for (CarWebSocketClientCallback cb : cbs) cb.onDvrMode(v);
            }
            if (dvr.has("mute_record")) {
                boolean v = dvr.getBoolean("mute_record");
                for (CarWebSocketClientCallback cb : cbs) cb.onDvrMute(v);
            }
            if (dvr.has("gps_watermark")) {
                boolean v = dvr.getBoolean("gps_watermark");
                for (CarWebSocketClientCallback cb : cbs) cb.onDvrGps(v);
            }
            if (dvr.has("recording")) {
                boolean v = dvr.getBoolean("recording");
                for (CarWebSocketClientCallback cb : cbs) cb.onSetDVRRecordStatus(v);
            }
        }
        JSONObject softap = jso.optJSONObject("softap");
        if (softap != null) {
            // A missing ssid or pwd comes through as an empty string; the callback fires whenever
            // the section exists.
            String ssid = softap.optString("ssid");
            String pwd = softap.optString("pwd");
            for (CarWebSocketClientCallback cb : cbs) cb.onSoftApConfig(ssid, pwd);
        }
        JSONObject mobile = jso.optJSONObject("mobile");
        if (mobile != null) {
            for (CarWebSocketClientCallback cb : cbs) {
                // Every mobile field is optional. Absent strings become empty, booleans false and
                // numbers 0, so a sparse section still produces a full call.
                cb.onMobileStatus(mobile.optString("imei"), mobile.optString("imsi"), mobile.optString("iccid"),
                        mobile.optBoolean("sim_exist"), mobile.optInt("status"), mobile.optBoolean("enable"),
                        mobile.optBoolean("connected"), mobile.optInt("type"), mobile.optLong("usage"),
                        mobile.optBoolean("roaming"), mobile.optString("operator"));
            }
        }
        JSONObject sdcard = jso.optJSONObject("sdcard");
        if (sdcard != null) {
            // Both SD-card callbacks fire together for each callback. Absent fields read as false
            // or 0, so {"sdcard":{}} reports an unmounted card of size 0.
            boolean mounted = sdcard.optBoolean("mounted");
            long total = sdcard.optLong("total");
            long free = sdcard.optLong("free");
            long recordTime = sdcard.optLong("record_time");
            for (CarWebSocketClientCallback cb : cbs) {
                cb.onSetDVRSDcardStatus(mounted);
                cb.onSdcardSize(total, free, recordTime);
            }
        }
        JSONObject update = jso.optJSONObject("update");
        if (update != null) {
            // Percent is -1 when absent, which keeps a version-only answer apart from a progress
            // of 0; the version string goes out as the msg argument.
            int percent = update.optInt("percent", -1);
            String version = update.optString("version");
            for (CarWebSocketClientCallback cb : cbs) cb.onUpdate(percent, version);
        }
        JSONObject bondlist = jso.optJSONObject("bondlist");
        if (bondlist != null) {
            ArrayList<UserItem> users = new ArrayList<>();
            JSONArray list = bondlist.optJSONArray("list");
            // A missing list still produces a call, with an empty user list; an element that is
            // not an object throws and ends the message.
            for (int i = 0; list != null && i < list.length(); i++) {
                users.add(new UserItem(list.getJSONObject(i)));
            }
            // The operation passed on is the answer's own "f" value, and result defaults to 0 when
            // absent.
            for (CarWebSocketClientCallback cb : cbs) cb.onUserList(jso.getString("f"), bondlist.optInt("result"), users);
        }
        JSONObject adas = jso.optJSONObject("adas");
        // Only the adas_calibration key is read; an adas section without it fires nothing.
        if (adas != null && adas.has("adas_calibration")) {
            boolean on = adas.getBoolean("adas_calibration");
            for (CarWebSocketClientCallback cb : cbs) cb.onAdas("adas_calibration", on);
        }
    }

    private void parseAction(JSONObject jso) throws JSONException {
        List<CarWebSocketClientCallback> cbs = callbacks();
        // Actions other than the five handled below fall through every branch and are ignored.
        String action = jso.getString("action");
        if ("get".equals(action) || "set".equals(action)) {
            JSONObject list = jso.optJSONObject("list");
            // Get and set answers share one shape; without a list object nothing is reported.
            if (list == null) {
                return;
            }
            if (list.has("Dvr.Sdcard.Status.Mount")) {
                boolean v = list.getBoolean("Dvr.Sdcard.Status.Mount");
                for (CarWebSocketClientCallback cb : cbs) cb.onSetDVRSDcardStatus(v);
            }
            if (list.has("Camera.Recording.Status")) {
                boolean v = list.getBoolean("Camera.Recording.Status");
                for (CarWebSocketClientCallback cb : cbs) cb.onSetDVRRecordStatus(v);
            }
            if (list.has("Camera.Take.Photo")) {
                boolean v = list.getBoolean("Camera.Take.Photo");
                for (CarWebSocketClientCallback cb : cbs) cb.onTakePicture(v);
            }
        } else if ("sync_file".equals(action)) {
            // Path defaults to "/" and mode to "all", and a missing list becomes an empty file
            // list, so onSyncFile always receives non-null values.
            String path = jso.optString("path", "/");
            String mode = jso.optString("mode", "all");
            List<FileInfo> files = toFileInfos(jso.optJSONArray("list"));
            for (CarWebSocketClientCallback cb : cbs) cb.onSyncFile(path, mode, files);
        } else if ("dir".equals(action)) {
            String path = jso.optString("path", "/");
            JSONArray list = jso.optJSONArray("list");
            // A missing list is replaced by an empty JSONArray, so callbacks never get null.
            for (CarWebSocketClientCallback cb : cbs) cb.onDirDVRFiles(path, list == null ? new JSONArray() : list);
        } else if ("delete".equals(action)) {
            // A missing result reads as false and is reported as a failed delete.
            boolean ok = jso.optBoolean("result");
            for (CarWebSocketClientCallback cb : cbs) cb.onDeleteDVRFile(ok);
        }
    }

    /**
     * A null array gives an empty list; an element that is not an object makes the JSONException
     * reach the caller.
     */
    public static List<FileInfo> toFileInfos(JSONArray list) throws JSONException {
        List<FileInfo> files = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            files.add(new FileInfo(list.getJSONObject(i)));
        }
        return files;
    }
}
