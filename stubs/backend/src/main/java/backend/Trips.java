// Backend stand-in: trips and traces (loaded from the data file's "trips", per device din) and the routes that read them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.Trip;
import backend.State.User;

final class Trips {
    private Trips() {
    }

    static final double OIL_PER_100KM = 7.5;
    static final double OIL_PRICE = 7.8;
    static final long DAY = 24 * 3600 * 1000L;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(Map<String, Backend.Route> r) {
        String t = "yolo-star-app-trace/trace/";
        r.put(t + "traceList", Trips::traceList);
        r.put(t + "traceReport", Trips::detail);
        r.put(t + "traceReportPic", Trips::detail);
        r.put(t + "traceReportForVideo", Trips::detail);
        r.put(t + "traceDel", req -> {
            User user = req.user();
            String din = req.need("din");
            long time = req.lng("time", 0);
            for (Trip trip : Backend.state.trips) {
                if (!trip.deleted && din.equals(trip.din) && trip.start <= time && time <= trip.end) {
                    ownerCheck(user, din);
                    trip.deleted = true;
                    return new JsonObject();
                }
            }
            throw new ApiError(Backend.E_NOT_YOURS, "行程不存在");
        });
        r.put(t + "addOrUpdateNote", req -> {
            User user = req.user();
            user.notes.put(req.lng("time", 0), Backend.obj("noteText", req.str("noteText"),
                    "useFlag", req.integer("useFlag", 0)));
            return new JsonObject();
        });
        r.put(t + "delNote", req -> {
            if (req.user().notes.remove(req.lng("time", 0)) == null) {
                throw new ApiError(Backend.E_NOT_YOURS, "备注不存在");
            }
            return new JsonObject();
        });
        r.put(t + "carTraceCalendar", req -> {
            User user = req.user();
            JsonObject car = Cars.chosen(req, user);
            JsonArray days = new JsonArray();
            long today = dayStart(System.currentTimeMillis());
            long from = Math.max(dayStart(Cars.i(car, "createTime") == 0 ? today : car.get("createTime").getAsLong()), today - 90 * DAY);
            for (Trip trip : tripsOf(car, 0, Long.MAX_VALUE)) {
                from = Math.min(from, dayStart(trip.start));
            }
            for (long d = from; d <= today; d += DAY) {
                days.add(Backend.obj("date", d, "hasTrace", tripsOf(car, d, d + DAY - 1).isEmpty() ? 0 : 1));
            }
            return Backend.obj("calendars", days);
        });
        r.put(t + "carReportCalendar", Trips::reportCalendar);
        r.put(t + "carReport", Trips::dayReport);
        r.put(t + "dayTraceReport", Trips::dayReport);
        r.put(t + "myCar", Trips::myCar);
        r.put(t + "carDynamic", Trips::dynamic);
        r.put(t + "upCarRemind", req -> {
            User user = req.user();
            JsonObject car = Cars.chosen(req, user);
            JsonObject remind = new JsonObject();
            for (String f : new String[]{"type", "remindMile", "remindYearDate", "remindSafeDate"}) {
                remind.addProperty(f, req.lng(f, 0));
            }
            user.settings.put("remind:" + Cars.s(car, "carId"), remind);
            return new JsonObject();
        });
        r.put("zoom-app-trace/trace/useCarJournal", Trips::journal);
        r.put("index", Trips::index);
        r.put("yolo-trip-server/trip/upTripJson", req -> {
            User user = req.user();
            JsonElement list = req.p.get("list");
            if (list == null || !list.isJsonArray()) {
                throw new ApiError(Backend.E_INPUT, "没有行程数据");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    user.samples.add(e.getAsJsonObject());
                }
            }
            while (user.samples.size() > 2000) {
                user.samples.remove(0);
            }
            return new JsonObject();
        });
        r.put("yolo-trip-server/trip/state", Trips::tripState);
    }

    static void ownerCheck(User user, String din) throws ApiError {
        JsonObject car = Cars.byDin(din);
        if (car == null || !user.id.equals(Backend.state.carOwner.get(Cars.s(car, "carId")))) {
            throw new ApiError(Backend.E_NOT_YOURS, "设备不属于当前用户");
        }
    }

    static long dayStart(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The car's trips (by its device) that start in [from, to], oldest first. */
    static List<Trip> tripsOf(JsonObject car, long from, long to) {
        List<Trip> list = new ArrayList<>();
        String din = car == null ? "" : Cars.s(car, "din");
        long now = System.currentTimeMillis();
        for (Trip t : Backend.state.trips) {
            if (!t.deleted && !din.isEmpty() && din.equals(t.din) && t.start >= from && t.start <= to && t.start <= now) {
                list.add(t);
            }
        }
        list.sort((a, b) -> Long.compare(a.start, b.start));
        return list;
    }

    /** The points of a trip recorded until now (a trip going on is cut at now). */
    static List<JsonObject> points(Trip t) {
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : t.points) {
            if (e.getAsJsonObject().get("sysTime").getAsLong() <= now) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static double km(Trip t) {
        double m = 0;
        JsonObject prev = null;
        for (JsonObject p : points(t)) {
            if (prev != null) {
                m += meters(prev.get("latitude").getAsDouble(), prev.get("longitude").getAsDouble(),
                        p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            }
            prev = p;
        }
        return m / 1000;
    }

    static double minutes(Trip t) {
        return (Math.min(t.end, System.currentTimeMillis()) - t.start) / 60000.0;
    }

    static double maxSpeed(Trip t) {
        double max = 0;
        for (JsonObject p : points(t)) {
            max = Math.max(max, p.get("carSpeed").getAsDouble());
        }
        return max;
    }

    static String oneDecimal(double v) {
        return String.format("%.1f", v);
    }

    /** Driving scores (RadarEntity) from speeds: points lost for speeding and hard speed changes. */
    static void scores(JsonObject o, List<Trip> trips) {
        int speeding = 0;
        int hard = 0;
        for (Trip t : trips) {
            double prev = -1;
            for (JsonObject p : points(t)) {
                double v = p.get("carSpeed").getAsDouble();
                speeding += v > 120 ? 1 : 0;
                hard += prev >= 0 && Math.abs(v - prev) > 25 ? 1 : 0;
                prev = v;
            }
        }
        float speedScore = Math.max(40, 100 - 5 * speeding);
        float smoothScore = Math.max(40, 100 - 4 * hard);
        o.addProperty("score", String.valueOf(Math.round((speedScore + smoothScore) / 2)));
        o.addProperty("xsskScore", speedScore);
        o.addProperty("phjsScore", smoothScore);
        o.addProperty("zylzyScore", smoothScore);
        o.addProperty("xssdScore", speedScore);
        o.addProperty("dlfxzsScore", (speedScore + smoothScore) / 2);
        o.addProperty("pljsScore", trips.isEmpty() ? 100f : Math.max(40f, 100f - (float) minutes(trips.get(0)) / 10));
    }

    /** A trip as TraceShowDetailEntity (and DayTrace / TraceDto's names for the same values). */
    static JsonObject show(User user, Trip t) {
        List<JsonObject> pts = points(t);
        JsonObject first = pts.isEmpty() ? Backend.obj("latitude", 0, "longitude", 0) : pts.get(0);
        JsonObject last = pts.isEmpty() ? first : pts.get(pts.size() - 1);
        double km = km(t);
        double min = minutes(t);
        JsonObject o = new JsonObject();
        List<Trip> one = new ArrayList<>();
        one.add(t);
        scores(o, one);
        JsonObject note = user == null ? null : user.notes.get(t.start);
        o.addProperty("nodeText", note == null ? null : Cars.s(note, "noteText"));
        o.addProperty("useFlag", note == null ? 0 : Cars.i(note, "useFlag"));
        o.add("gpsList", Backend.array(pts));
        o.add("gpsDtos", Backend.array(pts));
        o.addProperty("did", t.din);
        o.addProperty("startAddress", t.startAddr);
        o.addProperty("endAddress", t.endAddr);
        o.addProperty("startAdd", t.startAddr);
        o.addProperty("endAdd", t.endAddr);
        o.addProperty("startAddr", t.startAddr);
        o.addProperty("endAddr", t.endAddr);
        o.addProperty("accOnTime", t.start);
        o.addProperty("accOffTime", Math.min(t.end, System.currentTimeMillis()));
        o.addProperty("starTime", t.start);
        o.addProperty("endTime", Math.min(t.end, System.currentTimeMillis()));
        o.add("startLatitude", first.get("latitude"));
        o.add("startLongitude", first.get("longitude"));
        o.add("endLatitude", last.get("latitude"));
        o.add("endLongitude", last.get("longitude"));
        o.addProperty("distance", oneDecimal(km));
        o.addProperty("durationTotal", String.valueOf(Math.round(min)));
        o.addProperty("duration", String.valueOf(Math.round(min)));
        o.addProperty("speedAverage", oneDecimal(min > 0 ? km / (min / 60) : 0));
        o.addProperty("avgSpeed", oneDecimal(min > 0 ? km / (min / 60) : 0));
        o.addProperty("speedMaximum", (float) maxSpeed(t));
        o.addProperty("fuelConsum", oneDecimal(km * OIL_PER_100KM / 100));
        o.addProperty("oil", oneDecimal(km * OIL_PER_100KM / 100));
        o.addProperty("oilPrice", oneDecimal(km * OIL_PER_100KM / 100 * OIL_PRICE));
        LocalDate d = date(t.start);
        o.addProperty("time", new SimpleDateFormat("HH:mm").format(new Date(t.start)));
        o.addProperty("day", d.toString());
        o.addProperty("week", WEEK[d.getDayOfWeek().getValue() - 1]);
        return o;
    }

    static double sumKm(List<Trip> trips) {
        double km = 0;
        for (Trip t : trips) {
            km += km(t);
        }
        return km;
    }

    private static double sumMin(List<Trip> trips) {
        double min = 0;
        for (Trip t : trips) {
            min += minutes(t);
        }
        return min;
    }

    private static long monthStart() {
        return LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** CarTraceLstEntity: the car's trips in the range, grouped by day, newest first. */
    private static JsonElement traceList(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Cars.chosen(req, user);
        long from = req.lng("startTime", 0);
        long to = req.lng("endTime", Long.MAX_VALUE);
        List<Trip> trips = tripsOf(car, from, to <= 0 ? Long.MAX_VALUE : to);
        Collections.reverse(trips);
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (Trip t : trips) {
            JsonObject s = show(user, t);
            if (day == null || !Cars.s(day, "day").equals(Cars.s(s, "day"))) {
                day = Backend.obj("day", Cars.s(s, "day"), "week", Cars.s(s, "week"), "traceDtos", new JsonArray());
                days.add(day);
            }
            day.getAsJsonArray("traceDtos").add(s);
        }
        List<Trip> month = tripsOf(car, monthStart(), Long.MAX_VALUE);
        JsonObject params = req.p.deepCopy();
        params.addProperty("carId", Cars.s(car, "carId"));
        return Backend.obj("monthDistance", sumKm(month), "monthDuration", sumMin(month),
                "params", params, "resTraceDtoByDays", days);
    }

    /** CarTraceDetailEntity of the trip that starts at startTime (or covers it). */
    private static JsonElement detail(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Cars.chosen(req, user);
        long at = req.lng("startTime", 0);
        for (Trip t : tripsOf(car, 0, Long.MAX_VALUE)) {
            if (t.start == at || (t.start <= at && at <= t.end)) {
                JsonArray alarms = new JsonArray();
                for (JsonObject p : points(t)) {
                    if (p.get("carSpeed").getAsDouble() > 120) {
                        alarms.add(Backend.obj("alarmId", "a" + p.get("sysTime").getAsLong(), "alarmName", "超速",
                                "alarmDes", "车速 " + oneDecimal(p.get("carSpeed").getAsDouble()) + " km/h",
                                "alarmTime", Pages.date(p.get("sysTime").getAsLong()),
                                "latitude", p.get("latitude"), "longitude", p.get("longitude")));
                    }
                }
                JsonObject info = show(user, t);
                return Backend.obj("alarmDtos", alarms, "gpsDtos", info.get("gpsList"), "traceDetailInfo", info,
                        "params", Backend.obj("carId", Cars.s(car, "carId"), "did", t.din, "startTime", t.start,
                                "endTime", Math.min(t.end, System.currentTimeMillis()), "offSetTime", req.lng("offSetTime", 0)));
            }
        }
        throw new ApiError(Backend.E_NOT_YOURS, "行程不存在");
    }

    /** DateEntity per day (reportType 1, as CalendarActivity asks) or MonthEntity per month (2, CalendarMonthActivity) between startTime and endTime. */
    private static JsonElement reportCalendar(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Cars.chosen(req, user);
        long now = System.currentTimeMillis();
        long from = req.lng("startTime", 0);
        long to = req.lng("endTime", 0);
        if (from <= 0) {
            from = now - 30 * DAY;
        }
        if (to <= 0 || to < from) {
            to = now;
        }
        JsonArray list = new JsonArray();
        if (req.integer("reportType", 1) == 2) {
            LocalDate m = date(from).withDayOfMonth(1);
            while (!m.isAfter(date(to))) {
                long s = m.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                long e = m.plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
                List<Trip> trips = tripsOf(car, s, e);
                list.add(Backend.obj("date", s, "tagDate", trips.isEmpty() ? 0 : 1, "totalDistance", sumKm(trips),
                        "monthStr", m.getYear() + "年" + m.getMonthValue() + "月", "hasRecord", !trips.isEmpty(),
                        "isNowMonth", m.equals(LocalDate.now().withDayOfMonth(1))));
                m = m.plusMonths(1);
            }
        } else {
            for (long d = dayStart(from); d <= to; d += DAY) {
                List<Trip> trips = tripsOf(car, d, d + DAY - 1);
                list.add(Backend.obj("date", d, "tagDate", trips.isEmpty() ? 0 : 1, "totalDistance", sumKm(trips)));
            }
        }
        return Backend.obj("calendars", list);
    }

    /** DayTraceReport of the day (reportType 1, DAY_REPORT) or month (2, MONTH_REPORT) that holds reportTime. */
    private static JsonElement dayReport(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Cars.chosen(req, user);
        long at = req.lng("reportTime", System.currentTimeMillis());
        long from = dayStart(at);
        long to = from + DAY - 1;
        if (req.integer("reportType", 1) == 2) {
            LocalDate m = date(at).withDayOfMonth(1);
            from = m.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            to = m.plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
        }
        List<Trip> trips = tripsOf(car, from, to);
        double km = sumKm(trips);
        double min = sumMin(trips);
        JsonObject o = new JsonObject();
        scores(o, trips);
        o.addProperty("day", date(at).toString());
        o.addProperty("distance", oneDecimal(km));
        o.addProperty("duration", String.valueOf(Math.round(min)));
        o.addProperty("avgSpeed", oneDecimal(min > 0 ? km / (min / 60) : 0));
        o.addProperty("oil", oneDecimal(km * OIL_PER_100KM / 100));
        o.addProperty("oilPrice", oneDecimal(km * OIL_PER_100KM / 100 * OIL_PRICE));
        o.addProperty("hasData", trips.isEmpty() ? 0 : 1);
        JsonArray list = new JsonArray();
        for (Trip t : trips) {
            list.add(show(user, t));
        }
        o.add("traces", list);
        o.add("params", Backend.obj("startTime", from, "endTime", to, "offSetTime", 0));
        return o;
    }

    /** YiBiaoEntity: the last trip, the last 30 days, the car's mileage. */
    private static JsonElement myCar(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Cars.chosen(req, user);
        long now = System.currentTimeMillis();
        List<Trip> all = tripsOf(car, 0, Long.MAX_VALUE);
        Trip last = all.isEmpty() ? null : all.get(all.size() - 1);
        JsonObject o = new JsonObject();
        scores(o, last == null ? all : all.subList(all.size() - 1, all.size()));
        o.addProperty("acc", Cars.has(car, "din") && driving(Cars.s(car, "din")) ? 1 : 0);
        o.addProperty("batteryVoltage", Cars.has(car, "din") ? (driving(Cars.s(car, "din")) ? "14.1" : "12.6") : "");
        JsonArray days = new JsonArray();
        float maxKm = 0;
        float maxOil = 0;
        for (long d = dayStart(now) - 29 * DAY; d <= now; d += DAY) {
            float km = (float) sumKm(tripsOf(car, d, d + DAY - 1));
            float oil = (float) (km * OIL_PER_100KM / 100);
            maxKm = Math.max(maxKm, km);
            maxOil = Math.max(maxOil, oil);
            days.add(Backend.obj("date", date(d).toString(), "distance", km, "oil", oil));
        }
        o.add("thirtyData", Backend.obj("maxDistance", maxKm, "maxOil", maxOil, "dayList", days));
        if (last != null) {
            JsonObject s = show(user, last);
            o.add("duration", s.get("durationTotal"));
            o.add("avgSpeed", s.get("speedAverage"));
            o.add("distance", s.get("distance"));
            o.addProperty("time", Math.min(last.end, now));
        }
        double km = sumKm(all);
        o.addProperty("avgTotalFee", oneDecimal(OIL_PER_100KM / 100 * OIL_PRICE));
        o.addProperty("avgTotalOil", oneDecimal(OIL_PER_100KM));
        o.addProperty("totalMile", Cars.i(car, "firstMile") + (int) Math.round(km));
        o.addProperty("oilPrice", oneDecimal(km * OIL_PER_100KM / 100 * OIL_PRICE));
        return o;
    }

    /** CarDynamicEntity: where the car is, today's and yesterday's driving, the reminders set. */
    private static JsonElement dynamic(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Cars.chosen(req, user);
        long now = System.currentTimeMillis();
        long today = dayStart(now);
        List<Trip> todays = tripsOf(car, today, Long.MAX_VALUE);
        List<Trip> yesterdays = tripsOf(car, today - DAY, today - 1);
        List<Trip> all = tripsOf(car, 0, Long.MAX_VALUE);
        Trip last = all.isEmpty() ? null : all.get(all.size() - 1);
        boolean driving = Cars.has(car, "din") && driving(Cars.s(car, "din"));
        JsonObject o = new JsonObject();
        o.addProperty("acc", driving ? 1 : 0);
        o.addProperty("accDes", !Cars.has(car, "din") ? "未绑定设备" : driving ? "行驶中" : "已熄火");
        o.addProperty("carId", Cars.s(car, "carId"));
        o.addProperty("license", Cars.s(car, "lisence"));
        o.addProperty("gpsStronger", last == null ? 0 : 4);
        // The last trip's points; the params the app sends back (those of the last reply) ask only for the newer ones.
        JsonObject sent = req.obj("params");
        long after = last != null && sent != null && sent.has("startTime") && sent.has("endTime")
                && sent.get("startTime").getAsLong() == last.start ? sent.get("endTime").getAsLong() : 0;
        JsonArray gps = new JsonArray();
        for (JsonObject p : last == null ? new ArrayList<JsonObject>() : points(last)) {
            if (p.get("sysTime").getAsLong() > after) {
                gps.add(p);
            }
        }
        o.add("gpsInfos", gps);
        if (last != null) {
            List<JsonObject> pts = points(last);
            JsonObject p = pts.isEmpty() ? null : pts.get(pts.size() - 1);
            JsonObject s = show(user, last);
            String speed = p == null || !driving ? "0" : oneDecimal(p.get("carSpeed").getAsDouble());
            long gpsTime = p == null ? 0 : p.get("sysTime").getAsLong();
            o.addProperty("carSpeed", speed);
            o.addProperty("gpsTime", p == null ? "" : String.valueOf(gpsTime));
            o.add("distance", s.get("distance"));
            o.add("durationTotal", s.get("durationTotal"));
            // The trip going on (or the last one) for the home map, the dashboard and this screen's map panel;
            // durationTotal300 is the minutes in the present state: driving since the start, or stopped since the end.
            for (String v : new String[]{"300", "200"}) {
                o.addProperty("carSpeed" + v, speed);
                o.addProperty("gpsTime" + v, gpsTime);
                o.add("distance" + v, s.get("distance"));
                o.add("averageSpeed" + v, s.get("speedAverage"));
            }
            o.add("durationTotal200", s.get("durationTotal"));
            o.addProperty("durationTotal300", driving ? s.get("durationTotal").getAsString()
                    : String.valueOf((now - Math.min(last.end, now)) / 60000));
            o.addProperty("oil300", oneDecimal(km(last) > 0 ? OIL_PER_100KM : 0));
            o.addProperty("fatigueFlag", driving && minutes(last) >= 240 ? 1 : 0);
            o.addProperty("batteryVoltage", driving ? 14.1f : 12.6f);
            o.addProperty("traceId", Cars.s(car, "carId") + ":" + last.start);
            o.addProperty("fireStartTime", last.start);
            o.addProperty("fireEndTime", Math.min(last.end, now));
            o.add("params", Backend.obj("startTime", last.start, "endTime", Math.min(last.end, now), "did", last.din,
                    "distance", s.get("distance").getAsString(), "durationTotal", s.get("durationTotal").getAsString(),
                    "oldAcc", driving ? 1 : 0));
        }
        o.add("todayYesStatic", Backend.obj("todayDistance", (float) sumKm(todays), "todayDuration", (float) sumMin(todays),
                "todayFee", (float) (sumKm(todays) * OIL_PER_100KM / 100 * OIL_PRICE),
                "yesDistance", (float) sumKm(yesterdays), "yesDuration", (float) sumMin(yesterdays),
                "yesFee", (float) (sumKm(yesterdays) * OIL_PER_100KM / 100 * OIL_PRICE)));
        // CarJournal: yesterday's driving, and where and since when the car stands (isUseCar: -2 no device,
        // -1 not driven yesterday, 0 stopped, 1 driving).
        double yesKm = sumKm(yesterdays);
        JsonArray yesTraces = new JsonArray();
        for (Trip t : yesterdays) {
            yesTraces.add(Backend.obj("highSpeed", maxSpeed(t) > 80 ? 1 : 0, "traceDistance", (float) km(t), "startTime", t.start));
        }
        int use = !Cars.has(car, "din") ? -2 : driving ? 1 : yesterdays.isEmpty() ? -1 : 0;
        List<JsonObject> lastPts = last == null ? new ArrayList<JsonObject>() : points(last);
        JsonObject at = lastPts.isEmpty() ? null : lastPts.get(lastPts.size() - 1);
        String stop = last == null || driving ? "" : new SimpleDateFormat("HH:mm").format(new Date(Math.min(last.end, now)));
        o.add("carJournal", Backend.obj("isUseCar", use, "gasNo", Cars.i(car, "gasNo"),
                "isUseCarDes", use == -2 ? "未绑定设备" : use == 1 ? "行驶中" : last == null ? "暂无行程"
                        : "已熄火" + (now - Math.min(last.end, now)) / 60000 + "分钟",
                "address", last == null || driving ? null : last.endAddr, "stopTime", stop,
                "latitude", at == null ? 0 : at.get("latitude").getAsDouble(),
                "longitude", at == null ? null : at.get("longitude").getAsString(),
                "yesDistance", (float) yesKm, "yesDuration", (float) sumMin(yesterdays),
                "yesFee", (float) (yesKm * OIL_PER_100KM / 100 * OIL_PRICE), "yesOil", yesKm * OIL_PER_100KM / 100,
                "yesTraceList", yesTraces));
        JsonElement remind = user.settings.get("remind:" + Cars.s(car, "carId"));
        long yearDue = remind == null ? 0 : remind.getAsJsonObject().get("remindYearDate").getAsLong();
        long yearDays = (yearDue - now) / DAY;
        // CarCheck from the year-check date set in the reminders (checkFlag 0 none, 1 due within 30 days, 2 past, 3 later).
        o.add("carCheck", Backend.obj("checkButton", 1, "checkFlag", yearDue <= 0 ? 0 : yearDue < now ? 2 : yearDays <= 30 ? 1 : 3,
                "days", Math.abs(yearDays), "checkDay", yearDue <= 0 ? null : date(yearDue).toString(),
                "tip", yearDue <= 0 ? "设置年检日期后提醒" : days(yearDue, "年检")));
        if (remind != null) {
            JsonObject r = remind.getAsJsonObject();
            long total = Cars.i(car, "firstMile") + Math.round(sumKm(all));
            long mile = r.get("remindMile").getAsLong();
            o.addProperty("remindMileVal", String.valueOf(mile));
            o.addProperty("mileRemind", mile > 0 ? "距保养还有 " + Math.max(0, mile - total) + " 公里" : null);
            o.addProperty("mileRemindRatio", mile > 0 ? Math.min(1f, (float) total / mile) : 0f);
            o.addProperty("remindYearVal", r.get("remindYearDate").getAsLong());
            o.addProperty("remindSafeVal", r.get("remindSafeDate").getAsLong());
            o.addProperty("yearRemind", days(r.get("remindYearDate").getAsLong(), "年检"));
            o.addProperty("safeRemind", days(r.get("remindSafeDate").getAsLong(), "保险"));
            o.addProperty("yearRemindRatio", yearRatio(r.get("remindYearDate").getAsLong()));
            o.addProperty("safeRemindRatio", yearRatio(r.get("remindSafeDate").getAsLong()));
        }
        o.addProperty("shareCountDown", user.settings.containsKey("dynamicShare") ? 1 : 0);
        return o;
    }

    /** How much of the year before a due date has passed (1 when due). */
    private static float yearRatio(long at) {
        return at <= 0 ? 0f : Math.max(0f, Math.min(1f, 1f - (float) (at - System.currentTimeMillis()) / (365 * DAY)));
    }

    private static String days(long at, String what) {
        if (at <= 0) {
            return null;
        }
        long d = (at - System.currentTimeMillis()) / DAY;
        return d >= 0 ? "距" + what + "到期还有 " + d + " 天" : what + "已过期 " + (-d) + " 天";
    }

    /** UseCarJournalDto of a day (searchTime: ms or yyyyMMdd; default today). */
    private static JsonElement journal(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Cars.chosen(req, user);
        long search = req.lng("searchTime", System.currentTimeMillis());
        LocalDate day = search > 100000000000L ? date(search)
                : LocalDate.of((int) (search / 10000), (int) (search / 100 % 100), (int) (search % 100));
        long from = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Trip> trips = tripsOf(car, from, from + DAY - 1);
        double km = sumKm(trips);
        double min = sumMin(trips);
        double max = 0;
        JsonArray list = new JsonArray();
        for (Trip t : trips) {
            max = Math.max(max, maxSpeed(t));
            JsonObject s = show(user, t);
            s.addProperty("cid", Cars.s(car, "lisence"));
            s.addProperty("mapImgPath", "");
            list.add(s);
        }
        JsonObject o = new JsonObject();
        o.addProperty("yesToday", day.equals(LocalDate.now()) ? 1 : 0);
        o.addProperty("isUseCar", trips.isEmpty() ? -1 : 1);
        o.addProperty("day", Long.parseLong(day.toString().replace("-", "")));
        o.addProperty("bindStartTime", car.has("bindTime") ? car.get("bindTime").getAsLong() : 0);
        o.addProperty("isUseCarDes", trips.isEmpty() ? "当日未用车" : "当日用车 " + trips.size() + " 次");
        o.addProperty("carDrivingTime", String.valueOf(Math.round(min)));
        if (!trips.isEmpty()) {
            Trip last = trips.get(trips.size() - 1);
            o.addProperty("stopTime", new SimpleDateFormat("HH:mm").format(new Date(Math.min(last.end, System.currentTimeMillis()))));
            o.addProperty("notUseCarAddress", last.endAddr);
        }
        o.add("dayJournal", Backend.obj("gasNo", Cars.i(car, "gasNo"), "totalDistance", (float) km, "totalDuration", (float) min,
                "maxSpeed", (float) max, "averageSpeed", (float) (min > 0 ? km / (min / 60) : 0),
                "totalOil", (float) (km * OIL_PER_100KM / 100), "totalCost", (float) (km * OIL_PER_100KM / 100 * OIL_PRICE),
                "hundredOil", (float) (km > 0 ? OIL_PER_100KM : 0)));
        o.add("traceDtos", list);
        return o;
    }

    /** IndexEntity: the car's state and place, this month's and all driving. */
    private static JsonElement index(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Backend.state.carOf(user, req.has("carId") ? req.str("carId") : req.header("z-car"));
        JsonObject o = new JsonObject();
        if (car == null) {
            o.addProperty("accDes", "未添加车辆");
            o.add("noticeCardArrs", new JsonArray());
            o.add("carIndexDtoArrs", new JsonArray());
            return o;
        }
        List<Trip> all = tripsOf(car, 0, Long.MAX_VALUE);
        List<Trip> month = tripsOf(car, monthStart(), Long.MAX_VALUE);
        boolean driving = Cars.has(car, "din") && driving(Cars.s(car, "din"));
        o.addProperty("carId", Cars.s(car, "carId"));
        o.addProperty("acc", driving ? 1 : 0);
        o.addProperty("accDes", !Cars.has(car, "din") ? "未绑定设备" : driving ? "行驶中" : "已熄火");
        o.addProperty("totalDistance", oneDecimal(sumKm(all)));
        o.addProperty("totalDuration", String.valueOf(Math.round(sumMin(all))));
        o.addProperty("monthDistance", sumKm(month));
        o.addProperty("monthDuration", sumMin(month));
        o.addProperty("cost", oneDecimal(sumKm(month) * OIL_PER_100KM / 100 * OIL_PRICE));
        long created = car.has("createTime") ? car.get("createTime").getAsLong() : System.currentTimeMillis();
        o.addProperty("days", 1 + (System.currentTimeMillis() - created) / DAY);
        if (!all.isEmpty()) {
            Trip last = all.get(all.size() - 1);
            List<JsonObject> pts = points(last);
            if (!pts.isEmpty()) {
                JsonObject p = pts.get(pts.size() - 1);
                o.add("latitude", p.get("latitude"));
                o.add("longitude", p.get("longitude"));
                o.add("direction", p.get("direction"));
                o.add("gpsTime", p.get("sysTime"));
                o.addProperty("gpsStronger", 4);
            }
            o.addProperty("address", driving ? "" : last.endAddr);
        }
        JsonArray notices = new JsonArray();
        for (JsonObject m : user.messages) {
            if (!m.has("_read") && notices.size() < 3) {
                JsonObject c = m.getAsJsonObject("msgContent");
                notices.add(Backend.obj("type", m.get("msgType").getAsInt(), "name", Cars.s(c, "title"),
                        "context", Cars.s(c, "content"), "icon", "", "jumpUrl", Cars.s(c, "jumpUrl")));
            }
        }
        o.add("noticeCardArrs", notices);
        o.add("carIndexDtoArrs", new JsonArray());
        JsonObject score = new JsonObject();
        scores(score, month);
        o.addProperty("reportPoints", Integer.parseInt(score.get("score").getAsString()));
        o.addProperty("totalPoints", user.stone);
        o.addProperty("todayPoints", tripsOf(car, dayStart(System.currentTimeMillis()), Long.MAX_VALUE).size());
        return o;
    }

    /**
     * UserTripState: driving when the chosen car's device is on a trip; walking or riding from the
     * motion samples the app uploaded in the last 5 minutes (the spread of the acceleration).
     */
    private static JsonElement tripState(Req req) throws ApiError {
        User user = req.user();
        JsonObject car = Backend.state.carOf(user, req.header("z-car"));
        boolean driving = car != null && Cars.has(car, "din") && driving(Cars.s(car, "din"));
        long now = System.currentTimeMillis();
        double sum = 0;
        double sq = 0;
        int n = 0;
        for (JsonObject s : user.samples) {
            JsonElement acc = s.get("accData");
            if (s.has("timestamp") && now - s.get("timestamp").getAsLong() < 5 * 60 * 1000L
                    && acc != null && acc.isJsonArray() && acc.getAsJsonArray().size() >= 3) {
                JsonArray a = acc.getAsJsonArray();
                double g = Math.sqrt(Math.pow(a.get(0).getAsDouble(), 2) + Math.pow(a.get(1).getAsDouble(), 2)
                        + Math.pow(a.get(2).getAsDouble(), 2));
                sum += g;
                sq += g * g;
                n++;
            }
        }
        double spread = n > 1 ? Math.sqrt(Math.max(0, sq / n - (sum / n) * (sum / n))) : 0;
        int sport = driving ? 1 : spread > 3 ? 3 : spread > 1 ? 2 : 0;
        String[] desc = {"静止", "驾车", "步行", "跑步"};
        double km = car == null ? 0 : sumKm(tripsOf(car, dayStart(now), Long.MAX_VALUE));
        return Backend.obj("acc", driving ? 1 : 0, "sport", sport, "sportStatDesc", desc[sport], "sportTypeDesc", desc[sport],
                "sportTypeDetail", n + " 条传感数据", "carMile", (float) km,
                "carCost", (float) (km * OIL_PER_100KM / 100 * OIL_PRICE), "busMile", 0f, "walkMile", 0f);
    }

    /**
     * The data file's trips: {"din", "day" (0 today, -1 yesterday, ...), "start" ("HH:mm") or
     * "ago" (minutes before the server started),
     * "startAddr", "endAddr", "points": [[lat, lng, seconds after the start], ...]}.
     */
    static void load(State state) {
        for (JsonElement e : state.catalog("trips")) {
            JsonObject o = e.getAsJsonObject();
            Trip t = new Trip();
            t.din = o.get("din").getAsString();
            if (o.has("ago")) {
                t.start = System.currentTimeMillis() / 1000 * 1000 - o.get("ago").getAsLong() * 60000L;
            } else {
                LocalDate day = LocalDate.now().plusDays(o.has("day") ? o.get("day").getAsInt() : 0);
                t.start = day.atTime(LocalTime.parse(o.has("start") ? o.get("start").getAsString() : "08:00"))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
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
