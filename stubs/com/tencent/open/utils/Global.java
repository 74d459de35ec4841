/*
 * Stand-in for the QQ open SDK's com.tencent.open.utils.Global: the application context it keeps.
 */
package com.tencent.open.utils;

import android.content.Context;

public final class Global {
    public static Context appContext;

    private Global() {
    }
}
