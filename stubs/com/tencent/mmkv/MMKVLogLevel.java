// Stand-in for com.tencent.mmkv.MMKVLogLevel of Tencent MMKV (com.tencent:mmkv), whose native
// library cannot load on a JVM. The log level is accepted and not used.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
