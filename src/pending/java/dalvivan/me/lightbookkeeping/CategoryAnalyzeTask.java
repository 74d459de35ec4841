/*
 * Holds every argument for a category analysis refresh and replays them later. run ignores its
 * TaskContext and passes the stored fields to the static CategoryAnalyzeActivity.refreshFilter.
 * All fields are final, so each run of the same task refreshes with the exact values it was built
 * with.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.bookkeeping.ui.analyze.categorystat.CategoryAnalyzeActivity;

public final class CategoryAnalyzeTask implements Task {
  public final long startTime;
  public final String title;
  public final int type;
  public final IntWrapper listener;
  public final CategoryAnalyzeActivity activity;
  public final long endTime;
  public final boolean includeAll;
  public final AnalyzeFilter filter;

  public CategoryAnalyzeTask(int type, long startTime, long endTime,
      String title, AnalyzeFilter filter, CategoryAnalyzeActivity activity, IntWrapper listener,
      boolean includeAll) {
    this.startTime = startTime;
    this.title = title;
    this.type = type;
    this.listener = listener;
    this.activity = activity;
    this.endTime = endTime;
    this.includeAll = includeAll;
    this.filter = filter;
  }

  @Override
  public void run(TaskContext context) {
    // The argument order differs from the constructor's: type, times, title, filter, activity,
    // listener, includeAll.
    CategoryAnalyzeActivity.refreshFilter(this.type, this.startTime,
        this.endTime, this.title, this.filter, this.activity, this.listener,
        this.includeAll);
  }
}
