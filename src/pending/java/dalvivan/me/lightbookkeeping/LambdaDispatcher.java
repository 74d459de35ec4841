/*
 * Routes one callback type to many screens. Each instance pairs a receiver object with an integer
 * opId, and invoke casts both the receiver and its single argument to the types that opId's branch
 * expects before updating that screen's views, toasts, settings or navigation. A receiver that
 * does not match its opId fails with a ClassCastException only when invoke runs, so whoever
 * creates an instance must keep the two matched. Every branch returns Unit.INSTANCE except opId
 * 12, which builds and returns a LiveData over the last seven days of records. Any opId outside 0
 * to 15 falls into the default branch, which expects a SheetDialog.
 */
package dalvivan.me.lightbookkeeping;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.base.view.keyboard.RecordKeyboard;
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager;
import dalvivan.me.bookkeeping.ui.newrecord.settings.RecordFunctionDiyActivity;
import dalvivan.me.bookkeeping.ui.newrecord.transfer.TransferActivity;
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;
import dalvivan.me.bookkeeping.ui.refund.RefundActivity;
import dalvivan.me.bookkeeping.ui.template.TemplateAddEditActivity;
import dalvivan.me.home.ui.calendar.RecordCalendarFragment;
import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import dalvivan.me.settings.ui.settings.RecordSettingsActivity$DDOOo0DOOD0D00DOOO;
import dalvivan.me.settings.ui.user.pro.Pro;
import dalvivan.me.settings.ui.user.profile.ProfileActivity;
import dalvivan.me.sync.ui.exportdata.Out;

/**
 * Shared single-argument callback; {@link #opId} selects which screen's handler runs
 * against {@link #receiver}.
 */
