/*
 * Holds one installment plan as a mutable value object that Android can pass between components
 * through a Parcel. writeToParcel flattens every field in a fixed order. The nested
 * InstallmentCreator, exposed through CREATOR, reads the fields back in that same order and calls
 * the constructor, so the two methods must always change together. The nullable credited list is
 * framed by a presence flag and a count. equals and hashCode cover all sixteen fields, so a copy
 * rebuilt from a Parcel compares equal to the object that was written.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.lightbookkeeping.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class Installment implements Parcelable {
    public long installmentId;

    public String name;
    public int categoryId;
    public double principalMoney;

    public int periods;
    public double chargeMoney;

    public int chargeWay;
    public int remainderIn;
    public int calculateWay;
    public long startDate;

    public int assetId;
    public int nextPeriod;
    public long nextPeriodDate;

    /**
     * Integer list that may be null; the parcel format keeps null distinct from an empty list, and
     * the two survive a round trip as different values.
     */
    public List<Integer> credited;

    public int bookId;
    public long createDate;

    /**
     * Stores each argument as given without copying, so the credited list reference is shared with
     * the caller and later changes to it show up here.
     */
    public Installment(long installmentId, String name, int categoryId, double principalMoney, int periods, double chargeMoney,
                       int chargeWay, int remainderIn, int calculateWay, long startDate, int assetId, int nextPeriod, long nextPeriodDate,
                       List<Integer> credited, int bookId, long createDate) {
        // Only name is checked: a null name throws before any field is set, while a null credited
        // list is accepted.
        Intrinsics.checkNotNullParameter(name, "name");
        this.installmentId = installmentId;
        this.name = name;
        this.categoryId = categoryId;
        this.principalMoney = principalMoney;
        this.periods = periods;
        this.chargeMoney = chargeMoney;
        this.chargeWay = chargeWay;
        this.remainderIn = remainderIn;
        this.calculateWay = calculateWay;
        this.startDate = startDate;
        this.assetId = assetId;
        this.nextPeriod = nextPeriod;
        this.nextPeriodDate = nextPeriodDate;
        this.credited = credited;
        this.bookId = bookId;
        this.createDate = createDate;

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only special content this method
        // can report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order below is the wire format: createFromParcel must read exactly these types
        // in exactly this order, or every later field is read from the wrong bytes.
        parcel.writeLong(this.installmentId);
        parcel.writeString(this.name);
        parcel.writeInt(this.categoryId);
        parcel.writeDouble(this.principalMoney);
        parcel.writeInt(this.periods);
        parcel.writeDouble(this.chargeMoney);
        parcel.writeInt(this.chargeWay);
        parcel.writeInt(this.remainderIn);
        parcel.writeInt(this.calculateWay);
        parcel.writeLong(this.startDate);
        parcel.writeInt(this.assetId);
        parcel.writeInt(this.nextPeriod);
        parcel.writeLong(this.nextPeriodDate);
        Collection collection = this.credited;
        // a leading flag tells the reader whether the list is present
        int i;
        // Example: credited [3, 5] writes 1, 2, 3, 5; an empty list writes 1, 0; null writes only
        // 0.
        if (collection != null) {
            i = 1;
            parcel.writeInt(i);
            parcel.writeInt(collection.size());

            final Iterator iterator = collection.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                // Each element is unboxed through Number, so the list must hold no null elements
                // or this line throws with the parcel only partly written.
                int value = ((Number) element).intValue();
                parcel.writeInt(value);
            }
        } else {
            i = 0;
            parcel.writeInt(i);
        }

        // bookId and createDate come after the variable-length list, so the reader reaches them
        // only after consuming exactly the count written above.
        parcel.writeInt(this.bookId);
        parcel.writeLong(this.createDate);
    }

    @Override
    public String toString() {
        // Builds a debug string naming every field; the last value and the closing parenthesis are
        // handed to AppHelpers.appendLong instead of being appended inline.
        return AppHelpers.appendLong(
                new StringBuilder("Installment(id=").append(this.installmentId)
                .append(", name=").append(this.name)
                .append(", categoryId=").append(this.categoryId)
                .append(", principalMoney=").append(this.principalMoney)
                .append(", periods=").append(this.periods)
                .append(", chargeMoney=").append(this.chargeMoney)
                .append(", chargeWay=").append(this.chargeWay)
                .append(", remainderIn=").append(this.remainderIn)
                .append(", calculateWay=").append(this.calculateWay)
                .append(", startDate=").append(this.startDate)
                .append(", assetId=").append(this.assetId)
                .append(", nextPeriod=").append(this.nextPeriod)
                .append(", nextPeriodDate=").append(this.nextPeriodDate)
                .append(", credited=").append(this.credited)
                .append(", bookId=").append(this.bookId)
                .append(", createDate="), this.createDate, ")");
    }

    @Override
    public int hashCode() {
        // Combines fields with the usual multiply-by-31 scheme, in the same order that equals
        // compares them, and lets overflow wrap. A null name or credited list adds 0.
        // Double.hashCode agrees with the Double.compare checks in equals, so NaN values hash
        // alike and 0.0 and -0.0 are kept apart in both methods.
        int result = Long.hashCode(installmentId) * 31 + (name != null ? name.hashCode() : 0);
        result = result * 31 + categoryId;
        result = result * 31 + Double.hashCode(principalMoney);
        result = result * 31 + periods;
        result = result * 31 + Double.hashCode(chargeMoney);
        result = result * 31 + chargeWay;
        result = result * 31 + remainderIn;
        result = result * 31 + calculateWay;
        result = result * 31 + Long.hashCode(startDate);
        result = result * 31 + assetId;
        result = result * 31 + nextPeriod;
        result = result * 31 + Long.hashCode(nextPeriodDate);
        result = result * 31 + (credited != null ? credited.hashCode() : 0);
        result = result * 31 + bookId;
        return result * 31 + Long.hashCode(createDate);
    }

    @Override
    public boolean equals(Object other) {
        // Same reference returns true at once; otherwise every field must match.
        // Intrinsics.areEqual lets two nulls match, and Double.compare makes NaN equal NaN.
        if (this != other) {
            if (other instanceof Installment) {
                Installment installment = (Installment) other;
                if (this.installmentId == installment.installmentId &&
                        Intrinsics.areEqual(this.name, installment.name) &&
                        this.categoryId == installment.categoryId &&
                        Double.compare(this.principalMoney, installment.principalMoney) == 0 &&
                        this.periods == installment.periods &&
                        Double.compare(this.chargeMoney, installment.chargeMoney) == 0 &&
                        this.chargeWay == installment.chargeWay &&
                        this.remainderIn == installment.remainderIn &&
                        this.calculateWay == installment.calculateWay &&
                        this.startDate == installment.startDate &&
                        this.assetId == installment.assetId &&
                        this.nextPeriod == installment.nextPeriod &&
                        this.nextPeriodDate == installment.nextPeriodDate &&
                        Intrinsics.areEqual(this.credited, installment.credited) &&
                        this.bookId == installment.bookId &&
                        this.createDate == installment.createDate) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Rebuilds an Installment from a Parcel by mirroring writeToParcel step for step.
     */
    public static final class InstallmentCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            long id = in.readLong();
            String name = in.readString();
            int categoryId = in.readInt();
            double principalMoney = in.readDouble();
            int periods = in.readInt();
            double chargeMoney = in.readDouble();
            int chargeWay = in.readInt();
            int remainderIn = in.readInt();
            int calculateWay = in.readInt();
            long startDate = in.readLong();
            int assetId = in.readInt();
            int nextPeriod = in.readInt();
            long nextPeriodDate = in.readLong();
            Collection credited;
            // A zero flag means the writer had a null list; any other value is followed by the
            // element count.
            if (in.readInt() != 0) {
                int size = in.readInt();
                // Always rebuilds as an ArrayList sized to the count, whatever List type was
                // written; equality still holds because List equality compares elements in order.
                Collection list = (Collection) (new ArrayList(size));

                // Counts size down to zero, so a count of 0 gives an empty list, not null.
                while (size != 0) {
                    Object value = in.readInt();
                    list.add(value);
                    --size;
                }

                credited = list;
            } else {
                credited = null;
            }

            int bookId = in.readInt();
            long createDate = in.readLong();
            // A null name read from the parcel would be rejected by the constructor's check.
            return new Installment(id, name, categoryId, principalMoney, periods, chargeMoney, chargeWay, remainderIn, calculateWay, startDate, assetId, nextPeriod, nextPeriodDate, (List) credited, bookId, createDate);
        }

        @Override
        public Object[] newArray(int size) {
            // Lets Android allocate a typed array when a Parcel holds an array of Installment.
            return new Installment[size];
        }
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling, so it must stay public,
     * static and named this way.
     */
    public static final Creator<Installment> CREATOR = new InstallmentCreator();
}
