// Stand-in for the start-up library's (android-startup) configuration provider, which the manifest
// names for StartupRunner (a small working replacement of the library).
package dalvivan.me.lightbookkeeping;

public interface ConfigProvider {
    StartupConfiguration getConfig();
}
