package dalvivan.me.lightbookkeeping;

/**
 * Holds one module instance, built once when the class loads.
 */
public final class ProfileModules
{

    // Mask 3 leaves both flags at their default values.
    public static final SyncState PROFILE_MODULE = CommonUtils.module(false, false, ProfileModuleConfig.INSTANCE, 3);

}
