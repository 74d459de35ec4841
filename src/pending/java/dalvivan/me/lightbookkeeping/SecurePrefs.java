package dalvivan.me.lightbookkeeping;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SecurePrefs {

    /**
     * Reads an encrypted string from the given preferences and decrypts it.
     *
     * @param context Context
     * @param prefName Preferences name
     * @param key Key to read
     * @return Decrypted string, or null if it is missing or cannot be read
     */
    public static String readSecure(Context context, String prefName, String key) {
        // Reads and writes both lock the SecurePrefs class, so within this class a read never runs
        // during a write.
        synchronized (SecurePrefs.class) {
            String encryptedText;
            if (context == null || PrefsUtils.isEmpty(prefName) || PrefsUtils.isEmpty(key))
                return null;
            try {
                encryptedText = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                        .getString(key, "");
                if (PrefsUtils.isEmpty(encryptedText))
                    return null;
                return CipherUtils.decrypt(CipherUtils.getKey(), encryptedText);
            } catch (Throwable ignored) {
                return null;
            }
        }
    }

    /**
     * Encrypts a string and stores it in the given preferences.
     *
     * @param context Context
     * @param prefName Preferences name
     * @param key Key to write
     * @param value Value to encrypt and store
     */
    public static void writeSecure(Context context, String prefName, String key, String value) {
        synchronized (SecurePrefs.class) {
            String encryptedText;
            // Invalid arguments make the call return silently, with nothing stored and no error
            // reported.
            if (PrefsUtils.isEmpty(prefName) || PrefsUtils.isEmpty(key) || context == null) return;
            try {
                encryptedText = CipherUtils.encrypt(CipherUtils.getKey(), value);
                // The encrypted value is wrapped in a one-entry map because putStrings takes a
                // map.
                final Map<String, String> secureMap = new HashMap<>();
                secureMap.put(key, encryptedText);
                PrefsUtils.putStrings(context, prefName, secureMap);
            } catch (Throwable e) {
                throw new RuntimeException("Could not store secure value", e);
            }
        }
    }
}
