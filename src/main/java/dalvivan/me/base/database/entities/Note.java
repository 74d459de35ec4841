/*
 * Holds a note's id, title, content and three timestamps, and carries them through a Parcel.
 * writeToParcel writes the six fields in order, and NoteCreator reads them back in that order
 * straight into the constructor. equals and hashCode cover all six fields.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import dalvivan.me.lightbookkeeping.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class Note implements Parcelable {
    public long noteId;
    public String title;
    public String content;
    /**
     * createTime is the only final field; every other field can be changed in place after
     * construction.
     */
    public final long createTime;
    public long updateTime;
    public long trashTime;

    public Note(long noteId, String title, String content, long createTime,
                long updateTime, long trashTime) {
        // content must be non-null, while title may be null and is written and read back as null.
        Intrinsics.checkNotNullParameter(content, "content");
        this.noteId = noteId;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.trashTime = trashTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order must match the argument order in NoteCreator.createFromParcel.
        parcel.writeLong(this.noteId);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.updateTime);
        parcel.writeLong(this.trashTime);
    }

    @Override
    public String toString() {
        return AppHelpers.appendLong(
                new StringBuilder("Note(id=").append(this.noteId)
                .append(", title=").append(this.title)
                .append(", content=").append(this.content)
                .append(", createTime=").append(this.createTime)
                .append(", updateTime=").append(this.updateTime)
                .append(", trashTime="), this.trashTime, ")");
    }

    @Override
    public int hashCode() {
        int idHash = Long.hashCode(noteId);
        int createTimeHash = Long.hashCode(createTime);
        int updateTimeHash = Long.hashCode(updateTime);
        int trashTimeHash = Long.hashCode(trashTime);
        // The same 31-multiplier chain as the other entities, nested by hand: id, title, content,
        // then the three timestamps, with a null string adding 0.
        int result = ((((idHash * 31 + (title != null ? title.hashCode() : 0)) * 31) +
                (content != null ? content.hashCode() : 0)) * 31) + createTimeHash;
        return ((result * 31) + updateTimeHash) * 31 + trashTimeHash;
    }

    @Override
    public boolean equals(Object other) {
        // Same reference returns true; otherwise all six fields must match, and two null titles
        // count as equal.
        if (this != other) {
            if (other instanceof Note) {
                Note note = (Note) other;
                if (this.noteId == note.noteId &&
                        Intrinsics.areEqual(this.title, note.title) &&
                        Intrinsics.areEqual(this.content, note.content) &&
                        this.createTime == note.createTime &&
                        this.updateTime == note.updateTime &&
                        this.trashTime == note.trashTime) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class NoteCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Relies on Java evaluating arguments left to right, so the six reads happen in the
            // order writeToParcel wrote them; reordering the arguments or the constructor
            // parameters breaks the round trip.
            return new Note(in.readLong(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readLong());
        }

        @Override
        public Object[] newArray(int size) {
            return new Note[size];
        }
    }

    /**
     * Looked up by its name by Android when a Note is unparceled.
     */
    public static final Creator<Note> CREATOR = new NoteCreator();
}
