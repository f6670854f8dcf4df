/*
 * Converts amounts in fen into yuan text.
 */
package com.calrevia.orangecds.utils;

import java.math.BigDecimal;

/**
 * 金额格式化，单位：分
 */
public class MoneyUtils {

    /**
     * 199 gives "1.99", 150 gives "1.5" and 100 gives "1"; trailing zeros are dropped.
     */
    public static String formatFenAsYuan(double fen) {
        // The result has two decimals with half-up rounding, so 1.5 fen becomes 0.015 and then
        // "0.02". Double.toString gives BigDecimal the decimal form of the value.
        BigDecimal yuan = new BigDecimal(Double.toString(fen)).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        return yuan.stripTrailingZeros().toPlainString();
    }

    public static String formatFenAsYuanWithSymbol(long fen) {
        return "¥" + formatFenAsYuan(fen);
    }
}
