/*
 * One-argument Kotlin function that sets the translationY of the host's target view to the number
 * it receives.
 */
package dalvivan.me.lightbookkeeping;

public final class TranslationYUpdater extends LambdaBase implements Function1 {
    public final DialogHost host;

    @Override
    public Object invoke(Object object) {
        // The argument must be a Number; intValue drops any fraction, so 3.7 becomes 3.
        this.invoke(((Number) object).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int translationY) {
        DialogHost.getTarget(this.host).setTranslationY(translationY);
    }

    public TranslationYUpdater(DialogHost host) {
        super(1);
        this.host = host;
    }
}
