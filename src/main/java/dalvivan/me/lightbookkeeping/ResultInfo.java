/*
 * Immutable result holder pairing an int code and a message with optional data of any type. A mask
 * constructor fills selected fields with defaults, and equals and hashCode compare all three
 * fields by value.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class ResultInfo<T> {
    public final int code;
    public final String message;
    public final T data;

    public ResultInfo(int i, String message, T data) {
        // Throws NullPointerException for a null message, so every instance holds a non-null
        // message.
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = i;
        this.message = message;
        this.data = data;
    }

    // Bits of defaultsMask select defaults: 1 for code, 2 for message, 4 for data
    public ResultInfo(int code, String message, Object data, int defaultsMask) {
        // Example: new ResultInfo(404, msg, x, 1) yields code 200 and keeps msg and x, while mask
        // 4 keeps the code and message and sets data to null.
        this((defaultsMask & 1) != 0 ? 200 : code, (defaultsMask & 2) != 0 ? "" : message, (T) ((defaultsMask & 4) != 0 ? null : data));
    }

    public ResultInfo() {
        // Passing a null message is allowed here because mask 7 sets bit 2, which replaces the
        // message before the non-null check runs.
        this(0, null, null, 7);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Two results are equal when the code matches and message and data are equal under the
            // null-tolerant areEqual.
            if (!(obj instanceof ResultInfo) || this.code != ((ResultInfo) obj).code || !Intrinsics.areEqual(this.message, ((ResultInfo) obj).message) || !Intrinsics.areEqual(this.data, ((ResultInfo) obj).data)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        // The hash is computed as (code*31 + messageHash)*31 + dataHash, and a null field counts
        // as 0.
        int i = this.code * 31;
        String str = this.message;
        int i2 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        T t = this.data;
        if (t != null) {
            i2 = t.hashCode();
        }
        return hashCode + i2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ResultInfo(code=");
        builder.append(this.code);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(")");
        return builder.toString();
    }
}
