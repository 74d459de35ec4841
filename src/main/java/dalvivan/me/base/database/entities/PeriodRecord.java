/*
 * Holds a record with amounts, ids, a state, period settings that include a set of date strings, a
 * start and end date, and execution counters, and carries it through a Parcel. writeToParcel
 * writes each field in a fixed order, and PeriodRecordCreator reads that same order back into the
 * constructor, so the two methods must change together. The periodTypeDate set is written as a
 * count followed by its strings, with no presence flag, because the constructor rejects null.
 * equals and hashCode cover all nineteen fields.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import dalvivan.me.lightbookkeeping.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodRecord implements Parcelable {
    public long periodRecordId;
    public int recordType;
    public double money;

    public double fee;
    public String remark;
    public int categoryId;
    public int assetId;
    public int assetId2;

    public int bookId;
    public int state;
    public String time;
    public int periodType;

    /**
     * Never null once constructed; as a HashSet it keeps no order and holds each string at most
     * once.
     */
    public HashSet<String> periodTypeDate;
    public long periodStartDate;
    public long periodEndDate;
    public int frequency;

    public long lastExeDate;
    public int exeTimes;
    public long createTime;

    public PeriodRecord(long periodRecordId, int recordType, double money, double fee,
                        String remark, int categoryId, int assetId, int assetId2, int bookId, int state,
                        String time, int periodType, HashSet<String> periodTypeDate,
                        long periodStartDate, long periodEndDate, int frequency,
                        long lastExeDate, int exeTimes, long createTime) {
        // Only remark and periodTypeDate are checked for null; time is not, and a null time is
        // written and read back as null.
        Intrinsics.checkNotNullParameter(remark, "remark");
        Intrinsics.checkNotNullParameter(periodTypeDate, "periodTypeDate");
        this.periodRecordId = periodRecordId;
        this.recordType = recordType;
        this.money = money;
        this.fee = fee;
        this.remark = remark;
        this.categoryId = categoryId;
        this.assetId = assetId;
        this.assetId2 = assetId2;
        this.bookId = bookId;
        this.state = state;
        this.time = time;
        this.periodType = periodType;
        this.periodTypeDate = periodTypeDate;
        this.periodStartDate = periodStartDate;
        this.periodEndDate = periodEndDate;
        this.frequency = frequency;
        this.lastExeDate = lastExeDate;
        this.exeTimes = exeTimes;
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order is the wire format and must match PeriodRecordCreator.createFromParcel read
        // for read.
        parcel.writeLong(this.periodRecordId);
        parcel.writeInt(this.recordType);
        parcel.writeDouble(this.money);
        parcel.writeDouble(this.fee);
        parcel.writeString(this.remark);
        parcel.writeInt(this.categoryId);
        parcel.writeInt(this.assetId);
        parcel.writeInt(this.assetId2);
        parcel.writeInt(this.bookId);
        parcel.writeInt(this.state);
        parcel.writeString(this.time);
        parcel.writeInt(this.periodType);
        // Unlike Installment's list, the set is written without a null flag, since the constructor
        // already guarantees it exists. Example: a set of "1" and "15" writes 2, then both strings
        // in the set's iteration order, which need not be insertion order.
        Collection collection = this.periodTypeDate;
        parcel.writeInt(collection.size());
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            String value = (String) element;
            parcel.writeString(value);
        }
        // The fields after the strings follow a variable-length block, so the reader must consume
        // exactly the announced count before reaching periodStartDate.
        parcel.writeLong(this.periodStartDate);
        parcel.writeLong(this.periodEndDate);

        parcel.writeInt(this.frequency);
        parcel.writeLong(this.lastExeDate);
        parcel.writeInt(this.exeTimes);
        parcel.writeLong(this.createTime);

    }

    @Override
    public String toString() {
        // Debug string listing every field, finished through AppHelpers.appendLong with the
        // createTime value and the closing parenthesis.
        return AppHelpers.appendLong(
                new StringBuilder("PeriodRecord(id=").append(this.periodRecordId)
                        .append(", recordType=").append(this.recordType)
                        .append(", money=").append(this.money)
                        .append(", fee=").append(this.fee)
                        .append(", remark=").append(this.remark)
                        .append(", categoryId=").append(this.categoryId)
                        .append(", assetId=").append(this.assetId)
                        .append(", assetId2=").append(this.assetId2)
                        .append(", bookId=").append(this.bookId)
                        .append(", state=").append(this.state)
                        .append(", time=").append(this.time)
                        .append(", periodType=").append(this.periodType)
                        .append(", periodTypeDate=").append(this.periodTypeDate)
                        .append(", periodStartDate=").append(this.periodStartDate)
                        .append(", periodEndDate=").append(this.periodEndDate)
                        .append(", frequency=").append(this.frequency)
                        .append(", lastExeDate=").append(this.lastExeDate)
                        .append(", exeTimes=").append(this.exeTimes)
                        .append(", createTime="), this.createTime, ")");
    }

    @Override
    public int hashCode() {
        // Combines all nineteen fields with the 31-multiplier scheme; null remark, time or set
        // adds 0. HashSet.hashCode sums its element hashes, so the result does not depend on
        // iteration order and stays the same after a round trip that reorders the strings.
        int result = Long.hashCode(periodRecordId) * 31 + recordType;
        result = result * 31 + Double.hashCode(money);
        result = result * 31 + Double.hashCode(fee);
        result = result * 31 + (remark != null ? remark.hashCode() : 0);
        result = result * 31 + categoryId;
        result = result * 31 + assetId;
        result = result * 31 + assetId2;
        result = result * 31 + bookId;
        result = result * 31 + state;
        result = result * 31 + (time != null ? time.hashCode() : 0);
        result = result * 31 + periodType;
        result = result * 31 + (periodTypeDate != null ? periodTypeDate.hashCode() : 0);
        result = result * 31 + Long.hashCode(periodStartDate);
        result = result * 31 + Long.hashCode(periodEndDate);
        result = result * 31 + frequency;
        result = result * 31 + Long.hashCode(lastExeDate);
        result = result * 31 + exeTimes;
        return result * 31 + Long.hashCode(createTime);
    }

    @Override
    public boolean equals(Object other) {
        // Same reference returns true; otherwise every field must match. HashSet equality ignores
        // order, and Double.compare makes NaN equal NaN while telling 0.0 from -0.0.
        if (this != other) {
            if (other instanceof PeriodRecord) {
                PeriodRecord record = (PeriodRecord)other;
                if (this.periodRecordId == record.periodRecordId && this.recordType == record.recordType && Double.compare(this.money, record.money) == 0 && Double.compare(this.fee, record.fee) == 0 && Intrinsics.areEqual(this.remark, record.remark) && this.categoryId == record.categoryId && this.assetId == record.assetId && this.assetId2 == record.assetId2 && this.bookId == record.bookId && this.state == record.state && Intrinsics.areEqual(this.time, record.time) && this.periodType == record.periodType && Intrinsics.areEqual(this.periodTypeDate, record.periodTypeDate) && this.periodStartDate == record.periodStartDate && this.periodEndDate == record.periodEndDate && this.frequency == record.frequency && this.lastExeDate == record.lastExeDate && this.exeTimes == record.exeTimes && this.createTime == record.createTime) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class PeriodRecordCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            long id = in.readLong();
            int recordType = in.readInt();
            double money = in.readDouble();
            double fee = in.readDouble();
            String remark = in.readString();
            int categoryId = in.readInt();
            int assetId = in.readInt();
            int assetId2 = in.readInt();
            int bookId = in.readInt();
            int state = in.readInt();
            String time = in.readString();
            int periodType = in.readInt();
            // The count written before the strings; the set is created with it as its initial
            // capacity.
            int size = in.readInt();
            Collection collection = (Collection)(new HashSet(size));

            // Counting down means a count of 0 gives an empty set rather than null, which the
            // constructor requires.
            while(size != 0) {
                Object value = in.readString();
                collection.add(value);
                --size;
            }

            HashSet periodTypeDate = (HashSet)collection;
            long periodStartDate = in.readLong();
            long periodEndDate = in.readLong();
            int frequency = in.readInt();
            long lastExeDate = in.readLong();
            int exeTimes = in.readInt();
            long createTime = in.readLong();
            // A null remark read from the parcel would be rejected by the constructor's check.
            return new PeriodRecord(id, recordType, money, fee, remark, categoryId, assetId, assetId2, bookId, state, time, periodType, periodTypeDate, periodStartDate, periodEndDate, frequency, lastExeDate, exeTimes, createTime);
        }

        @Override
        public Object[] newArray(int size) {
            // Lets Android allocate a typed array when a Parcel holds an array of PeriodRecord.
            return new PeriodRecord[size];
        }
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<PeriodRecord> CREATOR = new PeriodRecordCreator();
}
