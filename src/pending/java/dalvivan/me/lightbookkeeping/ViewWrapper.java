/*
 * Declares an empty generic interface whose type parameter must be a View.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public interface ViewWrapper<T extends View> {
}
