package dalvivan.me.lightbookkeeping;

import org.koin.core.module.Module;

/**
 * Holds one module instance, built once when the class loads.
 */
public final class ProfileModules
{

    // Mask 3 leaves both flags at their default values.
    public static final Module PROFILE_MODULE = ProfileKoinModule.DEFAULT;

}
