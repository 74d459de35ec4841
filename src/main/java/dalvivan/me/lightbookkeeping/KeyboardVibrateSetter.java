/*
 * A one-argument Kotlin function that stores a keyboard-vibrate flag; the boxed entry unwraps the
 * Boolean and hands it to the typed entry.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Save Keyboard vibrate setting to both AppSettings and Preferences.
 */
public final class KeyboardVibrateSetter extends Lambda implements Function1 {
  public static final KeyboardVibrateSetter INSTANCE = new KeyboardVibrateSetter();
  
  public KeyboardVibrateSetter() {
    super(1);
  }

  @Override
  public Object invoke(Object value) {
    invoke(((Boolean) value).booleanValue());
    return Unit.INSTANCE;
  }
  
  public final void invoke(boolean value) {
    final AppSettings appSettings = AppSettings.INSTANCE;
    // Both writes are skipped when the value equals the cached flag, so repeating a value never
    // reaches preferences.
    if (!Intrinsics.areEqual(value, AppSettings.keyboardVibrate)) {
      AppSettings.keyboardVibrate = value;
      YiYuApp.getInstance().getAppPreferences().setKeyboardVibrate(value);
    }
  }
}
