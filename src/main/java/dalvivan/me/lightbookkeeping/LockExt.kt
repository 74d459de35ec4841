package dalvivan.me.lightbookkeeping

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Runs block on the main thread after millis ms; disposing the result first cancels it. */
fun delay(millis: Long, block: () -> Any?): Disposable =
    AndroidSchedulers.mainThread().scheduleDirect({ block() }, millis, TimeUnit.MILLISECONDS)

/** Runs block, and only logs what it throws. */
inline fun safeRun(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Whether fingerprint unlock can be used: Android 6 or later, a fingerprint sensor, a secure lock
 * screen and an enrolled fingerprint. The first check that fails shows its toast.
 */
fun isDeviceCanEnableFingerprint(context: Context, keyguardManager: KeyguardManager, fingerprintManagerCompat: FingerprintManagerCompat): Boolean {
    var ready = false
    when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ->
            context.toastShort(context.getString(R.string.security_fingerprint_not_support))
        !fingerprintManagerCompat.isHardwareDetected ->
            context.toastShort(context.getString(R.string.security_fingerprint_not_support))
        !keyguardManager.isKeyguardSecure ->
            context.toastShort(context.getString(R.string.security_fingerprint_not_open))
        !fingerprintManagerCompat.hasEnrolledFingerprints() ->
            context.toastShort(context.getString(R.string.security_fingerprint_not_exist))
        else -> ready = true
    }
    return ready
}
