/*
 * Static strings built once at class load: a relative SDK directory path joined with the platform
 * separator, and a fixed key string.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;

public class TencentPaths {
    public static String sdkPath;
    public static String restoreLandscapeKey;

    static {
        StringBuilder builder = AppHelpers.newBuilder("tencent");
        String separator = File.separator;
        // With a "/" separator this gives tencent/mobileqq/opensdk, a relative path with no
        // leading separator.
        sdkPath = builder.append(separator).append("mobileqq").append(separator).append("opensdk").toString();
        restoreLandscapeKey = "key_restore_landscape";
    }
}
