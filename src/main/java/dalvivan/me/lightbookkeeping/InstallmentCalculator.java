/*
 * Splits an installment's principal and charge into per-period pairs of amounts, principal part
 * first and charge part second, turns such pairs into month-by-month bills, and totals the
 * credited periods. buildPeriodAmounts divides each sum with roundedDivide, measures the rounding
 * leftover with calculatePayment and folds it into the first or last pair. buildSchedule takes
 * those pairs and dates each bill one month after the one before it. calculateTotal rebuilds the
 * pairs to add up the credited periods against getInstallmentAmount. Every method is static and
 * keeps no state, so INSTANCE is only an object to pass around.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.entities.Installment;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InstallmentCalculator {
    public static final InstallmentCalculator INSTANCE = new InstallmentCalculator();

    @NonNull
    public static List<InstallmentPeriodBill> buildSchedule(@NonNull Installment installment, @NonNull List<Pair<Double, Double>> perPeriod) {
        Intrinsics.checkNotNullParameter(installment, "installment");
        Intrinsics.checkNotNullParameter(perPeriod, "perPeriod");
        // A null credited list counts as no credited periods.
        List<Integer> creditedList = installment.credited;
        if (creditedList == null) {
            creditedList = new ArrayList<>();
        }

        long startDate = installment.startDate;
        ArrayList<InstallmentPeriodBill> bills = new ArrayList<>();
        int monthIdx = 0;
        Iterator<Pair<Double, Double>> iterator = perPeriod.iterator();

        while (iterator.hasNext()) {
            int i = monthIdx;
            Object item = iterator.next();
            // Raised before use, so bills are numbered from 1, the same numbering that credited
            // uses.
            ++monthIdx;
            if (i < 0) {
                // throwIndexOverflow throws once the counter wraps past Integer.MAX_VALUE, so the
                // throw null after it is never reached.
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair pair = (Pair) item;

            InstallmentPeriodBill bill = new InstallmentPeriodBill(installment.installmentId, monthIdx, startDate, 0,
                    ((Number) pair.getFirst()).doubleValue(),
                    ((Number) pair.getSecond()).doubleValue(), 8);

            if (creditedList.contains(monthIdx)) {
                // A period listed in credited gets type 0 on its bill.
                bill.type = 0;
            }

            bills.add(bill);
            // plusMonths clamps to the month's last day, so a start on the 31st lands on the 28th
            // to 30th of a shorter month. The next step then starts from that converted result
            // rather than from the first date.
            LocalDate nextDate = AppUtils.toLocalDate(new Date(startDate)).plusMonths(1L);
            Intrinsics.checkNotNullExpressionValue(nextDate, "Date(startDate).toLocalD…          .plusMonths(1L)");
            startDate = AppUtils.dateInMillis(nextDate, false, true, 1);
        }

        return bills;
    }

    @NonNull
    public static List<Pair<Double, Double>> buildPeriodAmounts(@NonNull Installment installment) {
        Intrinsics.checkNotNullParameter(installment, "installment");
        List values = new ArrayList();
        double principalMoney = installment.principalMoney;
        // Principal share per period: 200 over 3 periods gives 66.66 with calculateWay 0, 67 with
        // calculateWay 1 and 66.67 with any other value.
        double v1 = roundedDivide(principalMoney, installment.periods, installment.calculateWay);
        // Passing v1 lets calculatePayment compare v1 times the periods with the principal without
        // dividing again; a nonzero result triggers the adjustment below.
        double interestEachV1 = calculatePayment(principalMoney, installment.periods, installment.calculateWay, v1);
        double remainderMoney = installment.chargeMoney;
        double v2 = roundedDivide(remainderMoney, installment.periods, installment.calculateWay);
        // Only a charge spread over every period, chargeWay 1, gets a rounding leftover here; with
        // any other chargeWay the charge is kept whole.
        double interestEachV2 = installment.chargeWay == 1 ? calculatePayment(remainderMoney, installment.periods, installment.calculateWay, v2) : 0.0;
        int periods = installment.periods;

        Pair pair;
        for (int i = 1; i <= periods; ++i) {
            if (remainderMoney > (double) 0) {
                // With a positive charge, chargeWay 1 puts the even share v2 in every period; any
                // other chargeWay puts the whole charge in period 1 and 0 in the rest.
                if (installment.chargeWay == 1) {
                    pair = new Pair(v1, v2);
                } else if (i == 1) {
                    pair = new Pair(v1, remainderMoney);
                } else {
                    pair = new Pair(v1, (double) 0);
                }
            } else {
                pair = new Pair(v1, (double) 0);
            }

            values.add(pair);
        }

        // Rounding leftovers are added to the first or the last period
        if (interestEachV1 != (double) 0 || interestEachV2 != (double) 0) {
            Pair firstTotal;
            BigDecimal decimalV1;
            BigDecimal decimalV2;
            BigDecimal sum;
            // remainderIn 0 adjusts the first pair and any other value adjusts the last; each side
            // is rounded to two decimals HALF_UP before its leftover is added. On an empty list,
            // as with zero periods, first and last throw NoSuchElementException.
            if (installment.remainderIn == 0) {
                firstTotal = (Pair) CollectionsKt.first(values);
                decimalV1 = (new BigDecimal(String.valueOf(((Number) firstTotal.getFirst()).doubleValue()))).setScale(2, RoundingMode.HALF_UP);
                decimalV2 = (new BigDecimal(String.valueOf(interestEachV1))).setScale(2, RoundingMode.HALF_UP);
                Intrinsics.checkNotNullExpressionValue(decimalV1, "decimalV1");
                Intrinsics.checkNotNullExpressionValue(decimalV2, "decimalV2");
                sum = decimalV1.add(decimalV2);
                Intrinsics.checkNotNullExpressionValue(sum, "this.add(other)");
                Double d1 = sum.doubleValue();
                decimalV1 = (new BigDecimal(String.valueOf(((Number) firstTotal.getSecond()).doubleValue()))).setScale(2, RoundingMode.HALF_UP);
                decimalV2 = (new BigDecimal(String.valueOf(interestEachV2))).setScale(2, RoundingMode.HALF_UP);
                Intrinsics.checkNotNullExpressionValue(decimalV1, "decimalV1");
                Intrinsics.checkNotNullExpressionValue(decimalV2, "decimalV2");
                sum = decimalV1.add(decimalV2);
                Intrinsics.checkNotNullExpressionValue(sum, "this.add(other)");
                firstTotal = new Pair(d1, sum.doubleValue());
                values.set(0, firstTotal);
            } else {
                firstTotal = (Pair) CollectionsKt.last(values);
                int i = values.size() - 1;
                decimalV1 = (new BigDecimal(String.valueOf(((Number) firstTotal.getFirst()).doubleValue()))).setScale(2, RoundingMode.HALF_UP);
                decimalV2 = (new BigDecimal(String.valueOf(interestEachV1))).setScale(2, RoundingMode.HALF_UP);
                Intrinsics.checkNotNullExpressionValue(decimalV1, "decimalV1");
                Intrinsics.checkNotNullExpressionValue(decimalV2, "decimalV2");
                sum = decimalV1.add(decimalV2);
                Intrinsics.checkNotNullExpressionValue(sum, "this.add(other)");
                Double d3 = sum.doubleValue();
                decimalV1 = (new BigDecimal(String.valueOf(((Number) firstTotal.getSecond()).doubleValue()))).setScale(2, RoundingMode.HALF_UP);
                decimalV2 = (new BigDecimal(String.valueOf(interestEachV2))).setScale(2, RoundingMode.HALF_UP);
                Intrinsics.checkNotNullExpressionValue(decimalV1, "decimalV1");
                Intrinsics.checkNotNullExpressionValue(decimalV2, "decimalV2");
                sum = decimalV1.add(decimalV2);
                Intrinsics.checkNotNullExpressionValue(sum, "this.add(other)");
                firstTotal = new Pair(d3, sum.doubleValue());
                values.set(i, firstTotal);
            }
        }

        return values;
    }

    public static double calculateTotal(@NonNull Installment installment) {
        Intrinsics.checkNotNullParameter(installment, "installment");
        // Each credited entry is a 1-based period number, so it must lie between 1 and periods or
        // get throws; a number listed twice is counted twice.
        List periodAmountList = buildPeriodAmounts(installment);
        Iterable credited = installment.credited;
        Iterable creditedList = credited == null ? new ArrayList() : credited;
        Iterator iterator = creditedList.iterator();

        double v3;
        for (v3 = (double) 0; iterator.hasNext(); ) {
            int i = ((Number) iterator.next()).intValue();
            Pair pair = (Pair) periodAmountList.get(i - 1);
            double firstV = ((Number) pair.getFirst()).doubleValue();
            double firstV2 = ((Number) pair.getSecond()).doubleValue();
            BigDecimal decimalV1 = (new BigDecimal(String.valueOf(firstV))).setScale(2, RoundingMode.HALF_UP);
            // Both parts of the period are combined by roundedSum at two decimals HALF_UP, then
            // added to the running v3 the same way.
            double perV = AppHelpers.roundedSum(new BigDecimal(String.valueOf(firstV2)), 2, RoundingMode.HALF_UP, decimalV1,
                    "decimalV1", "decimalV2", "this.add(other)");
            BigDecimal totalSoFar = (new BigDecimal(String.valueOf(v3))).setScale(2, RoundingMode.HALF_UP);
            v3 = AppHelpers.roundedSum(new BigDecimal(String.valueOf(perV)), 2, RoundingMode.HALF_UP, totalSoFar,
                    "decimalV1", "decimalV2", "this.add(other)");
        }

        double totalFor = getInstallmentAmount(installment);
        // Takes roundedDifference of the credited sum and the full amount from
        // getInstallmentAmount, rounded to two decimals.
        return AppHelpers.roundedDifference(new BigDecimal(String.valueOf(v3)), 2, RoundingMode.HALF_UP, new BigDecimal(String.valueOf(totalFor)).setScale(2, RoundingMode.HALF_UP));
    }

    public static double calculatePayment(double total, int p, int type, @Nullable Double paymentV) {
        // A null paymentV falls back to roundedDivide, which calculateRemainder relies on;
        // buildPeriodAmounts passes the share it has already computed.
        double value = paymentV != null ? paymentV : roundedDivide(total, p, type);
        // The product is taken in double arithmetic and only then converted through its String
        // form, so it can differ from an exact decimal product.
        double v1 = value * p;
        return AppHelpers.roundedDifference(new BigDecimal(String.valueOf(v1)), 2,
                RoundingMode.HALF_UP, new BigDecimal(String.valueOf(total)).setScale(2, RoundingMode.HALF_UP));
    }

    // The round type selects the rounding mode and the number of decimal places
    public static double roundedDivide(double dividend, int periods, int type) {
        Pair roundingRule;
        switch (type) {
            case 0:
                // Type 0 rounds toward negative infinity at cents: 200 over 3 gives 66.66, and
                // -200 over 3 gives -66.67.
                roundingRule = new Pair(RoundingMode.FLOOR, 2);
                break;
            case 1:
                roundingRule = new Pair(RoundingMode.HALF_UP, 0);
                break;
            default:
                roundingRule = new Pair(RoundingMode.HALF_UP, 2);
        }

        Number divisor = periods;
        int dp = ((Number) roundingRule.getSecond()).intValue();
        RoundingMode rm = (RoundingMode) roundingRule.getFirst();
        Intrinsics.checkNotNullParameter(divisor, "divisor");
        Intrinsics.checkNotNullParameter(rm, "roundingMode");
        // Zero periods return 0.0 instead of the ArithmeticException that BigDecimal.divide raises
        // for a zero divisor. Building from String.valueOf keeps the double's short decimal form,
        // so 0.1 stays 0.1 rather than becoming its binary expansion.
        return divisor.intValue() != 0 ? (new BigDecimal(String.valueOf(dividend))).divide(new BigDecimal(divisor.toString()), dp, rm).doubleValue() : 0.0;
    }

    /**
     * The whole amount owed: principal plus charge, in cents.
     */
    public static double getInstallmentAmount(@NonNull Installment installment) {
        // Each part is rounded to two decimals HALF_UP before adding, so principal 10.005 and
        // charge 0.004 give 10.01 plus 0.00, which is 10.01.
        return new BigDecimal(String.valueOf(installment.principalMoney)).setScale(2, RoundingMode.HALF_UP)
                .add(new BigDecimal(String.valueOf(installment.chargeMoney)).setScale(2, RoundingMode.HALF_UP))
                .doubleValue();
    }

    /**
     * An installment bound to an asset; its periods change that asset's balance.
     */
    public static boolean isEffectiveInstallment(@NonNull Installment installment) {
        // Only the value -1 means unbound; 0 and every other id count as an asset.
        return installment.assetId != -1;
    }

    /**
     * The record type of the records an installment adds: 0, expense.
     */
    public static int getInstallmentRecordType() {
        return 0;
    }

    /**
     * calculatePayment with the per-period amount computed by roundedDivide: what the rounding
     * leaves over, for example 0.01 for 100 over 3 periods at cents.
     */
    public static double calculateRemainder(double total, int periods, int type) {
        return calculatePayment(total, periods, type, null);
    }

    // Always uses the computed per-period amount
    public static double calculatePaymentDefault(InstallmentCalculator calculator, double total, int periods, int type, Double paymentV, int mask) {
        int defaultMask = mask & 8;
        return calculator.calculatePayment(total, periods, type, null);
    }

}
