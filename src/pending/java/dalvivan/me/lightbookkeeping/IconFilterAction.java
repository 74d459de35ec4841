/*
 * Dispatches on a case number to one of several unrelated one-argument actions, each working on up
 * to three values captured at construction. invoke casts the captures and its argument to the
 * types its case expects. Most cases update a screen, a dialog or a draft object and return
 * UnitValue.INSTANCE. Case 4 instead runs a prepared SQL statement and returns a list built from
 * its rows. The case number and the types of the captures must match, or the casts in invoke throw
 * ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillDefaultActivity;
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillConfig;
import dalvivan.me.bookkeeping.ui.category.addedit.AddEditCategoryActivity;
import dalvivan.me.bookkeeping.ui.recordlist.RecordListAct;
import dalvivan.me.sync.ui.ocrin.OcrIn;

public final class IconFilterAction implements ValueCallback {
    /**
     * Picks the branch taken by invoke. Values 0 to 6 select a named case, and every other value
     * runs the default branch.
     */
    public final int caseId;
    /**
     * Held as Object and cast only inside invoke, so what each capture means depends on caseId.
     * For case 1, for example, these are a BillDraft followed by two BillCallbacks.
     */
    public final Object capture0;
    public final Object capture1;
    public final Object capture2;

    /**
     * Stores its arguments without checking them, so a wrong pairing of case number and captures
     * shows up only when invoke runs.
     */
    public IconFilterAction(int i, Object obj, Object obj2, Object obj3) {
        this.caseId = i;
        this.capture0 = obj;
        this.capture1 = obj2;
        this.capture2 = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch reads the captures in the fixed order capture0, capture1, capture2, then
        // casts the argument obj to its own expected type.
        switch (this.caseId) {
            case 0:
                AddEditCategoryActivity addEditCategoryActivity = (AddEditCategoryActivity) this.capture0;
                IntWrapper intWrapper = (IntWrapper) this.capture1;
                ElementRefB elementRefB = (ElementRefB) this.capture2;
                View it = (View) obj;
                NullChecks.checkNotNullParameter(it, "it");
                // The flag is cleared before selectIcon runs, so the activity sees manualSelect as
                // false during that call.
                addEditCategoryActivity.manualSelect = false;
                // Reads the wrappers' element fields when the click happens, not at construction,
                // so selectIcon gets whatever values they hold at that moment.
                addEditCategoryActivity.selectIcon(intWrapper.element, elementRefB.element);
                return UnitValue.INSTANCE;
            case 1:
                BillDraft billDraft = (BillDraft) this.capture0;
                BillCallback billCallback = (BillCallback) this.capture1;
                BillCallback billCallback2 = (BillCallback) this.capture2;
                AccountBook accountBook = (AccountBook) obj;
                NullChecks.checkNotNullParameter(accountBook, "pickedBook");
                // The book id is written before either callback runs, so both receive the same
                // draft object already carrying the picked book.
                billDraft.bookId = accountBook.getId();
                billCallback.update(billDraft);
                billCallback2.update(billDraft);
                return UnitValue.INSTANCE;
            case 2:
                AutoBillConfig autoBillConfig = (AutoBillConfig) this.capture0;
                AutoAddBillDefaultActivity autoAddBillDefaultActivity = (AutoAddBillDefaultActivity) this.capture1;
                AccountBook accountBook2 = (AccountBook) this.capture2;
                RecordCategory recordCategory = (RecordCategory) obj;
                NullChecks.checkNotNullParameter(recordCategory, "it");
                // The config is changed first and then saved. Saving first would store the
                // previous default income category.
                autoBillConfig.setDefaultCategoryIncome(recordCategory.getId());
                AutoBillConfig.Store.save(autoBillConfig);
                // Builds a two-line description: the category name, then a newline and the book
                // name, with the second part styled smaller and in a secondary color.
                SpannableStringBuilder append = new SpannableStringBuilder("").append(recordCategory.getName());
                NullChecks.checkNotNullExpressionValue(append, "append(...)");
                Object[] spans = {new AbsoluteSizeSpan(UnitConverter.spToPx(autoAddBillDefaultActivity, 11)), new ForegroundColorSpan(ColorResolver.resolveAttrColor(autoAddBillDefaultActivity, ColorRes3.colorSecondaryLabel1))};
                // The length is taken before the newline and the book name are added, so the spans
                // start just after the category name. For example, with the name "Salary" the
                // offset is 6, which is where the newline begins.
                int length = append.length();
                if (length != -1) {
                    append.append("\n");
                    append.append(accountBook2.getName());
                    // Applies each span to the appended book name; the helper returns the next index
                    for (int i = 0; i < 2; i = SpanHelper.applySpan(append, spans[i], length, 33, i, 1)) {
                    }
                }
                // checkNotNull throws if the activity's binding has not been set. Otherwise the
                // styled text becomes the description of the income item.
                ViewBinding binding = autoAddBillDefaultActivity.binding;
                NullChecks.checkNotNull(binding);
                ((AutoAddBillDefaultBinding) binding).itemIncome.setDescription(append);
                return UnitValue.INSTANCE;
            case 3:
                Context context = (OcrIn) this.capture0;
                ArrayList arrayList = (ArrayList) this.capture1;
                OcrBillItem ocrBillItem = (OcrBillItem) this.capture2;
                DialogBuilder dialogBuilder = (DialogBuilder) obj;
                NullChecks.checkNotNullParameter(dialogBuilder, "$this$show");
                dialogBuilder.setTitle(LayoutResIds.tip);
                // indexOf gives a zero-based position and the message shows it one-based. The
                // third item (index 2) is shown as 3, and an item not in the list would show 0.
                String message = context.getString(LayoutResIds.ocr_import_bill_date_abnormal, arrayList.indexOf(ocrBillItem) + 1);
                NullChecks.checkNotNullExpressionValue(message, "getString(...)");
                dialogBuilder.setMessage(message);
                // The confirm button is given no listener, so it does nothing beyond the dialog's
                // own handling.
                dialogBuilder.setPositiveButton(LayoutResIds.confirm, null);
                return UnitValue.INSTANCE;
            case 4:
                String str = (String) this.capture0;
                StatementBinder statementBinder = (StatementBinder) this.capture1;
                androidx.work.impl.model.DDOOo0DOOD0D00DOOO dao = (androidx.work.impl.model.DDOOo0DOOD0D00DOOO) this.capture2;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                NullChecks.checkNotNullParameter(_connection, "_connection");
                // The statement is prepared from the captured SQL text and closed in the finally
                // block, including when a missing column throws below.
                SQLiteStatement prepare = _connection.prepare(str);
                try {
                    // Arguments are bound before any column is read or any row is stepped.
                    statementBinder.bindFunction.invoke(prepare);
                    // The id column is looked up with the throwing variant. Every other lookup
                    // returns -1 when the column is absent, and each later read checks for that.
                    int idIndex = CursorUtils.getColumnIndexOrThrow(prepare, "id");
                    int stateIndex = CursorUtils.getColumnIndex(prepare, "state");
                    int outputIndex = CursorUtils.getColumnIndex(prepare, "output");
                    int initialDelayIndex = CursorUtils.getColumnIndex(prepare, "initial_delay");
                    int intervalDurationIndex = CursorUtils.getColumnIndex(prepare, "interval_duration");
                    int flexDurationIndex = CursorUtils.getColumnIndex(prepare, "flex_duration");
                    int runAttemptCountIndex = CursorUtils.getColumnIndex(prepare, "run_attempt_count");
                    int backoffPolicyIndex = CursorUtils.getColumnIndex(prepare, "backoff_policy");
                    int backoffDelayDurationIndex = CursorUtils.getColumnIndex(prepare, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = CursorUtils.getColumnIndex(prepare, "last_enqueue_time");
                    int periodCountIndex = CursorUtils.getColumnIndex(prepare, "period_count");
                    int generationIndex = CursorUtils.getColumnIndex(prepare, "generation");
                    int nextScheduleTimeOverrideIndex = CursorUtils.getColumnIndex(prepare, "next_schedule_time_override");
                    int stopReasonIndex = CursorUtils.getColumnIndex(prepare, "stop_reason");
                    int requiredNetworkTypeIndex = CursorUtils.getColumnIndex(prepare, "required_network_type");
                    int requiredNetworkRequestIndex = CursorUtils.getColumnIndex(prepare, "required_network_request");
                    int requiresChargingIndex = CursorUtils.getColumnIndex(prepare, "requires_charging");
                    int requiresDeviceIdleIndex = CursorUtils.getColumnIndex(prepare, "requires_device_idle");
                    int requiresBatteryNotLowIndex = CursorUtils.getColumnIndex(prepare, "requires_battery_not_low");
                    int requiresStorageNotLowIndex = CursorUtils.getColumnIndex(prepare, "requires_storage_not_low");
                    int triggerContentUpdateDelayIndex = CursorUtils.getColumnIndex(prepare, "trigger_content_update_delay");
                    int triggerMaxContentDelayIndex = CursorUtils.getColumnIndex(prepare, "trigger_max_content_delay");
                    int contentUriTriggersIndex = CursorUtils.getColumnIndex(prepare, "content_uri_triggers");
                    // Two maps keyed by id whose lists are later read as the tags and the progress
                    // of each row.
                    ReflectionCache reflectionCache = new ReflectionCache<>();
                    ReflectionCache reflectionCache2 = new ReflectionCache<>();
                    // The first pass only collects keys, giving one empty list per distinct id.
                    // The containsKey checks make a repeated id keep its existing list.
                    while (prepare.step()) {
                        if (!reflectionCache.containsKey(prepare.getText(idIndex))) {
                            reflectionCache.put(prepare.getText(idIndex), new ArrayList());
                        }
                        if (!reflectionCache2.containsKey(prepare.getText(idIndex))) {
                            reflectionCache2.put(prepare.getText(idIndex), new ArrayList());
                        }
                    }
                    // Rewinds the statement so the second loop reads the same rows again from the
                    // start.
                    prepare.reset();
                    // Both dao calls get the connection and the maps holding every id found. They
                    // sit between the two passes because the row loop reads each row's lists out
                    // of these maps.
                    dao.oDOODoDo0O(_connection, reflectionCache);
                    dao.DDOOo0DOOD0D00DOOO(_connection, reflectionCache2);
                    ArrayList arrayList2 = new ArrayList();
                    while (prepare.step()) {
                        // A -1 index means the column is missing from the result. Required columns
                        // report this as a NULL value and abort the whole query.
                        if (idIndex == -1) {
                            throw new IllegalStateException("Missing value for a NON-NULL column 'id', found NULL value instead.");
                        }
                        String text = prepare.getText(idIndex);
                        if (stateIndex == -1) {
                            throw new IllegalStateException("Missing value for a NON-NULL column 'state', found NULL value instead.");
                        }
                        // State, backoff policy and network type are stored as integers and turned
                        // into their types through EntityConverter.
                        TaskInfo.State state = EntityConverter.intToState((int) prepare.getLong(stateIndex));
                        if (outputIndex == -1) {
                            throw new IllegalStateException("Missing value for a NON-NULL column 'output', found NULL value instead.");
                        }
                        byte[] blob = prepare.getBlob(outputIndex);
                        androidx.work.oDOODoDo0O emptyData = androidx.work.oDOODoDo0O.oDOODoDo0O_3;
                        androidx.work.oDOODoDo0O output = androidx.work.oDOODoDo0O.oDOODoDo0O_2.DDOOo0DOOD0D00DOOO(blob);
                        // Optional numeric columns fall back to zero when absent. Without an
                        // initial_delay column, for example, j is 0L for every row.
                        long j = initialDelayIndex == -1 ? 0L : prepare.getLong(initialDelayIndex);
                        long j2 = intervalDurationIndex == -1 ? 0L : prepare.getLong(intervalDurationIndex);
                        long j3 = flexDurationIndex == -1 ? 0L : prepare.getLong(flexDurationIndex);
                        int i2 = runAttemptCountIndex == -1 ? 0 : (int) prepare.getLong(runAttemptCountIndex);
                        if (backoffPolicyIndex == -1) {
                            throw new IllegalStateException("Missing value for a NON-NULL column 'backoff_policy', found NULL value instead.");
                        }
                        RetryPolicy backoffPolicy = EntityConverter.intToBackoffPolicy((int) prepare.getLong(backoffPolicyIndex));
                        long j4 = backoffDelayDurationIndex == -1 ? 0L : prepare.getLong(backoffDelayDurationIndex);
                        long j5 = lastEnqueueTimeIndex == -1 ? 0L : prepare.getLong(lastEnqueueTimeIndex);
                        int i3 = periodCountIndex == -1 ? 0 : (int) prepare.getLong(periodCountIndex);
                        int i4 = generationIndex == -1 ? 0 : (int) prepare.getLong(generationIndex);
                        long j6 = nextScheduleTimeOverrideIndex == -1 ? 0L : prepare.getLong(nextScheduleTimeOverrideIndex);
                        int i5 = stopReasonIndex == -1 ? 0 : (int) prepare.getLong(stopReasonIndex);
                        if (requiredNetworkTypeIndex == -1) {
                            throw new IllegalStateException("Missing value for a NON-NULL column 'required_network_type', found NULL value instead.");
                        }
                        NetworkMode networkType = EntityConverter.intToNetworkType((int) prepare.getLong(requiredNetworkTypeIndex));
                        // Both blob columns are checked before the constraints are built, so a
                        // missing one throws before any conversion is attempted.
                        if (requiredNetworkRequestIndex == -1) {
                            throw new IllegalStateException("Missing value for a NON-NULL column 'required_network_request', found NULL value instead.");
                        }
                        if (contentUriTriggersIndex == -1) {
                            throw new IllegalStateException("Missing value for a NON-NULL column 'content_uri_triggers', found NULL value instead.");
                        }
                        // Each flag is read as an integer and is true only when nonzero. An absent
                        // flag column counts as false. The two trigger delays default to 0L.
                        TaskConstraints constraints = new TaskConstraints(EntityConverter.bytesToNetworkRequest(prepare.getBlob(requiredNetworkRequestIndex)), networkType, (requiresChargingIndex == -1 ? 0 : (int) prepare.getLong(requiresChargingIndex)) != 0, (requiresDeviceIdleIndex == -1 ? 0 : (int) prepare.getLong(requiresDeviceIdleIndex)) != 0, (requiresBatteryNotLowIndex == -1 ? 0 : (int) prepare.getLong(requiresBatteryNotLowIndex)) != 0, (requiresStorageNotLowIndex == -1 ? 0 : (int) prepare.getLong(requiresStorageNotLowIndex)) != 0, triggerContentUpdateDelayIndex == -1 ? 0L : prepare.getLong(triggerContentUpdateDelayIndex), triggerMaxContentDelayIndex == -1 ? 0L : prepare.getLong(triggerMaxContentDelayIndex), EntityConverter.bytesToTriggers(prepare.getBlob(contentUriTriggersIndex)));
                        // Every id was given an entry in the first pass, so getValue finds a list
                        // here for each row.
                        Object tags = LinkedMapSorter.getValue(reflectionCache, prepare.getText(idIndex));
                        NullChecks.checkNotNullExpressionValue(tags, "getValue(...)");
                        Object progress = LinkedMapSorter.getValue(reflectionCache2, prepare.getText(idIndex));
                        NullChecks.checkNotNullExpressionValue(progress, "getValue(...)");
                        // Row values go into the constructor in a fixed order, ending with the tag
                        // and progress lists taken from the maps.
                        arrayList2.add(new androidx.work.impl.model.oDOODoDo0O.ooOD0Oo0O(text, state, output, j, j2, j3, constraints, i2, backoffPolicy, j4, j5, i3, i4, j6, i5, (List) tags, (List) progress));
                    }
                    // The list holds one entry per row, in the order the statement returned them.
                    return arrayList2;
                } finally {
                    // Closing in finally releases the statement on both the normal and the
                    // throwing path.
                    prepare.close();
                }
            case 5:
                RecordListAct recordListAct = (RecordListAct) this.capture0;
                String first = (String) this.capture1;
                String second = (String) this.capture2;
                View view = (View) obj;
                NullChecks.checkNotNullParameter(view, "it");
                // The popup's content and its item action are both built from the same two strings
                // and the activity, so what the popup shows and what it does refer to the same
                // pair.
                DialogHelper.show(recordListAct, null, null, null, null, 0, null, null, null, false, null, new RecordListPopupContent(first, recordListAct, second), new PopupItemAction(3, first, recordListAct, second), null, 20414);
                return UnitValue.INSTANCE;
            case 6:
                BillDraft billDraft2 = (BillDraft) this.capture0;
                ReimbursePage reimbursePage = (ReimbursePage) this.capture1;
                ReimbursePage reimbursePage2 = (ReimbursePage) this.capture2;
                DialogBuilder dialogBuilder2 = (DialogBuilder) obj;
                NullChecks.checkNotNullParameter(dialogBuilder2, "$this$show");
                // The dialog title is set before the input field is added.
                dialogBuilder2.setTitle(StringIds.search);
                int search_filter_reimburse_adv_tip = StringIds.search_filter_reimburse_adv_tip;
                String keyword = billDraft2.keyword;
                // The input field starts with the draft's current keyword. On submit,
                // ReimburseSearchAction gets the draft and both pages so it can apply the new
                // keyword.
                DialogBuilder.input(dialogBuilder2, null, search_filter_reimburse_adv_tip, keyword, 0, null, true, new ReimburseSearchAction(billDraft2, reimbursePage, reimbursePage2), 249);
                return UnitValue.INSTANCE;
            default:
                TextView textView3 = (TextView) this.capture0;
                TextView textView4 = (TextView) this.capture1;
                TextView textView5 = (TextView) this.capture2;
                List it2 = (List) obj;
                // A null list throws here before any totals are computed.
                NullChecks.checkNotNull(it2);
                DayTotals dayTotals = ((DayTotals.Calculator) null).compute(it2, false, null, null, null, 62);
                // The results go to the three captured views in capture order: income, then
                // expense, then the record count.
                textView3.setText(AmountFormatter.format(dayTotals.income, null, false, 7));
                textView4.setText(AmountFormatter.format(dayTotals.expense, null, false, 7));
                // The count is converted to a String, because TextView.setText with an int would
                // treat the value as a resource id.
                textView5.setText(String.valueOf(dayTotals.recordCount));
                return UnitValue.INSTANCE;
        }
    }
}
