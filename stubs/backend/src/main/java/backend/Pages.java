// Backend stand-in: file uploads (kept and served back under /files/) and the h5 pages (plain HTML calling the app's JS bridge AndroidAPI.gozoom_jsapi).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.Trip;
import backend.State.User;

final class Pages {
    private Pages() {
    }

    static void register(Map<String, Backend.Route> r) {
        // FileUrl: the upload hosts keep only their paths at the gateway.
        r.put("fileserver/upload", Pages::upload);
        r.put("awsfileserver/upload", Pages::upload);
        r.put("zoom-file/awsfileserver/upload", Pages::upload);
    }

    /** Strings of a catalog may name "{base}", this server's base URL as the app reaches it. */
    static JsonElement withBase(JsonElement e, Req req) {
        return JsonParser.parseString(Backend.GSON.toJson(e).replace("{base}", Backend.base(req)));
    }

    /** Keeps the part "file" and answers a one-item list of UploadFileTask.ResJO with its URL. */
    private static JsonElement upload(Req req) throws ApiError {
        req.user();
        if (req.fileBytes == null) {
            throw new ApiError(Backend.E_INPUT, "没有收到文件");
        }
        String name = req.fileName == null || req.fileName.isEmpty() ? "file" : req.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String id = Backend.state.nextId("f");
        Backend.state.uploads.put(id, new State.Upload(name, req.fileType, req.fileBytes));
        JsonArray list = new JsonArray();
        list.add(Backend.obj("status", 200, "fileName", name, "url", Backend.base(req) + "files/" + id + "/" + name));
        return list;
    }

