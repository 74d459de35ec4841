/*
 * Screen that lists the user's reminder events and lets them add, edit or delete one through a
 * bottom-sheet dialog. restoreState sets up the help menu, a log watch on the reminder worker, and
 * a blocking dialog when notifications are off. It also sets up the list, with its header tip,
 * item clicks and add button; the list fills from the view model's reminders LiveData.
 * showEditDialog wires the time, save and delete listeners, which gate changes on VIP status and
 * call the view model. onDataReady observes loading and the save and delete results. The
 * Koin-provided view model is shared by all these paths.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.button.MaterialButton;
import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import org.koin.core.module.Module;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.CalendarTabPartsKt;
import dalvivan.me.lightbookkeeping.DatabaseModule7;
import dalvivan.me.lightbookkeeping.DateFormats;
import dalvivan.me.lightbookkeeping.DrawableResourceIds2;
import dalvivan.me.lightbookkeeping.FinishReminderEventAction;
import dalvivan.me.lightbookkeeping.UiExtKt;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.ItemSpacingDecoration;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import dalvivan.me.lightbookkeeping.NotePartsKt;
import dalvivan.me.lightbookkeeping.OpenPermissionSettingsAction;
import dalvivan.me.lightbookkeeping.RecyclerWithFabBinding;
import dalvivan.me.lightbookkeeping.ReminderEvent;
import dalvivan.me.lightbookkeeping.ReminderEventAdapter;
import dalvivan.me.lightbookkeeping.ReminderViewModel;
import dalvivan.me.lightbookkeeping.ReminderPartsKt;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.StringUtils;
import dalvivan.me.lightbookkeeping.ViewIdResources;

/**
 * ARouter path used to open this screen.
 */
@Route(path = "/bkp/REAct")
public final class ReminderEventActivity extends BaseActivity {

    /**
     * Fixed one-element module list returned by getItems; singletonList makes it unmodifiable.
     */
    public final List<Module> adapterItems = java.util.Collections.singletonList(DatabaseModule7.databaseModule);
    /**
     * The Koin lookup runs at most once, on the first getViewModel call, even if threads race.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new ReminderEventActivity$ViewModelLazyInit(this, null, null));
    /**
     * Its getData() is what item clicks index into and what the save listener sends to
     * saveReminder.
     */
    public final ReminderEventAdapter adapter = new ReminderEventAdapter();

    @Override
    public void onDataReady() {
        getViewModel().loading.observe(this, it -> showLoading(it, -1));
        // Mode 0 turns save results into save messages; mode 1, on openEvent, uses delete
        // messages.
        getViewModel().saveResult.observe(this, new ReminderEventActivity$SaveDeleteResultObserver<>(0, this));
        getViewModel().openEvent.observe(this, new ReminderEventActivity$SaveDeleteResultObserver<>(1, this));
    }

    /**
     * A null reminderEvent opens the add form, and non-null opens the edit form prefilled from it.
     * Each call builds a new dialog and new listeners, and each listener holds this dialog so it
     * can dismiss it.
     */
    public final void showEditDialog(final ReminderEvent reminderEvent) {
        final MaterialDialog dialog = new MaterialDialog(
                this, new BottomSheet(LayoutMode.WRAP_CONTENT));
        DialogCustomViewExtKt.customView(dialog,
                LayoutRes3.reminder_event_add_or_edit_dialog,
                null, false, false, false, false);

        final View view = DialogCustomViewExtKt.getCustomView(dialog);
        final AppCompatEditText timeText = (AppCompatEditText) view.findViewById(
                ViewIdResources.aetReminderEventTime);
        final AppCompatEditText tipText = (AppCompatEditText) view.findViewById(
                ViewIdResources.aetReminderEventTip);
        final MaterialButton deleteButton = (MaterialButton) view.findViewById(
                ViewIdResources.btnDeleteReminderEvent);
        final MaterialButton saveButton = (MaterialButton) view.findViewById(
                ViewIdResources.btnSaveReminderEvent);
        // The time field takes no typing; it changes only through the picker opened by its click
        // listener.
        UiExtKt.disableInput(timeText);
        timeText.setOnClickListener(new ReminderEventActivity$TimeClickListener(timeText, this, reminderEvent));

        // Add mode hides delete and gives it no listener; the time tag stays unset, so save does
        // nothing until a time is picked.
        if (reminderEvent == null) {
            dialog.title(StringRes.reminder_event_add, null);
            UiExtKt.makeGone(deleteButton);
        } else {
            UiExtKt.makeVisible(deleteButton, true);
            dialog.title(StringRes.reminder_event_edit, null);
            final long date = reminderEvent.reminderTime;
            final String dateText = DateFormats.getInstance().timeFormat.format(new Date(date));
            timeText.setText(dateText);
            // Holds the stored millis unrounded; save uses it as-is unless the picker replaces it.
            timeText.setTag(reminderEvent.reminderTime);
            final String reminderTip = reminderEvent.reminderTip;
            // A null or blank tip leaves the tip field empty.
            if (reminderTip != null && !StringUtils.isBlank(reminderTip)) {
                tipText.setText(reminderEvent.reminderTip);
            }
            deleteButton.setOnClickListener(new ReminderEventActivity$DeleteClickListener(dialog, this, reminderEvent));
        }

        // Save is wired in both modes; reminderEvent is null when adding.
        saveButton.setOnClickListener(new ReminderEventActivity$SaveClickListener(
                dialog, timeText, tipText, this, reminderEvent));
        dialog.show();
    }

