/*
 * Holds one bank card as a Parcelable value of nine fields, with equals, hashCode and toString
 * covering all of them. The constructor requires non-null cardName, cardNo, cardOwner and remark,
 * while cardColor may be null. writeToParcel and BankCardCreator share one field order, so a card
 * sent through a Parcel comes back equal to the original.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import dalvivan.me.lightbookkeeping.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class BankCard implements Parcelable {

    public int id;
    public int cardType;
    public String cardName;
    public String cardNo;
    public String cardOwner;
    public String remark;
    public String cardColor;
    public int sort;

    /**
     * createDate is the only final field; any other field may be reassigned after construction.
     */
    public final long createDate;

    public BankCard(int id, int cardType, String cardName, String cardNo, String cardOwner, String remark, String cardColor, int sort, long createDate) {
        // Four of the five strings are checked, and a null in any of them throws at construction,
        // including when a card is read from a Parcel.
        Intrinsics.checkNotNull(cardName, "cardName");
        Intrinsics.checkNotNull(cardNo, "cardNo");
        Intrinsics.checkNotNull(cardOwner, "cardOwner");
        Intrinsics.checkNotNull(remark, "remark");
        this.id = id;
        this.cardType = cardType;
        this.cardName = cardName;
        this.cardNo = cardNo;
        this.cardOwner = cardOwner;
        this.remark = remark;
        this.cardColor = cardColor;
        this.sort = sort;
        this.createDate = createDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BankCard) {
                BankCard bankCard = (BankCard) o;
                // Compares all nine fields; cardColor, the one nullable string, matches when both
                // sides are null.
                if (this.id == bankCard.id
                        && this.cardType == bankCard.cardType
                        && Intrinsics.areEqual(this.cardName, bankCard.cardName)
                        && Intrinsics.areEqual(this.cardNo, bankCard.cardNo)
                        && Intrinsics.areEqual(this.cardOwner, bankCard.cardOwner)
                        && Intrinsics.areEqual(this.remark, bankCard.remark)
                        && Intrinsics.areEqual(this.cardColor, bankCard.cardColor)
                        && this.sort == bankCard.sort
                        && this.createDate == bankCard.createDate) {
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
        // Uses the same nine fields as equals with multiplier 31; createDate comes last, so it is
        // added without a further multiply.
        int result = (this.id * 31 + this.cardType) * 31;
        result = (result + (this.cardName != null ? this.cardName.hashCode() : 0)) * 31;
        result = (result + (this.cardNo != null ? this.cardNo.hashCode() : 0)) * 31;
        result = (result + (this.cardOwner != null ? this.cardOwner.hashCode() : 0)) * 31;
        result = (result + (this.remark != null ? this.remark.hashCode() : 0)) * 31;
        return ((result + (this.cardColor != null ? this.cardColor.hashCode() : 0)) * 31 + this.sort) * 31 + Long.hashCode(this.createDate);
    }

    @Override
    public String toString() {
        return new StringBuilder("BankCard(id=").append(this.id).append(", cardType=").append(this.cardType).append(", cardName=").append(this.cardName).append(", cardNo=").append(this.cardNo).append(", cardOwner=").append(this.cardOwner).append(", remark=").append(this.remark).append(", cardColor=").append(this.cardColor).append(", sort=").append(this.sort).append(", createDate=").append(this.createDate).append(")").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNull(parcel, "parcel");
        // This sequence is the Parcel layout that createFromParcel reads back: two ints, five
        // strings, an int, then a long.
        parcel.writeInt(this.id);
        parcel.writeInt(this.cardType);
        parcel.writeString(this.cardName);
        parcel.writeString(this.cardNo);
        parcel.writeString(this.cardOwner);
        parcel.writeString(this.remark);
        parcel.writeString(this.cardColor);
        parcel.writeInt(this.sort);
        parcel.writeLong(this.createDate);
    }

    public static final Creator<BankCard> CREATOR = new BankCardCreator();

    public static final class BankCardCreator implements Creator<BankCard> {

        @Override
        public BankCard createFromParcel(Parcel in) {
            Intrinsics.checkNotNull(in, "in");
            // The five readString calls map in order to cardName, cardNo, cardOwner, remark and
            // cardColor. Swapping two writes would silently swap these fields instead of failing,
            // since all five are strings.
            return new BankCard(
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readLong());
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    }
}
