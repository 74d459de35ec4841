/*
 * Callback that shifts the dialog host's content view vertically by the given offset in pixels.
 */
package dalvivan.me.lightbookkeeping;

public final class TranslationYSetter extends Lambda implements Function1 {
    public final DialogHost host;

    @Override
    public Object invoke(Object value) {
        // Any Number is accepted and its fraction is dropped by intValue, so 2.7 becomes 2.
        this.invoke(((Number) value).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int offset) {
        DialogHost.getContentView(this.host).setTranslationY(offset);
    }

    public TranslationYSetter(DialogHost host) {
        super(1);
        this.host = host;
    }
}
