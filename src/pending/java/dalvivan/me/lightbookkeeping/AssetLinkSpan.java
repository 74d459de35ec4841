/*
 * Acts as a clickable text span that builds a dialog through DebtDialogFactory.create when tapped
 * and shows it, using the values captured when the span was made. It also draws its text in a
 * color resolved from the stored context, with no underline.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;

import dalvivan.me.base.database.entities.Asset;

public final class AssetLinkSpan extends ClickableSpan {

   public final ObjectRef<ScopeValue> owner;

   public final ArrayList books;
   public final boolean singleSelect;
   public final ArrayList selectedIds;
   public final boolean multiSelect;
   public final Context context;
   public final Function1<Asset, Unit> onAssetPicked;
   public final SheetDialog mode;

   /**
    * Keeps all eight arguments by reference. On each click they go to DebtDialogFactory.create in
    * this same order.
    */
   public AssetLinkSpan(ObjectRef owner, ArrayList books, boolean singleSelect, ArrayList selectedIds, boolean multiSelect, Context context, Function1 onAssetPicked, SheetDialog mode) {
      this.owner = owner;
      this.books = books;
      this.singleSelect = singleSelect;
      this.selectedIds = selectedIds;
      this.multiSelect = multiSelect;
      this.context = context;
      this.onAssetPicked = onAssetPicked;
      this.mode = mode;
   }

   @Override
   public final void onClick(View widget) {

      // The dialog is built on each click, so it sees the contents the captured lists hold at that
      // moment.
      DebtDialogFactory.create(
         this.owner,
         this.books,
         this.singleSelect,
         this.selectedIds,
         this.multiSelect,
         this.context,
         this.onAssetPicked,
         this.mode
      ).show();
   }

   @Override
   public final void updateDrawState(TextPaint ds) {

      // Replaces ClickableSpan's default link style. The color comes from ColorResolver applied to
      // ColorRes3.colorSecondaryLabel1, and the underline is turned off.
      ds.setColor(ColorResolver.resolveColor(context, ColorRes3.colorSecondaryLabel1));
      ds.setUnderlineText(false);
   }
}
