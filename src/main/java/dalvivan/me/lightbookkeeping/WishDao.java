/*
 * Data access contract for Wish rows: an observable wish list plus insert, update and delete.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface WishDao {
    LiveData<List<Wish>> getWishes();

    void insertWish(Wish wish);

    void updateWish(Wish wish);

    void deleteWish(Wish wish);
}
