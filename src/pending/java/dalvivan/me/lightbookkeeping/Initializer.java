/*
 * Contract for one setup step that receives an Android Context.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

public interface Initializer {
    void init(Context context);
}
