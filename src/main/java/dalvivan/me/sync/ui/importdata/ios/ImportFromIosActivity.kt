/*
 * Lets the user import a file into the app, either one delivered by the launching or a later
 * intent, or one picked with the system file chooser. Every path copies the chosen URI into a
 * cached file and hands it to importFile. importFile runs the import through the view model and
 * reports the outcome via ImportResultObserver. createBinding inflates the layout and must have
 * produced the binding before initViews runs, since initViews dereferences it with binding!!.
 * Whenever SyncManager reports sync tasks, importing is blocked and the choose-file and export
 * controls are dimmed.
 */
package dalvivan.me.sync.ui.importdata.ios

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AppUtils
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.ImportBinding
import dalvivan.me.lightbookkeeping.importFileAction
import dalvivan.me.lightbookkeeping.UiState
import dalvivan.me.lightbookkeeping.ImportFromIosViewModel
import dalvivan.me.lightbookkeeping.ImportResultObserver
import dalvivan.me.lightbookkeeping.ImportViewIds
import dalvivan.me.lightbookkeeping.LayoutResIds
import org.koin.core.module.Module
import androidx.activity.result.ActivityResultLauncher
import org.koin.android.ext.android.getKoin
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import dalvivan.me.lightbookkeeping.StringResIds
import dalvivan.me.lightbookkeeping.SyncManager
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.copyUriToCache
import dalvivan.me.lightbookkeeping.launchAsLiveData
import dalvivan.me.lightbookkeeping.setVisible

class ImportFromIosActivity : BaseActivity() {

    /**
     * Resolved from Koin on first access, so the lookup is deferred until an import actually needs
     * it.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ImportFromIosViewModel::class, null, null) as ImportFromIosViewModel
    }
    override val items: List<Module> = listOf(ImportFromIosViewModel.MODULE)

    override fun initViews(savedInstanceState: Bundle?) {
        setActivityTitle(StringResIds.import_from_ios)

        // Import the file the activity was started with
        importFile(getFileFromIntent(intent))

        // Importing is disabled while sync tasks exist
        (binding!! as ImportBinding).btnChooseFile.isEnabled = !SyncManager.hasSyncTasks()
        (binding!! as ImportBinding).btnChooseFile.alpha = if (SyncManager.hasSyncTasks()) 0.5f else 1f
        
        (binding!! as ImportBinding).btnChooseFile.setOnClickListener { filePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*")) }
        
        (binding!! as ImportBinding).itemExport2Ios.isEnabled = !SyncManager.hasSyncTasks()
        (binding!! as ImportBinding).itemExport2Ios.alpha = if (SyncManager.hasSyncTasks()) 0.5f else 1f
        
        val hasSyncTasks = SyncManager.hasSyncTasks()
        // With no sync tasks the upgrade tip loses its click listener; when tasks exist, any
        // listener it already has is kept.
        if (!hasSyncTasks) {
        (binding!! as ImportBinding).tvUpgradeSyncProTip.setOnClickListener(null)
        }
        
        // The sync tip is only shown while sync tasks exist
        (binding!! as ImportBinding).llHasSyncTip.setVisible(hasSyncTasks)
        
        // Show version number
        val versionName = AppUtils.getVersionName(this)
        (binding!! as ImportBinding).tvAppVersion.text = "v$versionName"
    }

    companion object {
        @JvmStatic
        fun getFileFromIntent(intent: Intent?): File? {
            intent ?: return null
            val clipData = intent.clipData
            val uri = if (clipData != null && clipData.itemCount > 0) clipData.getItemAt(0).uri else intent.data
            return uri?.let { copyUriToCache(it) }
        }
    }

    /**
     * Imports the given file; nothing happens while sync tasks exist.
     */
    fun importFile(file: File?) {
        // A null file is ignored silently, and with sync tasks present the method returns before
        // any loading indicator is shown.
        file ?: return
        if (SyncManager.hasSyncTasks()) {
            return
        }
        // Loading is only switched on here; this method never hides it.
        showLoading(true)
        val value = viewModel
        // Each call creates a new LiveData and observer bound to this activity's lifecycle.
        // Results are therefore delivered only while the activity is started, and observation
        // stops when it is destroyed.
        value.launchAsLiveData<UiState<Unit>> {
            importFileAction(file, value)
        }
            .observe(this, Observer(ImportResultObserver(this)))
    }

    /**
     * Files sent to an already running instance go through the same sync-task check as the launch
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        importFile(getFileFromIntent(intent))
    }

    /**
     * The layout is inflated without attaching and then added to the content container by hand.
     * Each view lookup runs only if the previous one succeeded. The root must be a
     * SmartRefreshLayout, otherwise the cast throws.
     */
    override fun createBinding(): ViewBinding {
        val group = contentContainer()
        val view = layoutInflater.inflate(LayoutResIds.import_from_ios_activity, group, false)
        group.addView(view)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = ImportViewIds.btnChooseFile
        val btnChooseFile = ViewFinder.findChildViewById(view, id) as MaterialButton?
        if (btnChooseFile != null) {
            id = ImportViewIds.itemExport2Ios
            val itemExport2Ios = ViewFinder.findChildViewById(view, id) as CompositeItem?
            if (itemExport2Ios != null) {
                id = ImportViewIds.llHasSyncTip
                val llHasSyncTip = ViewFinder.findChildViewById(view, id) as LinearLayout?
                if (llHasSyncTip != null) {
                    id = ImportViewIds.tvAppVersion
                    val tvAppVersion = ViewFinder.findChildViewById(view, id) as TextView?
                    if (tvAppVersion != null) {
                        id = ImportViewIds.tvUpgradeSyncProTip
                        val tvUpgradeSyncProTip = ViewFinder.findChildViewById(view, id) as TextView?
                        if (tvUpgradeSyncProTip != null) {
                            return ImportBinding(
                                view as SmartRefreshLayout, btnChooseFile, itemExport2Ios, llHasSyncTip,
                                tvAppVersion, tvUpgradeSyncProTip
                            )
                        }
                    }
                }
            }
        }
        // id holds the last lookup tried, which is the first missing view. If itemExport2Ios is
        // absent, the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires. A cancelled pick with no data imports nothing.
     */
    private val filePickerLauncher =
        registerForActivityResult(StartActivityForResult()) { result -> result.data?.data?.let { importFile(copyUriToCache(it)) } } as ActivityResultLauncher<Intent>
}
