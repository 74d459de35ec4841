/*
 * Works out today's expense, this month's expense and this month's income for the current book. It
 * formats them as money and broadcasts them to the 4x1 and 2x2 widget providers.
 * Companion.updateWidgetsIfPresent asks AppWidgetManager whether either provider has a placed
 * widget. If one does, it hands an UpdateWidgetsAction to AppUtils.runTask, which enqueues this
 * service; onHandleIntent then runs the query and sends both broadcasts. Both provider classes are
 * looked up by name with Class.forName. Any failure is rethrown unchecked.
 */
package dalvivan.me.base.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.time.LocalDate;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.forlist.RecordInfoForWidget;
import dalvivan.me.base.ui.BaseAutoDisposeService;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.BookHelper;
import dalvivan.me.lightbookkeeping.DateHelper;
import dalvivan.me.base.helper.record.daterange.DateRange;
import dalvivan.me.lightbookkeeping.DateRangeUtils;
import dalvivan.me.lightbookkeeping.AppLog;
import dalvivan.me.lightbookkeeping.RecordDao;

public final class RecordWidgetService extends BaseAutoDisposeService {

    /**
     * This single instance backs the static updateWidgetsIfPresent.
     */
    public static final Companion Companion = new Companion();

    /**
     * The database instance is taken when the service object is constructed.
     */
    public final YiYuDatabase database = YiYuDatabase.HOLDER.getInstance();

    public RecordWidgetService() {
    }

    @SuppressWarnings("resource")
    @Override
    public void onHandleIntent(@NonNull Intent intent) {
        try {
            AppLog.log("RecordWidget", "Ready to get data, current thread(bg): " + Thread.currentThread());

            int year = DateHelper.getInstance().getYear();
            int month = DateHelper.getInstance().getMonth();
            // The year, month and day feed both the month range and the one-day range.
            int day = DateHelper.getInstance().getDayOfMonth();

            // 顺带范围也算了
            DateRangeUtils dr = DateRangeUtils.INSTANCE;
            DateRange monthRange = dr.getMonthRange(year, month, null);
            // LocalDate.of needs a month from 1 to 12, so getMonth must be 1-based. A value out of
            // range throws DateTimeException, which the catch rethrows.
            LocalDate oneDay = LocalDate.of(year, month, day);
            // A range from the day to itself covers just that one day.
            DateRange dayRange = dr.rangeBetween(oneDay, oneDay);

            RecordDao dao = database.getRecordDao();
            // One query returns all three figures, limited to the current book id.
            RecordInfoForWidget result = dao.getRecordInfoForWidget(
                dayRange.start,   // 一天的起始时间
                dayRange.end,
                monthRange.start, // 月份起始时间
                monthRange.end,
                BookHelper.getCurrentBookId()
            );

            // The two expense strings are formatted once and reused in both broadcasts.
            String dayExpense = AppUtils.formatMoney(result.getDayExpense(), false);
            String monthExpense = AppUtils.formatMoney(result.getMonthExpense(), false);

            // 更新4*1的widget
            Intent resultIntent1 = new Intent(this,
                    Class.forName("dalvivan.me.settings.ui.widget.provider.RecordInfoWidgetProvider4to1"));
            // The explicit component together with ACTION_APPWIDGET_UPDATE delivers this intent
            // only to the 4x1 provider. That provider reads these extra keys.
            resultIntent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            resultIntent1.putExtra("INFO_DAY_EXPENSE", dayExpense);
            resultIntent1.putExtra("INFO_MONTH_EXPENSE", monthExpense);
            // Only the 4x1 widget receives the month income.
            resultIntent1.putExtra("INFO_MONTH_INCOME", AppUtils.formatMoney(result.getMonthIncome(), false));
            sendBroadcast(resultIntent1);

            // 更新2*2的widget
            Intent resultIntent2 = new Intent(this,
                    Class.forName("dalvivan.me.settings.ui.widget.provider.RecordInfoWidgetProvider2to2"));
            // The 2x2 widget gets the day and month expense only.
            resultIntent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            resultIntent2.putExtra("INFO_DAY_EXPENSE", dayExpense);
            resultIntent2.putExtra("INFO_MONTH_EXPENSE", monthExpense);
            sendBroadcast(resultIntent2);
        } catch (Throwable e) {
            // sneakyThrow throws before it returns. The outer throw only lets the statement end
            // the method.
            throw sneakyThrow(e);
        }
    }

    /** 不声明地重新抛出受检异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable it) throws T {
        // The cast to T is unchecked, so the original Throwable, checked or not, is thrown
        // unchanged without a throws clause.
        throw (T) it;
    }

    /** Kotlin callers' form: refreshes the widgets, with the app as the context. */
    public static void updateWidgetsIfPresent() {
        Companion.updateWidgetsIfPresent(YiYuApp.getInstance());
    }

    public static final class Companion {
        private Companion() {
        }

        /** 第1位掩码置位时使用应用实例作为默认context */
        public static void updateWidgetsIfPresent$default(Companion companion, Context context, int mask) {
            // Bit 0 of mask chooses the app instance over the given context. For example, mask 1
            // ignores context, while mask 0 or 2 uses it.
            companion.updateWidgetsIfPresent((mask & 1) != 0 ? YiYuApp.getInstance() : context);
        }

        /** Starts the service, which works out the widgets' figures and sends them to the providers. */
        public void start(@NonNull Context context) {
            // This starts the service directly, without the JobIntentService queue that
            // UpdateWidgetsAction uses.
            context.startService(new Intent(context, RecordWidgetService.class));
        }

        /** 如果widget存在，则更新它们 */
        public void updateWidgetsIfPresent(@SuppressWarnings("SameParameterValue") @NonNull Context context) {
            try {
                // 当所有的都没有添加，则直接返回
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                ComponentName widget4to1Component =
                    new ComponentName(context, Class.forName("dalvivan.me.settings.ui.widget.provider.RecordInfoWidgetProvider4to1"));
                ComponentName widget2to2Component =
                    new ComponentName(context, Class.forName("dalvivan.me.settings.ui.widget.provider.RecordInfoWidgetProvider2to2"));
                // The update is skipped only when both providers report zero widget ids. A single
                // widget of either size refreshes both.
                boolean notPresent =
                    widgetManager.getAppWidgetIds(widget4to1Component).length == 0
                    &&
                    widgetManager.getAppWidgetIds(widget2to2Component).length == 0;
                if (notPresent) return;

                // 执行更新
                UpdateWidgetsAction action = new UpdateWidgetsAction(context);
                // The enqueue is passed to AppUtils.runTask as a function rather than run inline
                // here.
                AppUtils.runTask(action);
            } catch (Throwable e) {
                // A ClassNotFoundException from either Class.forName lookup also ends up here and
                // is rethrown unchecked.
                throw rethrowUnchecked(e);
            }
        }

        /** 不声明地重新抛出受检异常 */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable it) throws T {
            throw (T) it;
        }
    }
}
