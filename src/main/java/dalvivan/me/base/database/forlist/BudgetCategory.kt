/*
 * Pairs a stored budget with its record category and works out how much money and how many records
 * fall under it in a time range. Callers load budgets, categories and records, either as Room
 * flows that recompute on change or as one-off suspend reads. buildCategoryBudgetUsage then writes
 * the totals into each budget's mutable usage fields. Parent categories also count the records of
 * their direct child categories. The Parcelable code writes and reads the fields in one fixed
 * order, so the two sides must change together.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.entities.CategoryNames
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.lightbookkeeping.BudgetDao
import dalvivan.me.lightbookkeeping.CategoryDao
import dalvivan.me.lightbookkeeping.DayTotals
import dalvivan.me.lightbookkeeping.QueryContext
import dalvivan.me.lightbookkeeping.RecordDao

data class BudgetCategory(
    @Embedded val budget: Budget,
    @Relation(parentColumn = "record_cat_id", entityColumn = "id", entity = RecordCategory::class)
    val category: RecordCategory?,
    @Ignore var usedMoney: Double = 0.0,
    @Ignore var recordCount: Int = 0
) : Parcelable {

    // Constructor used when loading from the database; usage values are filled in later.
    constructor(budget: Budget, category: RecordCategory?) : this(budget, category, 0.0, 0)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BudgetCategory> = object : Parcelable.Creator<BudgetCategory> {
            // Kotlin evaluates arguments left to right, so the reads run in the same order
            // writeToParcel wrote them: budget, presence flag, optional category, usedMoney,
            // recordCount.
            override fun createFromParcel(parcel: Parcel): BudgetCategory = BudgetCategory(
                Budget.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RecordCategory.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<BudgetCategory?> = arrayOfNulls(size)
        }

        // Keeps a record only when it is not fake and its categoryId is in candidates; a duplicate
        // id in candidates does not count a record twice.
        private fun matchesCategoryIds(candidates: List<Long>, record: Record): Boolean {
            return !record.isFake && candidates.contains(record.categoryId)
        }

        private fun toFakeRecordInfo(record: Record): RecordInfo {
            return RecordInfo.buildFake(record)
        }

        private fun isRealRecord(record: Record): Boolean = !record.isFake

        // Converts through RecordInfo.buildFake, the same builder used by toFakeRecordInfo.
        private fun toRecordInfo(record: Record): RecordInfo {
            return RecordInfo.buildFake(record)
        }

        // Mutates the given BudgetCategory objects in place and returns the same list. A budget
        // with no category keeps its usage values, and so does one whose categories have no real
        // records.
        fun buildCategoryBudgetUsage(
            categoryBudgets: List<BudgetCategory>,
            categories: List<RecordCategory>,
            recordList: List<Record>,
        ): List<BudgetCategory> {
            if (categoryBudgets.isEmpty()) {
                return categoryBudgets
            }

            // Keys are turned into Long so they match Record.categoryId, which is also the key of
            // the grouped records.
            val categoriesById = categories.associateBy { it.id.toLong() }
            // Grouping once makes every later category lookup a map read instead of a scan of all
            // records.
            val recordsByCategoryId = recordList.groupBy { it.categoryId }
            for (budgetCategory in categoryBudgets) {
                val category = budgetCategory.category ?: continue
                val records = getRecords(recordsByCategoryId, categoriesById, category.id.toLong())
                if (records.isEmpty()) {
                    continue
                }
                val dayTotals = DayTotals.summarize(records, tracked = false)
                // Type 0 takes the expense totals and any other type the income totals. For
                // example, a type-0 budget with records of 12.5 and 7.5 gets usedMoney 20.0 and
                // recordCount 2, assuming both records are counted as expense.
                if (category.type == 0) {
                    budgetCategory.usedMoney = dayTotals.expenseMoney
                    budgetCategory.recordCount = dayTotals.expenseCount
                } else {
                    budgetCategory.usedMoney = dayTotals.incomeMoney
                    budgetCategory.recordCount = dayTotals.incomeCount
                }
            }
            return categoryBudgets
        }

        // Records of the category, plus those of its child categories when it is a parent category.
        private fun getRecords(
            recordsById: Map<Long, List<Record>>,
            categoriesById: Map<Long, RecordCategory>,
            categoryId: Long,
        ): List<RecordInfo> {
            val records = mutableListOf<Record>()
            // A category with no records has no map entry, so nothing is added.
            recordsById[categoryId]?.let { records.addAll(it) }
            val parent = categoriesById[categoryId]
            // Only direct children are collected: with parent 5 and children 7 and 9, records
            // under 5, 7 and 9 are merged, but a category whose parentId is 7 is not.
            if (parent != null && CategoryNames.isParentCategory(parent)) {
                categoriesById.values
                    .filter { it.parentId == categoryId }
                    .forEach { child ->
                        recordsById[child.id.toLong()]?.let { records.addAll(it) }
                    }
            }

            // Fake records are dropped here, after merging, so neither parent nor child fake
            // records reach the totals.
            return records
                .asSequence()
                .filter(::isRealRecord)
                .map(::toRecordInfo)
                .toList()
        }

        fun findAllCategoryBudgetUsage(
            budgetDao: BudgetDao,
            recordDao: RecordDao,
            categoryDao: CategoryDao,
            section: String,
            start: Long,
            end: Long,
            bookId: Long,
        ): Flow<List<BudgetCategory>> {
            // QueryContext.current is read once, when the flows are built, and later emissions
            // keep that value.
            val budgetFlow = budgetDao.budgetsFlow(bookId, section, QueryContext.current)
            val recordFlow = recordDao.recordsFlow(start, end, listOf(bookId))
            val categoryFlow = categoryDao.categoriesFlow(bookId, QueryContext.current)
            // Pairing budgets with categories first lets three sources meet in two combine steps.
            // Nothing is emitted until every flow has emitted once; after that, any new value from
            // a source recomputes the whole list.
            return budgetFlow.combine(categoryFlow) { budgets, categories ->
                budgets to categories
            }.combine(
                recordFlow
            ) { (budgets, categories), records ->
                buildCategoryBudgetUsage(budgets, categories, records)
            }
        }

        suspend fun findAllCategoryBudgetUsageRaw(
            budgetDao: BudgetDao,
            recordDao: RecordDao,
            categoryDao: CategoryDao,
            section: String,
            start: Long,
            end: Long,
            bookId: Long,
        ): List<BudgetCategory> {
            val budgets = budgetDao.loadBudgets(bookId, section, QueryContext.current)
            val records = recordDao.loadRecords(
                start,
                end,
                listOf(bookId)
            )
            val categories = categoryDao.loadCategories(bookId)
            return buildCategoryBudgetUsage(
                budgets,
                categories,
                records,
            )
        }

        suspend fun findTargetCategoryBudgetUsageRaw(
            budgetDao: BudgetDao,
            recordDao: RecordDao,
            categoryDao: CategoryDao,
            categoryId: Long,
            categoryType: Int,
            section: String,
            start: Long,
            end: Long,
            bookId: Long,
        ): BudgetCategory? {
            // Returns null when no budget exists for this category, section and book, before any
            // records are loaded.
            val categoryBudget = budgetDao.findTargetBudget(
                categoryId,
                section,
                bookId,
                QueryContext.current,
            ) ?: return null

            val bookIds = listOf(bookId)
            val categoryIds = mutableListOf<Long>()
            categoryIds += categoryId
            // The child lookup runs only for a parent category and keeps those categories of
            // categoryType whose parentId equals categoryId.
            if (categoryBudget.category != null && CategoryNames.isParentCategory(categoryBudget.category)) {
                val childCategories = categoryDao.loadCategoriesOfType(categoryType, bookIds, QueryContext.current)
                    .filter { category -> category.parentId == categoryId }
                categoryIds += childCategories.map { category ->
                    category.id.toLong()
                }
            }
            // All records of the book in the range are loaded, then filtered in memory against the
            // collected id list.
            val records = recordDao.loadRecords(
                start,
                end,
                bookIds,
            )
                .asSequence()
                .filter { record -> matchesCategoryIds(categoryIds, record) }
                .map(Companion::toFakeRecordInfo)
                .toList()
            val dayTotals = DayTotals.summarize(records, tracked = false)

            return categoryBudget.apply {
                // The branch uses the categoryType argument, not the type stored on the loaded
                // category.
                if (categoryType == 0) {
                    usedMoney = dayTotals.expenseMoney
                    recordCount = dayTotals.expenseCount
                } else {
                    usedMoney = dayTotals.incomeMoney
                    recordCount = dayTotals.incomeCount
                }
            }
        }
    }

    /**
     * Zero declares no special objects, such as file descriptors, in the parcelled data.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Written by hand: the build runs no parcelize plugin. Budget, the flagged category, then the
    // usage values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        budget.writeToParcel(parcel, flags)
        // The 0/1 flag tells createFromParcel whether category bytes follow. Without it, a null
        // category could not be told apart from the usedMoney value that comes next.
        parcel.writeInt(if (category == null) 0 else 1)
        category?.writeToParcel(parcel, flags)
        parcel.writeDouble(usedMoney)
        parcel.writeInt(recordCount)
    }

}
