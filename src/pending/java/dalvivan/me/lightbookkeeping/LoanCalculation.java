/*
 * A CalcBase bound to an owner that carries public loan figures and a period; it registers itself
 * with ClassRegistry when the class loads.
 */
package dalvivan.me.lightbookkeeping;

public final class LoanCalculation extends CalcBase {
    static {
        ClassRegistry.register(LoanCalculation.class);
    }

    public double balance;
    public double interest;
    public double principal;
    public double rate;
    public int period;

    public LoanCalculation(CalcOwner owner) {
        super(owner);
    }
}
