// Backend stand-in: the message routes (message index, list, view, delete, unread mark, switches); messages are made by what happens in the backend (car starts and trip ends from the devices' trips).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.User;

final class Messages {
    /** Message types (MessageIndex.msgType / MessageSwitch.msgType, 0: do not disturb) and their names, as the app's message screens have them. */
    static final String[] TYPES = {"免打扰", "系统消息", "驭路运营小组", "汽车启动消息", "行程报告", "每日行程统计报告", "收获星石",
            "车辆疑似碰撞提醒", "活动提醒", "告警消息", "服务通知"};
    static final int SYSTEM = 1, CAR_START = 3, TRIP = 4, STAR = 6, SERVICE = 10;
    private static final int PAGE = 20;

    private Messages() {
    }

    static void register(Map<String, Backend.Route> r) {
        r.put("yolo-star-app-msg/message/messageIndexApp", Messages::index);
        r.put("yolo-star-app-msg/message/messageList", Messages::list);
        r.put("yolo-star-app-msg/message/messageView", req -> {
            JsonObject m = find(req.user(), req.need("messageId"));
            m.addProperty("_read", true);
            return view(m);
        });
        r.put("yolo-star-app-msg/message/messageDel", req -> {
            User user = req.user();
            user.messages.remove(find(user, req.need("messageId")));
            return new JsonObject();
        });
        r.put("zoom-app-msg/message/messageUnread", req -> {
            User user = req.user();
            fromTrips(user);
            int unread = 0;
            for (JsonObject m : user.messages) {
                if (!m.has("_read") && on(user, m.get("msgType").getAsInt())) {
                    unread++;
                }
            }
            return Backend.obj("result", unread > 0 ? 1 : 0);
        });
        r.put("yolo-star-app-msg/message/queryMessageSwitch", req -> {
            User user = req.user();
            JsonArray list = new JsonArray();
            for (int t = 0; t < TYPES.length; t++) {
                list.add(Backend.obj("msgType", t, "msgSwitchName", TYPES[t],
                        "msgSwitchContent", "接收" + TYPES[t], "switchStatic", on(user, t) ? 1 : 0));
            }
            return list;
        });
        r.put("yolo-star-app-msg/message/setMessageSwitch", req -> {
            User user = req.user();
            int type = req.integer("msgType", 0);
            if (type < 0 || type >= TYPES.length) {
                throw new ApiError(Backend.E_INPUT, "消息类型不存在");
            }
            user.msgSwitch.put(type, req.integer("msgSwitch", 1) == 0 ? 0 : 1);
            return new JsonObject();
        });
    }

    static boolean on(User user, int type) {
        return user.msgSwitch.getOrDefault(type, type == 0 ? 0 : 1) == 1;
    }

    /** Adds a message (MessageListEntity) for the user; the newest comes first. */
    static JsonObject add(User user, int type, int subType, String title, String content, String jumpUrl) {
        return add(user, System.currentTimeMillis(), type, subType, title, content, jumpUrl);
    }

    /** Adds a message of the given time, in time order (newest first). */
    static JsonObject add(User user, long time, int type, int subType, String title, String content, String jumpUrl) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", Backend.state.nextId("m"));
        msg.addProperty("msgTime", time);
        msg.addProperty("msgType", type);
        msg.addProperty("subMsgType", subType);
        msg.add("msgContent", Backend.obj("title", title, "subTitle", TYPES[type], "content", content,
                "jumpUrl", jumpUrl, "startTime", time));
        int at = 0;
        while (at < user.messages.size() && user.messages.get(at).get("msgTime").getAsLong() > time) {
            at++;
        }
        user.messages.add(at, msg);
        return msg;
    }

    /**
     * The car-start message (at the trip's first point, WGS-84) and, once it has ended, the trip
     * report of each trip the user's devices have made, each made once (a deleted one stays deleted).
     */
    static void fromTrips(User user) {
        long now = System.currentTimeMillis();
        for (JsonObject car : Backend.state.carsOf(user)) {
            for (State.Trip t : Trips.tripsOf(car, 0, now)) {
                List<JsonObject> pts = Trips.points(t);
                if (!pts.isEmpty() && user.madeMessages.add("start:" + t.din + ":" + t.start)) {
                    JsonObject c = add(user, t.start, CAR_START, 0, "车辆已启动", t.startAddr, null).getAsJsonObject("msgContent");
                    c.add("latitude", pts.get(0).get("latitude"));
                    c.add("longitude", pts.get(0).get("longitude"));
                }
                if (t.end <= now && user.madeMessages.add("end:" + t.din + ":" + t.start)) {
                    JsonObject c = add(user, t.end, TRIP, 0, "行程结束", t.startAddr + " - " + t.endAddr, null).getAsJsonObject("msgContent");
                    c.addProperty("startTime", t.start);
                    c.addProperty("endTime", t.end);
                    c.addProperty("distance", Trips.oneDecimal(Trips.km(t)));
                }
            }
        }
    }

    private static JsonObject find(User user, String id) throws ApiError {
        for (JsonObject m : user.messages) {
            if (m.get("msgId").getAsString().equals(id)) {
                return m;
            }
        }
        throw new ApiError(Backend.E_NOT_YOURS, "消息不存在");
    }

    private static JsonObject view(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("_read");
        return o;
    }

    /** One MessageIndex per type: its newest message and the number unread. */
    private static JsonElement index(Req req) throws ApiError {
        User user = req.user();
        fromTrips(user);
        JsonArray list = new JsonArray();
        for (int t = 1; t < TYPES.length; t++) {
            JsonObject newest = null;
            int unread = 0;
            for (JsonObject m : user.messages) {
                if (m.get("msgType").getAsInt() == t) {
                    newest = newest == null ? m : newest;
                    unread += m.has("_read") ? 0 : 1;
                }
            }
            JsonObject c = newest == null ? null : newest.getAsJsonObject("msgContent");
            list.add(Backend.obj("msgId", newest == null ? null : newest.get("msgId").getAsString(), "msgType", t,
                    "title", TYPES[t], "content", c == null ? "暂无消息" : c.get("title").getAsString(),
                    "messageTime", newest == null ? 0 : newest.get("msgTime").getAsLong(),
                    "msgSwitch", on(user, t) ? 1 : 0, "redNum", unread));
        }
        return list;
    }

    /** Messages of one type (0: all) in a time range, a page at a time below pageTime. */
    private static JsonElement list(Req req) throws ApiError {
        User user = req.user();
        fromTrips(user);
        int type = req.integer("msgType", 0);
        long start = req.lng("startTime", 0);
        long end = req.lng("endTime", Long.MAX_VALUE);
        long below = req.lng("pageTime", Long.MAX_VALUE);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject m : user.messages) {
            long time = m.get("msgTime").getAsLong();
            if ((type == 0 || m.get("msgType").getAsInt() == type) && time >= start && time <= end && time < below) {
                page.add(m);
            }
        }
        Collections.sort(page, (a, b) -> Long.compare(b.get("msgTime").getAsLong(), a.get("msgTime").getAsLong()));
        JsonArray lst = new JsonArray();
        for (JsonObject m : page.subList(0, Math.min(PAGE, page.size()))) {
            m.addProperty("_read", true);
            lst.add(view(m));
        }
        String pageTime = page.size() > PAGE ? String.valueOf(page.get(PAGE - 1).get("msgTime").getAsLong()) : null;
        return Backend.obj("pageTime", pageTime, "lst", lst);
    }
}
