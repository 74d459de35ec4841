/*
 * Holds one lazily created shared name that falls back to defaultName.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

public final class StringCache {
    public static StringCache instance = null;
    public String name;
    public String defaultName;

    public static StringCache getInstance() {
        if (instance == null) {
            instance = new StringCache();
        }
        return instance;
    }

    /**
     * A null or empty name is overwritten with defaultName, possibly null, and kept.
     */
    public final String resolveName(){
        if (TextUtils.isEmpty(this.name) && TextUtils.isEmpty(this.name)){
            this.name = this.defaultName;
        }
        return this.name;
    }
}
