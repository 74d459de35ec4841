/*
 * Zero-argument function used as the lazy initializer for DisposableFragment's disposer; each
 * invoke returns a new DisposableBag.
 */
package dalvivan.me.lightbookkeeping;

public final class DisposerFactory extends Lambda<DisposableBag> implements Function0<DisposableBag> {
    public static final DisposerFactory INSTANCE = new DisposerFactory();

    public DisposerFactory() {
        super(0);
    }

    @Override
    public final DisposableBag invoke() {
        return new DisposableBag();
    }
}
