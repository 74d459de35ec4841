/*
 * Holds one asset as a Parcelable value of eighteen fields, with equals, hashCode and toString
 * covering all of them. Two bitmask paths build instances: the masked constructor swaps chosen
 * arguments for fixed defaults, and copy takes chosen fields from an existing asset instead of
 * from the arguments. Both paths end in the main constructor, which rejects a null name or icon.
 * writeToParcel and CREATOR list the fields in the same order, so an asset sent through a Parcel
 * is rebuilt equal to the original.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import dalvivan.me.lightbookkeeping.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class Asset implements Parcelable {

    public int id;
    public String name;
    public double balance;
    /**
     * type and subType are final, so changing either means building a new instance, for example
     * through copy.
     */
    public final int type;
    public final int subType;
    public long createDate;
    public int sort;
    public String icon;
    public String remark;
    public double initMoney;
    public boolean isDefault;
    /**
     * 是否有效资产
     */
    public boolean isEffectiveAsset;
    /**
     * 使用次数
     */
    public int usedTimes;
    public String color;
    public int status;
    /**
     * 额外信息
     */
    public String extraInfo;
    /**
     * 借贷信息
     */
    public String loanInfo;
    /**
     * 信用卡信息
     */
    public String creditInfo;

    public Asset(
            int id,
            String name,
            double balance,
            int type,
            int subType,
            long createDate,
            int sort,
            String icon,
            String remark,
            double initMoney,
            boolean isDefault,
            boolean isEffectiveAsset,
            int usedTimes,
            String color,
            int status,
            String extraInfo,
            String loanInfo,
            String creditInfo
    ) {
        // Only name and icon are checked; remark, color, extraInfo, loanInfo and creditInfo may be
        // null, and equals, hashCode and the Parcel code all treat them as nullable.
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(icon, "icon");

        this.id = id;
        this.name = name;
        this.balance = balance;
        this.type = type;
        this.subType = subType;
        this.createDate = createDate;
        this.sort = sort;
        this.icon = icon;
        this.remark = remark;
        this.initMoney = initMoney;
        this.isDefault = isDefault;
        this.isEffectiveAsset = isEffectiveAsset;
        this.usedTimes = usedTimes;
        this.color = color;
        this.status = status;
        this.extraInfo = extraInfo;
        this.loanInfo = loanInfo;
        this.creditInfo = creditInfo;
    }


    public Asset(
            int id,
            String name,
            double balance,
            int type,
            int subType,
            long createDate,
            int sort,
            String icon,
            String remark,
            double initMoney,
            boolean isDefault,
            boolean isEffectiveAsset,
            int usedTimes,
            String color,
            int status,
            String extraInfo,
            String loanInfo,
            String creditInfo,
            int mask) {
        // Set bits pick defaults: 0x1 id 0, 0x10 subType -1, 0x100 remark null, 0x200 initMoney
        // 0.0, 0x400 isDefault false, 0x800 isEffectiveAsset true, 0x1000 usedTimes 0, 0x2000
        // color null, 0x4000 status 0, 0x8000 extraInfo null, 0x10000 loanInfo null, 0x20000
        // creditInfo null. name, balance, type, createDate, sort and icon always come from the
        // arguments. Example: mask 0x801 with id 5 and isEffectiveAsset false gives id 0 and
        // isEffectiveAsset true.
        this((mask & 1) != 0 ? 0 : id,
                name,
                balance,
                type,
                (mask & 0x10) != 0 ? -1 : subType,
                createDate,
                sort,
                icon,
                (mask & 0x100) != 0 ? null : remark,
                (mask & 0x200) != 0 ? 0.0D : initMoney,
                (mask & 0x400) != 0 ? false : isDefault,
                (mask & 0x800) != 0 ? true : isEffectiveAsset,
                (mask & 0x1000) != 0 ? 0 : usedTimes,
                (mask & 0x2000) != 0 ? null : color,
                (mask & 0x4000) != 0 ? 0 : status,
                (mask & 0x8000) != 0 ? null : extraInfo,
                (mask & 0x10000) != 0 ? null : loanInfo,
                (mask & 0x20000) != 0 ? null : creditInfo);
        int extraInfoFlag = mask & 0x8000;
        int creditInfoFlag = mask & 0x20000;
    }

    public static Asset copy(
            Asset asset,
            int id,
            String name,
            double balance,
            int type,
            int subType,
            long createDate,
            int sort,
            String icon,
            String remark,
            double initMoney,
            boolean isDefault,
            boolean isEffectiveAsset,
            int usedTimes,
            String color,
            int status,
            String extraInfo,
            String loanInfo,
            String creditInfo,
            int mask) {

        // Bit i (1 << i) stands for the i-th field in declaration order, from id at 0x1 to
        // creditInfo at 0x20000. A set bit keeps the value from asset and ignores the argument.
        // Example: mask 0x3FFFE keeps every field of asset except id, which comes from the id
        // argument, giving a copy under a new id.
        int _id = (mask & 1) != 0 ? asset.id : id;
        String _name = (mask & 2) != 0 ? asset.name : name;
        double _balance = (mask & 4) != 0 ? asset.balance : balance;
        int _type = (mask & 8) != 0 ? asset.type : type;
        int _subType = (mask & 0x10) != 0 ? asset.subType : subType;
        long _createDate = (mask & 0x20) != 0 ? asset.createDate : createDate;
        int _sort = (mask & 0x40) != 0 ? asset.sort : sort;
        String _icon = (mask & 0x80) != 0 ? asset.icon : icon;
        String _remark = (mask & 0x100) != 0 ? asset.remark : remark;
        double _initMoney = (mask & 0x200) != 0 ? asset.initMoney : initMoney;
        boolean _isDefault = (mask & 0x400) != 0 ? asset.isDefault : isDefault;
        boolean _isEffectiveAsset = (mask & 0x800) != 0 ? asset.isEffectiveAsset : isEffectiveAsset;
        int _usedTimes = (mask & 0x1000) != 0 ? asset.usedTimes : usedTimes;
        String _color = (mask & 0x2000) != 0 ? asset.color : color;
        int _status = (mask & 0x4000) != 0 ? asset.status : status;
        String _extraInfo = (mask & 0x8000) != 0 ? asset.extraInfo : extraInfo;
        String _loanInfo = (mask & 0x10000) != 0 ? asset.loanInfo : loanInfo;
        String _creditInfo = (mask & 0x20000) != 0 ? asset.creditInfo : creditInfo;

        // The checks run after merging, so a null name or icon fails whichever source it came
        // from.
        Intrinsics.checkNotNull(_name, "name");
        Intrinsics.checkNotNull(_icon, "icon");

        return new Asset(
                _id,
                _name,
                _balance,
                _type,
                _subType,
                _createDate,
                _sort,
                _icon,
                _remark,
                _initMoney,
                _isDefault,
                _isEffectiveAsset,
                _usedTimes,
                _color,
                _status,
                _extraInfo,
                _loanInfo,
                _creditInfo
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Asset) {
                Asset asset = (Asset) o;
                // balance and initMoney go through Double.compare, so NaN equals NaN while 0.0 and
                // -0.0 differ; this matches Double.hashCode in hashCode.
                if (this.id == asset.id
                        && Intrinsics.areEqual(this.name, asset.name)
                        && Double.compare(this.balance, asset.balance) == 0
                        && this.type == asset.type
                        && this.subType == asset.subType
                        && this.createDate == asset.createDate
                        && this.sort == asset.sort
                        && Intrinsics.areEqual(this.icon, asset.icon)
                        && Intrinsics.areEqual(this.remark, asset.remark)
                        && Double.compare(this.initMoney, asset.initMoney) == 0
                        && this.isDefault == asset.isDefault
                        && this.isEffectiveAsset == asset.isEffectiveAsset
                        && this.usedTimes == asset.usedTimes
                        && Intrinsics.areEqual(this.color, asset.color)
                        && this.status == asset.status
                        && Intrinsics.areEqual(this.extraInfo, asset.extraInfo)
                        && Intrinsics.areEqual(this.loanInfo, asset.loanInfo)
                        && Intrinsics.areEqual(this.creditInfo, asset.creditInfo)) {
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
        // Folds all eighteen fields in declaration order with multiplier 31, counting a null
        // string as 0 and a boolean as 1 or 0, so equal assets get equal hashes.
        int result = this.id * 31;
        result = ((((((result + (this.name != null ? this.name.hashCode() : 0)) * 31 + Double.hashCode(this.balance)) * 31 + this.type) * 31 + this.subType) * 31 + Long.hashCode(this.createDate)) * 31 + this.sort) * 31;
        result = (result + (this.icon != null ? this.icon.hashCode() : 0)) * 31;
        result = ((result + (this.remark != null ? this.remark.hashCode() : 0)) * 31 + Double.hashCode(this.initMoney)) * 31;
        result = (result + (this.isDefault ? 1 : 0)) * 31;
        result = ((result + (this.isEffectiveAsset ? 1 : 0)) * 31 + this.usedTimes) * 31;
        result = ((result + (this.color != null ? this.color.hashCode() : 0)) * 31 + this.status) * 31;
        result = (result + (this.extraInfo != null ? this.extraInfo.hashCode() : 0)) * 31;
        result = (result + (this.loanInfo != null ? this.loanInfo.hashCode() : 0)) * 31;
        return result + (this.creditInfo != null ? this.creditInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Asset(id=").append(this.id).append(", name=").append(this.name).append(", balance=").append(this.balance).append(", type=").append(this.type).append(", subType=").append(this.subType).append(", createDate=").append(this.createDate).append(", sort=").append(this.sort).append(", icon=").append(this.icon).append(", remark=").append(this.remark).append(", initMoney=").append(this.initMoney).append(", isDefault=").append(this.isDefault).append(", isEffectiveAsset=").append(this.isEffectiveAsset).append(", usedTimes=").append(this.usedTimes).append(", color=").append(this.color).append(", status=").append(this.status).append(", extraInfo=").append(this.extraInfo).append(", loanInfo=").append(this.loanInfo).append(", creditInfo=").append(this.creditInfo).append(")").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNull(parcel, "parcel");
        // This write sequence is the Parcel format: AssetCreator reads the same eighteen values in
        // the same order and types, so a field added or moved must change both sides.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeDouble(this.balance);
        parcel.writeInt(this.type);
        parcel.writeInt(this.subType);
        parcel.writeLong(this.createDate);
        parcel.writeInt(this.sort);
        parcel.writeString(this.icon);
        parcel.writeString(this.remark);
        parcel.writeDouble(this.initMoney);
        // Both flags are written as int 1 or 0, and createFromParcel turns any non-zero int back
        // into true.
        parcel.writeInt(this.isDefault ? 1 : 0);
        parcel.writeInt(this.isEffectiveAsset ? 1 : 0);
        parcel.writeInt(this.usedTimes);
        parcel.writeString(this.color);
        parcel.writeInt(this.status);
        // Parcel.writeString also records null, so nullable strings such as extraInfo come back as
        // null from readString.
        parcel.writeString(this.extraInfo);
        parcel.writeString(this.loanInfo);
        parcel.writeString(this.creditInfo);
    }

    public static final Creator<Asset> CREATOR = new AssetCreator();

    public static final class AssetCreator implements Creator<Asset> {

        @Override
        public Asset createFromParcel(Parcel in) {
            Intrinsics.checkNotNull(in, "in");
            // Java's left-to-right argument evaluation lines these reads up with the write order;
            // a null name or icon read from the Parcel fails the constructor's check.
            return new Asset(in.readInt(), in.readString(), in.readDouble(), in.readInt(), in.readInt(), in.readLong(), in.readInt(), in.readString(), in.readString(), in.readDouble(), in.readInt() != 0, in.readInt() != 0, in.readInt(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    }
}
