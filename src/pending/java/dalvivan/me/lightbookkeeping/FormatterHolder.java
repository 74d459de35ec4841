/*
 * Builds the module once, at class initialization, from FormatterConfigAction.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

public final class FormatterHolder {
   public static final SyncState lazyFormatter = CommonUtils.createModule(false, false, FormatterConfigAction.INSTANCE, 3);
}
