/*
 * Error consumer that casts its argument to Throwable, prints the stack trace and logs the message
 * as a warning; a non-Throwable argument throws ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;

public final class RxErrorConsumer<T> implements ValueConsumer {

    public static final RxErrorConsumer INSTANCE = new RxErrorConsumer();

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
        Log.w("YI_YU_APP", "RxJavaPluginErrorHandle: " + throwable
                .getMessage());
    }

}
