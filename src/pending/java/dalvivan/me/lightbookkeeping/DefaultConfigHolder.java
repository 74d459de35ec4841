/*
 * Builds one Config at class load, applies the initializer to it, and shares it as DEFAULT.
 */
package dalvivan.me.lightbookkeeping;

public final class DefaultConfigHolder {
    public static final Config DEFAULT;

    static {
        ConfigInitializers initializer = new ConfigInitializers(22);
        Config config = new Config(0);
        initializer.invoke(config);
        DEFAULT = config;
    }
}
