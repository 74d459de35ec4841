/*
 * Fetches a parent category's child ids from categoryDao on a background dispatcher, then
 * publishes them to the caller's LiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun RecordClassifyViewModel.findChildCategoryIds(parentId: Int, liveData: MutableLiveData<List<Int>>) = viewModelScope.launch {
    val children = withContext(Dispatchers.Default) {
        categoryDao.getChildCategoryIds(parentId)
    }
    // This runs after withContext returns, so the value is set back on the view model scope's main
    // dispatcher.
    liveData.value = children
}
