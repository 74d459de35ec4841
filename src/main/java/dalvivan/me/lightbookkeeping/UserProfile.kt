package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.extrainfo.util.toJson

/**
 * The user profile the server returns when a token is renewed (UserProfileApi): the user's info and
 * a fresh token.
 */
data class UserProfile(
    @SerializedName("userInfo") val userInfo: UserInfo,
    @SerializedName("token") val token: String?
)

/** Makes this the signed-in user's info, in memory and in the stored user JSON. */
fun UserInfo.saveUserInfo() {
    UserSession.currentUser = this
    YiYuApp.getInstance().appPreferences.currentUserJson = toJson()
}
