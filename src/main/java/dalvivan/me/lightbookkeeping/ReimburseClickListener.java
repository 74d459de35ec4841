/*
 * Handles three click sources on the reimbursement screen, chosen by type: types 1 and 2 both
 * toggle select-all on the fragment, while type 0 starts settling the selected records. Settling
 * keeps three values in Kotlin Ref holders: the date, the destination asset and the actual amount.
 * They start as the current time, a placeholder asset and the fragment's running total. The same
 * holders are passed to the dialog, asset-picker and confirm callbacks, so a value changed by one
 * callback is seen by the others. Without assets and without the dialog, the fragment's
 * showReimburseConfirm is called directly with the defaults.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import kotlin.jvm.internal.Ref;

// type 0: reimburse button, types 1 and 2: select-all toggles
public final class ReimburseClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View it) {
        int clickType = type;
        if (clickType != 0) {
            if (clickType != 1) {
                if (clickType != 2) {
                    throw null;
                }
                ReimburseOrAiFragment.access$toggleSelectAll((ReimburseOrAiFragment) target);
                return;
            }
            ReimburseOrAiFragment.access$toggleSelectAll((ReimburseOrAiFragment) target);
            return;
        }
        ReimburseOrAiFragment fragment = (ReimburseOrAiFragment) target;
        Collection selectedRecords = fragment.getSelectedRecords();
        // Nothing happens when the selection is empty, and settling is only offered when the
        // fragment's reimburseType is 1.
        if (selectedRecords != null && !selectedRecords.isEmpty()) {
            if (fragment.reimburseType == 1) {
                Ref.LongRef actualDateTime = new Ref.LongRef();
                actualDateTime.element = System.currentTimeMillis();
                Ref.ObjectRef reimburseInAsset = new Ref.ObjectRef<>();
                // The placeholder asset has id -1 and the asset_no_use key; it is what reaches
                // showReimburseConfirm on the plain path when assets are disabled.
                reimburseInAsset.element = new Asset(-1, fragment.getString(R.string.asset_unused), -1.0, -1, 0, -1L, -1, "asset_no_use",
                        null, 0.0, false, false, 0, null, 0, null, null, null, 261904);
                Ref.DoubleRef actualMoney = new Ref.DoubleRef();
                // The actual amount starts at the fragment's running total, for example 19.75
                // after selecting records of 12.5 and 7.25.
                actualMoney.element = fragment.totalMoney;

                // VIP users (logged in, special or with an unexpired VIP) may settle actual amount and date
                boolean isVip;
                // The user counts as VIP when logged in with a current user and either
                // isSpecialUser is true, or the VIP type is not -1 and the expiry is later than
                // now; a VIP type of 2 that expired yesterday gives false.
                if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
                    UserInfo user = UserSession.currentUser;
                    if (user != null) {
                        isVip = !(!UserSession.INSTANCE.isSpecialUser()
                                && (user.getVipType() == -1 || user.getVipExpireDate() <= System.currentTimeMillis()));
                    } else {
                        isVip = false;
                    }
                } else {
                    isVip = false;
                }

                // The editable dialog for amount, asset and date appears only for VIP users and
                // only when enqueueKillAppWork returns false; otherwise the plain path below runs
                // with the default values.
                if (isVip && !VipKillAppScheduler.instance.enqueueKillAppWork(Messages.KillApp.INSTANCE)) {
                    MaterialDialog dialog = new MaterialDialog(fragment.requireContext(), ModalDialog.INSTANCE);
                    dialog.title(R.string.reimburse_settle_info, null);
                    DialogCustomViewExtKt.customView(dialog, R.layout.reimbursement_actual_info_dialog, null, false, false, true, false);
                    dialog.cancelable(false);
                    dialog.negativeButton(R.string.cancel, null, null);
                    dialog.show();
                    View customView = DialogCustomViewExtKt.getCustomView(dialog);
                    AppCompatEditText actualEdit = (AppCompatEditText) customView.findViewById(R.id.aetReimburseActual);
                    AppCompatEditText inAssetEdit = (AppCompatEditText) customView.findViewById(R.id.aetReimburseInAsset);
                    TextInputLayout inAssetLayout = (TextInputLayout) customView.findViewById(R.id.tilReimburseInAsset);
                    AppCompatEditText dateEdit = (AppCompatEditText) customView.findViewById(R.id.aetReimburseDate);
                    TextInputLayout dateLayout = (TextInputLayout) customView.findViewById(R.id.tilReimburseDate);
                    // With assets enabled, the asset field cannot be typed into and instead opens
                    // a picker on click that receives the shared holders; with assets disabled,
                    // its whole layout is hidden.
                    if (AppSettings.isAssetEnable2()) {
                        CommonUtils.disableInput(inAssetEdit);
                        inAssetEdit.setOnClickListener(new InAssetClickListener(inAssetEdit, fragment, reimburseInAsset, actualMoney, actualDateTime));
                    } else {
                        CommonUtils.makeGone(inAssetLayout);
                    }
                    // The date field also takes no typing; it shows the default time, formatted
                    // with or without the time of day according to isRecordTime.
                    CommonUtils.disableInput(dateEdit);
                    actualEdit.setText(CoroutineUtils.formatMoney(actualMoney.element, true));
                    long time = actualDateTime.element;
                    String dateText;
                    if (AppSettings.isRecordTime()) {
                        dateText = RecordDateTimeFormatter.getInstance().dateTimeFormat.format(new Date(time));
                    } else {
                        dateText = RecordDateTimeFormatter.getInstance().dateFormat.format(new Date(time));
                    }
                    dateEdit.setText(dateText);

                    // earliest date among the selected records
                    Iterator<Record> iterator = fragment.getSelectedRecords().iterator();
                    Long earliestDate;
                    if (!iterator.hasNext()) {
                        earliestDate = null;
                    } else {
                        earliestDate = iterator.next().recordDateTime;
                        while (iterator.hasNext()) {
                            Long date = iterator.next().recordDateTime;
                            if (earliestDate.compareTo(date) > 0) {
                                earliestDate = date;
                            }
                        }
                    }
                    long defaultDateTime = earliestDate != null ? earliestDate.longValue() : System.currentTimeMillis();
                    dateEdit.setOnClickListener(new DateTimeClickListener(dialog, defaultDateTime, dateLayout, dateEdit, fragment, reimburseInAsset, actualMoney,
                            actualDateTime));
                    // Complete hands the amount field and the shared holders to
                    // ReimburseAmountLambda.
                    dialog.positiveButton(R.string.complete, null, new ReimburseAmountLambda(dialog, actualEdit, fragment, reimburseInAsset, actualMoney, actualDateTime));
                } else {
                    if (AppSettings.isAssetEnable2()) {
                        // Plain path: with assets enabled, the user first picks an asset and
                        // ReimburseAssetCallback continues with the holders; otherwise
                        // confirmation opens at once with the placeholder asset, the running total
                        // and the current time.
                        AssetPicker.chooseAssetWithDefaults(AssetPicker.INSTANCE, (androidx.appcompat.app.AppCompatActivity) fragment.requireActivity(), null, false, false,
                                R.string.reimburse_choose_asset, 0, new ReimburseAssetCallback(fragment, reimburseInAsset, actualMoney, actualDateTime), 10);
                    } else {
                        fragment.showReimburseConfirm((Asset) reimburseInAsset.element, actualMoney.element, actualDateTime.element);
                    }
                }
            }
        }
    }

    public ReimburseClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
