/*
 * Deprecated callback contract for applying AnimationSettings against an Android Context.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

@Deprecated
public interface ContextConfigurator {
    void configure(Context context, AnimationSettings settings);
}
