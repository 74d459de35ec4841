package dalvivan.me.base.database.forlist

/**
 * 注意，only for list，不是entity. The Kotlin form of src/pending/.../BaseAssetProperty.java,
 * whose getters and setters Kotlin properties cannot override.
 */
interface BaseAssetProperty {
    var assetName: String?
    var assetFromName: String?
    var assetToName: String?
}
