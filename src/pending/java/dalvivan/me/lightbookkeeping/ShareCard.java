/*
 * Holds the size, title and description of a card to share, plus a bitmap that is the one field
 * callers may change.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareCard {

    public final int width;

    public final int height;

    @NotNull
    public final String title;

    @NotNull
    public final String description;

    /**
     * Null after construction until a caller assigns it.
     */
    @Nullable
    public Bitmap bitmap;

    public ShareCard(int width, int height, @NotNull String title, @NotNull String description, @NotNull String detail) {
        this.width = width;
        this.height = height;
        this.title = title;
        this.description = description;
    }

}
