package dalvivan.me.lightbookkeeping

/** The kinds of asset data a page refreshes on. */
enum class AssetRefreshType {
    DEBT
}
