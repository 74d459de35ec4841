/*
 * Clears the given live data by setting its value to null.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

fun findPeriodAddedRecordsLambda(data: MutableLiveData<Any?>) {
    data.value = null
}
