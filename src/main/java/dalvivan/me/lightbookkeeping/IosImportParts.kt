package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.view.listitem.CompositeItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The state that an import hands to its page: done with its data, or failed with a message. */
sealed class UiState<out T> {
    data class Success<T>(val data: T) : UiState<T>()
    data class IosBackupResultSuccess<T>(val data: T) : UiState<T>()
    data class ErrorState(val message: String) : UiState<Nothing>()
}

/** A file's type, as its name's extension says it ("" for none). */
object FileTypeDetector {
    fun detect(file: File): String = file.extension.lowercase()
}

/** The iOS backup import's view model: the database it writes. */
class ImportFromIosViewModel(val database: YiYuDatabase) : ViewModel() {
    companion object {
        @JvmField
        val MODULE = module {
            viewModel { ImportFromIosViewModel(get()) }
        }
    }
}

/** Runs block off the main thread in the view model's scope; its emits are the LiveData's values. */
fun <T> ViewModel.launchAsLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> =
    liveData(viewModelScope.coroutineContext + Dispatchers.IO, block = block)

/** Cloud sync's queued or running work (SyncWorker's requests, tagged with its class name). */
object SyncManager {
    @JvmStatic
    fun hasSyncTasks(): Boolean = WorkManager.getInstance(YiYuApp.getInstance())
        .getWorkInfosByTag("dalvivan.me.base.core.sync.SyncWorker").get()
        .any { !it.state.isFinished }
}

/** The iOS import page's views. */
class ImportBinding(
    private val rootView: SmartRefreshLayout,
    @JvmField val btnChooseFile: MaterialButton,
    @JvmField val itemExport2Ios: CompositeItem,
    @JvmField val llHasSyncTip: LinearLayout,
    @JvmField val tvAppVersion: TextView,
    @JvmField val tvUpgradeSyncProTip: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The end of an iOS backup import on its page: the loading goes, a toast tells how it went. */
class ImportResultObserver(private val activity: BaseActivity) : (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) {
        activity.showLoading(false)
        val message = when (state) {
            is UiState.ErrorState -> activity.getString(R.string.import_failed, state.message)
            else -> activity.getString(R.string.ios_import_success)
        }
        ToastUtil.show(activity, message)
    }
}

/** A row of the asset_book table (an asset shown in a book), as an iOS backup lists it. */
data class AssetBookRef(val assetId: Int, val bookId: Int)
