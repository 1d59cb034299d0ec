package valderio.com.mall.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic through BigDecimal, so 0.1 + 0.2 gives 0.3.
 */
public class DoubleOperation {

    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Two decimal places, rounded half up: 44.8 gives "44.80", 0 gives "0.00".
     */
    public static String getDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rounded to two decimal places with trailing zeros removed: 5.0 gives "5", 25.50 gives
     * "25.5", 16.9999 gives "17".
     */
    public static String getDecimalsRemoveEndZero(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String getDecimalsRemoveZero(double value) {
        return getDecimalsRemoveEndZero(value);
    }
}
