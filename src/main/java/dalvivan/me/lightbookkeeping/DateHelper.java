/*
 * Provides calendar and formatting helpers through one shared instance created lazily. The static
 * block builds a synchronized Kotlin lazy holder whose factory calls the marker constructor, and
 * getInstance returns its value. Each calendar read starts from a fresh lenient Calendar at the
 * current time. The instance initializer builds the four shared SimpleDateFormat patterns in the
 * default locale.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateHelper {
   // Holds the shared instance, created on first access
   public static final Lazy lazyHolder;
   public static final DateHelper INSTANCE = null;
   public final SimpleDateFormat dateFormat;
   public final SimpleDateFormat dateTimeFormat;
   public final SimpleDateFormat fileNameDateTimeFormat;
   public final SimpleDateFormat monthFormat;

   public DateHelper() {
   }

   public final Calendar getCalendar() {
      Calendar calendar = Calendar.getInstance();
      calendar.setLenient(true);
      return calendar;
   }

   public final int getYear() {
      // Calendar field 1 is YEAR, read at the current time.
      return this.getCalendar().get(1);
   }

   public final int getMonth() {
      // Field 2 is MONTH, which Calendar counts from 0, so adding 1 makes January 1.
      return this.getCalendar().get(2) + 1;
   }

   public final int getDayOfMonth() {
      // Field 5 is DAY_OF_MONTH, which starts at 1.
      return this.getCalendar().get(5);
   }

   public final String formatDateTime(long dateTimeMillis) {
      SimpleDateFormat format = this.dateTimeFormat;
      return AppHelpers.formatDate(dateTimeMillis, format, "dateTimeFormat.format(Date(dateTimeMillis))");
   }

   public final String getFileNameTimestamp() {
      // The pattern uses only dashes, so a stamp such as 2024-03-05-14-07-09 holds no colon or
      // space.
      return this.fileNameDateTimeFormat.format(new Date());
   }

   public final boolean isCurrentYear(long millis) {
      Calendar calendar = this.getCalendar();
      calendar.setTimeInMillis(millis);
      // Only the year fields are compared, so any moment in the current calendar year matches,
      // whatever its month or day.
      return calendar.get(1) == this.getYear();
   }

   public DateHelper(DefaultConstructorMarker marker) {
      this();
   }

   public static final DateHelper getInstance() {
      return (DateHelper) lazyHolder.getValue();
   }

   public final int logDaysInMonth(int year, int month) {
      Calendar calendar = this.getCalendar();
      // The day is set to 1 before the month changes. Otherwise a lenient calendar on day 31 could
      // roll past a shorter month.
      calendar.set(5, 1);
      calendar.set(1, year);
      // The month argument counts from 1, like getMonth, so 1 is subtracted for Calendar.
      calendar.set(2, month - 1);
      // The result is the real length of the month, so year 2024 and month 2 give 29, while 2023
      // and 2 give 28.
      int daysInMonth = calendar.getActualMaximum(5);
      Log.i("YI_YU_APP", year + "年" + month + "月一共有：" + daysInMonth + "天");
      return daysInMonth;
   }

   static {
      // SYNCHRONIZED mode runs the factory at most once, even when several threads call
      // getInstance first.
      Lazy holder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DateHelperFactory.INSTANCE);
      lazyHolder = holder;
   }

   {
      // Each format takes the default locale when the instance is built and keeps it afterwards.
      SimpleDateFormat dateTimePattern = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
      this.dateTimeFormat = dateTimePattern;
      SimpleDateFormat fileNamePattern = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
      this.fileNameDateTimeFormat = fileNamePattern;
      SimpleDateFormat datePattern = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      this.dateFormat = datePattern;
      SimpleDateFormat monthPattern = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
      this.monthFormat = monthPattern;
   }

   public final String formatDate(long dateMillis) {
      // A new format is built on each call instead of reusing dateFormat, with the same yyyy-MM-dd
      // pattern.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      return AppHelpers.formatDate(dateMillis, format, "SimpleDateFormat(\"yyyy-M….format(Date(dateMillis))");
   }
}
