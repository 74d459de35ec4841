package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Tag

/**
 * child is mutable and may stay null when a tag has no children.
 */
data class TagSection(val tag: Tag, var child: List<Tag>? = null)
