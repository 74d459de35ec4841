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
}
