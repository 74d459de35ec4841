/*
 * Bundles many one-argument callbacks into a single class: the constructor stores two captured
 * values and a branch number, and invoke casts those values and its argument to the types that
 * branch expects before acting. Most branches drive the UI, setting up dialogs and pickers,
 * filling views from a picked asset or category, or starting activities, coroutines and LiveData
 * observers. Others run database work on an SQLiteConnection: bulk and single inserts,
 * relationship fetches, a row update that reports its changed-row count, and a two-pass
 * installment query. Instances keep no state besides their three final fields, and each branch
 * only touches the objects it was handed.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.BankCard;
import dalvivan.me.base.database.entities.BillImage;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.InstallmentWithAsset;
import dalvivan.me.base.database.forlist.MoneySavePlanInfo;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillTempActivity;
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillTempActivity$FunctionObserver;
import dalvivan.me.bookkeeping.ui.auto.urlscheme.AutoAddBillUrlSchemeActivity;
import dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditActivity;
import dalvivan.me.bookkeeping.ui.debt.additional.DebtAdditionalEditAct;
import dalvivan.me.bookkeeping.ui.image.BillImageDetailActivity;
import dalvivan.me.bookkeeping.ui.newrecord.transfer.TransferDetailActivity;
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;
import dalvivan.me.bookkeeping.ui.reimburse.ReimburseConfirmActivity;
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveAddEditActivity;
import dalvivan.me.bookkeeping.ui.tinyfunc.note.NoteActivity;
import dalvivan.me.bookkeeping.ui.tinyfunc.note.NoteSaveFunction;
import dalvivan.me.settings.ui.user.profile.ProfileActivity;
import dalvivan.me.sync.ui.backup.BackupActivity;
import dalvivan.me.sync.ui.ocrin.OcrIn;

/**
 * Shared implementation of several small callbacks, selected by {@code caseIndex};
 * {@code firstArg} and {@code secondArg} hold the captured values of each callback.
 */
public final class LambdaDispatcher2 implements ValueCallback {
    /**
     * Chooses the branch in invoke; 0 to 25 have their own cases and any other value, negative
     * ones included, falls into the default insert branch.
     */
    public final int caseIndex;
    /**
     * Captured value whose type depends on caseIndex, such as an activity, a DAO, a holder or an
     * ObjectRef; a value of the wrong type fails with ClassCastException only when invoke runs.
     */
    public final Object firstArg;
    /**
     * Second captured value, again typed per branch, for example a list of entities, a
     * SQLiteConnection, a record or a String.
     */
    public final Object secondArg;

