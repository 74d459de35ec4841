/*
 * Runs once for each list the flow emits. It sets the view model's loading flag, then reads all
 * assets and categories into maps by id. It writes each item's asset and category name in place.
 * It then emits either the whole list or only the items whose name contains the keyword.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fills in the asset and category names of the emitted auto-map items,
 * optionally filters them by keyword and forwards the list downstream.
 */
class AutoMapListCollector<T>(
    private val upstream: FlowCollector<List<AutoMapItem>>,
    private val viewModel: AutoAddBillAutoMapViewModel,
    private val repository: Repository,
    private val keyword: String?,
) : FlowCollector<T> {

    override suspend fun emit(value: T): Unit {
        viewModel.loading.value = true
        @Suppress("UNCHECKED_CAST")
        val list = value as List<AutoMapItem>
        val assets =
            repository.database.assetDao().getAll().associateBy { it.id }
        val categories =
            repository.database.categoryDao().getAll().associateBy { it.id }
        for (item in list) {
            // Items without a key fall back to AutoMapItem.Key(0); an id with no match leaves that
            // name null.
            val key = item.key ?: AutoMapItem.Key(0)
            val asset = assets[key.assetId]
            item.assetName = asset?.name
            val category = categories[key.categoryId]
            item.categoryName = category?.name
        }
        val filtered = if (keyword.isNullOrBlank()) {
            list
        } else {
            val result = mutableListOf<AutoMapItem>()
            for (item in list) {
                if (item.name.contains(keyword)) {
                    result.add(item)
                }
            }
            result
        }
        upstream.emit(filtered)
    }
}
