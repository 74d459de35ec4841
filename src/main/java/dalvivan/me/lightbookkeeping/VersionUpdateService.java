/*
 * Retrofit service whose suspend call sends a GET to the passed full URL and returns a
 * VersionUpdate.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.helper.versionupdate.VersionUpdate;

public interface VersionUpdateService {
    @retrofit2.http.GET
    Object checkVersion(@retrofit2.http.Url String version, kotlin.coroutines.Continuation<? super VersionUpdate> continuation);
}
