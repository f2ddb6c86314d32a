// Backend stand-in: trips and traces (loaded from the data file's "trips", per device din) and the routes that read them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Map;

import backend.State.Trip;

final class Trips {
    private Trips() {
    }

    static void register(Map<String, Backend.Route> r) {
    }

    /**
     * The data file's trips: {"din", "day" (0 today, -1 yesterday, ...), "start" ("HH:mm"),
     * "startAddr", "endAddr", "points": [[lat, lng, seconds after the start], ...]}.
     */
    static void load(State state) {
        for (JsonElement e : state.catalog("trips")) {
            JsonObject o = e.getAsJsonObject();
            Trip t = new Trip();
            t.din = o.get("din").getAsString();
            LocalDate day = LocalDate.now().plusDays(o.has("day") ? o.get("day").getAsInt() : 0);
            t.start = day.atTime(LocalTime.parse(o.has("start") ? o.get("start").getAsString() : "08:00"))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            t.startAddr = o.has("startAddr") ? o.get("startAddr").getAsString() : "";
            t.endAddr = o.has("endAddr") ? o.get("endAddr").getAsString() : "";
            JsonArray pts = o.getAsJsonArray("points");
            double[] prev = null;
            long prevTime = t.start;
            for (JsonElement pe : pts) {
                JsonArray p = pe.getAsJsonArray();
                double lat = p.get(0).getAsDouble();
                double lng = p.get(1).getAsDouble();
                long time = t.start + p.get(2).getAsLong() * 1000L;
                double speed = 0;
                double dir = 0;
                if (prev != null && time > prevTime) {
                    speed = meters(prev[0], prev[1], lat, lng) / ((time - prevTime) / 1000.0) * 3.6;
                    dir = (Math.toDegrees(Math.atan2(lng - prev[1], lat - prev[0])) + 360) % 360;
                }
                t.points.add(Backend.obj("latitude", lat, "longitude", lng, "direction", dir, "sysTime", time,
                        "carSpeed", (float) speed));
                prev = new double[]{lat, lng};
                prevTime = time;
            }
            t.end = prevTime;
            state.trips.add(t);
        }
    }

    /** Distance in metres between two points (haversine). */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** True while a trip of the device is going on (its engine is on). */
    static boolean driving(String din) {
        long now = System.currentTimeMillis();
        for (Trip t : Backend.state.trips) {
            if (!t.deleted && din.equals(t.din) && t.start <= now && now <= t.end) {
                return true;
            }
        }
        return false;
    }
}
