/*
 * Open BaseVersion subclass whose nested object reads the platform SDK level once, when the object
 * is first used.
 */
package dalvivan.me.lightbookkeeping

open class SdkVersionHolder : BaseVersion() {
    object SdkInt {
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
        @JvmField
        val sdkInt: Int?

        init {
            val sdkIntValue: Int? = try {
                // get(null) reads the static field, and as? turns a non-Int value into null
                // instead of throwing.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (_: Throwable) {
                null
            }
            sdkInt = sdkIntValue?.run { if (this > 0) this else null }
        }
    }
}
