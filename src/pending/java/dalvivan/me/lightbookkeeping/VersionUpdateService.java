package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.helper.versionupdate.VersionUpdate;

public interface VersionUpdateService {
    /**
     * The VersionUpdate result is delivered through the continuation, in suspend style.
     */
    @RequestPath
    Object checkVersion(@ParamMark String version, SuspendCallback<? super VersionUpdate> continuation);
}
