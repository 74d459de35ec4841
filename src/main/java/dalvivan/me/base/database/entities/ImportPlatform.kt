/*
 * Holds one import run: the platform, the time of import, and counts of imported records and
 * categories, which default to 0.
 */
package dalvivan.me.base.database.entities

data class ImportPlatform(
        var id: Int = 0,
        val platform: String,
        var importRecordCount: Int = 0,
        var importCategoryCount: Int = 0,
        val importTime: Long
)
