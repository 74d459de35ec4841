/*
 * Wraps the document-creation activity contract so that the uri for the new file the user chose is
 * handed to a callback a caller can replace.
 */
package dalvivan.me.bookkeeping.ui.image.launcher;

import android.net.Uri;

import dalvivan.me.base.viewmodel.lifecycle.BaseLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CreateImageFileLauncher extends BaseLauncher {
   public Function1<? super Uri, Unit> onUriSelected;

   @Override
   public final void onActivityResult(Object o) {
      Uri output = (Uri) o;
      this.onUriSelected.invoke(output);
   }

   public CreateImageFileLauncher() {
      super(new ActivityResultContracts.CreateDocument());
      // Starting with a do-nothing callback means a result that arrives before a caller assigns
      // one is dropped rather than failing.
      this.onUriSelected = NoOpUriCallback.INSTANCE;
   }
}
