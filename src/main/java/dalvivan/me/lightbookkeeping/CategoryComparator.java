package dalvivan.me.lightbookkeeping;

import java.util.Comparator;

import dalvivan.me.base.database.entities.RecordCategory;

/** Orders categories by their sort value, smallest first. */
public final class CategoryComparator<T extends RecordCategory> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return Integer.compare(a.sort, b.sort);
    }
}
