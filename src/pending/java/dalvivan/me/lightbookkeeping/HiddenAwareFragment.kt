/*
 * Shows only hidden records in a calendar-based list fragment. onViewReady reads the hidden flag
 * from arguments, attaches the sync-state handler, starts observing records and makes item clicks
 * open the record details page. observeRecords replaces its LiveData subscription with a fresh
 * load, and each sync result reloads through it.
 */
package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.database.forlist.RecordInfo

class HiddenAwareFragment :
    BaseCalendarFragment() {
    
    val listItems: List<ListItem> = listOf(DefaultListItem)
    private var recordsLiveData: LiveData<*>? = null
    val viewModelLazy = kotlin.lazy {
        koinFrom(this).get<RecordListViewModel>(RecordListViewModel::class) }
    override fun getItems(): List<ListItem> = listItems
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = StatStoryBinding.inflate(inflater, container, false)
    
    override fun onViewReady() {
        // A missing arguments bundle shows a load error and stops setup, while a bundle without
        // the key yields false from getBoolean.
        val isHidden = arguments?.getBoolean("KEY_IS_HIDDEN") ?: run {
            showError(getString(R.string.error_page_load))
            return
        }
        viewModelLazy.value.syncStateLiveData.observe(this, HiddenStateHandler(this, isHidden))
        
        observeRecords()
        (binding!! as StatStoryBinding).listView.onClickListener = {
            it.setOnClickListener { view ->
            if (view.tag is InfoInListItemBinding) {
                val info = (view.tag as InfoInListItemBinding).jdResult.record.value
                view.findNavController().safeNavigate(R.id.RecordDetailsFragment, args = bundleOf(
                    ARGS_KEY_RECORD_UUID to info.uuid))
            }
        } }
    }
    
    fun observeRecords() {
        // Dropping the previous source's observers first keeps repeated reloads from stacking
        // subscriptions.
        recordsLiveData?.removeObservers(this)
        val records = viewModelLazy.value.loadRecords(block = RecordsBlock(null))
        recordsLiveData = records
        records.observe(this) { list: List<RecordInfo>
            ->
            isWaitingUpdateDb = false
            updateList(list.filter { it.record.isHidden }, isFiltering =
            false)
            // Sets the lowest bit of the readiness flags and leaves the other bits untouched.
            isObvReady = isObvReady or 0x1
        }
    }
    
    override fun observeSyncState() {
        viewModelLazy.value.syncResultLiveData.observe(this) {
            observeRecords()
        }
    }
}
