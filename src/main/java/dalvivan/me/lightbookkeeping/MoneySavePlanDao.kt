package dalvivan.me.lightbookkeeping

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.room.RoomDatabase
import dalvivan.me.base.database.forlist.MoneySavePlanInfo
import dalvivan.me.base.database.forlist.MoneySavePlanRecordInfo
import kotlinx.coroutines.Dispatchers
import dalvivan.me.base.database.entities.MoneySavePlan
import dalvivan.me.base.database.entities.MoneySavePlanRecord

/**
 * The money-save plans and the money saved into them, in the money_save_plan and
 * money_save_plan_record tables that YiYuDatabase opens. Call it off the main thread.
 */
class MoneySavePlanDao(private val database: RoomDatabase) {
    private val db get() = database.openHelper.writableDatabase

    companion object {
        /** Set after each write, so the live reads below read again (Room's tracker knows not these tables). */
        private val changes = MutableLiveData(0L)
    }

    private fun changed() = changes.postValue(System.nanoTime())

    /** The plan of id that belongs to the user, read again after each write; null once it is gone. */
    fun getPlanById(id: Long, userId: String): LiveData<MoneySavePlanInfo?> = changes.switchMap {
        liveData(Dispatchers.IO) { emit(getPlanById(id)?.takeIf { it.userId == userId }?.let { MoneySavePlanInfo(it, null, null, null) }) }
    }

    /** The money saved into the plan, newest first, read again after each write. */
    fun getRecordInfos(planId: Long): LiveData<List<MoneySavePlanRecordInfo>> = changes.switchMap {
        liveData(Dispatchers.IO) { emit(getRecords(planId).map { MoneySavePlanRecordInfo(it) }) }
    }

    /** Takes a saving back out of its plan. */
    fun deleteRecord(record: MoneySavePlanRecord) {
        db.beginTransaction()
        try {
            db.delete("money_save_plan_record", "id = ?", arrayOf<Any>(record.id))
            updateSavedMoney(record.planId)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        changed()
    }

    private fun updateSavedMoney(planId: Long) = db.execSQL(
        "UPDATE money_save_plan SET saved_money = (SELECT COALESCE(SUM(record_money), 0) FROM money_save_plan_record WHERE plan_id = ?) WHERE id = ?",
        arrayOf<Any>(planId, planId)
    )

    /** The plans of a status (0 running, 1 archived) in their sort order, oldest first. */
    fun getPlans(status: Int): List<MoneySavePlan> =
        db.query("SELECT * FROM money_save_plan WHERE status = ? ORDER BY sort, create_date", arrayOf<Any>(status))
            .use { c -> generateSequence { if (c.moveToNext()) plan(c) else null }.toList() }

    fun getPlanById(id: Long): MoneySavePlan? =
        db.query("SELECT * FROM money_save_plan WHERE id = ?", arrayOf<Any>(id)).use { c -> if (c.moveToFirst()) plan(c) else null }

    /** Adds the plan, or replaces the one with its id. */
    fun savePlan(plan: MoneySavePlan) {
        db.insert("money_save_plan", SQLiteDatabase.CONFLICT_REPLACE, values(plan))
        changed()
    }

    /** Gives each plan its place in the list as its sort. */
    fun savePlans(plans: List<MoneySavePlan>) {
        db.beginTransaction()
        try {
            plans.forEachIndexed { index, plan ->
                plan.sort = index
                db.insert("money_save_plan", SQLiteDatabase.CONFLICT_REPLACE, values(plan))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        changed()
    }

    /** Deletes the plan with the money saved into it. */
    fun deletePlan(planId: Long) {
        db.beginTransaction()
        try {
            db.delete("money_save_plan_record", "plan_id = ?", arrayOf<Any>(planId))
            db.delete("money_save_plan", "id = ?", arrayOf<Any>(planId))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        changed()
    }

    /** Saves money into a plan: the record, and the plan's saved total from all its records. */
    fun saveRecord(record: MoneySavePlanRecord) {
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put("id", record.id)
            values.put("plan_id", record.planId)
            values.put("remark", record.remark)
            values.put("from_asset_id", record.fromAssetId)
            values.put("to_asset_id", record.toAssetId)
            values.put("record_date", record.recordDate)
            values.put("record_money", record.recordMoney)
            values.put("record_id", record.recordId)
            values.put("sync_time", record.syncTime)
            values.put("sstatus", record.sstatus)
            values.put("uid", record.userId)
            db.insert("money_save_plan_record", SQLiteDatabase.CONFLICT_REPLACE, values)
            updateSavedMoney(record.planId)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        changed()
    }

    /** The money saved into each plan that has records, by plan id. */
    fun getSavedMoney(): Map<Long, Double> =
        db.query("SELECT plan_id, SUM(record_money) FROM money_save_plan_record GROUP BY plan_id").use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) to c.getDouble(1) else null }.toMap()
        }

    fun getRecords(planId: Long): List<MoneySavePlanRecord> =
        db.query("SELECT * FROM money_save_plan_record WHERE plan_id = ? ORDER BY record_date DESC", arrayOf<Any>(planId)).use { c ->
            generateSequence {
                if (!c.moveToNext()) null else MoneySavePlanRecord(
                    c.long("id"), c.long("plan_id"), c.text("remark")!!, c.long("from_asset_id"), c.long("to_asset_id"),
                    c.long("record_date"), c.getDouble(c.getColumnIndexOrThrow("record_money")), c.text("record_id"),
                    c.long("sync_time"), c.long("sstatus").toInt(), c.text("uid")!!
                )
            }.toList()
        }

    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

    private fun Cursor.double(column: String): Double = getDouble(getColumnIndexOrThrow(column))

    private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun plan(c: Cursor) = MoneySavePlan(
        c.long("id"), c.text("name")!!, c.text("remark")!!, c.long("plan_type").toInt(), c.long("cycle_type").toInt(),
        c.long("start_date"), c.long("end_date"), c.double("plan_money"), c.double("saved_money"), c.long("auto_plan") != 0L,
        c.long("from_asset_id"), c.long("to_asset_id"), c.long("book_id"), c.double("start_money"), c.double("incremental"),
        c.long("status").toInt(), c.long("create_date"), c.long("sort").toInt(), c.long("next_save_date"),
        c.long("bbz_daily_times").toInt(), c.text("icon"), c.long("sync_time"), c.long("sstatus").toInt(), c.text("uid")!!
    )

    private fun values(plan: MoneySavePlan) = ContentValues().apply {
        put("id", plan.id)
        put("name", plan.name)
        put("remark", plan.remark)
        put("plan_type", plan.planType)
        put("cycle_type", plan.cycleType)
        put("start_date", plan.startDate)
        put("end_date", plan.endDate)
        put("plan_money", plan.planMoney)
        put("saved_money", plan.savedMoney)
        put("auto_plan", plan.autoPlan)
        put("from_asset_id", plan.fromAssetId)
        put("to_asset_id", plan.toAssetId)
        put("book_id", plan.bookId)
        put("start_money", plan.startMoney)
        put("incremental", plan.incremental)
        put("status", plan.status)
        put("create_date", plan.createDate)
        put("sort", plan.sort)
        put("next_save_date", plan.nextSaveDate)
        put("bbz_daily_times", plan.bbzDailyTimes)
        put("icon", plan.icon)
        put("sync_time", plan.syncTime)
        put("sstatus", plan.sstatus)
        put("uid", plan.userId)
    }
}
