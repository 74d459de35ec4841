/*
 * Derives asset flags from the asset's type, subtype, status and balance, names asset types, and
 * computes usable credit. The extension members delegate to the top-level functions, so callers
 * that hold only an id or amounts get the same rules.
 */
@file:JvmName("AssetKt")

package dalvivan.me.base.database.entities

import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.R

/**
 * An id of -1 marks the "no asset" choice rather than a stored asset.
 */
val Asset.isNoUseAsset: Boolean get() = isNoUseAsset(id)

// 6：信用类资产
val Asset.isCreditAsset: Boolean get() = type == 6

// 1、2：隐藏状态
val Asset.isHideStatusAsset: Boolean
    get() {
        return status == 1 || status == 2
    }

fun Asset.creditUsableAmount(): Double = creditUsableAmount(initMoney, balance)

/**
 * Subtypes 100 and 99 tell the two debt directions apart.
 */
val Asset.isDebtIn: Boolean get() = subType == 100

val Asset.isDebtOut: Boolean get() = subType == 99

/**
 * 结束债务
 */
val Asset.isFinishedDebt: Boolean
    get() {
        // A debt counts as finished once the balance is zero or below, or the status is 3,
        // whichever happens first.
        return balance <= 0 || status == 3
    }

fun assetTypeName(assetType: Int): String {
    // Unknown type codes fall back to the "other" name, the same as 0.
    return when (assetType) {
        0 -> YiYuApp.INSTANCE.getString(R.string.asset_type_other)
        1 -> YiYuApp.INSTANCE.getString(R.string.asset_type_cash)
        2 -> YiYuApp.INSTANCE.getString(R.string.asset_type_network)
        3 -> YiYuApp.INSTANCE.getString(R.string.asset_type_bank_card)
        4 -> YiYuApp.INSTANCE.getString(R.string.asset_type_debt)
        5 -> YiYuApp.INSTANCE.getString(R.string.asset_type_recharge)
        6 ->  YiYuApp.INSTANCE.getString(R.string.asset_type_credit)
        7 -> YiYuApp.INSTANCE.getString(R.string.asset_type_financial)
        else -> YiYuApp.INSTANCE.getString(R.string.asset_type_other)
    }
}

fun isNoUseAsset(assetId: Int) = assetId == -1

/**
 * Sums initMoney and balance and clamps the result at zero. For example, 5000 and -1200 give 3800,
 * while 5000 and -6000 give 0 instead of -1000.
 */
fun creditUsableAmount(initMoney: Double, balance: Double): Double {
    val amount = initMoney + balance
    return if (amount < 0.0) 0.0 else amount
}
