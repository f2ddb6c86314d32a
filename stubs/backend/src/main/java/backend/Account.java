// Backend stand-in: the account routes (SMS codes, register, login by code or password, logout, user info and its changes, push token).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.User;

final class Account {
    /** How long an SMS code stays valid. */
    static final long CODE_LIFE_MS = 10 * 60 * 1000L;

    private Account() {
    }

    static void register(Map<String, Backend.Route> r) {
        r.put("yolo-star-app-user/user/authcode", Account::sendCode);
        r.put("yolo-star-app-user/user/validCode", Account::validCode);
        r.put("zoom-app-user/user/usrReg", Account::register);
        r.put("yolo-star-app-login/sys/loginOrReg", Account::login);
        r.put("zoom-app-login/sys/loginOrReg", Account::login);
        r.put("zoom-app-login/sys/login", Account::login);
        r.put("yolo-star-app-login/sys/logout", req -> {
            req.user();
            Backend.state.tokens.remove(req.token);
            return new JsonObject();
        });
        r.put("yolo-star-app-user/user/usrInfo", req -> info(req.user()));
        r.put("yolo-star-app-user/user/uptUsr", Account::update);
        r.put("yolo-star-app-user/user/uptMobile", Account::updateMobile);
        r.put("yolo-star-app-user/user/uptPwd", Account::updatePassword);
        r.put("yolo-star-app-user/user/renewPush", req -> {
            User user = req.user();
            user.pushToken = req.str("token");
            user.pushType = req.integer("pushType", 0);
            return new JsonObject();
        });
        // USER_LIVE and CHECK_VERSION share this path: the app says it is alive.
        r.put("yolo-star-app-user/user/statLive", req -> {
            req.user().lastLive = System.currentTimeMillis();
            return new JsonObject();
        });
    }

    static String mobile(Req req) throws ApiError {
        String mobile = req.need("userMobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(Backend.E_INPUT, "手机号格式不正确");
        }
        return mobile;
    }

    /** Makes a 6-digit code for the number and prints it on the console (there is no SMS here). */
    private static JsonElement sendCode(Req req) throws ApiError {
        String mobile = mobile(req);
        State state = Backend.state;
        // The code is only drawn at random and kept in memory; nothing here sends it to a phone,
        // so a test reads it from the console or from Backend.lastCode, and a new request replaces
        // the earlier code for that number.
        String code = String.format("%06d", state.random.nextInt(1000000));
        state.codes.put(mobile, new State.Code(code, System.currentTimeMillis()));
        System.out.println("[backend] SMS code for " + mobile + ": " + code
                + (req.integer("codeType", 0) == 1 ? " (voice)" : "") + " (reqType " + req.integer("reqType", 0) + ")");
        return new JsonObject();
    }

    /** True when code is the number's last code and still valid. */
    static boolean codeOk(String mobile, String code) {
        State.Code c = Backend.state.codes.get(mobile);
        return c != null && code != null && c.code.equals(code.trim())
                && System.currentTimeMillis() - c.time < CODE_LIFE_MS;
    }

    static void useCode(String mobile, String code) throws ApiError {
        if (!codeOk(mobile, code)) {
            throw new ApiError(Backend.E_INPUT, "验证码错误或已过期");
        }
        Backend.state.codes.remove(mobile);
    }

    private static JsonElement validCode(Req req) throws ApiError {
        String mobile = mobile(req);
        String code = req.need("code");
        if (!codeOk(mobile, code)) {
            throw new ApiError(Backend.E_INPUT, "验证码错误或已过期");
        }
        return Backend.obj("code", code, "result", true);
    }

    private static User newUser(String mobile) {
        State state = Backend.state;
        User user = new User(state.nextId(""));
        user.info.addProperty("userId", user.id);
        user.info.addProperty("userMobile", mobile);
        user.info.addProperty("userNickName", "用户" + mobile.substring(7));
        user.info.addProperty("defaulNickNameType", 0);
        user.info.addProperty("switchWarnFlag", 1);
        user.info.add("userDriver", Backend.obj("userId", user.id)); // no licence entered yet
        state.users.put(user.id, user);
        state.mobiles.put(mobile, user.id);
        Wallet.welcome(user);
        Messages.add(user, Messages.SYSTEM, 0, "欢迎使用", "账号已注册，绑定您的车辆即可查看行程与车况", null);
        return user;
    }

    private static JsonElement register(Req req) throws ApiError {
        String mobile = mobile(req);
        String pwd = req.need("userPwd");
        if (Backend.state.userByMobile(mobile) != null) {
            throw new ApiError(Backend.E_INPUT, "该手机号已注册，请直接登录");
        }
        useCode(mobile, req.str("code"));
        newUser(mobile).pwd = pwd;
        return new JsonObject();
    }

