/*
 * Base fragment that gathers Disposable2 objects through add into a lazily created DisposableBag
 * and disposes that bag when the fragment is destroyed.
 */
package dalvivan.me.lightbookkeeping;

public abstract class DisposableBaseFragment extends BaseFragment {
    public final LazyValue helper$delegate;

    public final boolean add(Disposable2 $this$add) {
        NullChecks.checkParameterNotNull($this$add, "$this$add");
        return ((DisposableBag) helper$delegate.getValue()).add($this$add);
    }

    public static final class HelperFactory extends LambdaBase<DisposableBag> implements Function0<DisposableBag> {
        public static final HelperFactory INSTANCE = new HelperFactory();

        @Override
        public final DisposableBag invoke() {
            return new DisposableBag();
        }

        public HelperFactory() {
            super(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reading the lazy value here creates an empty bag if add was never called, so disposal
        // runs on every destroy; the disposed check avoids a second dispose.
        DisposableBag bag = (DisposableBag) helper$delegate.getValue();
        if (!bag.disposed) {
            bag.dispose();
        }
    }

    public DisposableBaseFragment() {
        // The bag is built on the first getValue, with synchronized initialisation so concurrent
        // first calls share one instance.
        this.helper$delegate = CoroutineUtils.createLazy(ThreadSafetyMode.SYNCHRONIZED, HelperFactory.INSTANCE);
    }
}
