package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;

/** The standard category set made ready for one more book (from its caller, RecordCategoryDefaults). */
public final class CategoryListHelper {
    private CategoryListHelper() {
    }

    /**
     * The standard set carries the fixed ids of the first book's categories; for another book each
     * row gets a new id (0: Room assigns one) and the book's id.
     */
    public static List<RecordCategory> forBook(List<RecordCategory> categories, int bookId) {
        for (RecordCategory category : categories) {
            category.id = 0;
            category.accountBookId = bookId;
        }
        return categories;
    }
}
