/*
 * Builds percentage summaries of bookkeeping records for analysis. summarizeByCategory groups
 * records by their record type, sums each group and appends one summary per type to a list the
 * caller owns. calculateCategory groups records of one type by category and loads that type's
 * categories for the given books from the database on the IO dispatcher. It then nests
 * sub-category sums under their parent entries, giving each parent its share of the total and each
 * child its share of the parent. Every percent is amount / divisor * 100, and it is 100 when the
 * divisor is 0.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.RecordWithProperty
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin injects the database lazily on first use, so a Koin context that provides YiYuDatabase must
 * be started before calculateCategory runs.
 */
object AnalyzeDataProcessor: KoinComponent {
    private val database: YiYuDatabase by inject()

    /**
     * Each record's money is added to its type's sum. With total 200 and type sums 150 and 50, the
     * summaries get 75% and 25%. A negative sum gets 0% unless total is 0. Each summary carries
     * the first record of its group.
     */
    fun summarizeByCategory(otherTypedData: List<RecordWithProperty>, total: Double, destination: MutableList<CategorySummary>) {
        // 按照记录类型分组
        val typedDataById: MutableMap<Int, MutableList<RecordWithProperty>> = mutableMapOf()
        otherTypedData.forEach{
            typedDataById.getOrPut(it.record.type) { mutableListOf() }.add(it)
        }
        typedDataById.forEach { (_, v) ->
            var typeSum = 0.0;
            v.forEach{ recordWithProperty ->
                typeSum = typeSum.plus(recordWithProperty.record.money)
            }
            destination.add(
                CategorySummary(
                    null,
                    typeSum,
                    if (0.0 == total) {
                        100.0f
                    } else if (typeSum < 0) {
                        0.0f
                    } else {
                        (typeSum / total * 100).toFloat()
                    },
                    v[0].record,
                )
            )
        }
        if (destination.size > 1) {
            // The sort covers the whole destination list, including any entries it held before the
            // call.
            destination.sortByDescending { it.amount }
        }
    }

