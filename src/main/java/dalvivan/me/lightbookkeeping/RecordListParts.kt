/*
 * Builds the record list's data: a Koin module that provides its view model under a name,
 * RecordDao queries that each hand one filter to a shared private helper, and a CSV export of
 * loaded rows. The helper appends the filter to a fixed select that joins the three asset names
 * and sorts the records newest first. It then binds the extra arguments to the filter's question
 * marks in order, so each caller's argument list must match its placeholders one for one.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.forlist.RecordWithProperty
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVPrinter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The record list page's view model (RecordListAct's items); named apart from the new-record page's. */
object RecordListModule {
    @JvmField
    val MODULE = module {
        // Resolved only by the "RecordList" qualifier; the view model gets the record DAO from the
        // Koin-provided database.
        viewModel(named("RecordList")) { RecordListViewModel(get<YiYuDatabase>().getRecordDao()) }
    }
}

/** The record list's queries: the records with their asset names, newest first, that [where] selects. */
private fun RecordDao.listRecords(where: String, vararg args: Any): LiveData<List<RecordWithProperty>> =
    getRecordsWithProperty(SimpleSQLiteQuery("""
        select record.*, asset.name as assetName, asset_from.name as assetFromName, asset_to.name as assetToName
        from record
        left join asset on record.asset_id = asset.id
        left join asset as asset_from on record.from_asset_id = asset_from.id
        left join asset as asset_to on record.to_asset_id = asset_to.id
        where $where order by record.record_time desc""", args))

fun RecordDao.periodRecords(periodId: Long) = listRecords("record.period_id = ?", periodId)

fun RecordDao.bookRecords(bookId: Long) = listRecords("record.account_book_id = ?", bookId)

fun RecordDao.platformRecords(platformId: Long) = listRecords("record.platform_id = ?", platformId)

fun RecordDao.categoryRecords(categoryId: Long) = listRecords("record.record_cat_id = ?", categoryId)

/**
 * The id is passed twice because the clause has two placeholders; only direct children
 * (parent_cat_id equal to the id) join in, not their own children.
 */
fun RecordDao.categoryRecordsWithChildren(categoryId: Long) = listRecords(
    "(record.record_cat_id = ? or record.record_cat_id in (select id from record_category where parent_cat_id = ?))",
    categoryId, categoryId)

/** A category's records of one type in a time range, its child categories' included. */
fun RecordDao.categoryRecordsInRange(categoryId: Long, startDate: Long, endDate: Long, type: Int) = listRecords(
    "(record.record_cat_id = ? or record.record_cat_id in (select id from record_category where parent_cat_id = ?))" +
        " and record.type = ? and record.record_time between ? and ?",
    categoryId, categoryId, type, startDate, endDate)

/**
 * One placeholder per book id: for ids [1, 2] the clause ends "in (?,?)" and the arguments are
 * start, end, 1, 2. Between includes both bounds.
 */
fun RecordDao.recordsInRange(startDate: Long, endDate: Long, bookIds: List<Int>): LiveData<List<RecordWithProperty>> =
    listRecords("record.record_time between ? and ? and record.account_book_id in (" +
        bookIds.joinToString(",") { "?" } + ")", startDate, endDate, *bookIds.toTypedArray())

/** The records in a time range of the book that the budget belongs to. */
fun RecordDao.budgetRecordsInRange(startDate: Long, endDate: Long, budgetId: Long) = listRecords(
    "record.record_time between ? and ? and record.account_book_id = (select book_id from budget where id = ?)",
    startDate, endDate, budgetId)

fun RecordDao.recordsByTagId(tagId: String) =
    listRecords("record.record_id in (select record_id from tag_record where tag_id = ?)", tagId)

/**
 * Matches tags by name, so the records of every tag with that name are listed.
 */
fun RecordDao.recordsByTagName(tagName: String) = listRecords(
    "record.record_id in (select record_id from tag_record where tag_id in (select tag_id from tag where name = ?))", tagName)

/** Writes the listed records to a CSV file under the app's export folder and returns the file. */
fun exportRecords(context: Context, records: List<RecordWithProperty>): File {
    val dir = File(context.getExternalFilesDir(null), "export")
    dir.mkdirs()
    // The current time in milliseconds names the file, so a later export writes a new file next to
    // the earlier ones.
    val file = File(dir, "records_${System.currentTimeMillis()}.csv")
    // The header row comes from a string array whose order must match the six values printed per
    // row; use closes the printer and its buffered writer, which writes out the rows.
    CSVPrinter(file.bufferedWriter(), CSVFormat.DEFAULT.withHeader(*context.resources.getStringArray(R.array.record_list_export_columns))).use { printer ->
        for (item in records) {
            val record = item.record
            // Times are formatted as year-month-day hours:minutes in the device's default locale;
            // a missing category or asset name prints as an empty cell.
            printer.printRecord(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(record.recordDateTime)),
                RecordExtensions.getRecordTypeName(record), item.category?.name ?: "", record.money,
                item.assetName ?: "", record.remark)
        }
    }
    return file
}
