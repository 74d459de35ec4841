package dalvivan.me.base.database.entities

/** A parent category (parent_cat_id -1). */
fun RecordCategory.isTopLevel(): Boolean = parentCatId == -1
