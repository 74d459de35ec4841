/*
 * Observer that reloads the fragment's two-level categories whenever the observed Integer equals
 * the fragment's recordType, using the fragment's current recordType and bookId.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

public final class ValueMatchObserver<T> implements Observer<Integer> {
    public final CategoryListFragment $this_observeManagement;

    @Override
    public final void onChanged(Integer num) {
        Integer num2 = num;
        boolean z = true;
        // A null value or any other number is ignored; with recordType 1, emitting 1 triggers a
        // reload and emitting 2 does nothing.
        if (num2 != null && num2.intValue() == this.$this_observeManagement.recordType) {
            z = false;
        }
        if (z) {
            return;
        }
        this.$this_observeManagement.getViewModel().findCategoriesWithTwoLevelByType(this.$this_observeManagement.recordType, this.$this_observeManagement.bookId);
    }

    public ValueMatchObserver(CategoryListFragment categoryListFragment) {
        this.$this_observeManagement = categoryListFragment;
    }
}
