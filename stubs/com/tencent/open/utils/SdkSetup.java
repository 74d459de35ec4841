/*
 * Stand-in for the QQ open SDK's set-up step in Tencent.createInstance; the stand-in has nothing
 * to set up.
 */
package com.tencent.open.utils;

import android.content.Context;

public final class SdkSetup {
    private SdkSetup() {
    }

    public static void init(Context context, String appId) {
    }
}
