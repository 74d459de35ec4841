package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;

/**
 * Callback run with an input and launch options, and able to be reset.
 */
public abstract class ResultCallback<I> {
    public abstract void execute(@SuppressLint("UnknownNullness") I input, LaunchOptions options);

    public abstract void reset();
}
