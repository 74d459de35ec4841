package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

/**
 * Asks for confirmation before acting on the asset. Only the confirm button runs DebtDeleteAction,
 * and the cancel button has no action attached.
 */
public final class DebtDeleteClickListener implements View.OnClickListener {

   public final DebtDetailActivity.DetailBinder parent;
   public final Asset asset;

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      DebtDetailActivity activity = parent.activity;
      Asset asset = this.asset;
      int flag = DebtDetailActivity.initialFlag;
      DDD0 dialog = new DDD0(activity, OD.OOO);
      DialogUtils.applyStyle(dialog, activity.getDialogStyle());
      DDD0.OODOoO(dialog, BookkeepingStrings.tip, null, 2);
      DDD0.D00O0Oo(dialog, BookkeepingStrings.debt_force_finish_confirm, null, null, 6);
      DDD0.O00D(dialog, BookkeepingStrings.cancel, null, null, 6);
      // DebtDeleteAction receives the activity and asset captured at click time.
      DDD0.DOOOO(dialog, BookkeepingStrings.confirm, null, new DebtDeleteAction(activity, asset), 2);
      dialog.show();
   }

   public DebtDeleteClickListener(DebtDetailActivity.DetailBinder detailBinder, Asset asset) {
      this.parent = detailBinder;
      this.asset = asset;
   }
}
