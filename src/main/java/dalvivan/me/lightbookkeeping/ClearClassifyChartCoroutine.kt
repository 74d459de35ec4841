/*
 * Sets the chart LiveData to null so observers see an emptied chart.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

/**
 * 清空分类数据
 */
suspend fun <T> ClearClassifyChartCoroutine(classifyChart: MutableLiveData<T>) {
    classifyChart.value = null
}
