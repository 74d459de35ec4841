package dalvivan.me.base.database.entities

/**
 * Stores remark content for one record category id with a usedTime Long; id is mutable and
 * defaults to 0.
 */
data class Remark(

    var id: Int = 0,

    val content: String,

    val recordCatId: Int,

    val usedTime: Long,
)
