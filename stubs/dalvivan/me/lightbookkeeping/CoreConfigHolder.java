// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

/** The SDK's settings: each has a default and an optional value set later. */
public final class CoreConfigHolder {
    public static final class Setting<T> {
        public T defaultValue;
        public T value;
        public boolean enabled = true;

        public void setDefault(T v) {
            defaultValue = v;
        }

        public T get() {
            return value != null ? value : defaultValue;
        }
    }

    private static final CoreConfigHolder INSTANCE = new CoreConfigHolder();
    public final Setting<String> serverUrl = new Setting<>();
    public final Setting<Long> sessionTimeout = new Setting<>();
    public final Setting<Boolean> locationReporting = new Setting<>();
    public final Setting<Boolean> backgroundSessions = new Setting<>();
    public final Setting<Boolean> crashReporting = new Setting<>();
    public final Setting<Boolean> logging = new Setting<>();
    public final Setting<Integer> logLevel = new Setting<>();
    public final Setting<String> appVersion = new Setting<>();
    public final Setting<String> userId = new Setting<>();
    public final Setting<Integer> userAge = new Setting<>();
    public final Setting<Integer> userGender = new Setting<>();
    public final Setting<Boolean> sslPinning = new Setting<>();
    public final Setting<Boolean> performanceMetrics = new Setting<>();
    public final Setting<Boolean> dataSaleOptOut = new Setting<>();
    public final Setting<Boolean> privacyMode = new Setting<>();

    public static CoreConfigHolder getInstance() {
        return INSTANCE;
    }
}
