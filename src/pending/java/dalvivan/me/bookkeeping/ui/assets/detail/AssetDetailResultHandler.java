/*
 * Feeds a loaded resource holding a name-to-amount map into the host fragment. A success with data
 * updates the fragment, and a success whose data is null only shows the load-error toast. An error
 * shows its message only if the host's flag allows it, then resets the display to an empty map.
 */
package dalvivan.me.bookkeeping.ui.assets.detail;

import androidx.viewbinding.ViewBinding;

import java.util.Map;

import dalvivan.me.lightbookkeeping.EmptyMaps;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.MessageUtils;
import dalvivan.me.lightbookkeeping.Resource;
import dalvivan.me.lightbookkeeping.ResourceIds;
import dalvivan.me.lightbookkeeping.Unit;

public final class AssetDetailResultHandler extends LambdaBase implements Function1 {
   final BindingFragment<ViewBinding> host;

   @Override
   public Object invoke(Object o) {
      invoke((Resource) o);
      return Unit.INSTANCE;
   }

   public final void invoke(Resource<? extends Map<String, Double>> resultOf) {
      Intrinsics.checkNotNullExpressionValue(resultOf, "resultOf");
      BindingFragment<ViewBinding> successHost = this.host;
      if (resultOf instanceof Resource.Success) {
         // Returning here keeps null data from reaching updateData.
         if ((Map)((Resource.Success)resultOf).data == null) {
            String s = successHost.getString(ResourceIds.error_data_load);
            Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.error_data_load)");
            MessageUtils.showToast(successHost, s);
            return;
         }

         successHost.updateData((Map)((Resource.Success)resultOf).data);
      }

      BindingFragment<ViewBinding> errorHost = this.host;
      if (resultOf instanceof Resource.Error) {
         if (errorHost.showErrorToast) {
            MessageUtils.showToast(errorHost, ((Resource.Error)resultOf).message);
         }

         // The flag is cleared after every error, so only the first error after it was set shows a
         // toast, while every error still clears the data.
         errorHost.showErrorToast = false;
         errorHost.updateData(EmptyMaps.emptyMap());
      }

   }

   public AssetDetailResultHandler(BindingFragment<ViewBinding> host) {
      super(1);
      this.host = host;
   }
}
