/*
 * Pairs an installment with its asset, which may be null.
 */
package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment

data class InstallmentWithAsset(val installment: Installment, val asset: Asset?)