    /**
     * Parameters arrive as (first, second, index), an order that differs from the field order, so
     * callers must pass the branch number last.
     */
    public LambdaDispatcher2(Object firstArg, Object secondArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (caseIndex) {
            case 0: {
                ItemHolder_1 holder = (ItemHolder_1) this.firstArg;
                ArrayList items = (ArrayList) this.secondArg;
                View view = (View) arg1;
                Intrinsics.checkNotNullParameter(view, "it");
                // Opens the picker for the holder's owner with the captured item list; picks come
                // back through an ItemPickCallback bound to the same holder, so this branch only
                // starts the pick and changes nothing itself.
                PickerDialogs.showPicker(holder.getOwner(), null, null, null, 0, null, true, 0L, false, items,
                        null, new ItemPickCallback(holder, 1), null, 89598);
                return Unit.INSTANCE;
            }
            case 1: {
                ObjectRef selectedAsset = (ObjectRef) this.firstArg;
                TextView editText = (AppCompatEditText) this.secondArg;
                Asset asset = (Asset) arg1;
                Intrinsics.checkNotNullParameter(asset, "asset");
                // The ObjectRef is shared with the code that created this callback, so storing the
                // asset there is how the chosen asset is handed back, while the edit text only
                // shows its name.
                selectedAsset.element = asset;
                editText.setText(asset.getName());
                return Unit.INSTANCE;
            }
            case 2: {
                AddBillBinding binding = (AddBillBinding) this.firstArg;
                AutoAddBillUrlSchemeActivity activity = (AutoAddBillUrlSchemeActivity) this.secondArg;
                RecordCategory category = (RecordCategory) arg1;
                // A null category is allowed and leaves both the label and the icon untouched
                // instead of clearing them.
                if (category != null) {
                    binding.categoryText.setText(category.getName());
                    ImageView categoryIcon = binding.categoryIcon;
                    Intrinsics.checkNotNullExpressionValue(categoryIcon, "ivAutoBillCategory");
                    AmountFormatter.loadCategoryIcon(categoryIcon, activity, category);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                AutoBillTempActivity activity = (AutoBillTempActivity) this.firstArg;
                AutoBillInfo autoBillInfo = (AutoBillInfo) this.secondArg;
                DialogBuilder dialog = (DialogBuilder) arg1;
                Intrinsics.checkNotNullParameter(dialog, "it");
                // The view model is taken from the activity's lazy holder, so the first callback
                // to reach it may create it.
                BillTempViewModel viewModel = (BillTempViewModel) ((LazyValue) activity.viewModelLazy).getValue();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(autoBillInfo, "autoBillInfo");
                // Builds a LiveData from the view model, a function that takes the captured bill
                // info, and a NullBillFlow; it is observed on the next lines, which makes the
                // result reach the activity only while the activity's lifecycle allows it.
                LiveData data = LiveDataLauncher.liveData(viewModel, new BillInfoFunction(viewModel, autoBillInfo, null),
                        new NullBillFlow(null), 12);
                ActivityObserver observer = new ActivityObserver(activity, 12);
                // Observing with the activity as owner ties delivery to its lifecycle, and the
                // ActivityObserver receives each value the LiveData emits.
                data.observe(activity, new AutoBillTempActivity$FunctionObserver(observer));
                return Unit.INSTANCE;
            }
            case 4: {
                BackupActivity activity = (BackupActivity) this.firstArg;
                BackupCallback callback = (BackupCallback) this.secondArg;
                SheetDialog sheetDialog = (SheetDialog) arg1;
                Intrinsics.checkNotNullParameter(sheetDialog, "it");
                (new DialogBuilder(activity)).show(new ActivityClickListener(callback, 6));
                return Unit.INSTANCE;
            }
            case 5: {
                Context context = (BackupActivity) this.firstArg;
                // The captured String is the only format argument, so it fills the placeholder in
                // the restore-failure message built below.
                Object[] formatArgs = {(String) this.secondArg};
                DialogBuilder dialog = (DialogBuilder) arg1;
                Intrinsics.checkNotNullParameter(dialog, "$this$show");
                dialog.setTitleResOnly(StringRes5.tip);
                String message = context.getString(StringRes5.backup_restore_failed_with_message, formatArgs);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                dialog.setMessage(message);
                // The extra buttons get their own listeners (contact and log), while the confirm
                // button is given null and so does nothing beyond what the dialog does by default.
                dialog.setTitleText("联系开发者", new ContactListener(4));
                dialog.setPositiveTextRes(StringRes5.log, new LogListener(4));
                dialog.setTitleRes(StringRes5.confirm, null);
                return Unit.INSTANCE;
            }
            case 6: {
                CardActionHolder holder = (CardActionHolder) this.firstArg;
                BankCard card = (BankCard) this.secondArg;
                DialogBuilder dialog = (DialogBuilder) arg1;
                Intrinsics.checkNotNullParameter(dialog, "$this$show");
                dialog.setTitleResOnly(StringRes2.operate);
                // One item list offers edit and delete; the CardActionListener receives both the
                // holder and the card, so it can act on that card and update the holder.
                dialog.setItemRes(StringRes4.operate_edit_delete, new CardActionListener(holder, card, 0));
                return Unit.INSTANCE;
            }
            case 7: {
                TagDaoHolder dao = (TagDaoHolder) this.firstArg;
                List entities = (List) this.secondArg;
                SQLiteConnection connection = (SQLiteConnection) arg1;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Inserts every entity in the captured list through the DAO's insertion adapter on
                // the connection that invoke receives; an empty list gives an empty iteration.
                dao.insertionAdapter.insert(connection, (Iterable) entities);
                return Unit.INSTANCE;
            }
            case 8: {
                BillBatchEditActivity activity = (BillBatchEditActivity) this.firstArg;
                ArrayList records = (ArrayList) this.secondArg;
                DialogBuilder dialog = (DialogBuilder) arg1;
                Intrinsics.checkNotNullParameter(dialog, "$this$show");
                dialog.setTitleResOnly(StringRes2.tip);
                dialog.setPositiveTextResOnly(StringRes2.record_batch_edit_delete_confirm);
                dialog.setPositiveTextRes(StringRes2.cancel, null);
                // The delete action gets a RecordCallback carrying the activity and the captured
                // records, so nothing is removed until the user confirms; the cancel button has no
                // listener.
                dialog.setTitleRes(StringRes2.delete, new RecordCallback(activity, records, 4));
                return Unit.INSTANCE;
            }
            case 9: {
                BillImageDetailActivity activity = (BillImageDetailActivity) this.firstArg;
                File file = (File) this.secondArg;
                Uri uri = (Uri) arg1;
                // A null Uri means there is nowhere to save, so the branch returns without
                // starting work.
                if (uri == null) {
                    return Unit.INSTANCE;
                } else {
                    // The save runs in the activity's lifecycle scope, so it is tied to the
                    // activity's lifecycle; file, target Uri and activity go to SaveImageFunction,
                    // which does the copy.
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                    CoroutineLauncher.launch(lifecycleScope, IoDispatcher.dispatcher, null,
                            new SaveImageFunction(file, uri, activity, null), 2);
                    return Unit.INSTANCE;
                }
            }
            case 10: {
                BudgetDaoImpl dao = (BudgetDaoImpl) this.firstArg;
                SQLiteConnection connection = (SQLiteConnection) this.secondArg;
                TempMap tmpMap = (TempMap) arg1;
                Intrinsics.checkNotNullParameter(tmpMap, "_tmpMap");
                // Hands the shared connection and the map of keys to the DAO's category
                // relationship fetch, which fills the map in place; nothing is returned.
                dao.__fetchRelationshipRecordCategory(connection, tmpMap);
                return Unit.INSTANCE;
            }
            case 11: {
                ObjectRef selectedAsset = (ObjectRef) this.firstArg;
                DebtAdditionalEditAct activity = (DebtAdditionalEditAct) this.secondArg;
                Asset asset = (Asset) arg1;
                Intrinsics.checkNotNullParameter(asset, "asset");
                selectedAsset.element = asset;
                ViewBinding binding = activity.binding;
                // The binding must already be set; a null binding fails this check before the
                // description is written.
                Intrinsics.checkNotNull(binding);
                ((DebtAdditionalBinding) binding).descriptionView.setDescription(asset.getName());
                return Unit.INSTANCE;
            }
            // Loads every installment row for one user whose sstatus is not 4, each paired with
            // its asset; the result list is in the order the rows are stepped.
            case 12: {
                String uid = (String) this.firstArg;
                InstallmentDaoImpl dao = (InstallmentDaoImpl) this.secondArg;
                SQLiteConnection connection = (SQLiteConnection) arg1;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // The single placeholder is the user id, bound as text below; all columns are
                // selected because each one is mapped into the Installment constructor.
                String sql = "select * from installment where uid = ? and sstatus != 4";
                SQLiteStatement statement = connection.prepare(sql);
                ArrayList<InstallmentWithAsset> result;
                // The statement is closed in the finally block whether the mapping finishes or
                // throws, for instance on a bad number in the credited column.
                try {
                    statement.bindText(1, uid);
                    // Column positions are looked up once by name before any row is read, so the
                    // loops below do not depend on the column order of select *.
                    int idIndex = CursorUtils.getColumnIndex(statement, "id");
                    int nameIndex = CursorUtils.getColumnIndex(statement, "name");
                    int catIdIndex = CursorUtils.getColumnIndex(statement, "cat_id");
                    int principalMoneyIndex = CursorUtils.getColumnIndex(statement, "principal_money");
                    int periodsIndex = CursorUtils.getColumnIndex(statement, "periods");
                    int chargeIndex = CursorUtils.getColumnIndex(statement, "charge");
                    int chargeWayIndex = CursorUtils.getColumnIndex(statement, "charge_way");
                    int remainderInIndex = CursorUtils.getColumnIndex(statement, "remainder_in");
                    int calWayIndex = CursorUtils.getColumnIndex(statement, "cal_way");
                    int startDateIndex = CursorUtils.getColumnIndex(statement, "start_date");
                    int assetIdIndex = CursorUtils.getColumnIndex(statement, "asset_id");
                    int nextPeriodIndex = CursorUtils.getColumnIndex(statement, "next_period");
                    int nextPeriodDateIndex = CursorUtils.getColumnIndex(statement, "next_period_date");
                    int creditedIndex = CursorUtils.getColumnIndex(statement, "credited");
                    int bookIdIndex = CursorUtils.getColumnIndex(statement, "book_id");
                    int excludeBudgetIndex = CursorUtils.getColumnIndex(statement, "exclude_budget");
                    int excludeExInIndex = CursorUtils.getColumnIndex(statement, "exclude_ex_in");
                    int createDateIndex = CursorUtils.getColumnIndex(statement, "create_date");
                    int tagsIndex = CursorUtils.getColumnIndex(statement, "tags");
                    int imagesIndex = CursorUtils.getColumnIndex(statement, "images");
                    int exiIndex = CursorUtils.getColumnIndex(statement, "exi");
                    int syncTimeIndex = CursorUtils.getColumnIndex(statement, "sync_time");
                    int syncStatusIndex = CursorUtils.getColumnIndex(statement, "sstatus");
                    int uidIndex = CursorUtils.getColumnIndex(statement, "uid");
                    // Keyed by asset id; the values start as null and are filled by the
                    // relationship fetch before the second pass reads them.
                    TempMap<Asset> assetMap = new TempMap<>(null);

                    // First pass collects the asset ids so the related assets can be loaded in one go.
                    while (statement.step()) {
                        // Only the asset id is read here, one entry per row, so the fetch can load
                        // all the needed assets at once instead of one query per row.
                        assetMap.put(statement.getLong(assetIdIndex), null);
                    }

                    // Rewinds the statement so the second loop walks the same rows again; without
                    // it the second loop would start past the last row and return an empty list.
                    statement.reset();
                    // Fills assetMap in place with the assets for the collected ids, on the same
                    // connection.
                    dao.__fetchRelationshipassetAsassetTypeMod(connection, assetMap);
                    result = new ArrayList<>();

                    // Second pass: each row becomes one Installment wrapped with its asset.
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        String name = statement.getText(nameIndex);
                        long catId = statement.getLong(catIdIndex);
                        double principalMoney = statement.getDouble(principalMoneyIndex);
                        int periods = (int) statement.getLong(periodsIndex);
                        double charge = statement.getDouble(chargeIndex);
                        int chargeWay = (int) statement.getLong(chargeWayIndex);
                        int remainderIn = (int) statement.getLong(remainderInIndex);
                        int calWay = (int) statement.getLong(calWayIndex);
                        long startDate = statement.getLong(startDateIndex);
                        long assetId = statement.getLong(assetIdIndex);
                        int nextPeriod = (int) statement.getLong(nextPeriodIndex);
                        long nextPeriodDate = statement.getLong(nextPeriodDateIndex);
                        String creditedText;
                        // Nullable text columns are checked with isNull first, and a SQL NULL is
                        // kept as a Java null rather than an empty value.
                        if (statement.isNull(creditedIndex)) {
                            creditedText = null;
                        } else {
                            creditedText = statement.getText(creditedIndex);
                        }

                        ArrayList<Integer> credited;
                        if (creditedText == null) {
                            credited = null;
                        } else {
                            // The credited text is a comma-separated list of period numbers, so
                            // "1,3" becomes the parts "1" and "3" and then the list [1, 3].
                            List<String> parts = StringUtils.split(creditedText, new String[]{","});
                            // The list gets an initial capacity from the part count (with 10
                            // passed to the mapper); that only sizes the list, the numbers are
                            // added by the loop.
                            ArrayList<Integer> periodNumbers = new ArrayList<>(CollectionMapper.mapIterable(parts, 10));

                            for (String part : parts) {
                                // Any part that is not a decimal integer makes parseInt throw,
                                // which ends the whole query; the finally block still closes the
                                // statement.
                                periodNumbers.add(Integer.parseInt(part));
                            }

                            credited = periodNumbers;
                        }

                        long bookId = statement.getLong(bookIdIndex);
                        boolean excludeBudget;
                        // Flags are stored as integers; any non-zero value reads as true, so 1 and
                        // 2 both become true and only 0 becomes false.
                        if ((int) statement.getLong(excludeBudgetIndex) != 0) {
                            excludeBudget = true;
                        } else {
                            excludeBudget = false;
                        }

                        boolean excludeExIn;
                        if ((int) statement.getLong(excludeExInIndex) != 0) {
                            excludeExIn = true;
                        } else {
                            excludeExIn = false;
                        }

                        long createDate = statement.getLong(createDateIndex);
                        String tagsText;
                        if (statement.isNull(tagsIndex)) {
                            tagsText = null;
                        } else {
                            tagsText = statement.getText(tagsIndex);
                        }

                        List tags;
                        if (tagsText == null) {
                            tags = null;
                        } else {
                            // Tags stay as the split strings, unlike credited, which is parsed to
                            // integers.
                            tags = StringUtils.split(tagsText, new String[]{","});
                        }

                        String imagesText;
                        if (statement.isNull(imagesIndex)) {
                            imagesText = null;
                        } else {
                            imagesText = statement.getText(imagesIndex);
                        }

                        ArrayList<BillImage> images;
                        if (imagesText == null) {
                            images = null;
                        } else {
                            // Each comma-separated file name becomes one BillImage, so
                            // "a.jpg,b.jpg" gives two images in that order.
                            List<String> fileNames = StringUtils.split(imagesText, new String[]{","});
                            ArrayList<BillImage> billImages = new ArrayList<>(CollectionMapper.mapIterable(fileNames, 10));

                            for (String fileName : fileNames) {
                                Intrinsics.checkNotNullParameter(fileName, "fname");
                                billImages.add(new BillImage(fileName));
                            }

                            images = billImages;
                        }

                        String exi;
                        if (statement.isNull(exiIndex)) {
                            exi = null;
                        } else {
                            exi = statement.getText(exiIndex);
                        }

                        long syncTime = statement.getLong(syncTimeIndex);
                        int syncStatus = (int) statement.getLong(syncStatusIndex);
                        String userId = statement.getText(uidIndex);
                        Installment installment = new Installment(id, name, catId, principalMoney, periods, charge, chargeWay, remainderIn, calWay, startDate, assetId, nextPeriod, nextPeriodDate, credited, bookId, excludeBudget, excludeExIn, createDate, tags, images, exi, syncTime, syncStatus, userId);
                        // The asset is looked up by this row's asset id in the map the fetch
                        // filled, so rows sharing an asset share the entry.
                        Asset asset = assetMap.get(statement.getLong(assetIdIndex));
                        InstallmentWithAsset item = new InstallmentWithAsset(installment, asset, null, 4, null);
                        result.add(item);
                    }
                } finally {
                    // Runs on both success and failure, so the prepared statement is never left
                    // open.
                    statement.close();
                }

                // Returned as the branch's result in place of Unit, so callers of this branch
                // receive the list.
                return result;
            }
            case 13: {
                MoneySaveAddEditActivity activity = (MoneySaveAddEditActivity) this.firstArg;
                MoneySavePlanInfo planInfo = (MoneySavePlanInfo) this.secondArg;
                View view = (View) arg1;
                Intrinsics.checkNotNullParameter(view, "it");
                // The view that was clicked is only null-checked; the captured plan info goes
                // straight to the activity's submit method.
                activity.submitPlan(planInfo);
                return Unit.INSTANCE;
            }
            case 14: {
                NoteActivity activity = (NoteActivity) this.firstArg;
                String note = (String) this.secondArg;
                DialogBuilder dialog = (DialogBuilder) arg1;
                Intrinsics.checkNotNullParameter(dialog, "it");
                // The note is saved by a coroutine in the activity's lifecycle scope, so the
                // dialog callback returns at once without waiting for the save.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new NoteSaveFunction(activity, note, null), 3);
                return Unit.INSTANCE;
            }
            case 15: {
                OcrIn ocrIn = (OcrIn) this.firstArg;
                TagResult tagResult = (TagResult) this.secondArg;
                DialogBuilder dialog = (DialogBuilder) arg1;
                Intrinsics.checkNotNullParameter(dialog, "it");
                // The chosen tags are stored on the OcrIn before the picker opens, and the picker
                // is sent a copy of its current tags.
                ocrIn.selectedTags = tagResult;
                ArrayList selected = new ArrayList();
                ArrayList tags = tagResult.tags;
                // A null tag list sends an empty selection to the picker instead of failing.
                if (tags != null) {
                    selected.addAll(tags);
                }

                IntentLauncher launcher = ocrIn.tagLauncher;
                Intent intent = new Intent();
                intent.setAction("dalvivan.me.yiyu.action.TagPicker");
                intent.addCategory("dalvivan.me.yiyu.category.TagPicker");
                // On API 34 and later the implicit intent is limited to the app's own package;
                // older versions leave it unrestricted.
                if (Build.VERSION.SDK_INT >= 34) {
                    intent.setPackage(ocrIn.getPackageName());
                }

                // The current selection goes under the key "KT", so the picker can show those tags
                // as already chosen.
                intent.putParcelableArrayListExtra("KT", selected);
                // With a registered launcher the picker is started through it so a result can come
                // back; without one it is started as a plain activity and no result is delivered.
                if (launcher != null) {
                    if (ocrIn.pendingLaunchers == null) {
                        ocrIn.pendingLaunchers = new ArrayList();
                    }

                    // The pending list is created first, so the launcher is always recorded after
                    // launching.
                    launcher.launch(intent);
                    ArrayList pending = ocrIn.pendingLaunchers;
                    if (pending != null) {
                        pending.add(launcher);
                    }
                } else {
                    ocrIn.startActivity(intent);
                }

                return Unit.INSTANCE;
            }
            case 16: {
                CalendarView calendarView = (CalendarView) this.firstArg;
                DialogBuilder parentDialog = (DialogBuilder) this.secondArg;
                DialogBuilder dialog = (DialogBuilder) arg1;
                Intrinsics.checkNotNullParameter(dialog, "$this$clearDialog");
                dialog.setTitleResOnly(StringRes2.tip);
                dialog.setPositiveTextResOnly(StringRes2.period_record_cycle_year_date_clear_confirm);
                dialog.setPositiveTextRes(StringRes2.cancel, null);
                // Clearing happens only on confirm, through a SaveClickListener given the calendar
                // view and the parent dialog; cancel has no listener.
                dialog.setTitleRes(StringRes2.confirm, new SaveClickListener(calendarView, parentDialog, 19));
                return Unit.INSTANCE;
            }
            case 17: {
                ProfileActivity activity = (ProfileActivity) this.firstArg;
                LogoffDialogState state = (LogoffDialogState) this.secondArg;
                DialogBuilder dialog = (DialogBuilder) arg1;
                Intrinsics.checkNotNullParameter(dialog, "$this$show");
                int userLogOut = StringRes3.user_log_out;
                dialog.setTitleResOnly(userLogOut);
                dialog.setPositiveTextResOnly(StringRes3.user_logoff_risk_tip);
                // This is set before the check prompt is added on the next line, and that order is
                // kept.
                dialog.itemsSet = false;
                DialogBuilder.setupCheckPrompt$default(dialog, StringRes3.second_confirm, null, false, new SecondConfirmListener(dialog, 1), 2);
                // The confirm button stays disabled until the second confirmation is checked.
                dialog.setButtonEnabled(ButtonType.POSITIVE, false);
                dialog.setTitleTextRes(StringRes3.user_logoff_risk_view, new RecordOpenCallback(activity, state, 13));
                dialog.setPositiveTextRes(StringRes3.cancel, new CancelListener(dialog, 28));
                // The final button uses the same log-out string as the title and gets the state,
                // activity and dialog, so it can act once the second confirmation has enabled it.
                dialog.setTitleRes(userLogOut, new MultiCaseLambda(4, state, activity, dialog));
                return Unit.INSTANCE;
            }
            case 18: {
                androidx.work.impl.model.WorkTagDaoImpl dao = (androidx.work.impl.model.WorkTagDaoImpl) this.firstArg;
                SQLiteConnection connection = (SQLiteConnection) this.secondArg;
                ReflectionCache tmpMap = (ReflectionCache) arg1;
                Intrinsics.checkNotNullParameter(tmpMap, "_tmpMap");
                // Hands the connection and the map to the DAO's WorkSpec relationship fetch, which
                // fills the map in place.
                dao.__fetchRelationshipWorkSpecAsWorkSpecEntity(connection, tmpMap);
                return Unit.INSTANCE;
            }
            case 19: {
                Context context = (RecordDetailActivity) this.firstArg;
                RecordInfo recordInfo = (RecordInfo) this.secondArg;
                MenuItem item = (MenuItem) arg1;
                Intrinsics.checkNotNullParameter(item, "it");
                int itemId = item.getItemId();
                // Only the two period menu ids are handled; any other item falls through with no
                // effect, and Unit is returned in every case.
                if (itemId == ViewIds.optionViewPeriodEvent) {
                    RouteLauncher.openPath$default("/bkp/PRAct", null, 3);
                } else if (itemId == ViewIds.optionViewPeriodHistory) {
                    // Opens the record list titled with the history string and scoped to this
                    // record's id; the other values are defaults selected by the trailing mask.
                    IntentRouter.openRecordList$default(context.getString(StringRes2.period_record_records_history), recordInfo.getRecord().getId(), 0L, null, null, 0L, 0L, null, 0L, 0L, 0, false, 0L, 8188);
                }

                return Unit.INSTANCE;
            }
            case 20: {
                ReimburseConfirmActivity activity = (ReimburseConfirmActivity) this.firstArg;
                ArrayList selected = (ArrayList) this.secondArg;
                RecordInfo recordInfo = (RecordInfo) arg1;
                // A non-null record replaces the list contents with that one record and is also
                // added to the captured selection list.
                if (recordInfo != null) {
                    activity.itemsHolder.setItems(CollectionUtils.listOf(new RecordInfo[]{recordInfo}));
                    selected.add(recordInfo);
                }

                ViewBinding binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                // Both the container and the list are shown only when a record arrived; for null
                // both are hidden, and the items shown and the selection list are left as they
                // were.
                ViewUtils.setVisible(((RecordListBinding2) binding).container, recordInfo != null);
                ViewBinding bindingAgain = activity.binding;
                Intrinsics.checkNotNull(bindingAgain);
                ViewUtils.setVisible(((RecordListBinding2) bindingAgain).recyclerView, recordInfo != null);
                return Unit.INSTANCE;
            }
            case 21: {
                RecordListFragment fragment = (RecordListFragment) this.firstArg;
                ArrayList records = (ArrayList) this.secondArg;
                Intrinsics.checkNotNullParameter((DialogBuilder) arg1, "it");
                ReimburseViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                // Builds a LiveData from the captured records and the fragment's view model, and
                // observes it with the fragment as owner, so results reach the fragment only while
                // its lifecycle allows it.
                LiveData data = LiveDataLauncher.liveData(viewModel, new ReimburseFlowFunction(records, viewModel, null), new ReimburseFlowDefault(null), 12);
                DataLoaderCallback observer = new DataLoaderCallback(fragment, 28);
                data.observe(fragment, new RecordListFragment$FunctionObserver(observer));
                return Unit.INSTANCE;
            }
            case 22: {
                SheetDialog sheetDialog = (SheetDialog) this.firstArg;
                Context context = (Context) this.secondArg;
                ImageView imageView = (ImageView) arg1;
                Intrinsics.checkNotNullParameter(imageView, "it");
                // Icon loading runs as a coroutine in the sheet dialog's lifecycle scope and gets
                // the captured context and the dialog; the tapped image view is only null-checked.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(sheetDialog), null, null, new IconLoader(context, sheetDialog, null), 3);
                return Unit.INSTANCE;
            }
            case 23: {
                WorkSpecDaoHolder dao = (WorkSpecDaoHolder) this.firstArg;
                List entities = (List) this.secondArg;
                SQLiteConnection connection = (SQLiteConnection) arg1;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Same bulk insert as case 7, but through the WorkSpec DAO's insertion adapter.
                dao.insertionAdapter.insert(connection, (Iterable) entities);
                return Unit.INSTANCE;
            }
            case 24: {
                TransferDetailActivity activity = (TransferDetailActivity) this.firstArg;
                Record record = (Record) this.secondArg;
                Boolean saved = (Boolean) arg1;
                // Only a true result shows the saved toast and hands the record back as the
                // activity's result; false does nothing.
                if (saved.booleanValue()) {
                    String message = activity.getString(StringRes2.save_success);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    ToastUtils.show(activity, message);
                    activity.setResultRecord(record);
                }

                return Unit.INSTANCE;
            }
            case 25: {
                WorkStateInfo.StateUpdate state = (WorkStateInfo.StateUpdate) this.firstArg;
                String workSpecId = (String) this.secondArg;
                SQLiteConnection connection = (SQLiteConnection) arg1;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Both values are bound by position: the state's integer value as the first and
                // the work spec id as the second.
                String sql = "UPDATE workspec SET state=? WHERE id=?";
                SQLiteStatement statement = connection.prepare(sql);
                int changedRows;
                try {
                    int stateValue = WorkStateMapper.getStateValue(state);
                    statement.bindLong(1, stateValue);
                    statement.bindText(2, workSpecId);
                    statement.step();
                    // The changed-row count is read right after the single step on the same
                    // connection, so it reflects this UPDATE; an unknown id gives 0.
                    changedRows = SqliteHelper.changes(connection);
                } finally {
                    statement.close();
                }

                // Returned in place of Unit, so callers can tell whether the row existed.
                return changedRows;
            }
            // Catches every index not listed above and inserts one entity instead of a list.
            default: {
                WorkTagDaoHolder dao = (WorkTagDaoHolder) this.firstArg;
                WorkTagEntity entity = (WorkTagEntity) this.secondArg;
                SQLiteConnection connection = (SQLiteConnection) arg1;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                dao.insertionAdapter.insert(connection, entity);
                return Unit.INSTANCE;
            }
        }
    }
}
