package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset

/** A list, such as the debt list's adapter, that holds the assets it shows, in the order shown. */
interface AssetsOwner {
    val assets: List<Asset>
}
