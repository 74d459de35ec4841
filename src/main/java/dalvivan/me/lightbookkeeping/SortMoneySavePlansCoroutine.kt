/*
 * Saves the underlying plan of each entry in the given list through the repository, keeping the
 * list's order.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.MoneySavePlanInfo

suspend fun MoneySavePlanViewModel.sortMoneySavePlans(newList: List<MoneySavePlanInfo>) {
    moneySavePlanRepository.saveMoneySavePlans(newList.map { it.moneySavePlan })
}
