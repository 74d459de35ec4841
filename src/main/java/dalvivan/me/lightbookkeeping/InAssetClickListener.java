/*
 * Bridges a Java click handler to the Kotlin asset picker: the picker calls back with the chosen
 * asset, and the listener writes it into a Ref it shares with whoever built it, so that code sees
 * the choice without another lookup.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import dalvivan.me.base.database.entities.Asset;

/**
 * The settle dialog's asset field: picks the asset the reimbursed money goes into, shows its name
 * and keeps it in reimburseInAsset for the confirmation.
 */
public final class InAssetClickListener implements View.OnClickListener {
    public final AppCompatEditText inAssetEdit;
    public final ReimburseOrAiFragment fragment;
    /**
     * Written on each pick, so a later pick replaces the earlier asset.
     */
    public final Ref.ObjectRef reimburseInAsset;
    public final Ref.DoubleRef actualMoney;
    public final Ref.LongRef actualDateTime;

    public InAssetClickListener(AppCompatEditText inAssetEdit, ReimburseOrAiFragment fragment, Ref.ObjectRef reimburseInAsset,
            Ref.DoubleRef actualMoney, Ref.LongRef actualDateTime) {
        this.inAssetEdit = inAssetEdit;
        this.fragment = fragment;
        this.reimburseInAsset = reimburseInAsset;
        this.actualMoney = actualMoney;
        this.actualDateTime = actualDateTime;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws if the fragment is not attached, and the cast only works when the
        // host is an AppCompatActivity.
        AssetPicker.chooseAssetWithDefaults(AssetPicker.INSTANCE, (AppCompatActivity) fragment.requireActivity(), null, false, false,
                R.string.reimburse_choose_asset, R.string.asset_unused, asset -> {
                    reimburseInAsset.element = asset;
                    inAssetEdit.setText(asset.name);
                    // The callback implements a Kotlin function returning Unit, so from Java it
                    // has to return Unit.INSTANCE.
                    return Unit.INSTANCE;
                }, 2);
    }
}
