// Backend stand-in: the wallet routes (balance, records, Alipay/WeChat binding, cash-out requests) and pay validation, which always answers unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.User;

/**
 * A new user's balance is the data file's "newUserCash" (a welcome red packet). A cash-out takes
 * the money off the balance and stays a request under review: no money is paid anywhere.
 */
final class Wallet {
    static final BigDecimal MIN_CASH_OUT = new BigDecimal("1.00");
    private static final int PAGE = 20;

    private Wallet() {
    }

    static void register(Map<String, Backend.Route> r) {
        String w = "yolo-star-app-user/wallet/";
        r.put(w + "userCash", req -> cash(req.user()));
        r.put(w + "userCashDetal", Wallet::records);
        r.put(w + "updateUserBind", req -> {
            User user = req.user();
            int type = req.integer("payType", 0);
            int bind = req.integer("bindStatus", 0) == 1 ? 1 : 0;
            // Any authCode is accepted once present; unlike a real Alipay or WeChat binding, the
            // code is never exchanged with the provider, so binding always succeeds for payType 1
            // or 2.
            if (bind == 1 && !req.has("authCode")) {
                throw new ApiError(Backend.E_INPUT, "授权失败，请重试");
            }
            if (type == 1) {
                user.aliBind = bind;
            } else if (type == 2) {
                user.wxBind = bind;
            } else {
                throw new ApiError(Backend.E_INPUT, "不支持的账户类型");
            }
            return new JsonObject();
        });
        r.put(w + "withdrawCash", Wallet::cashOut);
        // Billing stand-in: there is no payment here, every order is unpaid ("1": the pay failed).
        r.put("yolo-star-app-user/starPay/validatePay", req -> {
            req.user();
            return Backend.obj("result", "1");
        });
        // The auth string carries sign_type=NONE and a fixed app_id with no sign, unlike the
        // signed string Alipay's account-auth flow expects, so it cannot open a real Alipay
        // authorization.
        r.put("yolo-star-app-user/pay/getTransferStr", req -> Backend.obj("authStr",
                "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + req.user().id + "&sign_type=NONE"));
    }

    static void welcome(User user) {
        BigDecimal gift = Pages.money(Backend.state.data.has("newUserCash") ? Backend.state.data.get("newUserCash").getAsString() : "0");
        if (gift != null && gift.signum() > 0) {
            record(user, gift, 0, "新用户红包");
        }
    }

    /**
     * A record (MyMoney) of a change to the balance, as MyMoneyAdapter reads it: amount is signed here, the
     * record holds its size with changeType 0 (income) or 1 (expense); operateType 0 红包抽奖, 1 365活动退款, 2 兑换.
     */
    static JsonObject record(User user, BigDecimal amount, int operateType, String remark) {
        BigDecimal old = user.cash;
        int changeType = amount.signum() < 0 ? 1 : 0;
        user.cash = old.add(amount).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() > 0) {
            user.cashTotal = user.cashTotal.add(amount);
        }
        JsonObject rec = Backend.obj("changeMoney", amount.abs().setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "changeType", changeType, "newChangeType", changeType, "insertTimestamp", System.currentTimeMillis(),
                "oldCash", old.setScale(2, RoundingMode.HALF_UP).toPlainString(), "newCash", user.cash.toPlainString(),
                "operateType", operateType, "payType", 0, "remark", remark);
        user.cashRecords.add(0, rec);
        return rec;
    }

    private static JsonObject cash(User user) {
        BigDecimal today = BigDecimal.ZERO;
        long start = Trips.dayStart(System.currentTimeMillis());
        for (JsonObject rec : user.cashRecords) {
            if (rec.get("insertTimestamp").getAsLong() >= start && rec.get("changeType").getAsInt() == 0) {
                today = today.add(new BigDecimal(rec.get("changeMoney").getAsString()));
            }
        }
        return Backend.obj("userCash", fen(user.cash), "dayMoney", fen(today), "totalMoney", fen(user.cashTotal),
                "exchange", "0", "profit", fen(user.cashTotal),
                "aliBindStatus", user.aliBind, "wxBindStatus", user.wxBind,
                "textContent", "单笔提现不少于 " + MIN_CASH_OUT + " 元，提现申请审核后到账");
    }

    /** The app's wire amounts are in fen (AmountUtils.changeF2Y); the balance is kept in yuan. */
    static String fen(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonElement records(Req req) throws ApiError {
        User user = req.user();
        long below = req.lng("pageTime", Long.MAX_VALUE);
        JsonArray list = new JsonArray();
        String pageTime = null;
        for (JsonObject rec : user.cashRecords) {
            if (rec.get("insertTimestamp").getAsLong() < below) {
                if (list.size() == PAGE) {
                    pageTime = String.valueOf(list.get(PAGE - 1).getAsJsonObject().get("insertTimestamp").getAsLong());
                    break;
                }
                JsonObject out = rec.deepCopy();
                for (String k : new String[]{"changeMoney", "oldCash", "newCash"}) {
                    out.addProperty(k, fen(new BigDecimal(rec.get(k).getAsString())));
                }
                list.add(out);
            }
        }
        return Backend.obj("pageTime", pageTime, "records", list);
    }

    private static JsonElement cashOut(Req req) throws ApiError {
        User user = req.user();
        int type = req.integer("payType", 0);
        BigDecimal money = Pages.money(req.need("money"));
        money = money == null ? null : money.movePointLeft(2);
        if (money == null || money.compareTo(MIN_CASH_OUT) < 0 || money.scale() > 2) {
            throw new ApiError(Backend.E_INPUT, "提现金额不能少于 " + MIN_CASH_OUT + " 元");
        }
        if ((type == 1 ? user.aliBind : type == 2 ? user.wxBind : 0) != 1) {
            throw new ApiError(Backend.E_INPUT, type == 2 ? "请先绑定微信" : "请先绑定支付宝");
        }
        if (money.compareTo(user.cash) > 0) {
            throw new ApiError(Backend.E_INPUT, "余额不足");
        }
        JsonObject rec = record(user, money.negate(), 2, "提现申请（审核中）");
        rec.addProperty("payType", type);
        Messages.add(user, Messages.SERVICE, 0, "提现申请已提交", "提现 " + money.toPlainString() + " 元，审核后到账", null);
        return new JsonObject();
    }
}
