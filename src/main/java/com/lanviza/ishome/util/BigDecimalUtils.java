/*
 * Arithmetic helpers that pass float, double and int values through BigDecimal and convert the
 * result back to a primitive. Each division method throws a RuntimeException on a zero divisor,
 * then rounds the quotient to a fixed number of decimals.
 */
package com.lanviza.ishome.util;

import java.math.BigDecimal;

public abstract class BigDecimalUtils {

    /**
     * Float.toString gives the shortest decimal form of each float, so 0.1f + 0.2f is added as 0.1
     * + 0.2 and parses back to 0.3f.
     */
    public static float addFloat(float a, float b) {
        BigDecimal decimalA = new BigDecimal(Float.toString(a));
        BigDecimal decimalB = new BigDecimal(Float.toString(b));
        return Float.parseFloat(decimalA.add(decimalB).toString());
    }

    public static float subtractFloat(float a, float b) {
        BigDecimal decimalA = new BigDecimal(Float.toString(a));
        BigDecimal decimalB = new BigDecimal(Float.toString(b));
        return Float.parseFloat(decimalA.subtract(decimalB).toString());
    }

    public static double divideDouble(double a, double b) {
        if (b == 0) {
            throw new RuntimeException("");
        }
        // new BigDecimal(double) keeps the exact binary value, and the quotient is rounded half up
        // to two decimals, so 1.0 / 3.0 gives 0.33 and 2.0 / 3.0 gives 0.67.
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return Double.parseDouble(decimalA.divide(decimalB, 2, BigDecimal.ROUND_HALF_UP).toString());
    }

    public static double divideFloat(float a, float b) {
        if (b == 0) {
            throw new RuntimeException("");
        }
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return Float.parseFloat(decimalA.divide(decimalB, 2, BigDecimal.ROUND_HALF_UP).toString());
    }

    public static double divideInt(int a, int b) {
        if (b == 0) {
            throw new RuntimeException("");
        }
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return Double.parseDouble(decimalA.divide(decimalB, 2, BigDecimal.ROUND_HALF_UP).toString());
    }

    /**
     * The quotient is cut toward zero at scala decimals and then floored to an int, so 7 / 2 with
     * scala 0 gives 3, and -7 / 2 with scala 1 gives -3.5, floored to -4.
     */
    public static int divideIntScaled(int a, int b, int scala) {
        if (b == 0) {
            throw new RuntimeException("");
        }
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return (int) Math.floor(Double.parseDouble(decimalA.divide(decimalB, scala, BigDecimal.ROUND_DOWN).toString()));
    }

    public static double multiplyDouble(double a, double b) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return Double.parseDouble(decimalA.multiply(decimalB).toString());
    }
}
