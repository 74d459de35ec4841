/*
 * Room data-access interface for the bank_card table, where every query except getAllCards is
 * scoped to one user id. Methods taking a Continuation are Kotlin suspend calls that resume with
 * their result, while getSortedCards returns a Flow.
 */
package dalvivan.me.lightbookkeeping;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface BankCardDao {

    /**
     * Strategy 1 is Room's REPLACE, so inserting a card whose primary key already exists
     * overwrites the stored row.
     */
    @Insert(onConflict = 1)
    Object insertCards(List bankCards, Continuation continuation);

    @Update
    Object updateCards(List bankCards, Continuation continuation);

    @Query("select * from bank_card")
    Object getAllCards(Continuation continuation);

    /**
     * Filters out status 0, unlike the sorted and linked-asset queries, which filter out status 4.
     */
    @Query("select * from bank_card where uid = :userId and sstatus != 0")
    Object getActiveCards(String userId, Continuation continuation);

    @Query("select * from bank_card where uid = :userId and sstatus != 4 order by sort")
    @Transaction
    Flow getSortedCards(String userId);

    @Query("select * from bank_card where uid = :userId")
    Object getCardsByUser(String userId, Continuation exportIosBackupContinuation);

    @Query("select * from bank_card where card_asset_id = :linkedAssetId and uid = :userId and sstatus != 4 limit 1")
    Object getByLinkedAsset(long linkedAssetId, String userId, Continuation continuation);

    /**
     * The uid clause means ids that belong to another user are left untouched.
     */
    @Query("delete from bank_card where id in (:bankCardIds) and uid = :userId")
    Object deleteCards(List bankCardIds, String userId, Continuation continuation);
}
