/*
 * Exposes a Record's relation-info readers under the names callers use; the transfer-record
 * property wraps a non-null result in TransferRecord and stays null otherwise.
 */
@file:JvmName("RelInfoExtKt")

package dalvivan.me.base.database.forlist.extrainfo.relinfo

import dalvivan.me.base.database.entities.Record

fun getOriginalBillReimbursedMoney(record: Record): Double = record.originalBillReimbursedMoney

val Record.oldTransferFeeInfo: TransferFee? get() = getOldTransferFeeInfo()

val Record.oldTransferRecordInfo: TransferRecord? get() = getOldTransferRecordInfo()?.let { TransferRecord(it) }

fun getBillMoneyMinusRefund(record: Record): Double = record.getBillMoneyMinusRefund()
