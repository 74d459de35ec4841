/*
 * Wraps a RectDimension and shifts its adjusted width by a fixed offset, never going below zero.
 * The constructor collapses chains of wrappers, so equality and hashing always compare one offset
 * over one non-offset base.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class OffsetDimension implements RectDimension {
    public final float offset;
    public final RectDimension dimension;

    // Example: an offset of 4 wrapping an offset of 6 around d stores offset 10 on d. It then
    // equals a direct wrapper of 10 around d.
    public OffsetDimension(float offset, @NonNull RectDimension dimension) {
        // Flatten nested offset wrappers into a single one.
        while (dimension instanceof OffsetDimension) {
            offset += ((OffsetDimension) dimension).offset;
            dimension = ((OffsetDimension) dimension).dimension;
        }
        this.dimension = dimension;
        this.offset = offset;
    }

    @Override
    public final float getAdjustedWidth(@NonNull RectF systemInsets) {
        // Example: a base width of 8 with an offset of -10 gives 0, not -2.
        return Math.max(0.0f, this.dimension.getAdjustedWidth(systemInsets) + this.offset);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OffsetDimension)) {
            return false;
        }
        OffsetDimension that = (OffsetDimension) o;
        if (this.dimension.equals(that.dimension) && this.offset == that.offset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.dimension, Float.valueOf(this.offset)});
    }
}
