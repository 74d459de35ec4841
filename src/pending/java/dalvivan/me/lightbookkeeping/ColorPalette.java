/*
 * Holds one module that is built once, at class load, from ModuleConfig.
 */
package dalvivan.me.lightbookkeeping;

public final class ColorPalette {
    public static final SyncState module = AppUtils.createModule(false, false, ModuleConfig.INSTANCE, 3);
}
