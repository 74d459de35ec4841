/*
 * Adapts a UnaryFunction to ActivityResultCallback: each delivered result is cast to
 * ActivityResult, passed through a not-null check and handed to the wrapped function.
 */
package dalvivan.me.lightbookkeeping;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PreferenceBaseActivity$ResultCallback<O> implements ActivityResultCallback {
   public final UnaryFunction callback;

   @Override
   public void onActivityResult(Object result) {
      // Throws ClassCastException if the launcher delivers anything other than an ActivityResult.
      ActivityResult it = (ActivityResult) result;
      UnaryFunction function = this.callback;
      RuntimeChecks.checkExpressionNotNull(it, "it");
      function.invoke(it);
   }

   public PreferenceBaseActivity$ResultCallback(UnaryFunction callback) {
      this.callback = callback;
   }
}
