/*
 * Holds the wish module, built once from WishModules$Module.INSTANCE via CommonUtil.createModule.
 */
package dalvivan.me.lightbookkeeping;

public final class WishModules {
    public static final SyncState wishModule = CommonUtil.createModule(false, false, WishModules$Module.INSTANCE, 3);
}
