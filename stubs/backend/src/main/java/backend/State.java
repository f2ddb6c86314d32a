// Backend stand-in: its in-memory state (users, tokens, SMS codes, cars, devices, trips, uploads) and the data file's catalogs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Everything the backend knows; read and changed under the lock on Backend.class. */
final class State {
    static final class Code {
        final String code;
        final long time;

        Code(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    static final class User {
        final String id;
        /** UserInfoEntity's fields as the app reads them (money and stone filled in on reading). */
        final JsonObject info = new JsonObject();
        String pwd;
        String pushToken;
        int pushType;
        long lastLive;
        // wallet
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal cashTotal = BigDecimal.ZERO;
        final List<JsonObject> cashRecords = new ArrayList<>();
        int aliBind;
        int wxBind;
        // star game
        long stone;
        long stoneEnergy;
        long harvested;
        long usedStone;
        int machineTime;
        final List<JsonObject> tools = new ArrayList<>();
        final List<JsonObject> stones = new ArrayList<>();
        // messages and their switches (msgType -> 0/1)
        final List<JsonObject> messages = new ArrayList<>();
        final Map<Integer, Integer> msgSwitch = new TreeMap<>();
        /** The trip events already made into messages. */
        final java.util.Set<String> madeMessages = new java.util.HashSet<>();
        // trip notes by the trip's start time, motion samples the app uploaded
        final Map<Long, JsonObject> notes = new HashMap<>();
        final List<JsonObject> samples = new ArrayList<>();
        /** Settings the app stores and reads back (reminders, shares), by name. */
        final Map<String, JsonElement> settings = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    /** A trip of a device: start/end, the GPS points, addresses; from the data file or reported. */
    static final class Trip {
        String din;
        long start;
        long end;
        String startAddr;
        String endAddr;
        final JsonArray points = new JsonArray();
        boolean deleted;
    }

    static final class Upload {
        final String name;
        final String type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> mobiles = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, JsonObject> cars = new LinkedHashMap<>();
    final Map<String, String> carOwner = new HashMap<>();
    /** Device settings (YunYanSetting) by din. */
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, JsonObject> shares = new HashMap<>();
    final List<Trip> trips = new ArrayList<>();
    private int seq = 10000;

    State(JsonObject data) {
        this.data = data;
        Trips.load(this);
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    JsonArray catalog(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    User userByMobile(String mobile) {
        String id = mobile == null ? null : mobiles.get(mobile);
        return id == null ? null : users.get(id);
    }

    List<JsonObject> carsOf(User user) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : cars.entrySet()) {
            if (user.id.equals(carOwner.get(e.getKey()))) {
                list.add(e.getValue());
            }
        }
        return list;
    }

    /** The car the user names (the field carId, else the header z-car, else the default car). */
    JsonObject carOf(User user, String carId) throws Backend.ApiError {
        if (carId == null || carId.isEmpty()) {
            JsonObject first = null;
            for (JsonObject car : carsOf(user)) {
                if (first == null || Cars.i(car, "showDefault") == 1) {
                    first = car;
                }
            }
            return first;
        }
        JsonObject car = cars.get(carId);
        if (car == null || !user.id.equals(carOwner.get(carId))) {
            throw new Backend.ApiError(Backend.E_NOT_YOURS, "车辆不存在或不属于当前用户");
        }
        return car;
    }
}
