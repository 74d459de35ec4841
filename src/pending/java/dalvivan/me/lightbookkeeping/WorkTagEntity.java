/*
 * Room entity that links a tag string to a WorkSpec id. The pair forms a composite primary key, so
 * one work spec can hold many tags but each tag only once. The foreign key to WorkSpec.id uses
 * Room's CASCADE code 5 for both delete and update, and work_spec_id is indexed for that key.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.work.impl.model.WorkSpec;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})

@Entity(foreignKeys = {@ForeignKey(childColumns = {"work_spec_id"}, entity = WorkSpec.class, onDelete = 5, onUpdate = 5, parentColumns = {"id"})}, indices = {@Index({"work_spec_id"})}, primaryKeys = {"tag", "work_spec_id"})
public final class WorkTagEntity {
    @ColumnInfo(name = "tag")
    public final String tag;
    @ColumnInfo(name = "work_spec_id")
    public final String workSpecId;

    public WorkTagEntity(String tag, String workSpecId) {
        // Only tag is checked for null; workSpecId is stored exactly as given.
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
