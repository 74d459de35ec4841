/*
 * Runs the budget, record and category queries by hand on the shared database. Each DAO extension
 * builds SQL with bound arguments and maps cursor rows to entities by column name. It then either
 * runs once under withContext or becomes a flow whose loads run on the given context. Category
 * budgets join their category through c_-prefixed columns, while the other queries read single
 * tables. The period helpers at the end turn a budget's year and month into a millisecond range.
 */
@file:JvmName("BudgetQueriesKt")

package dalvivan.me.base.database.forlist

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.lightbookkeeping.BudgetDao
import dalvivan.me.lightbookkeeping.CategoryDao
import dalvivan.me.lightbookkeeping.RecordDao
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

// The budget usage queries that BudgetCategory and BudgetTotalUsage call on the DAOs, read from the
// budget, record and record_category tables of this schema. A budget's section is "yyyy-MM" for a
// monthly budget and "yyyy" for a yearly one (stored with month 0). budget_type 0 is the total
// budget, 1 a category budget. Flows emit again whenever one of their tables changes.

private fun db(): YiYuDatabase = YiYuDatabase.getInstance()

/**
 * use closes the cursor even if a row mapper throws. The count pre-sizes the list, and an empty
 * cursor gives an empty list.
 */
private fun <T> Cursor.readAll(row: (Cursor) -> T): List<T> = use { c ->
    val list = ArrayList<T>(c.count)
    while (c.moveToNext()) list.add(row(c))
    list
}

/**
 * Runs synchronously on the caller's thread. Each public function below runs it under withContext
 * or flowOn, with Dispatchers.IO or the context the caller passes.
 */
