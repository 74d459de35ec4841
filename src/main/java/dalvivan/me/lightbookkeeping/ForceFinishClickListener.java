package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

/**
 * Asks for confirmation before acting on the asset. Only the confirm button runs ForceFinishAction,
 * and the cancel button has no action attached.
 */
public final class ForceFinishClickListener implements View.OnClickListener {

   public final DebtDetailActivity parent;
   public final Asset asset;

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      DebtDetailActivity activity = parent;
      Asset asset = this.asset;
      int flag = DebtDetailActivity.CLASS_INIT_TRIGGER;
      MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
      LifecycleExtKt.lifecycleOwner(dialog, activity);
      dialog.title(R.string.tip, null);
      dialog.message(R.string.debt_force_finish_confirm, null, null);
      dialog.negativeButton(R.string.cancel, null, null);
      // ForceFinishAction receives the activity and asset captured at click time.
      dialog.positiveButton(R.string.confirm, null, new ForceFinishAction(activity, asset));
      dialog.show();
   }

   public ForceFinishClickListener(DebtDetailActivity detailBinder, Asset asset) {
      this.parent = detailBinder;
      this.asset = asset;
   }
}
