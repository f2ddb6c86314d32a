package com.alretia.tantan.iov.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts: the server counts in fen (cents), the screens show yuan.
 */
public final class AmountUtils {
    /** Fen to yuan with two decimals: "1234" -> "12.34"; an empty or bad amount shows "0.00". */
    public static String changeF2Y(String fen) {
        try {
            return new BigDecimal(fen.trim()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /** Yuan to fen: 12.345 -> 1235. */
    public static int changeY2F(double yuan) {
        return new BigDecimal(Double.toString(yuan)).multiply(new BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
