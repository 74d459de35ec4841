/*
 * Implements one two-argument callback that several screens share. switchId picks the branch to
 * run, and target is the object that branch works on, cast to the type it expects. Each branch
 * casts both arguments, updates settings, views or screen state, and returns Unit.INSTANCE, except
 * case 6, which returns the captured Context. A caller must pair the id with a matching target and
 * matching argument types, or a cast throws ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.bookkeeping.ui.assets.add.geticon.GetOnlineAssetIconAct;
import dalvivan.me.bookkeeping.ui.assets.add.geticon.OnlineAssetIcon;
import dalvivan.me.bookkeeping.ui.budget.BudgetSettleActivity;
import dalvivan.me.bookkeeping.ui.debt.additional.DebtAdditionalActivity;
import dalvivan.me.bookkeeping.ui.newrecord.settings.RecordFunctionDiyActivity;
import dalvivan.me.bookkeeping.ui.refund.RefundActivity;
import dalvivan.me.sync.ui.backup.BackupActivity;

public final class SwitchLambda implements Function2 {

    public final int switchId;
    public final Object target;

    /**
     * The target comes first and the id second; any id other than 0 to 7 falls through to the
     * default refund branch.
     */
    public SwitchLambda(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.switchId;
        Object obj = this.target;
        switch (i) {
            // Writes the entered text into the edited item's description, then refreshes the page
            // only when the paired item already has a description, as judged by
            // TextChecks.hasText.
            case 0:
                DescriptionPage descriptionPage = (DescriptionPage) obj;
                DialogBuilder dialogBuilder = (DialogBuilder) first;
                CharSequence inputText = (CharSequence) second;
                Intrinsics.checkNotNullParameter(dialogBuilder, "<unused var>");
                Intrinsics.checkNotNullParameter(inputText, "inputText");
                ViewBinding viewBinding = descriptionPage.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((ItemBinding) viewBinding).editedItem.setDescription(inputText);
                ViewBinding currentBinding = descriptionPage.binding;
                Intrinsics.checkNotNull(currentBinding);
                if (TextChecks.hasText(((ItemBinding) currentBinding).pairedItem.getDescription())) {
                    descriptionPage.refresh();
                }
                return Unit.INSTANCE;
            // Only the first Boolean is saved, as the auto cloud backup via Wi-Fi setting; the
            // second is unboxed and then ignored.
            case 1:
                BackupActivity backupActivity = (BackupActivity) obj;
                boolean isViaWifi = (Boolean) first;
                ((Boolean) second).booleanValue();
                int backupMarker = BackupActivity.initMarker;
                backupActivity.getSettings().setAutoCloudBackupViaWifi(isViaWifi);
                return Unit.INSTANCE;
            case 2:
                AppCompatEditText editText = (AppCompatEditText) obj;
                DialogBuilder settleDialog = (DialogBuilder) first;
                CharSequence c = (CharSequence) second;
                int settleMarker = BudgetSettleActivity.initMarker;
                Intrinsics.checkNotNullParameter(settleDialog, "<unused var>");
                Intrinsics.checkNotNullParameter(c, "c");
                int length = c.length();
                // Input longer than 200 characters is dropped without notice: 201 characters
                // leaves the field unchanged, while exactly 200 is copied in.
                if (length > 200) {
                    return Unit.INSTANCE;
                }
                editText.setText(c);
                return Unit.INSTANCE;
            // Rebuilds the screen's selected book ids from what the picker returned.
            case 3:
                DebtAdditionalActivity debtActivity = (DebtAdditionalActivity) obj;
                List<AccountBook> pickedBooks = (List) first;
                boolean allSelected = ((Boolean) second).booleanValue();
                int debtMarker = DebtAdditionalActivity.initMarker;
                Intrinsics.checkNotNullParameter(pickedBooks, "pickedBooks");
                ArrayList<Long> bookIds = debtActivity.selectedBookIds;
                // The list is cleared first so no earlier ids survive. When allSelected is true it
                // stays empty; otherwise it receives each picked book's id in list order.
                bookIds.clear();
                if (!allSelected) {
                    Iterable books = pickedBooks;
                    Collection ids = new ArrayList(CollectionUtils.sizeOrDefault(books, 10));
                    for (Object item : books) {
                        AccountBook it = (AccountBook) item;
                        ids.add(Long.valueOf(it.getId()));
                    }
                    bookIds.addAll((ArrayList) ids);
                }
                // Runs in both cases, so the screen is told about the new selection even when the
                // list was left empty.
                DebtAdditionalActivity.onBooksPicked(debtActivity);
                return Unit.INSTANCE;
            case 4:
                GetOnlineAssetIconAct iconActivity = (GetOnlineAssetIconAct) obj;
                DialogBuilder iconDialog = (DialogBuilder) first;
                CharSequence input = (CharSequence) second;
                Intrinsics.checkNotNullParameter(iconDialog, "<unused var>");
                Intrinsics.checkNotNullParameter(input, "input");
                // Only input that passes AppPreferencesHolder.isValidInput produces a result;
                // anything else is dropped, and the screen stays open.
                boolean noSpecialCharacters = AppPreferencesHolder.isValidInput(input);
                if (noSpecialCharacters) {
                    OnlineAssetIcon icon = new OnlineAssetIcon(input.toString(), null, 6);
                    int iconMarker = GetOnlineAssetIconAct.DEFAULT_ICON_TYPE;
                    Intent intent = new Intent();
                    intent.putExtra("KEY_ASSET_ICON", icon);
                    // Result code -1 is Activity.RESULT_OK, so the caller receives the icon under
                    // KEY_ASSET_ICON, and the activity then finishes.
                    iconActivity.setResult(-1, intent);
                    iconActivity.finish();
                }
                return Unit.INSTANCE;
            case 5:
                HomeFragment homeFragment = (HomeFragment) obj;
                int year = (Integer) first;
                int month = (Integer) second;
                // Reloads only when the year or the month differs from the current selection, so
                // picking the same period again does nothing; if only the month changes, both
                // fields are still rewritten.
                if (year != homeFragment.selectedYear || month != homeFragment.selectedMonth) {
                    // The flag is set before the reload, so loadSummaryData runs with
                    // recordInfoShown already true.
                    homeFragment.recordInfoShown = true;
                    homeFragment.selectedYear = year;
                    homeFragment.selectedMonth = month;
                    homeFragment.loadSummaryData(false);
                }
                return Unit.INSTANCE;
            case 6:
                // The two arguments are only checked; the captured Context itself is the value
                // returned.
                Context appContext = (Context) obj;
                Scope scope = (Scope) first;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter((SingleItem) second, "it");
                return appContext;
            case 7:
                // Stores the first Boolean as the record tag setting and ignores the second, just
                // as case 1 does.
                RecordFunctionDiyActivity diyActivity = (RecordFunctionDiyActivity) obj;
                boolean tagEnabled = (Boolean) first;
                ((Boolean) second).booleanValue();
                int diyMarker = RecordFunctionDiyActivity.initMarker;
                diyActivity.getSettings().setRecordTagEnable(tagEnabled);
                return Unit.INSTANCE;
            default:
                RefundActivity refundActivity = (RefundActivity) obj;
                DialogBuilder remarkDialog = (DialogBuilder) first;
                CharSequence remarkText = (CharSequence) second;
                int refundMarker = RefundActivity.initialRequestCode;
                Intrinsics.checkNotNullParameter(remarkDialog, "<unused var>");
                Intrinsics.checkNotNullParameter(remarkText, "c");
                // The remark is kept on the screen as a String, while the card receives the
                // original CharSequence. The binding must not be null at this point.
                refundActivity.remark = remarkText.toString();
                ViewBinding refundBinding = refundActivity.binding;
                Intrinsics.checkNotNull(refundBinding);
                ((RefundBinding) refundBinding).refundCard.setRemark(remarkText);
                return Unit.INSTANCE;
        }
    }
}
