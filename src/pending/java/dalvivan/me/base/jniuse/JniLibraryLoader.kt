/*
 * Provides one lazily created instance whose construction loads the native library "diseart",
 * passes a message to OooO00o.o000Oo0, and exposes four native functions returning strings.
 */
package dalvivan.me.base.jniuse

import androidx.constraintlayout.motion.widget.OooO00o

class JniLibraryLoader {
    companion object {
        /**
         * SYNCHRONIZED lets only one thread create the instance, so the library loads once.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JniLibraryLoader() }
        val instance: JniLibraryLoader
            get() = instanceLazy.value
    }

    external fun psd1(): String
    external fun psd2(): String
    external fun psd3(): String
    external fun psd4(): String

    init {
        System.loadLibrary("diseart")
        OooO00o.o000Oo0(null, "diseart lib loaded...", 1)
    }
}
