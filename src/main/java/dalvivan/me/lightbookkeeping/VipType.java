/*
 * Value holder for a membership tier parsed from JSON by Gson, where each field is bound to its
 * JSON key through SerializedName, so renaming a Java field does not change the key it reads.
 * Getters exist for most fields, but paySubject is read only inside equals, hashCode and toString.
 * Equality and hashing both cover all six fields, so two tiers that differ in any one of them are
 * treated as distinct.
 */
package dalvivan.me.lightbookkeeping;

import com.google.gson.annotations.SerializedName;

public final class VipType {

    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    @SerializedName("money")
    private double money;

    @SerializedName("desc")
    private String desc;

    @SerializedName("paySubject")
    private String paySubject;

    /**
     * The JSON key is "enable" while the field is enabled; toString also prints it as enable.
     */
    @SerializedName("enable")
    private boolean enabled;


    public final boolean isEnabled() {
        return enabled;
    }

    public final int getType() {
        return type;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getName() {
        return name;
    }

    public final double getMoney() {
        return money;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VipType) {
                VipType other = (VipType) o;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches Double.hashCode below, so objects that are equal also hash alike.
                if (type == other.type && java.util.Objects.equals(name, other.name) && Double.compare(money, other.money) == 0 && java.util.Objects.equals(this.desc, other.desc) && java.util.Objects.equals(paySubject, other.paySubject) && enabled == other.enabled) {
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
        // Folds the fields in declaration order with multiplier 31, and null strings add 0; for
        // example, type 2 with all other fields null or zero and enabled false gives a hash of 2
        // times 31 to the fifth power.
        int result = type * 31;
        String name = this.name;
        result = ((result + (name != null ? name.hashCode() : 0)) * 31 + Double.hashCode(money)) * 31;
        String desc = this.desc;
        result = (result + (desc != null ? desc.hashCode() : 0)) * 31;
        String paySubject = this.paySubject;
        result = (result + (paySubject != null ? paySubject.hashCode() : 0)) * 31;
        return result + (enabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("VipType(type=").append(type).append(", name=").append(name).append(", money=").append(money).append(", desc=").append(this.desc).append(", paySubject=").append(paySubject).append(", enable=").append(enabled).append(")").toString();
    }
}