    @Override
    public List<Module> getItems() {
        return adapterItems;
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated straight into the base activity's title root view (attach set to true).
        final RecyclerWithFabBinding binding = RecyclerWithFabBinding.inflate(
                getLayoutInflater(),
                getTitleRootView(),
                true
        );
        return binding;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        BaseActivity.setTitleRes(this, StringRes.reminder_event, null, 2, null);
        // The help icon opens the web page route with this screen's title and the reminder guide
        // URL.
        addMenuAction(DrawableResourceIds2.ic_question_help, viewOptional -> {
            String webTitle = getString(StringRes.reminder_event);
            String url = "https://guide.bookkeeping.example/vip/reminder";
            AppHelpers.navigateWithExtras(
                    "/base/NWAct",
                    "KEY_WEB_TITLE", webTitle, "KEY_WEB_URL", url
            );
            return Unit.INSTANCE;
        });

        final WorkManager workManager = WorkManager.getInstance(YiYuApp.getInstance());
        // Looks up work by the unique name yy_worker_name_reminder; this watch only feeds the log
        // observer.
        final LiveData<List<WorkInfo>> allWorkStatus = workManager.getWorkInfosForUniqueWorkLiveData("yy_worker_name_reminder");
        allWorkStatus.observe(this, ReminderEventActivity$WorkStatusObserver.INSTANCE);

        // When notifications are off, a dialog offers two actions. The negative button runs
        // FinishReminderEventAction, and the positive button runs OpenPermissionSettingsAction.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!enabled) {
            final MaterialDialog builder = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            builder.title(StringRes.permission_need, null);
            builder.message(
                    StringRes.reminder_event_permission_need_tip, null, null);
            // Back presses and outside taps do not close it, so only its two buttons can.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.negativeButton(
                    StringRes.back_page, null, new FinishReminderEventAction(this));
            builder.positiveButton(
                    StringRes.reminder_event_go_open_permission,
                    null,
                    new OpenPermissionSettingsAction(this));
            builder.show();
        }

        final View emptyView = NotePartsKt.createPlaceholderView(this);
        final RecyclerView tipRecyclerView = ((RecyclerWithFabBinding) Objects.requireNonNull(getBinding())).recyclerView;
        // Built on the same recycler, showing the missed-reminder tip text.
        final View tipView = ReminderPartsKt.createTipView(
                tipRecyclerView,
                StringRes.reminder_event_invalid_tip
        );
        final RecyclerView recyclerView = ((RecyclerWithFabBinding) Objects.requireNonNull(getBinding())).recyclerView;
        // The adapter is attached to the recycler along with the placeholder and tip views.
        CalendarTabPartsKt.attachAnimationAdapter(
                adapter,
                emptyView,
                tipView,
                recyclerView,
                null
        );

        View headerView;
        // If the adapter has a header after attaching, tapping it opens the help page through mode
        // 0.
        if ((headerView = adapter.getHeaderLayout()) != null) {
            headerView.setOnClickListener(new ReminderEventActivity$ActionClickListener(0, this));
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // position indexes adapter.getData(), so the tapped reminder opens in edit mode.
                showEditDialog(ReminderEventActivity.this.adapter.getData().get(position));
            }
        });
        // Adds spacing between items; the FAB wired below opens the empty add dialog through mode
        // 1.
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        ((RecyclerWithFabBinding) Objects.requireNonNull(getBinding())).fab.setOnClickListener(
                new ReminderEventActivity$ActionClickListener(1, this));
        // Every emission is logged in full before it reaches the adapter.
        getViewModel().reminders.observe(this, it -> {
            AppUtils.logDebugWithDefaultTag(null, "All-Reminder-Events: " + it, 1);
            final List<ReminderEvent> items = it;
            // A null list leaves the adapter's current items in place; otherwise the whole list is
            // replaced.
            if (items != null) {
                adapter.setList(items);
            }
        });
    }

    /**
     * The first call triggers the Koin lookup, and later calls return the same instance.
     */
    public final ReminderViewModel getViewModel() {
        return (ReminderViewModel) viewModelLazy.getValue();
    }

    public static final int DEFAULT_INDEX = 0;

}
