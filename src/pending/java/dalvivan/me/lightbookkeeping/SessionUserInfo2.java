/*
 * Wraps a remote media-session user in an implementation chosen by API level and delegates equals
 * and hashCode to it. Two instances are equal exactly when their wrapped implementations are
 * equal.
 */
package dalvivan.me.lightbookkeeping;

import android.media.session.MediaSessionManager;
import android.os.Build;

/**
 * Identifies a remote media session user by package name, pid and uid.
 */
public final class SessionUserInfo2 {
    public androidx.media.MediaSessionManager.RemoteUserInfoImpl impl;

    public SessionUserInfo2(String packageName, int pid, int uid) {
        // From API 28 the platform-backed implementation is used; older releases use the plain
        // holder of package name, pid and uid.
        if (Build.VERSION.SDK_INT >= 28) {
            impl = new SessionUserInfoApi28(packageName, pid, uid);
        } else {
            SessionUserInfo impl = new SessionUserInfo(packageName, pid, uid);
            this.impl = impl;
        }
    }

    /**
     * Takes the platform RemoteUserInfo, which exists from API 28, so it always builds the API 28
     * implementation.
     */
    public SessionUserInfo2(MediaSessionManager.RemoteUserInfo userInfo) {
        this.impl = new SessionUserInfoApi28(userInfo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SessionUserInfo2)) {
            return false;
        } else {
            SessionUserInfo2 that = (SessionUserInfo2) obj;
            return impl.equals(that.impl);
        }
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
