/*
 * Exposes the record entity and its category to code that handles list rows.
 */
package dalvivan.me.base.database.forlist;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;

public interface BaseRecordProperty {
    RecordCategory getCategory();

    Record getRecord();
}
