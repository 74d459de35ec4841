package dalvivan.me.lightbookkeeping

/**
 * Builds an AssetAddSection from named arguments; each one left out takes the default that the
 * Java constructor's mask gives it (-1, "" or false).
 */
fun AssetAddSection(
    isHeader: Boolean,
    assetTypeId: Int = -1,
    assetSubTypeId: Int = -1,
    assetIcon: String = "",
    assetName: String = "",
    assetColor: String = "",
    assetIsBank: Boolean = false
): AssetAddSection =
    AssetAddSection(isHeader, assetTypeId, assetSubTypeId, assetIcon, assetName, assetColor, assetIsBank, 0)