    static void file(Req req) throws IOException {
        String[] parts = req.path.split("/");
        State.Upload up = parts.length > 1 ? Backend.state.uploads.get(parts[1]) : null;
        if (up == null) {
            Backend.send(req.exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = up.type != null ? up.type : up.name.endsWith(".png") ? "image/png"
                : up.name.endsWith(".jpg") || up.name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        Backend.send(req.exchange, 200, type, up.bytes);
    }

    /** Page titles by path (WebViewUrl); other paths get a page named after the path. */
    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        String[] t = {
                "module/finishmsg.html", "完善信息", "module/myintergral.html", "我的积分",
                "message/index.html", "消息中心", "module/raiders.html", "攻略", "module/driverLog.html", "行车报告",
                "module/bringExperience.html", "行车体验", "module/setting.html", "车辆消息设置",
                "identity/agreeMent.html", "协议", "module/feedbackList.html", "故障反馈", "module/smartServer.html", "救援监护",
                "star/stone.html", "车钻", "star/stardes.html", "星石说明", "star/hammer.html", "锤子", "star/energy.html", "能量",
                "carjournal/index.html", "用车日志", "drivinglicense/index.html", "行驶证", "identity/identity.html", "身份认证",
                "identity/weizhang.html", "违章信息", "identity/forgetPassword.html", "忘记登录密码",
                "identity/loginPassword.html", "设置登录密码", "securitySet/securitySetIndex.html", "安全设置",
                "carEvert/carEvert.html", "车况日志", "calendar/index.html", "车历年报", "movecar/index.html", "挪车",
                "appshare/immigrationPlan.html", "分享给好友", "star/dvcPayOrder.html", "在线购买", "star/index.html", "原厂商城",
                "instruction/index.html", "说明", "rights/index.html", "权益", "feedback/index.html", "满意度",
                "service/index.html", "服务管家", "car/carLicense.html", "车辆证件", "star/starIndex.html", "车钻首页",
                "star/starDetail.html", "车钻详情", "contracts/list.html", "免责协议", "feedback/kehu.html", "服务满意度",
                "bill/bill.html", "账单", "service/address.html", "地址", "service/orderList.html", "工单",
                "about/index.html", "关于", "rights/insurance.html", "道闸开通", "meter/meterIndex.html", "无车开通",
                "invite/invite.html", "邀请有礼", "maintain/maintain.html", "保养手册", "equipmentTest/equipment.html", "设备检测",
                "carbon/carbon.html", "工单记录", "service/shop.html", "钻石商城", "activityCenter/index.html", "活动中心"};
        for (int i = 0; i + 1 < t.length; i += 2) {
            TITLES.put(t[i], t[i + 1]);
        }
    }

    /** An h5 page: its title, what the backend knows for it, and buttons calling the app's bridge. */
    static void page(Req req) throws IOException {
        String sub = req.path.substring(req.path.indexOf('/') + 1);
        String title = (sub.startsWith("share/") ? "分享" : TITLES.getOrDefault(sub, sub)).replaceAll("['\\\\<>\"]", "");
        User user = req.userOrNull();
        StringBuilder body = new StringBuilder();
        if (user == null) {
            body.append("<p>未登录</p>");
        } else {
            body.append("<p>用户 ").append(esc(user.info.get("userNickName").getAsString())).append("</p>");
            if (sub.startsWith("bill/") || sub.startsWith("module/myintergral")) {
                body.append("<p>余额 ").append(user.cash.toPlainString()).append(" 元</p><ul>");
                for (JsonObject rec : user.cashRecords) {
                    body.append("<li>").append(date(rec.get("insertTimestamp").getAsLong())).append(' ')
                            .append(esc(rec.get("remark").getAsString())).append(rec.get("changeType").getAsInt() == 1 ? " -" : " +")
                            .append(esc(rec.get("changeMoney").getAsString())).append("</li>");
                }
                body.append("</ul>");
            } else if (sub.startsWith("star/") || sub.startsWith("service/shop")) {
                body.append("<p>星石 ").append(user.stone).append("，能量 ").append(user.stoneEnergy).append("</p>");
            } else if (sub.startsWith("message/")) {
                body.append("<p>消息 ").append(user.messages.size()).append(" 条</p>");
            } else if (sub.startsWith("car") || sub.startsWith("drivinglicense") || sub.startsWith("calendar")) {
                for (JsonObject car : Backend.state.carsOf(user)) {
                    body.append("<p>").append(esc(Cars.s(car, "lisence"))).append(' ').append(esc(Cars.s(car, "din"))).append("</p>");
                }
            } else if (sub.startsWith("service/index")) {
                links(body, req, user);
            }
        }
        if (sub.startsWith("share/")) {
            JsonObject share = Backend.state.shares.get(sub.substring(6).replace(".html", ""));
            body.append(share == null ? "<p>分享不存在或已结束</p>" : "<p>" + esc(Cars.s(share, "title")) + "</p><p>"
                    + esc(Cars.s(share, "text")) + "</p><p>" + date(share.get("time").getAsLong()) + "</p>");
        }
        String fileId = req.str("fileId");
        if (fileId != null) {
            body.append("<p>文档 ").append(esc(fileId)).append("</p>");
        }
        StringBuilder buttons = new StringBuilder();
        button(buttons, "关闭", "gozoom_close", "{}");
        button(buttons, "返回", "gozoom_navback", "{}");
        button(buttons, "定位", "gozoom_locate_once", "{}");
        button(buttons, "网络状态", "gozoom_net_status", "{}");
        button(buttons, "复制客服电话", "gozoom_copy", "{text:'4000-0000-00'}");
        String self = Backend.base(req) + req.path;
        button(buttons, "分享", "gozoom_wx_share_web", "{type:0,webURL:'" + self + "',title:'" + title + "',text:'" + title + "'}");
        if (sub.startsWith("identity/") || sub.startsWith("drivinglicense") || sub.startsWith("car/")) {
            button(buttons, "识别身份证", "gozoom_ocr_id_card", "{}");
            button(buttons, "识别行驶证", "gozoom_ocr_vehicle_license", "{}");
            button(buttons, "识别驾驶证", "gozoom_ocr_driver_license", "{}");
            button(buttons, "上传图片", "gozoom_upload_pic", "{title:'" + title + "'}");
            button(buttons, "账户设置", "gozoom_open_account_setting", "{}");
        }
        if (sub.startsWith("star/") || sub.startsWith("service/shop") || sub.startsWith("bill/")) {
            String order = Backend.state.nextId("o");
            button(buttons, "银联支付", "gozoom_unionpay", "{tn:'" + order + "',unionPayType:0}");
            button(buttons, "支付宝支付", "gozoom_ali_pay", "{orderStr:'" + order + "'}");
            button(buttons, "打开仪表", "gozoom_open_meter", "{}");
        }
        if (sub.startsWith("equipmentTest") || sub.startsWith("meter/")) {
            button(buttons, "扫码", "gozoom_scan_code", "{}");
            button(buttons, "本地视频", "gozoom_open_local_video", "{}");
        }
        button(buttons, "系统设置", "gozoom_sys_setting", "{}");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body
                + "<div>" + buttons + "</div><pre id=\"out\"></pre><script>"
                + "var __gozoom_nav_js__=0,__gozoom_refresh_when_visiable__=1,__gozoom_will_do__=0,n=0;"
                + "function gozoom_will_do(){}"
                + "function show(t){document.getElementById('out').textContent+=t+'\\n';}"
                + "function call(type,params){var cb='cb'+(++n);"
                + "window[cb]=function(d){show(type+' ok '+(d||''));};window[cb+'f']=function(d){show(type+' fail '+(d||''));};"
                + "if(window.AndroidAPI){AndroidAPI.gozoom_jsapi(JSON.stringify({type:type,params:params,success:cb,fail:cb+'f'}));}"
                + "else{show('no app bridge');}}"
                + "call('gozoom_update_title',{title:'" + title + "'});"
                + "</script></body></html>";
        Backend.send(req.exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The service page's links to the app's screens, as webview/data/GoZoomDataUtils parses them: gozoom://type,
     * then #JSON for the types that read one (the car the caller chose, header z-car). carEdit and
     * carLicenseEdit are left out: the app opens no screen for them.
     */
    private static void links(StringBuilder sb, Req req, User user) {
        JsonObject car;
        try {
            car = Backend.state.carOf(user, req.header("z-car"));
        } catch (ApiError e) {
            car = null;
        }
        link(sb, "个人资料", "personEdit", null);
        link(sb, "驾驶证", "driveLicenseEdit", null);
        link(sb, "添加车辆", "starAddCar", null);
        if (car != null) {
            JsonObject carId = Backend.obj("carId", Cars.s(car, "carId"));
            link(sb, "车身动态", "carStatus", carId);
            link(sb, "行程明细", "traceList", carId);
            link(sb, "完善行驶里程", "completeMile", null);
            link(sb, "绑定设备", "bindDevice", null);
            link(sb, "修改车辆信息", "modifyCarInfo", null);
            List<Trip> trips = Trips.tripsOf(car, 0, Long.MAX_VALUE);
            if (!trips.isEmpty()) {
                Trip t = trips.get(trips.size() - 1);
                link(sb, "最近行程", "trackDetail", Backend.obj("carId", Cars.s(car, "carId"), "did", t.din,
                        "startTime", t.start, "endTime", Math.min(t.end, System.currentTimeMillis())));
            }
        }
        link(sb, "活动中心", "h5", Backend.obj("url", Backend.base(req) + "h5/activityCenter/index.html"));
    }

    /** A link; the quotes of its JSON as a browser escapes them in a URL's fragment (%22). */
    private static void link(StringBuilder sb, String label, String type, JsonObject data) {
        sb.append("<p><a href=\"gozoom://").append(type).append(data == null ? "" : "#" + Backend.GSON.toJson(data).replace("\"", "%22"))
                .append("\">").append(label).append("</a></p>");
    }

    private static void button(StringBuilder sb, String label, String type, String params) {
        sb.append("<button onclick=\"call('").append(type).append("',").append(params).append(")\">")
                .append(label).append("</button> ");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
