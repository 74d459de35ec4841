package dalvivan.me.lightbookkeeping;

/**
 * Implementations supply background state and identifiers; this interface fixes no format.
 */
public interface DeviceInfo {
    /**
     * 是否运行在后台
     */
    boolean isBackgroundRunning();

    String getAndroidId();

    String getSubscriberId();

    /** This device's Android id ("" when the app has not started or the platform gives none). */
    String deviceId = readDeviceId();

    String model = android.os.Build.MODEL;

    /** The system's name and release, as a client description gives it (for example "Android 15"). */
    public static String getDeviceOs() {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    static String readDeviceId() {
        android.app.Application app = dalvivan.me.base.core.YiYuApp.INSTANCE;
        String id = app == null ? null
                : android.provider.Settings.Secure.getString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
