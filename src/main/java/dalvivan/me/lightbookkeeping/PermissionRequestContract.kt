/*
 * Wraps androidx's RequestMultiplePermissions and forwards every call to it unchanged, so this
 * contract builds the same intent and parses the same per-permission result map.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Requests several permissions at once; the result maps each permission to whether it was granted. */
class PermissionRequestContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    private val delegate = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent = delegate.createIntent(context, input)

    /**
     * A non-null result here means the permission dialog is not launched at all, for example when
     * every requested permission is already granted.
     */
    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? =
        delegate.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> = delegate.parseResult(resultCode, intent)
}
