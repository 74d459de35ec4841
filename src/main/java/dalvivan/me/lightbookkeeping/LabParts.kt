package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.list.listItems
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.core.sync.SyncWorker
import dalvivan.me.base.core.sync.Syncer
import dalvivan.me.settings.ui.independent.note.NoteActivity
import dalvivan.me.settings.ui.lab.LabActivity
import dalvivan.me.sync.ui.zuihoufangxian.ZuiHouDeFangXianActivity

// The lab page (LabActivity): the pieces that it calls and the first commit lacks, each written
// from its callers. Each takes the case number that its caller passes.

/** The lab's sync items show only where a sync can run: while a user is signed in. */
object LabConfig {
    @JvmStatic
    fun isEnabled(): Boolean = Syncer.getInstance() != null
}

/** The page's helper slot; the page sets none. */
class LabHelper

/** Case 1: the lab's app name opens the lab's guide in the app's web screen. */
class SimpleClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AppHelpers.navigateWithExtras("/base/NWAct", "KEY_WEB_TITLE", v.context.getString(R.string.settings_lab),
            "KEY_WEB_URL", "https://guide.app.example/features/lab")
    }
}

/** Case 2: the lab's note item opens the notes. */
class EntryClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, NoteActivity::class.java))
    }
}

/** Case 13: the lab's BUG terminator opens the data-repair page. */
fun ActivityLauncher(activity: LabActivity, kind: Int) = View.OnClickListener {
    activity.startActivity(Intent(activity, ZuiHouDeFangXianActivity::class.java))
}

/** The bill images that wait for their upload: none shows a toast, else their names are listed. */
class ImagesQueueClickListener(private val size: Int, private val activity: LabActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (size == 0) {
            activity.toastShort(activity.getString(R.string.lab_images_queue_empty))
            return
        }
        DialogBuilder(activity).show {
            dialog.title(text = activity.getString(R.string.lab_images_queue_title, size))
            dialog.listItems(items = AppPreferences().imagesQueue.orEmpty().sorted())
            dialog.positiveButton(R.string.confirm)
        }
    }
}

/** The force-sync item asks before the sync runs (ForceSyncCallback). */
class SyncItemClickListener(private val activity: LabActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogBuilder(activity).show(ForceSyncCallback(1, activity))
    }
}

/**
 * Fills the force-sync question: its start runs a whole sync now (the server's records in, this
 * device's up); one that went through is kept as the last forced sync's time.
 */
class ForceSyncCallback(private val kind: Int, private val activity: LabActivity) : (DialogBuilder, DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder, unused: DialogBuilder) {
        builder.dialog.title(R.string.lab_sync_data_force)
        builder.dialog.message(R.string.lab_sync_data_force_desc)
        builder.dialog.negativeButton(R.string.cancel)
        builder.dialog.positiveButton(R.string.lab_sync_data_force_start) {
            SyncWorker.enqueueSync(activity, activity, false, null, null,
                onError = { activity.toastShort(activity.getString(R.string.lab_sync_data_force_failed)) },
                onSuccess = {
                    AppPreferences().localForceSyncTime = System.currentTimeMillis()
                    activity.toastShort(activity.getString(R.string.lab_sync_data_force_done))
                })
        }
    }
}

/** The lab page's views (lab_activity), under the names that the page reads. */
class LabActivityBinding(
    private val rootView: SmartRefreshLayout,
    @JvmField val ruleItem: CompositeItem,
    @JvmField val categoryItem: CompositeItem,
    @JvmField val entryItem: CompositeItem,
    @JvmField val hintView: CompositeItem,
    @JvmField val remarkItem: CompositeItem,
    @JvmField val titleView: DecorationLeftTextView,
    @JvmField val summaryView: TextView,
    @JvmField val valueView: TextView,
    @JvmField val descriptionItem: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
