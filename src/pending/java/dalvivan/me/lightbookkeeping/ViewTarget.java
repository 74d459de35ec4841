/*
 * Marker interface typed by a view subtype, with no methods.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public interface ViewTarget<T extends View> {

}
