/*
 * Callback receiving both the previous and the current list whenever the current list changes.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;

import java.util.List;

public interface CurrentListChangeListener<T> {
    void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList);
}
