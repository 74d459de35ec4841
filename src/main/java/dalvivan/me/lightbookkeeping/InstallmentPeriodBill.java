package dalvivan.me.lightbookkeeping;

/**
 * One period of an installment schedule: its 1-based number, due date (millis), principal and
 * charge. type is 0 for a period already credited and 1 for one still to come.
 */
public final class InstallmentPeriodBill {
    public final long installmentId;
    public final int period;
    public final long date;
    public int type;
    public final double principal;
    public final double charge;

    public InstallmentPeriodBill(long installmentId, int period, long date, int type, double principal, double charge) {
        this.installmentId = installmentId;
        this.period = period;
        this.date = date;
        this.type = type;
        this.principal = principal;
        this.charge = charge;
    }

    /** Bit 8 of defaultsMask leaves type at its default, 1. */
    public InstallmentPeriodBill(long installmentId, int period, long date, int type, double principal, double charge, int defaultsMask) {
        this(installmentId, period, date, (defaultsMask & 8) != 0 ? 1 : type, principal, charge);
    }
}
