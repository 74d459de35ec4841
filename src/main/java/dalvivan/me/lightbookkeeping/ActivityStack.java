/*
 * Answers whether a given page is open by looking through the app's own tasks with
 * ActivityManager. Only the home page can be found; any other page number returns false without a
 * lookup.
 */
package dalvivan.me.lightbookkeeping;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;

/**
 * Which of the app's pages stand in its task. Page 4 is the home page (route /app/HAct), the one the
 * new-record page returns to.
 */
public final class ActivityStack {
    public static final int PAGE_HOME = 4;

    private ActivityStack() {
    }

    public static boolean hasPage(int page) {
        if (page != PAGE_HOME) {
            return false;
        }
        String name = HomeActivity.class.getName();
        ActivityManager am = (ActivityManager) YiYuApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // A task counts when HomeActivity is its base or its top activity; an activity sitting
        // between those two in the task is not compared.
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            ComponentName base = info.baseActivity;
            ComponentName top = info.topActivity;
            if ((base != null && name.equals(base.getClassName())) || (top != null && name.equals(top.getClassName()))) {
                return true;
            }
        }
        return false;
    }
}