    /**
     * 按照分类分组一个list
     * @param typedData: 传入的list
     * @param total: 所有分类的总和
     * @param bookIds: 分类对应的账本
     */
    suspend fun calculateCategory(
        typedData: List<RecordWithProperty>,
        total: Double,
        bookIds: List<Int>
    ): List<CategorySummary> {
        // Empty input returns an empty list before any database query, because the type is read
        // from the first element.
        if (typedData.isEmpty()) {
            return listOf()
        }
        // Only this first record's type is used for the category query.
        val type = typedData[0].record.type
        // 此交易类型相关的分类
        val categories: List<RecordCategory> = withContext(Dispatchers.IO) {
            database.getRecordCategoryDao().getCategoriesOfBooks(type, bookIds)
        }
        // 映射
        val categoryMap: MutableMap<Int, RecordCategory> = mutableMapOf()
        // Lets a parent category be looked up by a sub-category's parentId.
        categories.forEach {
            categoryMap[it.id] = it
        }

        // 分为子分类和分类
        val subCategories = typedData
            .filter { it.category?.isSubCategory() == true }
        // Records whose category is null fall into neither list, so they are left out of the
        // result.
        val categories1 = typedData
            .filter { it.category?.isSubCategory() == false }
        // 获得有那些父分类
        val categoryToSubs: MutableMap<Int?, MutableList<RecordWithProperty>> = mutableMapOf()
        // Keyed by the sub-category's own id, so the containsKey check below asks whether a
        // parentId is itself one of these sub-category ids.
        subCategories.forEach {
            categoryToSubs
                .getOrPut(it.category?.id) { mutableListOf() }
                .add(it)
        }
        val subRecords: MutableMap<RecordCategory?, MutableList<RecordWithProperty>> =
            mutableMapOf()
        subCategories.forEach {
            subRecords.getOrPut(it.category) { mutableListOf() }.add(it)
        }
        val categoryRecords: MutableMap<RecordCategory?, MutableList<RecordWithProperty>> =
            mutableMapOf()
        categories1.forEach {
            categoryRecords.getOrPut(it.category) { mutableListOf() }.add(it)
        }

        val categoriesById: HashMap<Int, CategorySummary> = HashMap()
        // Holds the ids of parents that were created from their children; their amounts are
        // recomputed from those children at the end.
        val subCategoryOfOtherCategory: MutableList<Int> = mutableListOf() // 那些拥有子类的分类
        // 处理子类目录
        subRecords.forEach {
            val v = it.value
            val k = it.key
            if (k != null) {
                var sum = 0.0
                v.forEach {
                    sum = sum.plus(it.record.money)
                }
                val thisCategory = CategorySummary(k, sum, record = v[0].record)
                // The first child of a parent creates the parent entry, and later children of the
                // same parent are appended to it.
                val parentRecord = categoriesById[k.parentId]
                if (parentRecord != null) {
                    parentRecord.children?.add(thisCategory)
                } else if (categoryToSubs.containsKey(k.parentId)) {
                    categoryMap[k.parentId]?.let { thisParent ->
                        categoriesById[thisParent.id] = CategorySummary(thisParent, 0.0, record = v[0].record, children = mutableListOf(thisCategory))
                    }
                    categoryMap[k.parentId]?.let { foundParent ->
                        categoriesById[foundParent.id] = CategorySummary(foundParent, 0.0, record = v[0].record, children = mutableListOf(thisCategory))
                    }
                } else {
                    // The new parent gets a Record with empty text and zero or -1 fields until its
                    // own records, if any, set the real one below. If categoryMap has no such
                    // parent, no entry is made and -1 is listed.
                    val blankRecord = Record("", type, 0, 0.0, "", -1, -1, -1, -1L, 0, 0, 0, 0, 0, false, 0, 0L, null, null, 523776)
                    categoryMap[k.parentId]?.let { foundParent ->
                        categoriesById[foundParent.id] = CategorySummary(foundParent, 0.0, record = blankRecord, children = mutableListOf(thisCategory))
                    }
                    subCategoryOfOtherCategory.add(categoryMap[k.parentId]?.id ?: -1)
                }
            }
        }

        // 处理非子类目录
        categoryRecords.forEach {
            val v = it.value
            val k = it.key
            if (k != null) {
                var thisCurrent = 0.0
                v.forEach {
                    thisCurrent = thisCurrent.plus(it.record.money)
                }
                // A hit means the sub-category pass already built this parent from its children.
                val parentRecord = categoriesById[k.id]
                if (parentRecord != null) {
                    // 子分类的父分类 - 格式是 subPercent/parentTotal
                    // 求分类总占比
                    var subTotal = 0.0
                    parentRecord.children?.forEach { subRecordPortion ->
                        subTotal = subTotal.plus(subRecordPortion.amount)
                    }
                    // For example, children of 30 and 20 plus own records of 50 give a parentTotal
                    // of 100. With a total of 200 the parent is 50%, and the children are 30% and
                    // 20% of the parent.
                    val parentTotal = subTotal + thisCurrent
                    parentRecord.amount = parentTotal
                    parentRecord.percent = if (0.0 == total) {
                        100.0f
                    } else {
                        (parentTotal / total * 100).toFloat()
                    }
                    parentRecord.record = v[0].record
                    parentRecord.children?.let { subRecord ->
                        subRecord.forEach { subRecordPortion ->
                            subRecordPortion.percent = if (0.0 == parentTotal) {
                                100.0f
                            } else {
                                (subRecordPortion.amount / parentTotal * 100).toFloat()
                            }
                        }
                        // 排序子分组
                        if (subRecord.size > 1) {
                            subRecord.sortByDescending { sub -> sub.amount }
                        }
                    }
                    // The parent's own records become a child inserted at index 0 after the sort,
                    // so they come first; in the example above this entry is 50%.
                    parentRecord.children?.add(0, CategorySummary(k, thisCurrent, if (0.0 == parentTotal) {100.0f} else {
                    (thisCurrent / parentTotal * 100).toFloat()}, v[0].record))
                } else {
                    categoriesById[k.id] = CategorySummary(k, thisCurrent, if (0.0 == total) {100.0f} else {
                    (thisCurrent/total*100).toFloat()}, v[0].record)
                }
            }
        }
        // The amount becomes the sum of the children, which includes any own-records entry added
        // above, and each child's share is taken relative to that sum. The sort here also moves
        // that own-records entry among the others.
        subCategoryOfOtherCategory.forEach {
            categoriesById[it]?.let { set ->
                var childrenTotal = 0.0
                set.children?.let { children ->
                    children.forEach { child ->
                        childrenTotal = childrenTotal.plus(child.amount)
                    }
                    set.amount = childrenTotal
                    set.percent = if (0.0 == total) {
                        100.0f
                    } else {
                        (childrenTotal / total * 100).toFloat()
                    }
                    children.forEach { child ->
                        child.percent = if (0.0 == childrenTotal) {
                            100.0f
                        } else {
                            (child.amount / childrenTotal * 100).toFloat()
                        }
                    }
                    // 排序子分组
                    if (children.isNotEmpty() && children.size > 1) {
                        children.sortByDescending { sub -> sub.amount }
                    }
                }
            }
        }
        // Returns the top-level entries, meaning parents and categories without children, sorted
        // by amount in descending order.
        return categoriesById.values.sortedByDescending { it.amount }
    }
}
