/*
 * Turns the bill day and repayment day of a credit asset into display text, and parses a credit
 * asset's JSON extra info back into a CreditInfo. Both day formatters use the same mapping: -2
 * shows the end-of-month text, -1 shows the not-settled text, and any other value is put into the
 * day format string.
 */
package dalvivan.me.base.database.forlist.extrainfo;

import com.google.gson.Gson;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;

public final class CreditInfoKt {
    /**
     * CreditInfo的额外字段方法扩展
     */
    public static final String realBillDay(CreditInfo $this$realBillDay) {
        String result;
        // For example, a bill day of 15 falls to the default branch and is formatted into
        // asset_credit_bill_repayment_date. Zero and any negative other than -1 and -2 are
        // formatted the same way.
        switch($this$realBillDay.getBillDay()) {
            case -2:
                result = YiYuApp.getInstance().getString(R.string.date_end_of_month);
                break;
            case -1:
                result = YiYuApp.getInstance().getString(R.string.not_settle);
                break;
            default:
                result = YiYuApp.getInstance().getString(R.string.asset_credit_bill_repayment_date, $this$realBillDay.getBillDay());
        }

        return result;
    }

    /**
     * 实际还款日（还款日、不出账、月末最后一天）
     */
    public static final String realRepaymentDay(CreditInfo $this$realRepaymentDay) {
        String result;
        switch($this$realRepaymentDay.getRepaymentDay()) {
            case -2:
                result = YiYuApp.getInstance().getString(R.string.date_end_of_month);
                break;
            case -1:
                result = YiYuApp.getInstance().getString(R.string.not_settle);
                break;
            default:
                result = YiYuApp.getInstance().getString(R.string.asset_credit_bill_repayment_date, $this$realRepaymentDay.getRepaymentDay());
        }

        return result;
    }

    /**
     * Gson parse of the stored JSON; malformed input gives null instead of throwing.
     */
    public static final CreditInfo toCreditInfo(String $this$toCreditInfo) {
        CreditInfo info;
        try {
            info = new Gson().fromJson($this$toCreditInfo, CreditInfo.class);
        } catch (Exception e) {
            info = null;
        }

        return info;
    }
}
