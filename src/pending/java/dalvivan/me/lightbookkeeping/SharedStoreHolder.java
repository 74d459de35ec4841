/*
 * Holds one static module configured by StoreConfigLambda.
 */
package dalvivan.me.lightbookkeeping;

public final class SharedStoreHolder {
   public static final SyncState store = AppUtils.createModule$default(false, false, StoreConfigLambda.INSTANCE, 3);
}
