/*
 * Cookie storage that keeps nothing: load returns the shared DefaultCallbacks.INSTANCE for every
 * URL, and save discards whatever it is given.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public final class EmptyCookieJar implements CookieStorage {
    @Override
    public List<CookieEntry> load(WebUrl httpUrl) {
        NullChecks.checkParameterNotNull(httpUrl, "url");
        return DefaultCallbacks.INSTANCE;
    }

    @Override
    public void save(WebUrl httpUrl, List<CookieEntry> list) {
        NullChecks.checkParameterNotNull(httpUrl, "url");
        NullChecks.checkParameterNotNull(list, "cookies");
    }
}
