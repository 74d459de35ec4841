/*
 * Runs records.transfer() in the context oOD0ooDo.OOO, then sets the result on itemsLiveData.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext

suspend fun HomeViewModel.transferRecord(
    records: List<Record>,
) {
    val list = withContext(oOD0ooDo.OOO) {
        records.transfer()
    }
    itemsLiveData.setValue(list)
}
