/*
 * Builds a BooleanPredicate from an Android context and ResultData.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

public interface PresenterFactory {
    BooleanPredicate create(Context context, ResultData data);
}
