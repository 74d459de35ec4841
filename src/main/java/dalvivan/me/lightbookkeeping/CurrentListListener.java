package dalvivan.me.lightbookkeeping;

import java.util.List;

/**
 * Callback that gets both the previous and current list after each update.
 */
public interface CurrentListListener<T> {

    /**
     * Called after the current List has been updated.
     */
    void onCurrentListChanged(List<T> previousList, List<T> currentList);
}
