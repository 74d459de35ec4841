/*
 * Stores an error result built from the throwable and the record in the view model's copy result.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record

fun migrateRecordFromBookLambda(vm: RecordDetailViewModel, record: Record, throwable: Throwable) {
    vm.copyResult.value = CommonUtils.errorResult(throwable, record)
}
