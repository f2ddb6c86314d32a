// Backend stand-in: the car routes (cars per user, device binding and replacing, car settings and protect switch, car models from the data file, camera settings and media).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.User;

final class Cars {
    private Cars() {
    }

    static void register(Map<String, Backend.Route> r) {
        String car = "yolo-star-app-car/car/";
        r.put(car + "carLst", req -> list(req.user()));
        r.put(car + "addCar200", Cars::add);
        r.put(car + "uptCar", Cars::update);
        r.put(car + "delCar", req -> {
            User user = req.user();
            JsonObject c = mine(user, req.need("carId"));
            protectedCheck(c, 639, "盗抢保障服务正在激活中，无法删除车辆");
            Backend.state.cars.remove(s(c, "carId"));
            Backend.state.carOwner.remove(s(c, "carId"));
            defaultCar(user);
            return list(user);
        });
        r.put(car + "unBind", req -> {
            User user = req.user();
            JsonObject c = mine(user, req.need("carId"));
            protectedCheck(c, 639, "盗抢保障服务正在激活中，无法解绑设备");
            Messages.add(user, Messages.SERVICE, 0, "设备已解绑", s(c, "lisence") + " 已解绑设备 " + s(c, "din"), null);
            unbind(c);
            return list(user);
        });
        r.put(car + "vaildDin", req -> {
            User user = req.user();
            freeDin(user, req.need("din"), null);
            return Backend.obj("status", 0);
        });
        r.put(car + "bindCar", req -> {
            User user = req.user();
            JsonObject c = mine(user, req.need("carId"));
            bind(user, c, req);
            return list(user);
        });
        r.put(car + "replaceVaildDin", req -> {
            User user = req.user();
            JsonObject c = chosen(req, user);
            if (!has(c, "din")) {
                throw new ApiError(Backend.E_INPUT, "该车辆未绑定设备");
            }
            protectedCheck(c, 638, "盗抢保障服务期间不允许更换设备");
            return new JsonObject();
        });
        r.put(car + "replaceDin", req -> {
            User user = req.user();
            JsonObject c = chosen(req, user);
            protectedCheck(c, 638, "盗抢保障服务期间不允许更换设备");
            bind(user, c, req);
            return list(user);
        });
        r.put(car + "validCarVersion", req -> {
            User user = req.user();
            String plate = req.need("lisence").toUpperCase();
            if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                throw new ApiError(Backend.E_INPUT, "车牌号格式不正确");
            }
            JsonArray models = new JsonArray();
            String mine = null;
            for (JsonObject c : Backend.state.carsOf(user)) {
                JsonObject m = has(c, "modelId") ? model(s(c, "modelId")) : null;
                mine = plate.equals(s(c, "lisence")) ? s(c, "carId") : mine;
                if (plate.equals(s(c, "lisence")) && m != null) {
                    models.add(Backend.obj("brandName", m.get("_brand").getAsString(), "familyName",
                            m.get("_family").getAsString(), "keyId", s(m, "keyId"), "gasNo", s(m, "gasNo")));
                }
            }
            // valid: 2 a car of the caller's has this plate; else 0, no match (no vehicle registry here)
            return Backend.obj("modelInfoArrs", models, "valid", mine != null ? 2 : 0, "carId", mine, "lisence", plate);
        });
        r.put(car + "carAcc", req -> {
            User user = req.user();
            String din = req.need("din");
            JsonObject c = byDin(din);
            if (c == null || !user.id.equals(Backend.state.carOwner.get(s(c, "carId")))) {
                throw new ApiError(Backend.E_NOT_YOURS, "设备不属于当前用户");
            }
            return Backend.obj("status", Trips.driving(din) ? 1 : 0);
        });
        r.put(car + "prtSet", req -> {
            User user = req.user();
            JsonObject c = mine(user, req.need("carId"));
            int open = req.integer("open", 0) == 1 ? 1 : 0;
            if (open == 1 && !has(c, "din")) {
                throw new ApiError(Backend.E_INPUT, "请先绑定设备");
            }
            c.addProperty("prtSet", open);
            c.addProperty("prtSetTime", System.currentTimeMillis());
            Messages.add(user, Messages.SERVICE, 1, open == 1 ? "超强防盗已开启" : "超强防盗已关闭", s(c, "lisence"), null);
            return new JsonObject();
        });
        r.put(car + "carModelInfo", Cars::models);
        r.put("zoom-app-carindex/car/carModelParams", req -> {
            mine(req.user(), req.need("carId"));
            JsonObject m = model(req.str("modelId"));
            return m != null && m.has("params") ? m.get("params").deepCopy() : new JsonArray();
        });
        r.put("zoom-app-carindex/car/carYearCheck", req -> {
            mine(req.user(), req.need("carId"));
            return new JsonObject();
        });
        // The camera's settings as the device reports them; kept per din.
        String video = "yolo-star-app-vedio/";
        r.put(video + "device/getDeviceParams", req -> Backend.obj("status", 1, "data", device(req, req.need("din"))));
        r.put(video + "device/settings", req -> {
            JsonObject d = device(req, req.need("din"));
            JsonObject changed = req.obj("deviceParameter");
            if (changed == null) {
                throw new ApiError(Backend.E_INPUT, "设置参数格式不正确");
            }
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                d.add(e.getKey(), e.getValue());
            }
            return new JsonObject();
        });
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean has(JsonObject o, String name) {
        return !s(o, name).isEmpty();
    }

    static JsonArray list(User user) {
        for (JsonObject c : Backend.state.carsOf(user)) { // the dashboard's mileage the user set, plus the trips since
            c.addProperty("totalMile", i(c, "firstMile") + (int) Math.round(Trips.sumKm(Trips.tripsOf(c, 0, Long.MAX_VALUE))));
        }
        return Backend.array(Backend.state.carsOf(user));
    }

    static JsonObject mine(User user, String carId) throws ApiError {
        return Backend.state.carOf(user, carId);
    }

    /** The car the app has chosen (header z-car), else the default car. */
    static JsonObject chosen(Req req, User user) throws ApiError {
        JsonObject c = Backend.state.carOf(user, req.has("carId") ? req.str("carId") : req.header("z-car"));
        if (c == null) {
            throw new ApiError(Backend.E_INPUT, "请先添加车辆");
        }
        return c;
    }

    static JsonObject byDin(String din) {
        for (JsonObject c : Backend.state.cars.values()) {
            if (din.equals(s(c, "din"))) {
                return c;
            }
        }
        return null;
    }

    private static void protectedCheck(JsonObject c, int code, String msg) throws ApiError {
        if (i(c, "prtSet") == 1) {
            throw new ApiError(code, msg);
        }
    }

    /** A din may be bound when it looks like a device number and no other car has it. */
    private static void freeDin(User user, String din, JsonObject except) throws ApiError {
        if (!din.matches("[A-Za-z0-9]{8,20}")) {
            throw new ApiError(Backend.E_DEVICE, "设备号不正确，请核对设备背面的编号");
        }
        JsonObject holder = byDin(din);
        if (holder != null && holder != except) {
            throw new ApiError(Backend.E_DEVICE, user.id.equals(Backend.state.carOwner.get(s(holder, "carId")))
                    ? "该设备已绑定在您的车辆 " + s(holder, "lisence") + " 上" : "该设备已被其他用户绑定");
        }
    }

    private static void bind(User user, JsonObject c, Req req) throws ApiError {
        String din = req.need("din");
        freeDin(user, din, c);
        c.addProperty("din", din);
        c.addProperty("sn", req.str("sn"));
        c.addProperty("dvcCategory", req.integer("dvcCategory", 1));
        c.addProperty("bindTime", System.currentTimeMillis());
        c.addProperty("unbindInterval", 0);
        user.settings.put("loseWarning:" + s(c, "carId"), Backend.obj("v", req.integer("loseWarning", 1)).get("v"));
        Messages.add(user, Messages.SERVICE, 0, "设备已绑定", s(c, "lisence") + " 已绑定设备 " + din, null);
    }

    private static void unbind(JsonObject c) {
        for (String f : new String[]{"din", "sn", "bindTime", "dvcCategory", "prtSet", "prtSetTime"}) {
            c.remove(f);
        }
        c.addProperty("dvcCategory", 0);
    }

    /** Fields the app sets on a car (the others it sends are defaults of CarInfoEntity). */
    private static final String[] CAR_FIELDS = {"lisence", "modelId", "gasNo", "isTmpPlate", "totalMile", "firstMile",
            "ass", "vehicleOwnerId", "vehicleOwnerMoblie", "vehicleOwnerName", "suv", "iconPath", "carBrand", "carFamily"};

    private static void take(JsonObject c, Req req) {
        for (String f : CAR_FIELDS) {
            if (req.has(f)) {
                c.add(f, req.p.get(f));
            }
        }
        JsonObject m = has(c, "modelId") ? model(s(c, "modelId")) : null;
        if (m != null && req.has("modelId")) {
            c.addProperty("carBrand", m.get("_brand").getAsString());
            c.addProperty("carFamily", m.get("_family").getAsString() + " " + s(m, "name"));
            if (m.has("icon")) {
                c.add("iconPath", m.get("icon"));
            }
            if (!req.has("gasNo") && has(m, "gasNo")) {
                c.addProperty("gasNo", Integer.parseInt(s(m, "gasNo").replaceAll("\\D", "0")));
            }
        }
        JsonObject real = req.obj("realCar");
        if (real != null) {
            real.addProperty("carId", s(c, "carId"));
            real.addProperty("valid", 1);
            c.add("realCar", real);
        }
    }

    private static JsonElement add(Req req) throws ApiError {
        User user = req.user();
        State state = Backend.state;
        JsonObject c = new JsonObject();
        c.addProperty("carId", state.nextId("c"));
        c.addProperty("createTime", System.currentTimeMillis());
        c.addProperty("showDefault", state.carsOf(user).isEmpty() ? 1 : 0);
        c.addProperty("dvcCategory", 0);
        c.addProperty("totalMile", 0);
        take(c, req);
        if (!c.has("realCar")) { // the licence check's state: not checked yet
            c.add("realCar", Backend.obj("carId", s(c, "carId"), "valid", 0));
        }
        state.cars.put(s(c, "carId"), c);
        state.carOwner.put(s(c, "carId"), user.id);
        if (req.has("din")) {
            bind(user, c, req);
        }
        if (req.integer("showDefault", 0) == 1) {
            makeDefault(user, c);
        }
        return list(user);
    }

    private static JsonElement update(Req req) throws ApiError {
        User user = req.user();
        JsonObject c = mine(user, req.need("carId"));
        take(c, req);
        if (req.integer("showDefault", 0) == 1) {
            makeDefault(user, c);
        }
        return list(user);
    }

    private static void makeDefault(User user, JsonObject c) {
        for (JsonObject other : Backend.state.carsOf(user)) {
            other.addProperty("showDefault", other == c ? 1 : 0);
        }
    }

    private static void defaultCar(User user) {
        JsonObject first = null;
        for (JsonObject c : Backend.state.carsOf(user)) {
            if (i(c, "showDefault") == 1) {
                return;
            }
            first = first == null ? c : first;
        }
        if (first != null) {
            first.addProperty("showDefault", 1);
        }
    }

    /** A model of the data file's carBrands by keyId, with "_brand" and "_family" names added. */
    static JsonObject model(String keyId) {
        if (keyId == null) {
            return null;
        }
        for (JsonElement b : Backend.state.catalog("carBrands")) {
            for (JsonElement f : b.getAsJsonObject().getAsJsonArray("families")) {
                for (JsonElement m : f.getAsJsonObject().getAsJsonArray("models")) {
                    JsonObject mo = m.getAsJsonObject();
                    if (keyId.equals(s(mo, "keyId"))) {
                        mo.addProperty("_brand", s(b.getAsJsonObject(), "name"));
                        mo.addProperty("_family", s(f.getAsJsonObject(), "name"));
                        return mo;
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject type(JsonObject o, int type) {
        return Backend.obj("type", type, "keyId", s(o, "keyId"), "code", s(o, "keyId"), "name", s(o, "name"),
                "icon", s(o, "icon"), "gasNo", s(o, "gasNo"));
    }

    /**
     * CarModelInfoTask: no field gives the brands grouped by initial; "brand" (keyId or name) its
     * families; "family" that family's models.
     */
    private static JsonElement models(Req req) {
        JsonArray result = new JsonArray();
        String brand = req.str("brand");
        String family = req.str("family");
        Map<String, JsonArray> byCat = new TreeMap<>();
        for (JsonElement be : Backend.state.catalog("carBrands")) {
            JsonObject b = be.getAsJsonObject();
            if (brand == null && family == null) {
                byCat.computeIfAbsent(s(b, "cat"), k -> new JsonArray()).add(type(b, 1));
                continue;
            }
            JsonArray lst = new JsonArray();
            for (JsonElement fe : b.getAsJsonArray("families")) {
                JsonObject f = fe.getAsJsonObject();
                if (brand != null && (brand.equals(s(b, "keyId")) || brand.equals(s(b, "name")))) {
                    lst.add(type(f, 2));
                } else if (family != null && (family.equals(s(f, "keyId")) || family.equals(s(f, "name")))) {
                    for (JsonElement me : f.getAsJsonArray("models")) {
                        lst.add(type(me.getAsJsonObject(), 3));
                    }
                    result.add(Backend.obj("cat", s(f, "name"), "lst", lst));
                    return result;
                }
            }
            if (lst.size() > 0) {
                result.add(Backend.obj("cat", s(b, "name"), "lst", lst));
            }
        }
        for (Map.Entry<String, JsonArray> e : byCat.entrySet()) {
            result.add(Backend.obj("cat", e.getKey(), "lst", e.getValue()));
        }
        return result;
    }

    /** The device settings of a din bound to one of the user's cars, made on first use. */
    static JsonObject device(Req req, String din) throws ApiError {
        User user = req.user();
        JsonObject c = byDin(din);
        if (c == null || !user.id.equals(Backend.state.carOwner.get(s(c, "carId")))) {
            throw new ApiError(Backend.E_NOT_YOURS, "设备不属于当前用户");
        }
        // Settings are not read from any camera: the first call makes them from fixed values and
        // the din (a wifi name from its last four characters, an empty disk of 32 GiB, since 32L
        // << 30 bytes), and later settings calls only change this in-memory copy.
        return Backend.state.devices.computeIfAbsent(din, k -> Backend.obj("imei", din, "wifiName", "CAM-" + din.substring(din.length() - 4),
                "wifiPwd", "12345678", "iccId", "89860" + din, "version", "1.0.0", "volume", 2, "sensitivity", 1, "resolution", 1, "videotape", 120,
                "videoSilenceEnable", 0, "watermarkEnable", 1, "eDogEnable", "0", "gsensorEnabled", 1, "videoLock", 1,
                "diskFormat", 0, "diskTotalSpace", 32L << 30, "diskUsedSpace", 0, "diskFreeSpace", 32L << 30, "reportInterval", "30"));
    }
}
