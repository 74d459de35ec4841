/*
 * Supplies, as a no-argument function, the backup file limit read from AppSettings; invoke boxes
 * the int result into an Object.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
public final class DefaultTotalProvider extends Lambda implements Function0 {
    public static final DefaultTotalProvider INSTANCE = new DefaultTotalProvider();

    public final int provideTotal() {
        AppSettings settings = AppSettings.INSTANCE;
        return AppSettings.getBackupFileLimit2();
    }

    @Override
    public Object invoke() {
        return provideTotal();
    }

    public DefaultTotalProvider() {
        super(0);
    }
}
