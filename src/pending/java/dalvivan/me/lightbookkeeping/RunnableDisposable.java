package dalvivan.me.lightbookkeeping;

public final class RunnableDisposable extends DisposableReference<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    /**
     * Constructs a RunnableDisposable with the given Runnable instance.
     * @param value the value to store
     */
    public RunnableDisposable(Runnable value) {
        super(value);
    }

    // Runs the wrapped Runnable once disposed.
    @Override
    public void onDisposed(Runnable value) {
        // Any exception thrown by the runnable is not caught here.
        value.run();
    }

    @Override
    public String toString() {
        // The value from get() is appended as is, so its own toString appears in the output.
        return AppHelpers.newStringBuilder("RunnableDisposable(disposed=").append(isDisposed()).append(", ").append(get())
                .append(")").toString();
    }

}
