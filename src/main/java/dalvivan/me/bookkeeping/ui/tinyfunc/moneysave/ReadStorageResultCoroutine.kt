/*
 * Suspending step that hands a picked list of URIs to CustomIconFiles.copyFromUri, with a listener
 * and a callback both bound to the add/edit activity.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.moneysave

import android.net.Uri
import dalvivan.me.lightbookkeeping.ActivityAssetsClickListener
import dalvivan.me.lightbookkeeping.ActivityCallback
import dalvivan.me.lightbookkeeping.CustomIconFiles
import dalvivan.me.lightbookkeeping.ListUtils

class ReadStorageResultCoroutine(
    private val result: List<Uri>,
    private val activity: MoneySaveAddEditActivity
){
    /**
     * Passes ListUtils.first(result) on; it finishes once copyFromUri returns.
     */
    suspend fun execute() {
        CustomIconFiles
            .copyFromUri(
                ListUtils.first(result),
                ActivityAssetsClickListener(activity, 2),
                ActivityCallback(activity, 1)
            )
    }
}
