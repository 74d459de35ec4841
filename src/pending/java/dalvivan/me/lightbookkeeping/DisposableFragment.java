package dalvivan.me.lightbookkeeping;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that disposes its lazily created {@link DisposableBag} when it is destroyed.
 */
public abstract class DisposableFragment extends Fragment {
    public final Lazy disposer$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            DisposerFactory.INSTANCE);

    @Override
    public void onDestroy() {
        // Reading the lazy value creates the bag if the fragment never used it.
        DisposableBag disposer = (DisposableBag)disposer$delegate.getValue();
        if (!disposer.disposed) {
            disposer.dispose();
        }
        super.onDestroy();
    }
}