private fun <T> query(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> =
    db().query(SimpleSQLiteQuery(sql, args)).readAll(row)

/**
 * Every emission reruns load in full, and flowOn moves that loading onto context. The load lambda
 * captures its arguments, so a different book or section needs a new flow.
 */
private fun <T> tableFlow(context: CoroutineContext, vararg tables: String, load: () -> T): Flow<T> =
    db().invalidationTracker.createFlow(*tables).map { load() }.flowOn(context)

/**
 * Columns are found by name, so SELECT b.* in the join still maps here. record_cat_id is the only
 * nullable column this reads.
 */
private fun budgetOf(c: Cursor) = Budget(
    c.getInt(c.getColumnIndexOrThrow("id")),
    c.getInt(c.getColumnIndexOrThrow("budget_type")),
    c.getColumnIndexOrThrow("record_cat_id").let { if (c.isNull(it)) null else c.getInt(it) },
    c.getDouble(c.getColumnIndexOrThrow("amount")),
    c.getInt(c.getColumnIndexOrThrow("book_id")),
    c.getInt(c.getColumnIndexOrThrow("year")),
    c.getInt(c.getColumnIndexOrThrow("month")),
    c.getInt(c.getColumnIndexOrThrow("sort")),
    c.getLong(c.getColumnIndexOrThrow("create_date"))
)

/**
 * The prefix reads the c_ aliases of CATEGORY_COLUMNS in the join, so the category's id and sort
 * are not confused with the budget's own. Plain category queries pass no prefix.
 */
private fun categoryOf(c: Cursor, prefix: String = "") = RecordCategory(
    c.getInt(c.getColumnIndexOrThrow(prefix + "id")),
    c.getString(c.getColumnIndexOrThrow(prefix + "name")),
    c.getString(c.getColumnIndexOrThrow(prefix + "icon")),
    c.getInt(c.getColumnIndexOrThrow(prefix + "type")),
    c.getInt(c.getColumnIndexOrThrow(prefix + "sort")),
    c.getInt(c.getColumnIndexOrThrow(prefix + "parent_cat_id")),
    c.getString(c.getColumnIndexOrThrow(prefix + "color_fill")),
    c.getInt(c.getColumnIndexOrThrow(prefix + "platform_id")),
    c.getInt(c.getColumnIndexOrThrow(prefix + "account_book_id"))
)

/**
 * installment and extra_info become null when the column is null, and the other columns are read
 * as not null. A nonzero exclude_budget means true.
 */
private fun recordOf(c: Cursor) = Record(
    c.getString(c.getColumnIndexOrThrow("record_id")),
    c.getInt(c.getColumnIndexOrThrow("type")),
    c.getInt(c.getColumnIndexOrThrow("sub_type")),
    c.getDouble(c.getColumnIndexOrThrow("money")),
    c.getString(c.getColumnIndexOrThrow("remark")),
    c.getInt(c.getColumnIndexOrThrow("year")),
    c.getInt(c.getColumnIndexOrThrow("month")),
    c.getInt(c.getColumnIndexOrThrow("day")),
    c.getLong(c.getColumnIndexOrThrow("record_time")),
    c.getInt(c.getColumnIndexOrThrow("record_cat_id")),
    c.getInt(c.getColumnIndexOrThrow("asset_id")),
    c.getInt(c.getColumnIndexOrThrow("from_asset_id")),
    c.getInt(c.getColumnIndexOrThrow("to_asset_id")),
    c.getInt(c.getColumnIndexOrThrow("account_book_id")),
    c.getInt(c.getColumnIndexOrThrow("exclude_budget")) != 0,
    c.getInt(c.getColumnIndexOrThrow("platform_id")),
    c.getLong(c.getColumnIndexOrThrow("period_id")),
    c.getColumnIndexOrThrow("installment").let { if (c.isNull(it)) null else c.getString(it) },
    c.getColumnIndexOrThrow("extra_info").let { if (c.isNull(it)) null else c.getString(it) }
)

/** "2024-03" gives year 2024 and month 3; "2024" gives year 2024 and month 0. */
private fun sectionYearMonth(section: String): Pair<Int, Int> {
    // For example, "2025-12" splits into ["2025", "12"] and gives 2025 to 12. A part that is not a
    // number throws NumberFormatException.
    val parts = section.split("-")
    return parts[0].toInt() to (parts.getOrNull(1)?.toInt() ?: 0)
}

private const val CATEGORY_COLUMNS = "c.id AS c_id, c.name AS c_name, c.icon AS c_icon, c.type AS c_type, " +
    "c.sort AS c_sort, c.parent_cat_id AS c_parent_cat_id, c.color_fill AS c_color_fill, " +
    "c.platform_id AS c_platform_id, c.account_book_id AS c_account_book_id"

/**
 * Loads only category budgets (budget_type 1) of one book and one period, ordered by sort. The
 * LEFT JOIN keeps a budget whose category row is missing and gives it a null category. A
 * categoryId narrows the result to that category's budgets.
 */
private fun loadCategoryBudgets(bookId: Long, section: String, categoryId: Long? = null): List<BudgetCategory> {
    val (year, month) = sectionYearMonth(section)
    val args = arrayListOf<Any?>(bookId, year, month)
    var sql = "SELECT b.*, $CATEGORY_COLUMNS FROM budget b LEFT JOIN record_category c ON b.record_cat_id = c.id " +
        "WHERE b.budget_type = 1 AND b.book_id = ? AND b.year = ? AND b.month = ?"
    if (categoryId != null) {
        sql += " AND b.record_cat_id = ?"
        args += categoryId
    }
    // The arguments are added as bookId, year, month and then categoryId, in the same order as the
    // placeholders.
    return query("$sql ORDER BY b.sort", args.toTypedArray()) { c ->
        val category = if (c.isNull(c.getColumnIndexOrThrow("c_id"))) null else categoryOf(c, "c_")
        BudgetCategory(budgetOf(c), category)
    }
}

/**
 * Loads total budgets (budget_type 0). With no section it returns every period of the book sorted
 * by sort; with a section it returns only that year and month.
 */
private fun loadTotalBudgets(bookId: Long, section: String? = null): List<Budget> {
    if (section == null) {
        return query("SELECT * FROM budget WHERE budget_type = 0 AND book_id = ? ORDER BY sort", arrayOf(bookId), ::budgetOf)
    }
    val (year, month) = sectionYearMonth(section)
    return query("SELECT * FROM budget WHERE budget_type = 0 AND book_id = ? AND year = ? AND month = ?",
        arrayOf(bookId, year, month), ::budgetOf)
}

/**
 * An empty bookIds returns early, before an empty IN () is built. Both time bounds are inclusive,
 * which matches dateRange ending at the last millisecond. For example, bookIds [1, 2] gives IN
 * (?,?) with the arguments start, end, 1, 2.
 */
private fun loadRecordsIn(start: Long, end: Long, bookIds: List<Long>): List<Record> {
    if (bookIds.isEmpty()) return emptyList()
    val marks = bookIds.joinToString(",") { "?" }
    val args = arrayListOf<Any?>(start, end).apply { addAll(bookIds) }
    return query("SELECT * FROM record WHERE record_time >= ? AND record_time <= ? AND account_book_id IN ($marks)",
        args.toTypedArray(), ::recordOf)
}

/**
 * Returns early on no books in the same way; a non-null type keeps only categories of that type.
 */
private fun loadCategoriesIn(bookIds: List<Long>, type: Int? = null): List<RecordCategory> {
    if (bookIds.isEmpty()) return emptyList()
    val marks = bookIds.joinToString(",") { "?" }
    val args = ArrayList<Any?>(bookIds)
    var sql = "SELECT * FROM record_category WHERE account_book_id IN ($marks)"
    if (type != null) {
        sql += " AND type = ?"
        args += type
    }
    return query(sql, args.toTypedArray()) { categoryOf(it) }
}

// BudgetDao

fun BudgetDao.budgetsFlow(bookId: Long, section: String, context: CoroutineContext): Flow<List<BudgetCategory>> =
    tableFlow(context, "budget", "record_category") { loadCategoryBudgets(bookId, section) }

suspend fun BudgetDao.loadBudgets(bookId: Long, section: String, context: CoroutineContext): List<BudgetCategory> =
    withContext(context) { loadCategoryBudgets(bookId, section) }

/**
 * Gives the first matching budget, or null when the category has no budget in that section.
 */
suspend fun BudgetDao.findTargetBudget(categoryId: Long, section: String, bookId: Long, context: CoroutineContext): BudgetCategory? =
    withContext(context) { loadCategoryBudgets(bookId, section, categoryId).firstOrNull() }

fun BudgetDao.getBudgetsFlow(bookId: Long, context: CoroutineContext): Flow<List<Budget>> =
    tableFlow(context, "budget") { loadTotalBudgets(bookId) }

/**
 * Emits null while the period has no total budget.
 */
fun BudgetDao.getBudgetFlow(bookId: Long, section: String, context: CoroutineContext): Flow<Budget?> =
    tableFlow(context, "budget") { loadTotalBudgets(bookId, section).firstOrNull() }

suspend fun BudgetDao.getBudget(section: String, bookId: Long): Budget? =
    withContext(Dispatchers.IO) { loadTotalBudgets(bookId, section).firstOrNull() }

// RecordDao

fun RecordDao.recordsFlow(start: Long, end: Long, bookIds: List<Long>): Flow<List<Record>> =
    tableFlow(Dispatchers.IO, "record") { loadRecordsIn(start, end, bookIds) }

/**
 * getRecordsFlow and getRecords are plain aliases of recordsFlow and loadRecords.
 */
fun RecordDao.getRecordsFlow(start: Long, end: Long, bookIds: List<Long>): Flow<List<Record>> = recordsFlow(start, end, bookIds)

suspend fun RecordDao.loadRecords(start: Long, end: Long, bookIds: List<Long>): List<Record> =
    withContext(Dispatchers.IO) { loadRecordsIn(start, end, bookIds) }

suspend fun RecordDao.getRecords(start: Long, end: Long, bookIds: List<Long>): List<Record> = loadRecords(start, end, bookIds)

// CategoryDao

fun CategoryDao.categoriesFlow(bookId: Long, context: CoroutineContext): Flow<List<RecordCategory>> =
    tableFlow(context, "record_category") { loadCategoriesIn(listOf(bookId)) }

/**
 * loadCategories always uses Dispatchers.IO, while loadCategoriesOfType uses the caller's context.
 */
suspend fun CategoryDao.loadCategories(bookId: Long): List<RecordCategory> =
    withContext(Dispatchers.IO) { loadCategoriesIn(listOf(bookId)) }

suspend fun CategoryDao.loadCategoriesOfType(type: Int, bookIds: List<Long>, context: CoroutineContext): List<RecordCategory> =
    withContext(context) { loadCategoriesIn(bookIds, type) }

// Budget periods

/** The first and last millisecond of a budget's month, or of its year when it is yearly. */
class BudgetDateRange(val start: Long, val end: Long)

/**
 * Month 0 marks a yearly budget, which is what sectionYearMonth gives for a "yyyy" section.
 */
fun Budget.isYearly(): Boolean = month == 0

fun Budget.isMonthly(): Boolean = month != 0

/**
 * Calendar months are 0-based, hence month - 1. clear() drops the time fields, so the start is
 * midnight on the 1st in the default time zone. For example, year 2024 and month 2 run from 1 Feb
 * 2024 00:00 to one millisecond before 1 Mar. A yearly 2024 budget ends one millisecond before 1
 * Jan 2025.
 */
fun Budget.dateRange(): BudgetDateRange {
    val cal = Calendar.getInstance().apply {
        clear()
        set(year, if (isYearly()) 0 else month - 1, 1)
    }
    val start = cal.timeInMillis
    // Adding the month or year rolls over the year end, so a December budget ends just before 1
    // January of the next year.
    cal.add(if (isYearly()) Calendar.YEAR else Calendar.MONTH, 1)
    return BudgetDateRange(start, cal.timeInMillis - 1)
}

/** Later periods sort first: the year, then the month. */
fun Budget.getSortKey(): Int = year * 100 + month
