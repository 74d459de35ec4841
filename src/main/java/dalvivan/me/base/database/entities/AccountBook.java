/*
 * Holds one account book as a Parcelable value, with equals, hashCode and toString covering all
 * nine fields, and converts book ids between text lists and numbers. Sending a book through a
 * Parcel works only because writeToParcel and CREATOR handle the same nine values in the same
 * order. The masked constructor swaps chosen arguments for defaults. toIdList turns books into
 * decimal strings, and parseIds or idsFromStrings turn such strings back into Integer or Long ids.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import dalvivan.me.lightbookkeeping.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBook implements Parcelable {

    public int id;
    public int type;
    public String name;
    public String cover;
    public int sort;
    public int status;
    public int startDayOfMonth;
    public long createDate;
    public boolean isDefault;

    /** The book ids of a string list (IntentRouter's KEY_BOOK_ID), or null without a list. */
    public static java.util.List<Integer> parseIds(java.util.List<String> ids) {
        // A null list stays null while an empty list gives an empty list, so the two cases stay
        // distinct for the caller.
        if (ids == null) {
            return null;
        }
        java.util.List<Integer> bookIds = new java.util.ArrayList<>();
        for (String id : ids) {
            // Integer.parseInt throws NumberFormatException for any entry that is not a plain
            // decimal int, so one malformed id fails the whole call instead of being skipped.
            bookIds.add(Integer.parseInt(id));
        }
        return bookIds;
    }

    public AccountBook(int id, int type, String name, String cover, int sort, int status, int startDayOfMonth, long createDate, boolean isDefault) {
        // Both checks throw on null, so every instance holds non-null name and cover text,
        // including one rebuilt from a Parcel.
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(cover, "cover");
        this.id = id;
        this.type = type;
        this.name = name;
        this.cover = cover;
        this.sort = sort;
        this.status = status;
        this.startDayOfMonth = startDayOfMonth;
        this.createDate = createDate;
        this.isDefault = isDefault;
    }

    public AccountBook(int id, int type, String name, String cover, int sort, int status, int startDayOfMonth, long createDate, boolean isDefault, int mask) {
        // Each set bit replaces one argument with a default: 0x1 sets id to 0, 0x20 sets status to
        // 0, 0x40 sets startDayOfMonth to 1 and 0x100 sets isDefault to false; other bits change
        // nothing. Example: mask 0x41 with id 7 and startDayOfMonth 15 yields id 0 and
        // startDayOfMonth 1.
        this((mask & 1) != 0 ? 0 : id, type, name, cover, sort, (mask & 0x20) != 0 ? 0 : status, (mask & 0x40) != 0 ? 1 : startDayOfMonth, createDate, (mask & 0x100) != 0 ? false : isDefault);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AccountBook) {
                AccountBook accountBook = (AccountBook) o;
                // Intrinsics.areEqual treats two nulls as equal.
                if (this.id == accountBook.id
                        && this.type == accountBook.type
                        && Intrinsics.areEqual(this.name, accountBook.name)
                        && Intrinsics.areEqual(this.cover, accountBook.cover)
                        && this.sort == accountBook.sort
                        && this.status == accountBook.status
                        && this.startDayOfMonth == accountBook.startDayOfMonth
                        && this.createDate == accountBook.createDate
                        && this.isDefault == accountBook.isDefault) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields as equals with multiplier 31, so equal books get equal
        // hashes; int overflow just wraps.
        int result = (this.id * 31 + this.type) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (((((result + (this.cover != null ? this.cover.hashCode() : 0)) * 31 + this.sort) * 31 + this.status) * 31 + this.startDayOfMonth) * 31 + Long.hashCode(this.createDate)) * 31;
        return result + (this.isDefault ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("AccountBook(id=").append(this.id).append(", type=").append(this.type).append(", name=").append(this.name).append(", cover=").append(this.cover).append(", sort=").append(this.sort).append(", status=").append(this.status).append(", startDayOfMonth=").append(this.startDayOfMonth).append(", createDate=").append(this.createDate).append(", isDefault=").append(this.isDefault).append(")").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNull(parcel, "parcel");
        // This sequence is the Parcel layout, and createFromParcel reads it back in exactly this
        // order, so a field added or moved must change both places.
        parcel.writeInt(this.id);
        parcel.writeInt(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.cover);
        parcel.writeInt(this.sort);
        parcel.writeInt(this.status);
        parcel.writeInt(this.startDayOfMonth);
        parcel.writeLong(this.createDate);
        parcel.writeInt(this.isDefault ? 1 : 0);
    }

    public static final Creator<AccountBook> CREATOR = new AccountBookCreator();

    public static final class AccountBookCreator implements Creator<AccountBook> {

        @Override
        public AccountBook createFromParcel(Parcel in) {
            Intrinsics.checkNotNull(in, "in");
            // Java evaluates arguments left to right, which keeps these reads aligned with the
            // writes; isDefault comes back true for any non-zero int.
            return new AccountBook(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readLong(), in.readInt() != 0);
        }

        @Override
        public AccountBook[] newArray(int size) {
            return new AccountBook[size];
        }
    }

    /** The books' ids as text, the string list that IntentRouter sends under KEY_BOOK_ID. */
    public static java.util.ArrayList<String> toIdList(java.util.List<AccountBook> books) {
        java.util.ArrayList<String> ids = new java.util.ArrayList<>();
        for (AccountBook book : books) {
            // Ids become decimal text that parseIds or idsFromStrings can read back; an empty list
            // gives an empty list.
            ids.add(String.valueOf(book.id));
        }
        return ids;
    }

    /** Book ids given as text (an intent's string list); null for no list. */
    public static java.util.List<Long> idsFromStrings(java.util.List<String> ids) {
        if (ids == null) {
            return null;
        }
        java.util.List<Long> result = new java.util.ArrayList<>();
        for (String id : ids) {
            // Parses the same text as parseIds but yields Long; a non-numeric entry throws
            // NumberFormatException.
            result.add(Long.parseLong(id));
        }
        return result;
    }
}
