package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;

// type 0: reimburse button, types 1 and 2: select-all toggles
public final class ReimburseClickListener implements View.OnClickListener {
    /**
     * 0 runs the reimburse flow, and 1 and 2 both toggle select-all. Any other value throws on
     * click.
     */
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
        // Does nothing with an empty selection, or when the list is not the unreimbursed one (type
        // 1).
        if (selectedRecords != null && !selectedRecords.isEmpty()) {
            if (fragment.reimburseType == 1) {
                // These holders are shared with the dialog and picker callbacks, which can
                // overwrite the defaults before confirming.
                LongHolder actualDateTime = new LongHolder();
                actualDateTime.element = System.currentTimeMillis();
                ObjectHolder reimburseInAsset = new ObjectHolder<>();
                // The default target is the unused placeholder asset with id -1, so the user can
                // reimburse without choosing an asset.
                reimburseInAsset.element = new Asset(-1, CommonUtils.getStringById(BaseI18ResId.asset_unused), -1.0, -1, 0, -1L, -1, "asset_no_use",
                        null, 0.0, false, false, 0, null, 0, null, null, null, 261904);
                DoubleHolder actualMoney = new DoubleHolder();
                // The actual amount starts as the sum of the selected records.
                actualMoney.element = fragment.totalMoney;

                // VIP users (logged in, special or with an unexpired VIP) may settle actual amount and date
                boolean isVip;
                if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
                    UserInfo user = UserSession.currentUser;
                    if (user != null) {
                        // True when the user is special, or has a VIP type other than -1 that
                        // expires after now.
                        isVip = !(!CoroutineUtils.isSpecialUser(user)
                                && (user.getVipType() == -1 || user.getVipExpireDate() <= System.currentTimeMillis()));
                    } else {
                        isVip = false;
                    }
                } else {
                    isVip = false;
                }

                // VIP users get the settle dialog only when enqueueKillAppWork returns false.
                // Otherwise they take the path below.
                if (isVip && !VipKillAppScheduler.INSTANCE.enqueueKillAppWork(Messages.INSTANCE.key)) {
                    AppDialog dialog = new AppDialog(fragment.getHostContext(), null, 2);
                    AppDialog.title$default(dialog, I18ResId.reimburse_settle_info, null, 2);
                    DialogUtils.setCustomView$default(dialog, LayoutResId3.reimbursement_actual_info_dialog, null, false, false, true, false,
                            46);
                    dialog.cancelable(false);
                    AppDialog.negativeButton$default(dialog, I18ResId.cancel, null, null, 6);
                    dialog.show();
                    View customView = DialogUtils.getCustomView(dialog);
                    AppCompatEditText actualEdit = (AppCompatEditText) customView.findViewById(ViewIdResources2.aetReimburseActual);
                    AppCompatEditText inAssetEdit = (AppCompatEditText) customView.findViewById(ViewIdResources2.aetReimburseInAsset);
                    TextInputLayout inAssetLayout = (TextInputLayout) customView.findViewById(ViewIdResources2.tilReimburseInAsset);
                    AppCompatEditText dateEdit = (AppCompatEditText) customView.findViewById(ViewIdResources2.aetReimburseDate);
                    TextInputLayout dateLayout = (TextInputLayout) customView.findViewById(ViewIdResources2.tilReimburseDate);
                    // The asset field appears only when assets are enabled, and it opens a picker
                    // instead of taking typed text.
                    if (AppSettings.isAssetEnable()) {
                        CommonUtils.disableInput(inAssetEdit);
                        inAssetEdit.setOnClickListener(new InAssetClickListener(inAssetEdit, fragment, reimburseInAsset, actualMoney, actualDateTime));
                    } else {
                        CommonUtils.makeGone(inAssetLayout);
                    }
                    // The date is chosen through a picker, not typed.
                    CommonUtils.disableInput(dateEdit);
                    actualEdit.setText(CoroutineUtils.formatMoney(actualMoney.element, true));
                    long time = actualDateTime.element;
                    String dateText;
                    // With record time enabled, the shown value includes the time of day.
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
                        earliestDate = iterator.next().date;
                        while (iterator.hasNext()) {
                            Long date = iterator.next().date;
                            if (earliestDate.compareTo(date) > 0) {
                                earliestDate = date;
                            }
                        }
                    }
                    // The picker starts at the earliest selected record's date, or at now if none
                    // was found. The field itself starts at now.
                    long defaultDateTime = earliestDate != null ? earliestDate.longValue() : System.currentTimeMillis();
                    dateEdit.setOnClickListener(new DateTimeClickListener(dialog, defaultDateTime, dateLayout, dateEdit, fragment, reimburseInAsset, actualMoney,
                            actualDateTime));
                    AppDialog.positiveButton$default(dialog, I18ResId.complete, null, new CompleteAction(dialog, actualEdit, fragment, reimburseInAsset, actualMoney, actualDateTime), 2);
                } else {
                    // Non-VIP path: pick an asset if assets are enabled, otherwise confirm
                    // straight away with the defaults.
                    if (AppSettings.isAssetEnable()) {
                        AssetPicker.show$default(AssetPicker.Companion, null, fragment, false, false,
                                I18ResId.reimburse_choose_asset, 0, new AssetChosenCallback(fragment, reimburseInAsset, actualMoney, actualDateTime), 45);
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