public final class LambdaDispatcher implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 through 15 each have their own case, and every other
     * value, negative ones included, reaches the default branch.
     */
    public final int opId;
    /**
     * Object the chosen branch acts on. Its runtime type must match the cast in that branch: for
     * example a RecordCalendarFragment for 6, a RefundActivity for 10, and a SheetDialog for any
     * value without a case.
     */
    public final Object receiver;

    /**
     * Stores both values as given without checking them; the pairing is only tested by the cast
     * when invoke runs.
     */
    public LambdaDispatcher(Object receiver, int opId) {
        this.opId = opId;
        this.receiver = receiver;
    }

    /**
     * Branches that call Intrinsics.checkNotNull or checkNotNullParameter throw on a null argument
     * instead of passing it on. Case 9 unboxes its Boolean directly, so a null there also throws.
     */
    @Override
    public final Object invoke(Object obj) {
        String string;
        switch (this.opId) {
            case 0:
                // The Throwable is cast but not used; any error only triggers reset(null) on the
                // host.
                ErrorHandlerHost this$0 = (ErrorHandlerHost) this.receiver;
                Throwable it = (Throwable) obj;
                this$0.reset(null);
                return Unit.INSTANCE;
            case 1:
                Out this$02 = (Out) this.receiver;
                UiState it2 = (UiState) obj;
                int i = Out.FLAGS;
                // A null state is rejected here, so handleState is only ever given a non-null
                // value.
                Intrinsics.checkNotNull(it2);
                this$02.handleState(it2);
                return Unit.INSTANCE;
            case 2:
                // The receiver must be a MessageFragment; after the null check the message is
                // shown as a short toast.
                BaseBindingFragment this$03 = (MessageFragment) this.receiver;
                String msg = (String) obj;
                Intrinsics.checkNotNull(msg);
                this$03.showShortToast(msg);
                return Unit.INSTANCE;
            case 3:
                BaseBindingActivity this$04 = (Pro) this.receiver;
                ApiResult result = (ApiResult) obj;
                int i2 = Pro.FLAGS;
                Intrinsics.checkNotNull(result);
                // On success the header, validity line and grid are revealed only when the
                // returned list has at least one entry. A null or empty list leaves these views as
                // they were.
                if (result instanceof ApiResult.Success) {
                    List proTypes = (List) ((ApiResult.Success) result).data;
                    if (proTypes != null && !proTypes.isEmpty()) {
                        ViewUtils.show(((ProListBinding) this$04.binding).proHeader);
                        ViewUtils.show(((ProListBinding) this$04.binding).tvValidity);
                        ViewUtils.show(((ProListBinding) this$04.binding).rvProTypes);
                        ((ProListBinding) this$04.binding).rvProTypes.setLayoutManager(new WrapContentGridLayoutManager(this$04, 2));
                        TextView textView = ((ProListBinding) this$04.binding).tvValidity;
                        Credentials credentials = UserManager.credentials;
                        // The validity text has four outcomes. No credentials gives an empty
                        // string; a null expire time or -1 gives the not-charged text; an expire
                        // time at or before now gives the expired text; a later one gives the
                        // valid-period text with the date formatted as yyyy-MM-dd.
                        if (credentials != null) {
                            Long expireTime = credentials.getProExpireTime();
                            if (expireTime != null && expireTime.longValue() != -1) {
                                long currentTimeMillis = System.currentTimeMillis();
                                long longValue = expireTime.longValue();
                                // An expire time equal to the current time already counts as
                                // expired.
                                if (longValue <= currentTimeMillis) {
                                    string = YiYuApp.Companion.getContext().getString(UserStrings.ai_pro_expired);
                                    Intrinsics.checkNotNull(string);
                                } else {
                                    string = YiYuApp.Companion.getContext().getString(UserStrings.ai_pro_valid_period, DateFormatter.format("yyyy-MM-dd", new Date(expireTime.longValue())));
                                    Intrinsics.checkNotNull(string);
                                }
                            } else {
                                string = YiYuApp.Companion.getContext().getString(UserStrings.ai_pro_not_charge);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            }
                        } else {
                            string = "";
                        }
                        textView.setText(string);
                        // The adapter gets an ArrayList built from the same list that passed the
                        // emptiness check above.
                        BaseItemAdapter<ProType, BaseViewHolder> proTypeAdapter = new ProTypeAdapter(UserLayouts.ai_pro_type_list_item, ListUtils.toArrayList(proTypes));
                        proTypeAdapter.setOnItemClickListener(new ItemClickListener3(proTypes, this$04, 2));
                        ((ProListBinding) this$04.binding).rvProTypes.setAdapter(proTypeAdapter);
                    }
                }
                // Failure is tested separately from success. The error is appended to the app log
                // under an AIPRO_LIST_ERROR prefix, and the views are left unchanged.
                if (result instanceof ApiResult.Failure) {
                    String str = "AIPRO_LIST_ERROR: " + ((ApiResult.Failure) result).error;
                    File file = AppLogger.logFile;
                    AppLogger.log("yiyujizhang\n" + str);
                }
                return Unit.INSTANCE;
            case 4:
                ProfileActivity this$05 = (ProfileActivity) this.receiver;
                DialogBuilder it3 = (DialogBuilder) obj;
                int i3 = ProfileActivity.FLAGS;
                Intrinsics.checkNotNullParameter(it3, "it");
                // The dialog passed in is only null-checked; the activity then runs action 2.
                this$05.performAction(2);
                return Unit.INSTANCE;
            case 5:
                // Here the receiver is the log-off dialog state rather than an activity, and obj
                // is the builder being configured.
                LogoffDialogState it4 = (LogoffDialogState) this.receiver;
                DialogBuilder show = (DialogBuilder) obj;
                int i4 = ProfileActivity.FLAGS;
                Intrinsics.checkNotNullParameter(show, "$this$show");
                show.setTitle(UserStrings.user_logoff_risk_title);
                show.setMessage(UserStrings.user_logoff_risk_content);
                // The confirm button gets a ConfirmClickListener built from the same state object,
                // with variant 0.
                show.setPositiveButton(UserStrings.confirm_instruction, new ConfirmClickListener(it4, 0));
                return Unit.INSTANCE;
            case 6:
                RecordCalendarFragment this$06 = (RecordCalendarFragment) this.receiver;
                List list = (List) obj;
                // Before the summary is rebuilt, a calendar load task is launched on the view
                // model with selectedDay as its argument, and the currently selected calendar day
                // is shown again.
                CalendarViewModel viewModel = this$06.getViewModel();
                LinkedHashMap map = this$06.pendingSchemes;
                int year = this$06.selectedDay;
                viewModel.getClass();
                ViewModelExt.launch(viewModel, new LoadCalendarTask(viewModel, year, null), null, 6);
                CalendarDay selectedCalendar = ((CalendarBinding) this$06.binding).calendarView.getSelectedCalendar();
                Intrinsics.checkNotNullExpressionValue(selectedCalendar, "getSelectedCalendar(...)");
                this$06.showSelectedDate(selectedCalendar);
                Intrinsics.checkNotNull(list);
                // The summary covers every record in the list, so the expense and income shown
                // below are totals for the whole list rather than for one day.
                TwoValue summary = BillListResult.Companion.summarize(list, new DoubleSelector(13)).summary;
                double doubleValue = summary.expense;
                double doubleValue2 = summary.income;
                TextView textView2 = ((CalendarBinding) this$06.binding).tvSummary;
                SpannableStringBuilder append = new SpannableStringBuilder().append(this$06.getResString(TextIds.surplus)).append(" ");
                Intrinsics.checkNotNullExpressionValue(append, "append(...)");
                Object[] objArr = {new StyleSpan(1)};
                int length = append.length();
                if (length != -1) {
                    // Surplus is income minus expense. For example, income 500 and expense 320
                    // show 180 after the surplus label.
                    append.append(AmountFormatter.formatAmount(doubleValue2 - doubleValue, null, false, 7));
                    // StyleSpan(1) is bold, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
                    // appended later does not extend the bold range. The span starts at the length
                    // taken before the amount was appended, so only the amount is bold and the
                    // label is not.
                    append.setSpan(objArr[0], length, append.length(), 33);
                }
                // Expense starts a new line, and income follows two spaces later on that same
                // line, each with its own bold amount built the same way.
                SpannableStringBuilder append2 = append.append("\n").append(this$06.getResString(TextIds.type_expense)).append(" ");
                Intrinsics.checkNotNullExpressionValue(append2, "append(...)");
                Object[] objArr2 = {new StyleSpan(1)};
                int length2 = append2.length();
                if (length2 != -1) {
                    append2.append(AmountFormatter.formatAmount(doubleValue, null, false, 7));
                    append2.setSpan(objArr2[0], length2, append2.length(), 33);
                }
                SpannableStringBuilder append3 = append2.append("  ").append(this$06.getResString(TextIds.type_income)).append(" ");
                Intrinsics.checkNotNullExpressionValue(append3, "append(...)");
                Object[] objArr3 = {new StyleSpan(1)};
                int length3 = append3.length();
                if (length3 != -1) {
                    append3.append(AmountFormatter.formatAmount(doubleValue2, null, false, 7));
                    append3.setSpan(objArr3[0], length3, append3.length(), 33);
                }
                textView2.setText(append3);
                // Old schemes are cleared before rebuilding, so entries from an earlier list do
                // not survive into this one.
                this$06.pendingSchemes.clear();
                // group the records by day
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Records are grouped by RecordGrouper.dayKey. The LinkedHashMap keeps groups in
                // the order their first record appears in the list.
                for (Object obj2 : list) {
                    Integer dayKey = RecordGrouper.dayKey(((RecordInfo) obj2).getRecord());
                    Object obj3 = linkedHashMap.get(dayKey);
                    if (obj3 == null) {
                        obj3 = new ArrayList();
                        linkedHashMap.put(dayKey, obj3);
                    }
                    ((List) obj3).add(obj2);
                }
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    List list2 = (List) entry.getValue();
                    if (!list2.isEmpty()) {
                        CalendarDay calendarDay = new CalendarDay();
                        // A day's date comes from the first record in its group. Calendar field 2
                        // is the zero-based month, hence the +1: March comes back as 2 and is
                        // stored as 3. Fields 1 and 5 are the year and the day of month.
                        Calendar mCalendar = CalendarFactory.toCalendar(((RecordInfo) ListUtils.first(list2)).getRecord().getTime(), null, 2);
                        int i5 = mCalendar.get(1);
                        int i6 = mCalendar.get(2) + 1;
                        int i7 = mCalendar.get(5);
                        calendarDay.setYear(i5);
                        calendarDay.setMonth(i6);
                        calendarDay.setDay(i7);
                        // Income and expense are totalled over that day's records only.
                        TwoValue dayTotals = TwoValue.Companion.sumOf(list2, false, null, null, null, 60);
                        double doubleValue3 = dayTotals.income;
                        double doubleValue4 = dayTotals.expense;
                        // A mark is added only for a non-zero side. A day with income 0 and
                        // expense 45 gets only the ex scheme, and a day where both are zero is
                        // still stored but carries no scheme.
                        if (doubleValue3 != 0.0d) {
                            calendarDay.addScheme(AmountFormatter.getIncomeColor(this$06.getHostContext()), "in", MoneyFormatter.formatCompact(doubleValue3, 1, true, false));
                        }
                        if (doubleValue4 != 0.0d) {
                            calendarDay.addScheme(AmountFormatter.getExpenseColor(this$06.getHostContext()), "ex", MoneyFormatter.formatCompact(doubleValue4, 1, true, false));
                        }
                        // Entries are keyed by the day's string form, so pendingSchemes holds one
                        // entry per distinct string.
                        this$06.pendingSchemes.put(calendarDay.toString(), calendarDay);
                    }
                }
                // applySchemes runs once, after every day of the list has been added to
                // pendingSchemes.
                this$06.applySchemes();
                return Unit.INSTANCE;
            case 7:
                LoadingHost this$07 = (RecordDetailActivity) this.receiver;
                Boolean it5 = (Boolean) obj;
                int i8 = RecordDetailActivity.FLAGS;
                Intrinsics.checkNotNull(it5);
                // The unboxed flag is handed to showLoading after the null check.
                this$07.showLoading(it5);
                return Unit.INSTANCE;
            case 8:
                PreviewViewHolder this$08 = (PreviewViewHolder) this.receiver;
                String it6 = (String) obj;
                int i9 = RecordFunctionDiyActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(it6, "it");
                // Mode constants are not consulted; the preview simply shows the incoming string.
                this$08.textView.setText(it6);
                return Unit.INSTANCE;
            case 9:
                RecordSettingsActivity this$09 = (RecordSettingsActivity) this.receiver;
                Boolean visible = (Boolean) obj;
                int i10 = RecordSettingsActivity.FLAGS;
                // A false value returns without hiding anything, so the AI section keeps whatever
                // visibility it already had.
                if (visible.booleanValue()) {
                    ViewUtils.show(((BookkeepingBinding) this$09.binding).aiHeader);
                    ViewUtils.show(((BookkeepingBinding) this$09.binding).aiModeItem);
                    ViewUtils.show(((BookkeepingBinding) this$09.binding).aiTip);
                    ViewUtils.show(((BookkeepingBinding) this$09.binding).aiDivider);
                    // For non-pro users AI mode is turned off in settings before the switch reads
                    // it. The switch is then disabled for them and takes its checked state from
                    // the updated setting.
                    if (!UserManager.isPro()) {
                        this$09.getSettings().setAIMode(false);
                    }
                    ((BookkeepingBinding) this$09.binding).aiModeItem.setSwitchEnable(UserManager.isPro());
                    ((BookkeepingBinding) this$09.binding).aiModeItem.setSwitchChecked(this$09.getSettings().getAIMode());
                    ((BookkeepingBinding) this$09.binding).aiModeItem.onCheckedChange = new QuickSettingListener(this$09, 1);
                    ((BookkeepingBinding) this$09.binding).aiModeItem.setOnClickListener(new ActivityClickListener3(this$09, 22));
                    // Settings LiveData is built from the lazily created view model and observed
                    // with this activity as lifecycle owner, and an observer is added on each run
                    // of this branch with true.
                    RecordSettingsViewModel settingsViewModel = (RecordSettingsViewModel) ((LazyValue) this$09.viewModelLazy).getValue();
                    settingsViewModel.getClass();
                    LiveData settingsLiveData = ViewModelExt.liveDataOf(settingsViewModel, new SettingsFlowBuilder(settingsViewModel, null), new LiveDataFactory(null), 12);
                    ActivityObserver2 activityObserver2 = new ActivityObserver2(this$09, 6);
                    settingsLiveData.observe(this$09, new RecordSettingsActivity.ObserverAdapter(activityObserver2));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 10:
                RefundActivity this$010 = (RefundActivity) this.receiver;
                Asset it7 = (Asset) obj;
                int i11 = RefundActivity.FLAGS;
                Intrinsics.checkNotNullParameter(it7, "asset");
                // The chosen asset is kept on the activity, and its name becomes the description
                // of the asset item.
                this$010.selectedAsset = it7;
                ((RefundBinding) this$010.binding).assetItem.setDescription(it7.getName());
                return Unit.INSTANCE;
            case 11:
                RecordListFragment this$011 = (RecordListFragment) this.receiver;
                UiState $this$observe = (UiState) obj;
                Intrinsics.checkNotNull($this$observe);
                // On success every group is collapsed before display, so a reload always shows
                // groups closed.
                if ($this$observe instanceof UiState.IosBackupResultSuccess) {
                    List list3 = (List) ((UiState.IosBackupResultSuccess) $this$observe).data;
                    Iterator it8 = list3.iterator();
                    while (it8.hasNext()) {
                        ((BillListResult) it8.next()).setExpanded(false);
                    }
                    this$011.onListLoaded();
                    BaseItemAdapter baseItemAdapter = this$011.adapter;
                    // The adapter is built only on the first successful load and then reused;
                    // later loads replace its list through setNewList. Its third argument is true
                    // unless mode is 1.
                    if (baseItemAdapter == null) {
                        RecordListAdapter recordListAdapter = new RecordListAdapter(14, ListUtils.toArrayList(list3), this$011.mode != 1);
                        View emptyView = ViewFactory.create(this$011.getHostContext(), 0, 0, null, 15);
                        ViewBinding transferBinding = this$011.binding;
                        Intrinsics.checkNotNull(transferBinding);
                        ViewUtils.attachEmptyView(recordListAdapter, emptyView, null, null, ((TransferBinding) transferBinding).listLayout.recyclerView, 124);
                        // The empty view gets a click handler only if attachEmptyView left one on
                        // the adapter.
                        View view = recordListAdapter.emptyView;
                        View view2 = view == null ? null : view;
                        if (view2 != null) {
                            view2.setOnClickListener(new ShowClickHandler(this$011, 0));
                        }
                        recordListAdapter.binder = new RecordAdapterBinder(recordListAdapter, 2);
                        recordListAdapter.setEmptyViewFactory(new EmptyViewFactory());
                        recordListAdapter.setOnItemClickListener(new ItemClickListener3(recordListAdapter, this$011, 3));
                        recordListAdapter.setOnItemChildClickListener(new ChildClickHandler(this$011, 7));
                        this$011.adapter = recordListAdapter;
                    } else {
                        baseItemAdapter.setNewList(ListUtils.toArrayList(list3));
                    }
                    // A pending record is scrolled to once and then cleared, so later reloads do
                    // not scroll to it again.
                    RecordInfo recordInfo = this$011.pendingRecord;
                    if (recordInfo != null) {
                        RecordListFragment.scrollToRecord(this$011, 0, recordInfo, 1);
                        this$011.pendingRecord = null;
                    }
                    // The tip shows only in mode 1 with a non-empty list. The batch bar shows only
                    // in mode 0 when at least one id is selected. setTipVisible then follows the
                    // tip's actual visibility, where 0 is View.VISIBLE.
                    ViewUtils.setVisible(((TransferBinding) this$011.binding).tipLayout.container, this$011.mode == 1 && !list3.isEmpty());
                    ViewUtils.setVisible(((TransferBinding) this$011.binding).batchActionBar, this$011.mode == 0 && !this$011.selectedIds.isEmpty());
                    this$011.setTipVisible(((TransferBinding) this$011.binding).tipLayout.container.getVisibility() == 0);
                }
                if ($this$observe instanceof UiState.ErrorState) {
                    // Errors only show a toast; the list and adapter stay as they were.
                    this$011.showShortToast(((UiState.ErrorState) $this$observe).message);
                }
                return Unit.INSTANCE;
            case 12:
                StatsViewModel this$012 = (StatsViewModel) this.receiver;
                Integer accountId = (Integer) obj;
                // The range covers today and the six days before it, seven days in all.
                LocalDate now = LocalDate.now();
                LocalDate minusDays = now.minusDays(6);
                Intrinsics.checkNotNull(minusDays);
                DateRange2 range1 = ViewFinder.between(minusDays, now);
                RecordDao recordDao = this$012.database.recordDao();
                // Query bounds come from the range; a one-element list holding the current clock
                // time is passed as the last argument.
                LiveData queryRecords = RecordQueries.queryBetween(recordDao, range1.start, range1.end, ListFactory.listOf(Long.valueOf(ClockUtils.now())));
                // This branch returns the mapped LiveData instead of Unit, and the mapping
                // function receives the range and the account id.
                return Transformations.map(queryRecords, new DialogClickListener(range1, accountId, 16));
            case 13:
                TemplateAddEditActivity this$013 = (TemplateAddEditActivity) this.receiver;
                UiState it9 = (UiState) obj;
                int i12 = TemplateAddEditActivity.DEFAULT_TEMPLATE_TYPE;
                Intrinsics.checkNotNull(it9);
                // The success payload is cast but not used. A success toast shows and the activity
                // finishes.
                if (it9 instanceof UiState.IosBackupResultSuccess) {
                    Unit it10 = (Unit) ((UiState.IosBackupResultSuccess) it9).data;
                    String string2 = this$013.getString(StringIds.save_success);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    ToastUtils.showSuccess(this$013, string2);
                    this$013.finish();
                }
                if (it9 instanceof UiState.ErrorState) {
                    // The failure toast includes the error message in the save-failed text.
                    String string3 = this$013.getString(StringIds.save_failed_with_message, ((UiState.ErrorState) it9).message);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    ToastUtils.showError(this$013, string3);
                }
                return Unit.INSTANCE;
            case 14:
                TransferActivity this$014 = (TransferActivity) this.receiver;
                UiState $this$observe2 = (UiState) obj;
                int i13 = TransferActivity.FLAGS;
                Intrinsics.checkNotNull($this$observe2);
                if ($this$observe2 instanceof UiState.IosBackupResultSuccess) {
                    Record it11 = (Record) ((UiState.IosBackupResultSuccess) $this$observe2).data;
                    String string4 = this$014.getString(StringIds.save_success);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    ToastUtils.showSuccess(this$014, string4);
                    // finishAfterSave decides between closing the screen and resetting the form
                    // for another entry.
                    if (this$014.finishAfterSave) {
                        this$014.finish();
                    } else {
                        // reset the keyboard input to "0" and notify its listener
                        RecordKeyboard keyboard = ((KeyboardBinding) this$014.binding).keyboard;
                        StringBuilder inputBuilder = keyboard.inputBuilder;
                        // The input is replaced with 0, and onInputChanged is called by hand with
                        // that text so its listener sees the reset.
                        RecordKeyboard.replaceContent(inputBuilder, "0");
                        Function1 onInputChanged = keyboard.onInputChanged;
                        String input = inputBuilder.toString();
                        Intrinsics.checkNotNullExpressionValue(input, "toString(...)");
                        onInputChanged.invoke(input);
                        this$014.getNoteBinding().noteInput.setText("");
                        // After the note is cleared, the timestamp moves forward by one.
                        this$014.setTimestamp(this$014.timestamp + 1);
                    }
                }
                if ($this$observe2 instanceof UiState.ErrorState) {
                    String string5 = this$014.getString(StringIds.save_failed_with_message, ((UiState.ErrorState) $this$observe2).message);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    ToastUtils.showError(this$014, string5);
                }
                return Unit.INSTANCE;
            case 15:
                TransferFragment this$015 = (TransferFragment) this.receiver;
                TextView it12 = (TextView) obj;
                Intrinsics.checkNotNullParameter(it12, "it");
                // The tapped TextView is passed on as the target of the image pick.
                this$015.pickImageFor(it12);
                return Unit.INSTANCE;
            default:
                SheetDialog this$016 = (SheetDialog) this.receiver;
                // The argument is only null-checked. Navigation to route /sb/BAct is started
                // first, and then the receiver dialog is dismissed.
                Intrinsics.checkNotNullParameter((SheetDialog) obj, "it");
                LinkedList<Object> linkedList = ActivityStack.activities;
                RouteRequest.navigate(new RouteRequest("/sb/BAct"), null, 3);
                this$016.dismiss();
                return Unit.INSTANCE;
        }
    }

    /** Error callback for {@link ErrorHandlerHost}; the handler itself is not kept. */
    public LambdaDispatcher(ErrorHandlerHost host, ErrorHandlerHost.Callback callback) {
        // The opId is fixed at 0, so invoke casts the receiver to ErrorHandlerHost and resets it
        // whatever callback was supplied.
        this.opId = 0;
        this.receiver = host;
    }
}
