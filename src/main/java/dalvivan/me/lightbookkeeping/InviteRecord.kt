package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName

/**
 * 邀请记录实体
 */
data class InviteRecord(
    /**
     * 邀请码
     */
     
    @SerializedName("invite_code")
    val inviteCode: String,
    
    /**
     * 受邀人用户微信ID
     */
     
    @SerializedName("invitee_user_wxid")
    val inviteeUserWxId: String,
    
    /**
     * 受邀人用户名
     */
     
    @SerializedName("invitee_user_name")
    val inviteeUserName: String,
    
    /**
     * CDK码
     */
     
    @SerializedName("cdk_code")
    val cdkCode: String,
    
    /**
     * 是否已被使用
     */
     
    @SerializedName("is_used")
    val isUsed: Boolean,
    
    /**
     * 邀请时间
     */
     
    @SerializedName("invite_time")
    val inviteTime: Long,
)
