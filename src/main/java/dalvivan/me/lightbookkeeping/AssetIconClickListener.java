/*
 * Responds to taps on the asset icon in AddAssetActivity. With the editing flag set, the tap goes
 * to the activity's bank picker. Otherwise a wrap-content bottom-sheet dialog is built, given a
 * title, filled with a fixed list of icon entries through AssetIconAdapter, and shown. Picks are
 * routed to an AssetIconPickListener that holds the dialog, the adapter and the activity, and the
 * dialog is bound to the host activity's lifecycle.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.ArrayList;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import dalvivan.me.base.view.lm.WrapContentGridLayoutManager;
import androidx.appcompat.app.AppCompatActivity;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;

public final class AssetIconClickListener implements View.OnClickListener {
    public final AddAssetActivity activity;
    public final boolean editing;

    @Override
    public final void onClick(View it) {
        // No dialog is created in this branch. The editing flag is final and set in the
        // constructor, so a given listener always takes the same branch.
        if (editing) {
            activity.showBankPicker();
        } else {
            // Bottom sheet with a grid of the selectable asset icons
            BottomSheet behavior = new BottomSheet(LayoutMode.WRAP_CONTENT);
            // The dialog is created with the AddAssetActivity itself, while the grid manager and
            // the lifecycle owner use getSelf().
            MaterialDialog dialog = new MaterialDialog(activity, behavior);
            dialog.title(Strings.asset_choose_icon, null);
            // Each entry pairs an icon name with a hex colour string. The list order is the order
            // handed to the adapter, so inserting an entry shifts every later position.
            ArrayList<Pair2<String, String>> icons = new ArrayList<>();
            icons.add(new Pair2<>("asset_cash", "#FFCE2D"));
            icons.add(new Pair2<>("asset_ali", "#5A9EF7"));
            icons.add(new Pair2<>("asset_wx", "#00C785"));
            icons.add(new Pair2<>("asset_qq", "#5B8CFF"));
            icons.add(new Pair2<>("asset_credit_card", "#4170E5"));
            icons.add(new Pair2<>("asset_credit_huabei", "#6296F6"));
            icons.add(new Pair2<>("asset_credit_jd_baitiao", "#D81E06"));
            icons.add(new Pair2<>("asset_credit_meituan", "#FBC23C"));
            icons.add(new Pair2<>("asset_meal_card", "#FFCE47"));
            icons.add(new Pair2<>("asset_traffic_card", "#00EFDB"));
            icons.add(new Pair2<>("asset_vip_card", "#F8E71C"));
            icons.add(new Pair2<>("asset_phone_charge_card", "#76D8DD"));
            icons.add(new Pair2<>("asset_wash_card", "#90DDC7"));
            icons.add(new Pair2<>("asset_financial_stock", "#698FE7"));
            icons.add(new Pair2<>("asset_financial_fund", "#9571E9"));
            icons.add(new Pair2<>("asset_financial_currency", "#5AB8FD"));
            icons.add(new Pair2<>("asset_pig", "#FFCA2E"));
            icons.add(new Pair2<>("asset_other", "#5082FF"));
            icons.add(new Pair2<>("asset_paypal", "#113984"));
            icons.add(new Pair2<>("asset_didi", "#F5AB16"));
            icons.add(new Pair2<>("asset_wx_pay", "#3BCA72"));
            icons.add(new Pair2<>("asset_google", "#2485FC"));
            icons.add(new Pair2<>("asset_apple", "#000000"));
            icons.add(new Pair2<>("asset_bitcoin", "#FF8E00"));
            icons.add(new Pair2<>("asset_yizhifu", "#004D9F"));
            icons.add(new Pair2<>("asset_suning", "#FFA602"));
            icons.add(new Pair2<>("asset_suning_bank", "#008CD5"));
            icons.add(new Pair2<>("asset_pinduoduo", "#F40009"));
            AssetIconAdapter adapter = new AssetIconAdapter(icons);
            AppCompatActivity host = activity.getSelf();
            WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(host, 5);
            // The pick listener is set before the adapter is installed in the dialog. It receives
            // the same dialog and adapter instances that are shown here.
            adapter.setOnItemClickListener(new AssetIconPickListener(dialog, adapter, activity));
            DialogListExtKt.customListAdapter(dialog, adapter, manager);
            // Ties the dialog to the host's lifecycle, so the library dismisses it when the
            // activity is destroyed instead of leaking its window.
            LifecycleExtKt.lifecycleOwner(dialog, activity.getSelf());
            dialog.show();
        }
    }

    public AssetIconClickListener(AddAssetActivity activity, boolean editing) {
        this.activity = activity;
        this.editing = editing;
    }
}
