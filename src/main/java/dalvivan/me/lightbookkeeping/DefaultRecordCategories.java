/*
 * Builds two shared RecordCategory objects when the class first loads, naming each from an app
 * string resource. The two differ only in their name and string key.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.RecordCategory;

public final class DefaultRecordCategories {
    public static final DefaultRecordCategories INSTANCE = null;
    public static final RecordCategory manageCategory;
    public static final RecordCategory unknownCategory;

    static {
        // This static block runs on first use of the class, so YiYuApp.getInstance() must already
        // return a live app; the Intrinsics check throws if getString yields null.
        String manageName = YiYuApp.getInstance().getString(StringRes2.category_manage_name);
        Intrinsics.checkNotNullExpressionValue(manageName, "YiYuApp.INSTANCE.getStri\u2026ing.category_manage_name)");
        // Both categories pass the same numeric and null arguments; only the name and the key
        // string differ.
        manageCategory = new RecordCategory(0, manageName, "record_cat_manage", -1, -1, 0, null, 0, 0, 481);
        String string = YiYuApp.getInstance().getString(StringRes2.type_unknown);
        Intrinsics.checkNotNullExpressionValue(string, "YiYuApp.INSTANCE.getString(R.string.type_unknown)");
        unknownCategory = new RecordCategory(0, string, "record_cat_unknown", -1, -1, 0, null, 0, 0, 481);
    }
}
