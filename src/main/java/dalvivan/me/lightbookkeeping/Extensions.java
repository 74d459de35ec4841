/*
 * Static helpers that give the Java code of the category edit screen a one-element list, Kotlin's
 * lazy with a chosen thread mode, a parent-category test and the icon loader.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Small helpers of the category edit screen. */
public final class Extensions {
    private Extensions() {
    }

    /**
     * The list is immutable, so adding or removing throws UnsupportedOperationException.
     */
    public static <T> List<T> listOf(T element) {
        return java.util.Collections.singletonList(element);
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** A parent category: it has no parent (parent_cat_id -1). */
    public static boolean isTopLevelCategory(RecordCategory category) {
        // A category whose parentCatId is 5 is a child; only -1 counts as top level.
        return category.parentCatId == -1;
    }

    public static void loadCategoryIcon(ImageView view, Context context, RecordCategory category) {
        CategoryIconLoader.load(view, context, category);
    }
}
