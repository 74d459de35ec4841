/*
 * Holds an Android Context given at construction and exposes it as a ContextProvider.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

public class ContextHolder implements ContextProvider {
   public final Context context;

   public ContextHolder(Context context) {
      this.context = context;
   }
}
