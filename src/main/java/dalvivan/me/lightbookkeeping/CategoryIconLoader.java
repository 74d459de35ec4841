package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;

import dalvivan.me.base.database.entities.RecordCategory;

/** Shows a category's icon: the drawable its icon names, else the unknown one. */
public final class CategoryIconLoader {
    private CategoryIconLoader() {}

    public static void load(ImageView imageView, Context context, RecordCategory category) {
        String icon = category == null || category.icon == null ? "" : category.icon;
        imageView.setImageResource(UiUtilsKt.obtainImageResIDByName(context, icon));
    }
}
