/*
 * Adapts FingerprintLockActivity.updateLock into a no-argument function value for callers that
 * expect one.
 */
package dalvivan.me.settings.ui.lock

internal class UpdateLockAction(
    private val activity: FingerprintLockActivity
) : (() -> Unit) {
    override fun invoke() {
        activity.updateLock()
    }
}
