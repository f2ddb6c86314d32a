// Backend stand-in: the star game routes (machine, harvest, energy, stones, tools bought with star stones).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.Trip;
import backend.State.User;

/**
 * The machine makes 10 g of star stone per km the user's cars drive (times the tools' ratios);
 * harvesting moves what it made into the balance; energy (10 for each day the user opens the star
 * page) speeds the machine; tools are bought with stones and last their "times" in days
 * (PropsHammerDialog). The planet is reformed by REFORM_STONE g of stones made.
 */
final class Star {
    private static final double REFORM_STONE = 1000;

    private Star() {
    }

    static void register(Map<String, Backend.Route> r) {
        String m = "yolo-star-app-carbon/machine/";
        r.put(m + "index", req -> machine(req.user()));
        r.put(m + "harvestStone", req -> {
            User user = req.user();
            long can = canHarvest(user);
            if (can <= 0) {
                throw new ApiError(Backend.E_INPUT, "当前暂无可收取星石");
            }
            long got = Math.round(can * ratio(user));
            user.harvested += can;
            user.stone += got;
            user.settings.put("stoneNotice", Backend.obj("v", got).get("v"));
            Messages.add(user, Messages.STAR, 0, "收取星石", "收取 " + got + "g 星石，余额 " + user.stone + "g", null);
            return new JsonObject();
        });
        r.put(m + "energyToMachine", req -> {
            User user = req.user();
            long energy = Math.min(req.lng("stoneEnergy", user.stoneEnergy), user.stoneEnergy);
            if (energy <= 0) {
                throw new ApiError(Backend.E_INPUT, "暂无可用能量");
            }
            user.stoneEnergy -= energy;
            user.machineTime += (int) Math.max(1, energy / 10);
            return new JsonObject();
        });
        String s = "zoom-app-trace/star/";
        r.put(s + "starIndex", req -> person(req));
        r.put(s + "starTools", req -> {
            req.user();
            return Backend.state.catalog("tools");
        });
        r.put(s + "starBuyTool", req -> {
            User user = req.user();
            int id = req.integer("toolId", -1);
            for (JsonElement e : Backend.state.catalog("tools")) {
                JsonObject tool = e.getAsJsonObject();
                if (Cars.i(tool, "toolId") == id) {
                    long price = Cars.i(tool, "energy");
                    if (user.stone < price) {
                        throw new ApiError(Backend.E_INPUT, "星石不足，还差 " + (price - user.stone) + "g");
                    }
                    user.stone -= price;
                    user.usedStone += price;
                    long total = Cars.i(tool, "times") * 86400L;
                    JsonObject owned = Backend.obj("toolId", id, "toolName", Cars.s(tool, "toolName"),
                            "toolUrl", Cars.s(tool, "toolUrl"), "until", System.currentTimeMillis() + total * 1000,
                            "totalTime", total, "ratio", tool.get("ratio"));
                    user.tools.add(owned);
                    Messages.add(user, Messages.STAR, 1, "购买道具", "购买 " + Cars.s(tool, "toolName") + "，花费 " + price + "g 星石", null);
                    return withLeftTime(owned);
                }
            }
            throw new ApiError(Backend.E_INPUT, "道具不存在");
        });
        r.put(s + "starAddStone", req -> {
            User user = req.user();
            String id = req.need("stoneId");
            for (JsonObject stone : stones(user)) {
                if (id.equals(Cars.s(stone, "id"))) {
                    if (stone.get("growing").getAsBoolean()) {
                        throw new ApiError(Backend.E_INPUT, "星石还在生长中");
                    }
                    user.settings.put("stone:" + id, Backend.obj("v", 1).get("v"));
                    user.stone += 1;
                    return new JsonObject();
                }
            }
            throw new ApiError(Backend.E_NOT_YOURS, "星石不存在");
        });
        r.put("yolo-star-app-user/user/findUserStoneNoticeInfo", req -> {
            User user = req.user();
            JsonElement got = user.settings.remove("stoneNotice");
            return Backend.obj("isNotice", got == null ? 1 : 0, "stone", got == null ? 0 : got.getAsLong(),
                    "msg", got == null ? "" : "恭喜您收取星石");
        });
    }

