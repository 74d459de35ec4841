/*
 * Ranks a user's assets by how many search tokens occur in each asset name, and Room maps each
 * result row into an embedded Asset plus its score.
 */
package dalvivan.me.base.database.forlist

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.sqlite.db.SupportSQLiteQuery
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.lightbookkeeping.UserIdProvider
import androidx.sqlite.db.SimpleSQLiteQuery
import dalvivan.me.lightbookkeeping.trimMultiline

@Keep
data class AssetMatch(
    @Embedded
    val asset: Asset,
    @ColumnInfo(name = "score")
    val score: Int
) {
    companion object {
        private const val MIN_RESULT = 3
        fun buildSearchQuery(tokens: List<String>, limit: Int = MIN_RESULT): SupportSQLiteQuery {
            val tokenRows = tokens.joinToString(separator = ",") { "(?)" }
            // Each asset is joined to every token, and the sum counts the tokens found in its
            // name. With the tokens cash and card, "cash card" scores 2 and ranks above "cash",
            // which scores 1. Among equal scores, shorter names come first.
            val sql = """
            WITH tokens(token) AS (
              VALUES $tokenRows
            )
            SELECT
              a.*,
              SUM(CASE WHEN a.name LIKE '%' || tokens.token || '%' THEN 1 ELSE 0 END) AS score
            FROM asset a
            JOIN tokens
            WHERE a.user_id = ? AND a.sstatus <> ? AND tokens.token IS NOT NULL AND tokens.token <> ''
            GROUP BY a.id
            HAVING score > 0
            ORDER BY score DESC, LENGTH(a.name) ASC, a.id DESC
            LIMIT ?
        """.trimMultiline()
            // Arguments bind by position, so the tokens must come first to fill the VALUES
            // placeholders. Then come the user id, the status and the limit, in the order they
            // appear in WHERE and LIMIT.
            return SimpleSQLiteQuery(
                sql,
                arrayOf<Any>(
                    *tokens.toTypedArray(),
                    UserIdProvider.currentUserId(),
                    // asset status excluded from the matches
                    4,
                    limit
                )
            )
        }
    }
}
