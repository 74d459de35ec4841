package dalvivan.me.lightbookkeeping;

/**
 * A job under the given parent that does not take up its children's failures.
 */
public final class SilentErrorHandler extends JobBase {
    public SilentErrorHandler(CoroutineJob parent) {
        super(parent);
    }

    // A failing child is never propagated to this job
    @Override
    public boolean onChildFailure(Throwable th) {
        return false;
    }
}
