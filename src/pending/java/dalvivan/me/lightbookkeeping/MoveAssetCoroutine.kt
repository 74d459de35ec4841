/*
 * Moves all records of one asset onto another and rebalances both assets. Records are grouped by
 * type, and each group's total shifts both balances. The records are then repointed and written
 * back with both assets in one IO block before countResult reports success. The Asset objects
 * passed in are changed in place.
 */
package dalvivan.me.lightbookkeeping

import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset

class MoveAssetCoroutine (
  private val viewModel: AssetDetailViewModel,
  private val originAsset: Asset,
  private val targetAsset: Asset,
) {
  suspend operator fun invoke() {
    // 首先获取需要迁移的流水信息
    val recordsCanMove = withContext(Dispatchers.IO) { viewModel.recordDao.getRecordsByAsset(originAsset.id) }
    // Nothing to move: no writes happen, and countResult gets successResult(2) instead of plain
    // success.
    if (recordsCanMove.isNullOrEmpty()) {
      viewModel.countResult.value = successResult(2)
      return
    }
    withContext(Dispatchers.IO) {
      // 更新两个账户的余额
      val recordsByType = recordsCanMove.groupBy { it.type }
      // Both assets are changed in place, so each group starts from the balances the previous
      // group left.
      for (group in recordsByType) {
        // Type-0 totals raise the origin balance and lower the target's; other types do the
        // reverse.
        if (group.key == 0) {
          var moneySum = 0.0
          for (record in group.value) {
            moneySum = addDoubles(record.money, moneySum)
          }
          // Going through toString keeps the double's short decimal form rather than its binary
          // expansion, so 12.345 rounds half-up to 12.35.
          val oldBalance = originAsset.balance.toString().toBigDecimal().setScale(
            2,
            RoundingMode.HALF_UP,
          )
          val sum = roundedSum(
            moneySum.toString().toBigDecimal(),
            2,
            RoundingMode.HALF_UP,
            oldBalance,
            "decimalV1",
            "decimalV2",
            "this.add(other)"
          )
          originAsset.balance = sum
          val newBalance = targetAsset.balance.toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP)
          val decrease = roundedDifference(
            moneySum.toString().toBigDecimal(),
            2,
            RoundingMode.HALF_UP,
            newBalance
          )
          targetAsset.balance = decrease
        } else {
          var moneySum = 0.0
          for (record in group.value) {
            moneySum = addDoubles(record.money, moneySum)
          }
          val oldBalance = originAsset.balance.toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP)
          val decrease = roundedDifference(
            moneySum.toString().toBigDecimal(),
            2,
            RoundingMode.HALF_UP,
            oldBalance
          )
          originAsset.balance = decrease
          val newBalance = targetAsset.balance.toString().toBigDecimal().setScale(
            2, RoundingMode.HALF_UP
          )
          val sum = roundedSum(
            moneySum.toString().toBigDecimal(),
            2,
            RoundingMode.HALF_UP,
            newBalance,
            "decimalV1",
            "decimalV2",
            "this.add(other)"
          )
          targetAsset.balance = sum
        }
      }
      // The target's usedTimes grows by the number of moved records; the origin's usedTimes is
      // left as is.
      for (record in recordsCanMove) {
        record.assetId = targetAsset.id
      }
      targetAsset.usedTimes += recordsCanMove.size
      // 最后更新数据库的内容
      viewModel.recordDao.updateAll(recordsCanMove)
      viewModel.assetDao.updateAll(listOf(originAsset, targetAsset))
    }
    viewModel.countResult.value = successResult()
  }
}
