/*
 * Stateless singleton function that, when invoked, fetches the app-wide AppPreferences from the
 * YiYuApp instance; it is the provider behind PreferenceBaseActivity's lazy preferences value.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.helper.AppPreferences;

public final class PreferenceBaseActivity$PreferencesProvider extends LambdaBase<AppPreferences> implements NoArgFunction<AppPreferences> {
   public static final PreferenceBaseActivity$PreferencesProvider INSTANCE = new PreferenceBaseActivity$PreferencesProvider();

   @Override
   public final AppPreferences invoke() {
      return YiYuApp.getInstance().getAppPreferences();
   }

   public PreferenceBaseActivity$PreferencesProvider() {
      super(0);
   }
}
