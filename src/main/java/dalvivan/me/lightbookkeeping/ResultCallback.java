package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Callback run with an input and launch options, and able to be reset.
 */
public abstract class ResultCallback<I> {
    public abstract void execute(@SuppressLint("UnknownNullness") I input, ActivityOptionsCompat options);

    public abstract void reset();
}
