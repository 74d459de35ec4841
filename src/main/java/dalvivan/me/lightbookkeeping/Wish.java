/*
 * Value type for a wish: an id, text, amount, creation time and realization state. copy builds a
 * modified instance with a bitmask choosing which fields keep the source's values. equals and
 * hashCode compare all six fields, and toString prints them in declaration order.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class Wish {

    public final String wishId;
    public String wishContent;
    public double wishValue;
    public final long createDate;
    public boolean isRealized;
    public long realizedDate;

    public Wish(String wishId, String wishContent, double wishValue,
                long createDate, boolean isRealized, long realizedDate) {
        // Only the two strings are null-checked; the primitives cannot be null.
        Intrinsics.checkNotNullParameter(wishId, "wishId");
        Intrinsics.checkNotNullParameter(wishContent, "wishContent");
        this.wishId = wishId;
        this.wishContent = wishContent;
        this.wishValue = wishValue;
        this.createDate = createDate;
        this.isRealized = isRealized;
        this.realizedDate = realizedDate;
    }

    // Each set bit in mask takes the matching value from the given wish instead of the argument.
    public static Wish copy(Wish wish, String wishId, String wishContent, double wishValue,
                            long createDate, boolean isRealized, long realizedDate, int mask) {
        // Mask values add up, so mask 6 (bits 2 and 4) keeps the source's content and amount and
        // takes the other four fields from the arguments. Mask 63 reproduces the source exactly,
        // and mask 0 uses only the arguments.
        if ((mask & 1) != 0) {
            wishId = wish.wishId;
        }

        if ((mask & 2) != 0) {
            wishContent = wish.wishContent;
        }

        if ((mask & 4) != 0) {
            wishValue = wish.wishValue;
        }

        if ((mask & 8) != 0) {
            createDate = wish.createDate;
        }

        if ((mask & 16) != 0) {
            isRealized = wish.isRealized;
        }

        if ((mask & 32) != 0) {
            realizedDate = wish.realizedDate;
        }

        Objects.requireNonNull(wish);
        // Checks run after the mask is applied, so a null argument passes if its bit pulls the
        // value from the source wish.
        Intrinsics.checkNotNullParameter(wishId, "wishId");
        Intrinsics.checkNotNullParameter(wishContent, "wishContent");
        return new Wish(wishId, wishContent, wishValue, createDate, isRealized, realizedDate);
    }

    @Override
    public boolean equals(Object arg) {
        if (this != arg) {
            if (arg instanceof Wish) {
                Wish other = (Wish) arg;
                // Double.compare makes two NaN amounts equal but keeps 0.0 and -0.0 distinct,
                // matching Double.hashCode below. Equal wishes therefore always hash equally.
                if (Intrinsics.areEqual(this.wishId, other.wishId) && Intrinsics.areEqual(this.wishContent, other.wishContent) && Double.compare(this.wishValue, other.wishValue) == 0 && this.createDate == other.createDate && this.isRealized == other.isRealized && this.realizedDate == other.realizedDate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.wishId;
        int contentHash = 0;
        int result;
        // The null checks here are defensive, because the constructor already rejects null
        // strings.
        if (id != null) result = id.hashCode(); else result = 0;

        String content = this.wishContent;
        if (content != null) contentHash = content.hashCode();

        // Standard 31-multiplier fold over fields in declaration order. The boolean contributes 1
        // or 0 before the final multiply and add of realizedDate.
        result = (((result * 31 + contentHash) * 31 + Double.hashCode(this.wishValue)) * 31 + Long.hashCode(this.createDate)) * 31;
        int realizedHash = this.isRealized ? 1 : 0;

        return (result + realizedHash) * 31 + Long.hashCode(this.realizedDate);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Wish(wishId=").append(this.wishId).append(", wishContent=").append(this.wishContent).append(", wishValue=").append(this.wishValue).append(", createDate=").append(this.createDate).append(", isRealized=").append(this.isRealized).append(", realizedDate=");
        // The helper appends the last field and the closing parenthesis to finish the string.
        return AppHelpers.appendLong(builder, this.realizedDate, ")");
    }
}
