package dalvivan.me.base.database.forlist

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.BankCard

/**
 * A bank card together with its linked asset
 */
@Keep
data class BankCardWithAsset(
        @Embedded
        val bankCard: BankCard,
        @Relation(
                entity = Asset::class,
                parentColumn = "card_asset_id",
                entityColumn = "id"
        )
        val asset: Asset? = null
)
