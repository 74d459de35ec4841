/*
 * Holds a notification id, a notification and a foreground service type as one value object.
 * Equality and hashing use all three fields.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Notification;

public final class ForegroundInfo {

  public final int mNotificationId;

  public final Notification mNotification;

  public final int mForegroundServiceType;

  public ForegroundInfo(int notificationId, Notification notification,
      int foregroundServiceType) {
    mNotificationId = notificationId;
    mNotification = notification;
    mForegroundServiceType = foregroundServiceType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() values means only another ForegroundInfo can be equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ForegroundInfo that = (ForegroundInfo) o;

    if (mNotificationId != that.mNotificationId) {
      return false;
    }
    if (mForegroundServiceType != that.mForegroundServiceType) {
      return false;
    }
    // Reached only when both ints match. mNotification is dereferenced directly, so a null
    // notification here throws NullPointerException.
    return mNotification.equals(that.mNotification);
  }

  @Override
  public int hashCode() {
    int result = mNotificationId;
    // Fields are mixed in the same order that equals checks them. For example, id 1 and type 0
    // give 31, and the last step yields 961 plus the notification's hash.
    result = 31 * result + mForegroundServiceType;
    // A null notification makes hashCode throw NullPointerException.
    result = 31 * result + mNotification.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ForegroundInfo{" + "mNotificationId=" + mNotificationId + ", "
        + "mForegroundServiceType=" + mForegroundServiceType + ", mNotification="
        + mNotification + '}';
  }
}
