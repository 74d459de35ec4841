/*
 * Result holder pairing a success flag and message with a typed payload. Equality, hashing and
 * text form are all built from these three values. The second constructor applies defaults chosen
 * by a bit mask.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class ResultBoolean<T> {
   public boolean success;
   public String message;
   public final T data;

   public ResultBoolean(boolean success, String message, T data) {
      this.success = success;
      this.message = message;
      this.data = data;
   }

   // Bits of defaultsMask select the default values for message and data.
   @SuppressWarnings("unchecked")
   public ResultBoolean(boolean success, String message, Object data, int defaultsMask) {
      // Bit 2 replaces the passed message with the default. Bit 4 drops the passed data. For
      // example, mask 6 applies both defaults, while mask 2 keeps the passed data.
      if((defaultsMask & 2) != 0) {
         message = "";
      }

      if((defaultsMask & 4) != 0) {
         data = null;
      }

      this.success = success;
      this.message = message;
      // The cast is unchecked, so a payload of the wrong type only fails later, where data is read
      // as T.
      this.data = (T) data;
   }

   @Override
   public boolean equals(Object other) {
      // A reference compared with itself is equal at once; otherwise all three fields must match,
      // with null-safe comparison for message and data.
      if(this != other) {
         if(other instanceof ResultBoolean) {
            ResultBoolean result = (ResultBoolean)other;
            if(this.success != result.success || !Intrinsics.areEqual(this.message, result.message) || !Intrinsics.areEqual(this.data, result.data)) {
               return false;
            }

            return true;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      int successHash = this.success ? 1 : 0;
      String message = this.message;
      int messageHash;
      if(message != null) {
         messageHash = message.hashCode();
      } else {
         messageHash = 0;
      }

      // Fields fold in as h*31+next, and null fields add 0; success=true with null message and
      // data gives (1*31+0)*31+0 = 961.
      int partial = (successHash * 31 + messageHash) * 31;
      Object data = this.data;
      int dataHash = 0;
      if(data != null) {
         dataHash = data.hashCode();
      }

      return partial + dataHash;
   }

   @Override
   public String toString() {
      return new StringBuilder("ResultBoolean(success=").append(this.success).append(", message=").append(this.message).append(", data=").append(this.data).append(")").toString();
   }
}
