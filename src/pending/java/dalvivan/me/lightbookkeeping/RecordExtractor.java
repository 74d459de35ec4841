/*
 * Function object mapping a CategoryItem to the Record held in its record entry, shared through
 * one static instance.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Record;

public final class RecordExtractor extends LambdaBase<Record> implements UnaryFunction<CategoryItem, Record> {
    public static final RecordExtractor INSTANCE;

    static {
        INSTANCE = new RecordExtractor();
    }

    @Override
    public final Record invoke(final CategoryItem it) {
        NullChecks.checkParameterIsNotNull(it, "it");
        return it.recordEntry.getRecord();
    }

    public RecordExtractor() {
        super(1);
    }
}
