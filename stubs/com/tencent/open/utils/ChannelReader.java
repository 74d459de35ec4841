/*
 * Stand-in for the QQ open SDK's com.tencent.open.utils.ApkExternalInfoTool, which reads an OEM
 * channel id from an APK. Builds of this app carry no channel id, so it answers null.
 */
package com.tencent.open.utils;

import java.io.File;

public final class ChannelReader {
    private ChannelReader() {
    }

    public static Object readChannel(File apk) {
        return null;
    }
}
