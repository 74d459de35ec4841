/*
 * Sets the given LiveData to null, so its observers receive no book.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

internal fun findBookById(liveData: MutableLiveData<RecordBook>) {
    liveData.value = null
}
