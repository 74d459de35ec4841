/*
 * Holds one bookkeeping entry as a mutable value whose recordId is fixed, and passes it between
 * Android components as a Parcelable. Three builders fill in arguments through a bitmask: the
 * masked constructor swaps in defaults, copy keeps the source record's values, and
 * RecordFactory.createForToday stamps the current date and time. The bill image list is not a
 * constructor argument and travels on its own path: copy shares it, writeToParcel flattens it to
 * one comma-joined string through imageNames, and RecordCreator rebuilds it with images. Equality,
 * hashing and toString cover the nineteen constructor fields and leave billImages out.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import dalvivan.me.lightbookkeeping.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Record implements Parcelable {
    public static final RecordFactory Companion = new RecordFactory(null);
    /**
     * Android reads this static field to rebuild records from a Parcel, and RecordCreator reads
     * values in exactly the order writeToParcel writes them.
     */
    public static final Creator<Record> CREATOR = new RecordCreator();
    /**
     * recordId is the only field that cannot be reassigned, so a record with a different id has to
     * come from copy or a constructor.
     */
    public final String recordId;
    public int type;
    public int subType;
    public double money;
    public String remark;
    public int year;
    public int month;
    public int day;
    /**
     * Milliseconds since the epoch: createForToday fills it from Date.getTime and getWeek reads it
     * through Instant.ofEpochMilli.
     */
    public long recordDateTime;
    public int recordCatId;
    public int assetId;
    public int fromAssetId;
    public int toAssetId;
    public int accountBookId;
    public boolean excludeBudget;
    public int importPlatformId;
    public long periodId;
    public String installmentInfo;
    public String extraInfo;
    /** The bill images (schema 19): files in bill_images; null when none. */
    private java.util.List<BillImage> billImages;

    public Record(String recordId, int type, int subType, double money, String remark, int year, int month, int day, long recordDateTime, int recordCatId, int assetId, int fromAssetId, int toAssetId, int accountBookId, boolean excludeBudget, int importPlatformId, long periodId, String installmentInfo, String extraInfo) {
        // Only recordId and remark are checked, so installmentInfo and extraInfo may be null, and
        // the parcel carries them as nullable strings.
        Intrinsics.checkNotNull(recordId, "recordId");
        Intrinsics.checkNotNull(remark, "remark");
        this.recordId = recordId;
        this.type = type;
        this.subType = subType;
        this.money = money;
        this.remark = remark;
        this.year = year;
        this.month = month;
        this.day = day;
        this.recordDateTime = recordDateTime;
        this.recordCatId = recordCatId;
        this.assetId = assetId;
        this.fromAssetId = fromAssetId;
        this.toAssetId = toAssetId;
        this.accountBookId = accountBookId;
        this.excludeBudget = excludeBudget;
        this.importPlatformId = importPlatformId;
        this.periodId = periodId;
        this.installmentInfo = installmentInfo;
        this.extraInfo = extraInfo;
    }

    // Each set bit of defaultsMask replaces the matching parameter with its default value.
    public Record(String recordId, int type, int subType, double money, String remark, int year, int month, int day, long recordDateTime, int recordCatId, int assetId, int fromAssetId, int toAssetId, int accountBookId, boolean excludeBudget, int importPlatformId, long periodId, String installmentInfo, String extraInfo, int defaultsMask) {
        // The bit for a field is 2 raised to that field's parameter position, counting from 0. For
        // example, mask 8196 (4 + 8192) gives subType -1 and accountBookId 1. Bits 1, 2, 8, 16,
        // 32, 64, 128 and 256 have no effect here because recordId, type, money, remark and the
        // date fields have no default.
        this(recordId, type, (defaultsMask & 4) != 0 ? -1 : subType, money, remark, year, month, day, recordDateTime, (defaultsMask & 512) != 0 ? -1 : recordCatId, (defaultsMask & 1024) != 0 ? -1 : assetId, (defaultsMask & 2048) != 0 ? -1 : fromAssetId, (defaultsMask & 4096) != 0 ? -1 : toAssetId, (defaultsMask & 8192) != 0 ? 1 : accountBookId, (defaultsMask & 16384) != 0 ? false : excludeBudget, (defaultsMask & 32768) != 0 ? -1 : importPlatformId, (defaultsMask & 65536) != 0 ? -1L : periodId, (defaultsMask & 131072) != 0 ? null : installmentInfo, (defaultsMask & 262144) != 0 ? null : extraInfo);
    }

    // Copies the record; each set bit of defaultsMask keeps the record's own value for that field.
    public static Record copy(Record record, String recordId, int type, int subType, double money, String remark, int year, int month, int day, long recordDateTime, int recordCatId, int assetId, int fromAssetId, int toAssetId, int accountBookId, boolean excludeBudget, int importPlatformId, long periodId, String installmentInfo, String extraInfo, int defaultsMask) {
        // Bit n matches parameter n, counting from recordId as bit 0. For example, mask 8 keeps
        // record.money and takes every other value from the arguments, while mask 524287 sets all
        // nineteen bits and copies every field of the record.
        String newRecordId = (defaultsMask & 1) != 0 ? record.recordId : recordId;
        int newType = (defaultsMask & 2) != 0 ? record.type : type;
        int newSubType = (defaultsMask & 4) != 0 ? record.subType : subType;
        double newMoney = (defaultsMask & 8) != 0 ? record.money : money;
        String newRemark = (defaultsMask & 16) != 0 ? record.remark : remark;
        int newYear = (defaultsMask & 32) != 0 ? record.year : year;
        int newMonth = (defaultsMask & 64) != 0 ? record.month : month;
        int newDay = (defaultsMask & 128) != 0 ? record.day : day;
        long newRecordDateTime = (defaultsMask & 256) != 0 ? record.recordDateTime : recordDateTime;
        int newRecordCatId = (defaultsMask & 512) != 0 ? record.recordCatId : recordCatId;
        int newAssetId = (defaultsMask & 1024) != 0 ? record.assetId : assetId;
        int newFromAssetId = (defaultsMask & 2048) != 0 ? record.fromAssetId : fromAssetId;
        int newToAssetId = (defaultsMask & 4096) != 0 ? record.toAssetId : toAssetId;
        int newAccountBookId = (defaultsMask & 8192) != 0 ? record.accountBookId : accountBookId;
        boolean newExcludeBudget = (defaultsMask & 16384) != 0 ? record.excludeBudget : excludeBudget;
        int newImportPlatformId = (defaultsMask & 32768) != 0 ? record.importPlatformId : importPlatformId;
        long newPeriodId = (defaultsMask & 65536) != 0 ? record.periodId : periodId;
        String newInstallmentInfo = (defaultsMask & 131072) != 0 ? record.installmentInfo : installmentInfo;
        String newExtraInfo = (defaultsMask & 262144) != 0 ? record.extraInfo : extraInfo;
        Objects.requireNonNull(record);
        Intrinsics.checkNotNull(newRecordId, "recordId");
        Intrinsics.checkNotNull(newRemark, "remark");
        Record copy = new Record(newRecordId, newType, newSubType, newMoney, newRemark, newYear, newMonth, newDay, newRecordDateTime, newRecordCatId, newAssetId, newFromAssetId, newToAssetId, newAccountBookId, newExcludeBudget, newImportPlatformId, newPeriodId, newInstallmentInfo, newExtraInfo);
        // billImages is not a constructor argument, so the copy gets the same list instance, and a
        // change to that list through one record shows through the other.
        copy.billImages = record.billImages;
        return copy;
    }

    public java.util.List<BillImage> getBillImages() {
        return billImages;
    }

    public void setBillImages(java.util.List<BillImage> billImages) {
        // An empty list is stored as null, so getBillImages and imageNames only ever meet null or
        // a non-empty list.
        this.billImages = billImages == null || billImages.isEmpty() ? null : billImages;
    }

    /** The images column: the file names, comma-separated; null when there are none. */
    public static String imageNames(java.util.List<BillImage> images) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (BillImage image : images) {
            // A comma is placed before every name except the first. For example, images a.jpg and
            // b.jpg give "a.jpg,b.jpg".
            names.append(names.length() == 0 ? "" : ",").append(image.getFname());
        }
        return names.toString();
    }

    public static java.util.List<BillImage> images(String names) {
        // This is the inverse of imageNames. A null or empty string gives null, the same "no
        // images" value that setBillImages keeps, so a parcel round trip preserves it. For
        // example, "a.jpg,b.jpg" gives two BillImage objects.
        if (names == null || names.isEmpty()) {
            return null;
        }
        java.util.List<BillImage> images = new java.util.ArrayList<>();
        for (String name : names.split(",")) {
            images.add(new BillImage(name));
        }
        return images;
    }

    /**
     * Day of the week of recordDateTime in the default time zone, 1 for Monday to 7 for Sunday.
     */
    public int getWeek() {
        // Only recordDateTime is read here, never the year, month and day fields.
        return java.time.Instant.ofEpochMilli(recordDateTime).atZone(java.time.ZoneId.systemDefault()).getDayOfWeek().getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNull(parcel, "parcel");
        // The order of these writes is the parcel format. RecordCreator reads the values back in
        // the same order, so a new field has to be added at the same position in both methods.
        parcel.writeString(this.recordId);
        parcel.writeInt(this.type);
        parcel.writeInt(this.subType);
        parcel.writeDouble(this.money);
        parcel.writeString(this.remark);
        parcel.writeInt(this.year);
        parcel.writeInt(this.month);
        parcel.writeInt(this.day);
        parcel.writeLong(this.recordDateTime);
        parcel.writeInt(this.recordCatId);
        parcel.writeInt(this.assetId);
        parcel.writeInt(this.fromAssetId);
        parcel.writeInt(this.toAssetId);
        parcel.writeInt(this.accountBookId);
        // The boolean is written as an int of 1 or 0, and RecordCreator turns any non-zero value
        // back into true.
        parcel.writeInt(this.excludeBudget ? 1 : 0);
        parcel.writeInt(this.importPlatformId);
        parcel.writeLong(this.periodId);
        parcel.writeString(this.installmentInfo);
        parcel.writeString(this.extraInfo);
        // The image names go last, after every constructor field, because RecordCreator builds the
        // record first and then sets its images.
        parcel.writeString(imageNames(this.billImages));
    }

    @Override
    public boolean equals(Object other) {
        // billImages is not compared, so two records that differ only in their images are equal.
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different.
        return this == other || other instanceof Record && Intrinsics.areEqual(this.recordId, ((Record) other).recordId) && this.type == ((Record) other).type && this.subType == ((Record) other).subType && Double.compare(this.money, ((Record) other).money) == 0 && Intrinsics.areEqual(this.remark, ((Record) other).remark) && this.year == ((Record) other).year && this.month == ((Record) other).month && this.day == ((Record) other).day && this.recordDateTime == ((Record) other).recordDateTime && this.recordCatId == ((Record) other).recordCatId && this.assetId == ((Record) other).assetId && this.fromAssetId == ((Record) other).fromAssetId && this.toAssetId == ((Record) other).toAssetId && this.accountBookId == ((Record) other).accountBookId && this.excludeBudget == ((Record) other).excludeBudget && this.importPlatformId == ((Record) other).importPlatformId && this.periodId == ((Record) other).periodId && Intrinsics.areEqual(this.installmentInfo, ((Record) other).installmentInfo) && Intrinsics.areEqual(this.extraInfo, ((Record) other).extraInfo);
    }

    @Override
    public int hashCode() {
        // The hash covers the same nineteen fields as equals, so equal records always have equal
        // hashes.
        int result = this.recordId != null ? this.recordId.hashCode() : 0;
        result = result * 31 + this.type;
        result = result * 31 + this.subType;
        result = result * 31 + Double.hashCode(this.money);
        result = result * 31 + (this.remark != null ? this.remark.hashCode() : 0);
        result = result * 31 + this.year;
        result = result * 31 + this.month;
        result = result * 31 + this.day;
        result = result * 31 + Long.hashCode(this.recordDateTime);
        result = result * 31 + this.recordCatId;
        result = result * 31 + this.assetId;
        result = result * 31 + this.fromAssetId;
        result = result * 31 + this.toAssetId;
        result = result * 31 + this.accountBookId;
        result = result * 31 + (this.excludeBudget ? 1 : 0);
        result = result * 31 + this.importPlatformId;
        result = result * 31 + Long.hashCode(this.periodId);
        result = result * 31 + (this.installmentInfo != null ? this.installmentInfo.hashCode() : 0);
        return result * 31 + (this.extraInfo != null ? this.extraInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Record(recordId=").append(this.recordId).append(", type=").append(this.type)
                .append(", subType=").append(this.subType).append(", money=").append(this.money).append(", remark=")
                .append(this.remark).append(", year=").append(this.year).append(", month=").append(this.month).append(", day=")
                .append(this.day).append(", recordDateTime=").append(this.recordDateTime).append(", recordCatId=").append(this.recordCatId)
                .append(", assetId=").append(this.assetId).append(", fromAssetId=").append(this.fromAssetId).append(", toAssetId=")
                .append(this.toAssetId).append(", accountBookId=").append(this.accountBookId).append(", excludeBudget=").append(this.excludeBudget)
                .append(", importPlatformId=").append(this.importPlatformId).append(", periodId=").append(this.periodId)
                .append(", installmentInfo=").append(this.installmentInfo).append(", extraInfo=").append(this.extraInfo).append(")").toString();
    }

    public static final class RecordCreator implements Creator<Record> {
        @Override
        public Record createFromParcel(Parcel source) {
            Intrinsics.checkNotNull(source, "in");
            // Java evaluates arguments left to right, so the reads follow the constructor's
            // parameter order, which is also the order writeToParcel writes in.
            Record record = new Record(source.readString(), source.readInt(), source.readInt(), source.readDouble(), source.readString(), source.readInt(), source.readInt(), source.readInt(), source.readLong(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt() != 0, source.readInt(), source.readLong(), source.readString(), source.readString());
            // This reads the last string written by writeToParcel, and null or empty leaves the
            // record with no images.
            record.billImages = images(source.readString());
            return record;
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    }

    public static final class RecordFactory {

        public RecordFactory(DefaultConstructorMarker marker) {
        }

        // Creates a record dated now; each set bit of defaultsMask replaces the matching parameter with its default value.
        public static Record createForToday(RecordFactory factory, String recordId, int type, int subType, double money, String remark, int recordCatId, int assetId, int fromId, int toId, int accountBookId, int importPlatformId, String installmentInfo, int defaultsMask) {
            // This mask uses its own bit layout, set by this method's parameter list, so
            // recordCatId is bit 32 here but 512 in the Record constructor. For example, mask 2560
            // (2048 + 512) gives a null installmentInfo and accountBookId 1.
            int newSubType = (defaultsMask & 4) != 0 ? -1 : subType;
            int newRecordCatId = (defaultsMask & 32) != 0 ? -1 : recordCatId;
            int newAssetId = (defaultsMask & 64) != 0 ? -1 : assetId;
            int newFromId = (defaultsMask & 128) != 0 ? -1 : fromId;
            int newToId = (defaultsMask & 256) != 0 ? -1 : toId;
            int newAccountBookId = (defaultsMask & 512) != 0 ? 1 : accountBookId;
            int newImportPlatformId = (defaultsMask & 1024) != 0 ? -1 : importPlatformId;
            int installmentInfoDefault = defaultsMask & 2048;
            Intrinsics.checkNotNull(recordId, "recordId");
            Intrinsics.checkNotNull(remark, "remark");
            // A single timestamp feeds both recordDateTime and the year, month and day fields, so
            // the two always describe the same moment.
            long time = new Date().getTime();
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
            calendar.setTimeInMillis(time);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH in the default time
            // zone. MONTH counts from 0, so January reads 0 and is stored as 1.
            int year = calendar.get(1);
            int month = calendar.get(2) + 1;
            int day = calendar.get(5);
            // 81920 = 16384 + 65536. The masked constructor therefore sets excludeBudget
            // to false and periodId to -1 (replacing the 0L passed). installmentInfo is null only
            // when its default bit is set. extraInfo keeps the null passed here.
            return new Record(recordId, type, newSubType, money, remark, year, month, day, time, newRecordCatId, newAssetId, newFromId, newToId, newAccountBookId, false, newImportPlatformId, 0L, installmentInfoDefault != 0 ? null : installmentInfo, null, 81920);
        }
    }
}
