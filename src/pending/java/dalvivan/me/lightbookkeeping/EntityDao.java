package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface EntityDao {

    Object save(
            Remark remark,
            O00D0OD00D<? super O00DO0oOO> callback
    );

    void delete(Remark remark);

    /**
     * Results are scoped to one book id and delivered through LiveData.
     */
    LiveData<List<Remark>> observeAll(int bookId);
}
