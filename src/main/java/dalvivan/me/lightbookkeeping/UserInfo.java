package dalvivan.me.lightbookkeeping;

import static java.util.Objects.requireNonNull;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/** The data entry representation of a single user */
public final class UserInfo {

    @SerializedName(value = "userId") private String userId;
    @SerializedName(value = "email") private String email;
    @SerializedName(value = "nickname") private String nickname;
    @SerializedName(value = "avatar") private String avatar;
    @SerializedName(value = "qqUserId") private String qqUserId;
    @SerializedName(value = "qqUserName") private String qqUserName;
    @SerializedName(value = "vipType") private int vipType;
    @SerializedName(value = "vipExpireDate") private long vipExpireDate;
    @SerializedName(value = "createTime") private long createTime;
    @SerializedName(value = "unionId") private String unionId;

    public final String getUserId() { return userId; }
    public final String getEmail() { return email; }
    public final void setEmail(String email) { this.email = email; }
    public final String getNickname() { return nickname; }
    /**
     * Nickname and avatar setters reject null; the email and QQ setters accept it.
     */
    public final void setNickname(String nickname) { requireNonNull(nickname); this.nickname = nickname; }
    public final String getAvatar() { return avatar; }
    public final void setAvatar(String avatar) { requireNonNull(avatar); this.avatar = avatar;}
    public final String getQqUserId() { return qqUserId; }
    public final String getQqUserName() { return qqUserName; }
    public final void setQqUserName(String qqUserName) { this.qqUserName = qqUserName; }
    public final void setQqUserId(String qqUserId) { this.qqUserId = qqUserId; }
    public final int getVipType() { return vipType; }
    public final long getVipExpireDate() { return vipExpireDate; }
    public final long getCreateTime() { return createTime; }
    /** The account's union id, as the server sends it; the profile screen copies it. */
    public final String getUnionId() { return unionId; }

    /** Lifetime VIP: the permanent VIP types 6 (local) and 8 (online), as VipChargeTips names them. */
    public final boolean hasVipFlag() { return vipType == 6 || vipType == 8; }

    /**
     * True when a VIP membership with an expiry has run out (its expiry millis not after now);
     * callers stop VIP-only work when it is set.
     */
    public final boolean isUserActive() { return !hasVipFlag() && vipExpireDate <= System.currentTimeMillis(); }

    /**
     * All ten fields take part. A new field must be added here, in hashCode and in toString.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserInfo) {
                UserInfo other = (UserInfo) o;
                if (Intrinsics.areEqual(userId, other.userId) && Intrinsics.areEqual(email, other.email)
                        && Intrinsics.areEqual(nickname, other.nickname) && Intrinsics.areEqual(avatar, other.avatar)
                        && Intrinsics.areEqual(qqUserId, other.qqUserId)
                        && Intrinsics.areEqual(qqUserName, other.qqUserName) && vipType == other.vipType
                        && vipExpireDate == other.vipExpireDate && createTime == other.createTime
                        && Intrinsics.areEqual(unionId, other.unionId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each string counts as 0 when null, and the sum is multiplied by 31 at each step. For
        // example, all strings null, vipType 1 and both longs 0 gives (((1 * 31) + 0) * 31 + 0) * 31
        // + 0 = 29791.
        int result = (userId != null ? userId.hashCode() : 0) * 31;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        result = (result + (nickname != null ? nickname.hashCode() : 0)) * 31;
        result = (result + (avatar != null ? avatar.hashCode() : 0)) * 31;
        result = (result + (qqUserId != null ? qqUserId.hashCode() : 0)) * 31;
        return ((((result + (qqUserName != null ? qqUserName.hashCode() : 0)) * 31 + vipType) * 31
                + Long.hashCode(vipExpireDate)) * 31 + Long.hashCode(createTime)) * 31
                + (unionId != null ? unionId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringConcat.finish(StringConcat.builder("User(userId=").append(userId).append(", email=").append(email)
                .append(", nickname=").append(nickname).append(", avatar=").append(avatar).append(", qqUserId=")
                .append(qqUserId).append(", qqUserName=").append(qqUserName).append(", vipType=").append(vipType)
                .append(", vipExpireDate=").append(vipExpireDate).append(", createTime="), createTime, ")");
    }

}
