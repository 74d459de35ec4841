package dalvivan.me.bookkeeping.ui.assets.assettype

/** One row of the custom asset type list: the type's name as its title. */
data class StringTitleWithButtonVo(val data: String)
