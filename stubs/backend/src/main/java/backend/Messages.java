// Backend stand-in: the message routes (message index, list, view, delete, unread mark, switches); messages are made by what happens in the backend.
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
    /** Message types (MessageIndex.msgType / MessageSwitch.msgType) and their names. */
    static final String[] TYPES = {"", "系统消息", "车辆消息", "行程消息", "钱包消息", "星石消息"};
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
            for (int t = 1; t < TYPES.length; t++) {
                list.add(Backend.obj("msgType", t, "msgSwitchName", TYPES[t],
                        "msgSwitchContent", "接收" + TYPES[t], "switchStatic", on(user, t) ? 1 : 0));
            }
            return list;
        });
        r.put("yolo-star-app-msg/message/setMessageSwitch", req -> {
            User user = req.user();
            int type = req.integer("msgType", 0);
            if (type < 1 || type >= TYPES.length) {
                throw new ApiError(Backend.E_INPUT, "消息类型不存在");
            }
            user.msgSwitch.put(type, req.integer("msgSwitch", 1) == 0 ? 0 : 1);
            return new JsonObject();
        });
    }

    static boolean on(User user, int type) {
        return user.msgSwitch.getOrDefault(type, 1) == 1;
    }

    /** Adds a message (MessageListEntity) for the user; the newest comes first. */
    static JsonObject add(User user, int type, int subType, String title, String content, String jumpUrl) {
        long now = System.currentTimeMillis();
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", Backend.state.nextId("m"));
        msg.addProperty("msgTime", now);
        msg.addProperty("msgType", type);
        msg.addProperty("subMsgType", subType);
        msg.add("msgContent", Backend.obj("title", title, "subTitle", TYPES[type], "content", content,
                "jumpUrl", jumpUrl, "startTime", now));
        user.messages.add(0, msg);
        return msg;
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
