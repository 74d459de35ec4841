/*
 * Performs money arithmetic with BigDecimal values built from each double's String form, so
 * results follow the decimal text rather than the binary value, and converts each result back to
 * double. Addition and subtraction round both operands to two places half-up before combining
 * them. Division rounds the quotient to a scale and mode chosen by the caller. All methods are
 * static; divideHalfUp takes a MoneyMath argument but does not read it.
 */
package dalvivan.me.lightbookkeeping;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额相关的精密运算
 */
public final class MoneyMath {
    public static final MoneyMath INSTANCE = new MoneyMath();

    /**
     * 精密除法运算，由于除法精度丢失的缺点，需要设置保留位数 scale 和 RoundingMode
     */
    public static double divide2(double money, Number divisor, RoundingMode roundingMode, int scale) {
        // A zero dividend or zero divisor returns 0.0 at once, so BigDecimal never throws
        // ArithmeticException for division by zero.
        if (money == 0.0 || divisor.doubleValue() == 0.0) {
            return 0.0;
        }
        // The divisor is parsed from its toString(), so an Integer 3 becomes "3"; for example,
        // 10.0 / 3 at scale 2 with HALF_UP gives 3.33.
        return new BigDecimal(String.valueOf(money)).divide(new BigDecimal(divisor.toString()), scale, roundingMode).doubleValue();
    }

    /**
     * 保留两位小数下对 money 进行精密除法运算
     */
    public static double divideHalfUp(MoneyMath math, double money, Number divisor) {
        return divide2(money, divisor, RoundingMode.HALF_UP, 2);
    }

    /**
     * 精密加法运算，保留两位小数
     */
    public static double add2(double a, double b) {
        // Operands are rounded before adding, for example 1.005 becomes 1.01, and 0.1 + 0.2 gives
        // exactly 0.3 rather than 0.30000000000000004.
        BigDecimal scale1 = new BigDecimal(String.valueOf(a)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal scale2 = new BigDecimal(String.valueOf(b)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal add = scale1.add(scale2);
        return add.doubleValue();
    }

    /**
     * 精密减法运算，保留两位小数
     */
    public static double subtract2(double a, double b) {
        BigDecimal scale1 = new BigDecimal(String.valueOf(a)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal scale2 = new BigDecimal(String.valueOf(b)).setScale(2, RoundingMode.HALF_UP);
        return scale1.subtract(scale2).doubleValue();
    }

    /**
     * Same result as subtract2: both operands are rounded to two places first.
     */
    public static double subtract(double a, double b) {
        return subtract2(a, b);
    }
}
