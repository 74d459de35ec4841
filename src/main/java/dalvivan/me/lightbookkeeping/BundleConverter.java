/*
 * Shares a lock object; toBundleArray returns null whatever it receives.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;

public class BundleConverter {
    public static final Object lock = new Object();

    public static Bundle[] toBundleArray(EmptyPlaceholder[] classes) {
        return null;
    }
}
