/*
 * Kotlin suspend-style contract that builds a RecordCategory from colour, name, sort and type
 * values plus a primary category, returning Object per the Continuation convention.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.RecordCategory;
import kotlin.coroutines.Continuation;

public interface CategoryInserter {
    public abstract Object insertCategory(
            String colorFill,
            String name,
            int sortIndex,
            String typeCode,
            int typeIndex,
            RecordCategory primaryCategory,
            Continuation<? super RecordCategory> continuation);
}