    /**
     * Login: with "code" an unknown number is registered (userLogType 1); with "password" or
     * "userPwd" the number must be registered and have that password.
     */
    private static JsonElement login(Req req) throws ApiError {
        String mobile = mobile(req);
        State state = Backend.state;
        User user = state.userByMobile(mobile);
        int logType = 2;
        String pwd = req.has("password") ? req.str("password") : req.str("userPwd");
        if (req.has("code")) {
            useCode(mobile, req.str("code"));
            if (user == null) {
                user = newUser(mobile);
                logType = 1;
            }
        } else if (pwd != null && !pwd.isEmpty()) {
            if (user == null) {
                throw new ApiError(Backend.E_INPUT, "用户不存在，请先注册");
            }
            if (user.pwd == null) {
                throw new ApiError(Backend.E_INPUT, "未设置登录密码，请使用验证码登录");
            }
            if (!user.pwd.equals(pwd)) {
                throw new ApiError(Backend.E_INPUT, "密码错误");
            }
        } else {
            throw new ApiError(Backend.E_INPUT, "请输入验证码或密码");
        }
        if (req.has("pushToken")) {
            user.pushToken = req.str("pushToken");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, user.id);
        req.replyToken = token;
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("cars", Backend.array(state.carsOf(user)));
        data.addProperty("userLogType", logType);
        data.add("usr", info(user));
        data.add("userMenu", Pages.withBase(state.catalog("userMenu"), req));
        return data;
    }

    /** The user as UserInfoEntity, with the wallet (in fen, as MineFragment reads it) and star balances of now. */
    static JsonObject info(User user) {
        JsonObject o = user.info.deepCopy();
        o.addProperty("hasPwd", user.pwd == null ? 0 : 1);
        o.addProperty("money", Wallet.fen(user.cash));
        o.addProperty("stone", String.valueOf(user.stone));
        o.addProperty("cumulativeStone", String.valueOf(user.stone + user.usedStone));
        o.addProperty("usedStone", String.valueOf(user.usedStone));
        // Membership (userStatus 1) comes with a bound device: from the first binding of the user's cars
        // still bound, for the data file's "memberDays"; without a bound device the user is ordinary (0).
        long since = Long.MAX_VALUE;
        for (JsonObject car : Backend.state.carsOf(user)) {
            since = car.has("bindTime") ? Math.min(since, car.get("bindTime").getAsLong()) : since;
        }
        o.addProperty("userStatus", since == Long.MAX_VALUE ? 0 : 1);
        if (since != Long.MAX_VALUE) {
            o.addProperty("userExpirationDate", since + (Backend.state.data.has("memberDays") ? Backend.state.data.get("memberDays").getAsLong() : 0) * 86400000L);
        }
        return o;
    }

    private static final String[] USER_FIELDS = {"userIcon", "userNickName", "userSex", "cityCode", "userSign",
            "switchWarnFlag", "userBirthday"};

    /** Takes the fields the app sets one at a time (the others it sends are defaults). */
    private static JsonElement update(Req req) throws ApiError {
        User user = req.user();
        for (String f : USER_FIELDS) {
            if (req.has(f)) {
                user.info.add(f, req.p.get(f));
            }
        }
        if (req.has("userNickName")) {
            user.info.addProperty("defaulNickNameType", 1);
        }
        JsonObject driver = req.obj("userDriver");
        if (driver != null) {
            JsonObject mine = user.info.has("userDriver") ? user.info.getAsJsonObject("userDriver") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : driver.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    mine.add(e.getKey(), e.getValue());
                }
            }
            mine.addProperty("userId", user.id);
            user.info.add("userDriver", mine);
        }
        return info(user);
    }

    private static JsonElement updateMobile(Req req) throws ApiError {
        User user = req.user();
        String mobile = mobile(req);
        User other = Backend.state.userByMobile(mobile);
        if (other != null && other != user) {
            throw new ApiError(Backend.E_INPUT, "该手机号已被其他账号使用");
        }
        useCode(mobile, req.str("code"));
        Backend.state.mobiles.remove(user.info.get("userMobile").getAsString());
        Backend.state.mobiles.put(mobile, user.id);
        user.info.addProperty("userMobile", mobile);
        return new JsonObject();
    }

    /** Sets the password of the number's account with a code for that number (also logged out). */
    private static JsonElement updatePassword(Req req) throws ApiError {
        String mobile = mobile(req);
        String pwd = req.need("userPwd");
        User user = Backend.state.userByMobile(mobile);
        if (user == null) {
            throw new ApiError(Backend.E_INPUT, "用户不存在，请先注册");
        }
        useCode(mobile, req.str("code"));
        user.pwd = pwd;
        return new JsonObject();
    }
}