    /** Km driven by all the user's cars. */
    private static double km(User user) {
        double km = 0;
        for (JsonObject car : Backend.state.carsOf(user)) {
            for (Trip t : Trips.tripsOf(car, 0, Long.MAX_VALUE)) {
                km += Trips.km(t);
            }
        }
        return km;
    }

    private static long canHarvest(User user) {
        return Math.max(0, (long) Math.floor(km(user) * 10) + user.machineTime * 10L - user.harvested);
    }

    /** 1 plus the ratios of the tools still in their time. */
    private static double ratio(User user) {
        double r = 1;
        for (JsonObject t : user.tools) {
            if (t.get("until").getAsLong() > System.currentTimeMillis()) {
                r += t.get("ratio").getAsDouble();
            }
        }
        return r;
    }

    /** A tool as UserTool: leftTime and totalTime in seconds. */
    private static JsonObject withLeftTime(JsonObject tool) {
        JsonObject o = tool.deepCopy();
        o.addProperty("leftTime", Math.max(0, (tool.get("until").getAsLong() - System.currentTimeMillis()) / 1000));
        return o;
    }

    private static JsonObject machine(User user) {
        List<JsonObject> cars = Backend.state.carsOf(user);
        JsonObject bound = null;
        long growing = 0;
        for (JsonObject c : cars) {
            if (Cars.has(c, "din")) {
                bound = bound == null ? c : bound;
                if (Trips.driving(Cars.s(c, "din"))) {
                    growing += 10;
                }
            }
        }
        long can = canHarvest(user);
        return Backend.obj("stone", user.stone, "stoneEnergy", user.stoneEnergy, "isBind", bound == null ? 0 : 1,
                "license", bound == null ? "" : Cars.s(bound, "lisence"), "waitProduceStone", growing,
                "lowCarBonTimes", Math.round(ratio(user)), "machineTime", user.machineTime, "canHarvestStone", can,
                "prExpireStone", Math.round(can * ratio(user)) - can);
    }

    /** A stone grows from each trip the user's cars made today; collected ones are gone. */
    private static List<JsonObject> stones(User user) {
        List<JsonObject> list = new java.util.ArrayList<>();
        long today = Trips.dayStart(System.currentTimeMillis());
        for (JsonObject car : Backend.state.carsOf(user)) {
            for (Trip t : Trips.tripsOf(car, today, Long.MAX_VALUE)) {
                String id = t.din + "-" + t.start;
                if (!user.settings.containsKey("stone:" + id)) {
                    list.add(Backend.obj("id", id, "type", 1, "growing", t.end > System.currentTimeMillis()));
                }
            }
        }
        return list;
    }

    private static JsonElement person(Req req) throws ApiError {
        User user = req.user();
        String today = java.time.LocalDate.now().toString();
        int loginEnergy = 0;
        if (!today.equals(user.settings.containsKey("energyDay") ? user.settings.get("energyDay").getAsString() : "")) {
            user.settings.put("energyDay", Backend.obj("v", today).get("v"));
            user.stoneEnergy += 10;
            loginEnergy = 10;
        }
        JsonObject tripState = Backend.ROUTES.get("yolo-trip-server/trip/state").handle(req).getAsJsonObject();
        JsonObject tool = null;
        for (JsonObject t : user.tools) {
            tool = t.get("until").getAsLong() > System.currentTimeMillis() && tool == null ? withLeftTime(t) : tool;
        }
        JsonArray stones = Backend.array(stones(user));
        return Backend.obj("acc", tripState.get("acc"), "sport", tripState.get("sport"), "energy", user.stoneEnergy,
                "msgType", 5, "mstNumber", stones.size(), "starValue", String.valueOf(Math.min(1, (user.stone + user.usedStone) / REFORM_STONE)),
                "stone", String.valueOf(user.stone), "userTool", tool, "userStoneList", stones, "loginEnergy", loginEnergy);
    }
}
