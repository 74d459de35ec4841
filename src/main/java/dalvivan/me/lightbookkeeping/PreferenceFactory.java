package dalvivan.me.lightbookkeeping;

import com.tencent.mmkv.MMKV;

import dalvivan.me.base.core.YiYuApp;

// Builds the MMKV-backed property delegates of the preferences classes (each keyed by the
// property's name), and reads a string resource of the application.
public final class PreferenceFactory {
    private PreferenceFactory() {
    }

    public static ValueCodec<Object, Boolean> booleanPreference(MMKV mmkv, boolean defaultValue) {
        return new MmkvBooleanDelegate(mmkv, defaultValue);
    }

    public static ValueCodec<Object, Integer> newIntPreference(MMKV mmkv, int defaultValue) {
        return new MmkvIntProperty(mmkv, defaultValue);
    }

    public static ValueCodec<Object, Long> newLongPreference(MMKV mmkv, long defaultValue) {
        return new MmkvLongDelegate(mmkv, defaultValue);
    }

    public static String getStringById(int resId) {
        return YiYuApp.getInstance().getString(resId);
    }
}
