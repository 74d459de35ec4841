/*
 * Exposes SettingsValues.DEFAULT as the constant DEFAULT_SETTINGS.
 */
package dalvivan.me.lightbookkeeping;

public final class AppDefaults {

    public static final SettingsValue DEFAULT_SETTINGS = SettingsValues.DEFAULT;

}
