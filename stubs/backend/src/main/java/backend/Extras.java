// Backend stand-in: the remaining routes (pop-ups, start ads and banners from the data file, shares, the camera's cloud media and live stream, the insurance entry).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.Trip;
import backend.State.User;

/**
 * The cloud media of a device: one loop recording per trip it made. Anything that needs the
 * device itself (live view, playback, download, a photo) answers that the device is offline: no
 * device reports to this server.
 */
final class Extras {
    static final String OFFLINE = "设备不在线，请确认车辆已启动且设备联网";

    private Extras() {
    }

    static void register(Map<String, Backend.Route> r) {
        r.put("yolo-star-app-trace/adpopup/queryPopUp", req -> Pages.withBase(Backend.state.catalog("popUps"), req));
        r.put("yolo-star-app-trace/adpopup/queryStartAd", req -> Pages.withBase(Backend.state.catalog("startAds"), req));
        r.put("yolo-star-app-user/operate/column/queryOperateBannerList",
                req -> Backend.obj("list", Pages.withBase(Backend.state.catalog("mineBanners"), req)));
        r.put("yolo-insurance-server/order/entryJumpUrl", req -> {
            req.user();
            return Backend.obj("status", 0, "url", Backend.base(req) + "h5/rights/insurance.html");
        });
        r.put("yolo-star-app-user/share/addShareApp", req -> {
            User user = req.user();
            JsonObject share = share(req, user, req.integer("type", 1), req.str("shareData"));
            share.addProperty("carId", req.str("carId"));
            share.addProperty("dayTime", req.lng("dayTime", 0));
            return Backend.obj("shareId", Cars.s(share, "shareId"));
        });
        r.put("yolo-star-app-user/share/viewShareApp", req -> {
            req.user();
            JsonObject share = Backend.state.shares.get(req.need("shareId"));
            if (share == null) {
                throw new ApiError(Backend.E_NOT_YOURS, "分享不存在");
            }
            return Backend.obj("type", 0, "webURL", Cars.s(share, "url"), "imageURL", "", "title", Cars.s(share, "title"),
                    "text", Cars.s(share, "text"), "thumbImageURL", "");
        });
        r.put("yolo-star-app-trace/share/addShareInfo", req -> {
            User user = req.user();
            JsonObject data = req.obj("data");
            JsonObject share = share(req, user, req.integer("type", 0), data == null ? null : data.toString());
            user.settings.put("dynamicShare", share.get("shareId"));
            return Backend.obj("code", 1, "title", Cars.s(share, "title"), "content", Cars.s(share, "text"),
                    "iconUrl", "", "jumpUrl", Cars.s(share, "url"));
        });
        r.put("yolo-star-app-trace/share/dynamicShareStop", req -> {
            req.user().settings.remove("dynamicShare");
            return new JsonObject();
        });
        r.put("yolo-star-app-vedio/share/publishShareInfo", req -> {
            User user = req.user();
            JsonObject share = share(req, user, req.integer("mediaType", 1), req.str("content"));
            return Backend.obj("title", req.has("subject") ? req.str("subject") : Cars.s(share, "title"),
                    "description", req.str("content"), "url", Cars.s(share, "url"), "imageUrl", req.str("mediaUrl"));
        });
        String v = "yolo-star-app-vedio/";
        r.put(v + "mediaService/getHistoryResourceList", Extras::history);
        r.put(v + "mediaService/getCaptureResourceList", req -> {
            deviceOf(req);
            return Backend.obj("data", Backend.obj("fetchType", 1, "responseDtos", new JsonArray()));
        });
        r.put(v + "mediaService/delMedia", req -> {
            User user = req.user();
            String id = req.need("id");
            String din = id.contains("-") ? id.substring(0, id.indexOf('-')) : "";
            Trips.ownerCheck(user, din);
            user.settings.put("delMedia:" + id, Backend.obj("v", 1).get("v"));
            return new JsonObject();
        });
        for (String path : new String[]{"mediaService/getDownloadMediaInfo", "mediaService/sendAndGetCameraShoot",
                "live/publish", "live/publishHistoryMedia"}) {
            r.put(v + path, req -> {
                chosenDevice(req);
                throw new ApiError(Backend.E_INPUT, OFFLINE);
            });
        }
        for (String path : new String[]{"live/stop", "live/stopPublishHistoryMedia"}) {
            r.put(v + path, req -> {
                chosenDevice(req);
                return new JsonObject();
            });
        }
    }

    private static JsonObject share(Req req, User user, int type, String content) {
        String id = Backend.state.nextId("s");
        String name = Cars.s(user.info, "userNickName");
        JsonObject share = Backend.obj("shareId", id, "userId", user.id, "type", type, "content", content,
                "title", name + " 的分享", "text", content == null ? "" : content,
                "url", Backend.base(req) + "h5/share/" + id + ".html", "time", System.currentTimeMillis());
        Backend.state.shares.put(id, share);
        return share;
    }

    /** The din the request names, which must be on one of the user's cars. */
    private static String deviceOf(Req req) throws ApiError {
        String din = req.need("din");
        Trips.ownerCheck(req.user(), din);
        return din;
    }

    /** The device of the chosen car (header z-car), for the routes that name only a channel. */
    private static String chosenDevice(Req req) throws ApiError {
        JsonObject car = Cars.chosen(req, req.user());
        if (!Cars.has(car, "din")) {
            throw new ApiError(Backend.E_INPUT, "该车辆未绑定设备");
        }
        return Cars.s(car, "din");
    }

    /** VideoFileInfo of each trip's recording, newest first, a page after lastRecordId. */
    private static JsonElement history(Req req) throws ApiError {
        String din = deviceOf(req);
        User user = req.user();
        JsonObject car = Cars.byDin(din);
        java.util.List<Trip> trips = Trips.tripsOf(car, 0, Long.MAX_VALUE);
        java.util.Collections.reverse(trips);
        String after = req.str("lastRecordId");
        boolean on = after == null || after.isEmpty();
        JsonArray list = new JsonArray();
        int fetchType = 1;
        for (Trip t : trips) {
            String id = t.din + "-" + t.start;
            if (!on) {
                on = id.equals(after);
                continue;
            }
            if (user.settings.containsKey("delMedia:" + id)) {
                continue;
            }
            if (list.size() == 20) {
                fetchType = 0;
                break;
            }
            long end = Math.min(t.end, System.currentTimeMillis());
            list.add(Backend.obj("id", id, "startTime", t.start, "endTime", end, "fileName",
                    "REC_" + Pages.date(t.start).replaceAll("\\D", "") + ".mp4", "fileSize", (end - t.start) / 1000 * 1024 * 1024 / 8,
                    "channelId", "1", "isGaoJin", Trips.maxSpeed(t) > 120, "isTBT", false));
        }
        return Backend.obj("data", Backend.obj("fetchType", fetchType, "responseDtos", list));
    }
}
