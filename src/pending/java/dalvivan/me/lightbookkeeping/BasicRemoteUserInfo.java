/*
 * Holds a remote media controller's package name, pid and uid as a plain value that implements
 * MediaSessionManager's RemoteUserInfoImpl.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

import androidx.media.MediaSessionManager;

import java.util.Objects;

public class BasicRemoteUserInfo implements MediaSessionManager.RemoteUserInfoImpl {

  public String packageName;
  public int pid;
  public int uid;

  public BasicRemoteUserInfo(String packageName, int pid, int uid) {
    this.packageName = packageName;
    this.pid = pid;
    this.uid = uid;
  }

  @Override
  public int getUid() {
    return uid;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof BasicRemoteUserInfo)) return false;

    BasicRemoteUserInfo otherUserInfo = (BasicRemoteUserInfo) obj;
    // TextUtils.equals treats two null package names as equal, and hashCode hashes the same three
    // fields, so equal instances always hash alike.
    return TextUtils.equals(packageName, otherUserInfo.packageName)
        && pid == otherUserInfo.pid
        && uid == otherUserInfo.uid;
  }

  @Override
  public String getPackageName() {
    return packageName;
  }

  @Override
  public int getPid() {
    return pid;
  }

  @Override
  public int hashCode() {
    return Objects.hash(packageName, pid, uid);
  }
}
