package dalvivan.me.base.core

import dalvivan.me.base.database.entities.Tag

object TagTexts {
    /** The tags' names, joined by a space (with a leading # each when withHash). */
    fun joinNames(tags: List<Tag>, withHash: Boolean): String =
        tags.joinToString(" ") { if (withHash) "#" + it.name else it.name }
}
