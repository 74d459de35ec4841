/*
 * Value holder for a token, a user ID, a user name and an avatar string. A bit mask lets callers
 * replace any of the four with an empty string. equals and hashCode compare all four fields. The
 * fields are public and mutable, so changing one alters equality and the hash of an instance
 * already stored in a hash-based collection.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class QqUserInfo {
   public String token;
   public String userId;
   public String userName;
   public String userAvatar;

   // Each field whose bit is set in mask starts out empty, the others take the passed values.
   public QqUserInfo(String token, String userId, String userName, String userAvatar, int mask) {
      String avatarValue = userAvatar;
      String tokenValue;
      if ((mask & 1) != 0) {
         tokenValue = "";
      } else {
         tokenValue = token;
      }

      String userIdValue;
      if ((mask & 2) != 0) {
         userIdValue = "";
      } else {
         userIdValue = userId;
      }

      String userNameValue;
      if ((mask & 4) != 0) {
         userNameValue = "";
      } else {
         userNameValue = userName;
      }

      // The avatar needs no else branch because avatarValue already starts as the passed value.
      if ((mask & 8) != 0) {
         avatarValue = "";
      }

      // A clear mask bit uses the passed value, and its check throws if that value is null.
      Intrinsics.checkNotNullParameter(tokenValue, "token");
      Intrinsics.checkNotNullParameter(userIdValue, "userID");
      Intrinsics.checkNotNullParameter(userNameValue, "userName");
      Intrinsics.checkNotNullParameter(avatarValue, "userAvatar");
      this.token = tokenValue;
      this.userId = userIdValue;
      this.userName = userNameValue;
      this.userAvatar = avatarValue;
   }

   /**
    * Mask 15 is 1|2|4|8, so all four bits are set. Every field becomes "" and the null arguments
    * are never checked.
    */
   public QqUserInfo() {
      this(null, null, null, null, 15);
   }

   @Override
   public boolean equals(Object other) {
      // Returns true at once for the same instance. Otherwise it needs a QqUserInfo whose four
      // fields all match, compared null-safely by Intrinsics.areEqual.
      if (this != other) {
         if (other instanceof QqUserInfo) {
            QqUserInfo info = (QqUserInfo)other;
            if (Intrinsics.areEqual(this.token, info.token) && Intrinsics.areEqual(this.userId, info.userId) && Intrinsics.areEqual(this.userName, info.userName) && Intrinsics.areEqual(this.userAvatar, info.userAvatar)) {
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
      // Computes ((h(token)*31 + h(userId))*31 + h(userName))*31 + h(userAvatar), where a null
      // field counts as 0. For the default instance all fields are "", whose hashCode is 0, so the
      // result is 0.
      String value = this.token;
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.userId;
      int next = ((value != null ? value.hashCode() : 0) + result) * 31;
      value = this.userName;
      result = ((value != null ? value.hashCode() : 0) + next) * 31;
      value = this.userAvatar;
      return result + (value != null ? value.hashCode() : 0);
   }

   @Override
   public String toString() {
      // The output labels the ID as "userID" and wraps the four values in "QQUserInfo(" and ")".
      return StringConcat.finish(StringConcat.builder("QQUserInfo(token=").append(this.token).append(", userID=").append(this.userId).append(", userName=").append(this.userName).append(", userAvatar="), this.userAvatar, ")");
   }
}
