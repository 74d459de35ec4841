package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The MMKV stand-in stores for real, and the preference delegates read back what they wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MmkvPreferencesTest {

    @Test
    public void delegatesStoreUnderThePropertyName() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        MMKV kv = MMKV.defaultMMKV();
        Object owner = new Object();

        ValueCodec<Object, Boolean> flag = PreferenceFactory.booleanPreference(kv, true);
        PropertyReferenceImpl flagRef = new PropertyReferenceImpl(Object.class, "quickRecord", "getQuickRecord()Z", 0);
        assertTrue(flag.getValue(owner, flagRef));
        flag.setValue(owner, flagRef, false);
        assertFalse(flag.getValue(owner, flagRef));

        ValueCodec<Object, Integer> theme = PreferenceFactory.newIntPreference(kv, 1);
        PropertyReferenceImpl themeRef = new PropertyReferenceImpl(Object.class, "themeId", "getThemeId()I", 0);
        assertEquals(1, (int) theme.getValue(owner, themeRef));
        theme.setValue(owner, themeRef, 4);
        assertEquals(4, (int) theme.getValue(owner, themeRef));
        // Read back with another width, as the Kotlin preferences do for the same key.
        assertEquals(4L, kv.decodeLong("themeId", -1L));

        ValueCodec<Object, Long> time = PreferenceFactory.newLongPreference(kv, -1L);
        PropertyReferenceImpl timeRef = new PropertyReferenceImpl(Object.class, "localBackupLastTime", "getLocalBackupLastTime()J", 0);
        assertEquals(-1L, (long) time.getValue(owner, timeRef));
        time.setValue(owner, timeRef, 1234567890123L);
        assertEquals(1234567890123L, (long) time.getValue(owner, timeRef));

        MmkvPropertyDelegate token = new MmkvPropertyDelegate(kv, "");
        PropertyReferenceImpl tokenRef = new PropertyReferenceImpl(Object.class, "token", "getToken()Ljava/lang/String;", 0);
        assertEquals("", token.getValue(owner, tokenRef));
        token.setValue(owner, tokenRef, "abc");
        assertEquals("abc", token.getValue(owner, tokenRef));

        MmkvStringSetDelegate history = new MmkvStringSetDelegate(kv);
        PropertyReferenceImpl historyRef = new PropertyReferenceImpl(Object.class, "searchHistory", "getSearchHistory()Ljava/util/Set;", 0);
        assertNull(history.getValue(owner, historyRef));
        history.setValue(owner, historyRef, new HashSet<>(Collections.singleton("coffee")));
        Set<String> read = history.getValue(owner, historyRef);
        assertEquals(Collections.singleton("coffee"), read);

        // The same id gives the same store.
        assertEquals("abc", MMKV.mmkvWithID("mmkv.default").decodeString("token", null));
    }

    @Test
    public void appPreferencesPropertiesPersist() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        dalvivan.me.base.core.AppPreferences prefs = new dalvivan.me.base.core.AppPreferences();
        assertEquals(1, (int) prefs.getThemeId());
        assertTrue(prefs.getDarkModeAuto());
        assertEquals("\u00a5", prefs.getCurrencySymbol());
        assertNull(prefs.getTdid());
        prefs.setThemeId(3);
        prefs.setDarkModeAuto(false);
        prefs.setCurrentBookId(7L);
        prefs.setSearchHistory(new HashSet<>(Collections.singleton("rent")));
        // A second instance opens the same default store.
        dalvivan.me.base.core.AppPreferences again = new dalvivan.me.base.core.AppPreferences();
        assertEquals(3, (int) again.getThemeId());
        assertFalse(again.getDarkModeAuto());
        assertEquals(7L, (long) again.getCurrentBookId());
        assertEquals(Collections.singleton("rent"), again.getSearchHistory());
    }

    @Test
    public void importsOldSharedPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SharedPreferences old = PreferenceManager.getDefaultSharedPreferences(app);
        old.edit().putBoolean("darkModeAuto", false).putString("currencySymbol", "$").putInt("keyboardLayout", 2).commit();
        MMKV kv = MMKV.mmkvWithID("import-test");
        assertEquals(3, kv.importFromSharedPreferences(old));
        assertFalse(kv.decodeBool("darkModeAuto", true));
        assertEquals("$", kv.decodeString("currencySymbol", "¥"));
        assertEquals(2, kv.decodeInt("keyboardLayout", 0));
    }
}
