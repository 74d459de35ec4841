// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

/** The SDK's default settings, copied into CoreConfigHolder by YiYuApp. */
public final class AnalyticsDefaults {
    public static AnalyticsDefaults instance;
    public String serverUrl = "";
    public Long sessionTimeout = 10000L;
    public Boolean locationReporting = false;
    public Boolean backgroundSessions = false;
    public Boolean crashReporting = true;
    public Boolean logging = false;
    public Integer logLevel = 5;
    public String appVersion = "";
    public String userId = "";
    public Integer userAge = -1;
    public Integer userGender = -1;
    public Boolean sslPinning = false;
    public Boolean performanceMetrics = false;
    public Boolean dataSaleOptOut = false;
    public Boolean privacyMode = false;
}
