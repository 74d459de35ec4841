package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Observable list of Wish records with insert, update and delete.
 */
public interface WishDao {
    LiveData<List<Wish>> getRecords();

    void insertRecord(Wish wish);

    void updateRecord(Wish wish);

    void deleteRecord(Wish wish);
}
