package dalvivan.me.bookkeeping.ui.recordclassify

import androidx.lifecycle.MutableLiveData
import dalvivan.me.lightbookkeeping.RecordClassifyViewModel

/**
 * Clears the value of the given line chart live data
 */
internal fun <T> RecordClassifyViewModel.clearLineChartData(liveData: MutableLiveData<T?>) {
    // The nullable type lets a chart be reset to no value.
    liveData.value = null
}
