package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

class PreviewCategoriesCoroutine(private val liveData: MutableLiveData<ArrayList<Any?>>) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        // The scope argument is ignored. Each call replaces the value with a new empty list.
        liveData.value = ArrayList()
    }
}
