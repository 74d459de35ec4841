package dalvivan.me.lightbookkeeping;

import android.os.SystemClock;
import android.view.View;

import dalvivan.me.base.core.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shared pieces of the pages: the settings store, made by its first user and kept here. */
public final class ViewUtils {
    public static AppPreferences appPreferences;

    private ViewUtils() {
    }

    /** dp in pixels for the context's screen density. */
    public static float dpToPx(float dp, android.content.Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(int dp, android.content.Context context) {
        return (int) dpToPx(dp, context);
    }

    public static int getColorValue(android.content.Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    /** The theme's colour for attr; defaultColor where the theme has none (bit 2 of defaultsMask: no default given, 0). */
    public static int obtainAttrColor(android.content.Context context, int attr, int defaultColor, int defaultsMask) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) return value.data;
        return (defaultsMask & 2) != 0 ? 0 : defaultColor;
    }

    /** The layout inflated with parent's layout params, not attached. */
    public static View inflate(android.view.ViewGroup parent, int layoutId) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** The view with that id under root, or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    public static void setVisible(View view, boolean visible) {
        CommonUtils.setVisible(view, visible);
    }

    /** A click runs action, unless the last one that ran it came less than intervalMs before. */
    public static void setDebouncedClick(View view, long intervalMs, Function0<Unit> action) {
        long[] last = {-intervalMs};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] >= intervalMs) {
                last[0] = now;
                action.invoke();
            }
        });
    }

    /** As setDebouncedClick, the action given the clicked view. */
    public static void setThrottleClickListener(View view, long intervalMs, kotlin.jvm.functions.Function1<View, Unit> action) {
        setDebouncedClick(view, intervalMs, () -> action.invoke(view));
    }

    /** Turns a view on or off; an off view is drawn half transparent. */
    public static void setEnabled(android.view.View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public static void show(android.view.View view) {
        view.setVisibility(android.view.View.VISIBLE);
    }

    public static void hide(android.view.View view) {
        view.setVisibility(android.view.View.GONE);
    }

    /** Shows a view that the page may leave out. */
    public static void inflateView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Leaves a view out of the page. */
    public static void removeView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void gone(View view) {
        hide(view);
    }

    public static void visible(View view) {
        show(view);
    }

    /** A click reaches listener unless the last one that did came less than intervalMs before. */
    public static void setThrottledClickListener(View view, long intervalMs, View.OnClickListener listener) {
        setDebouncedClick(view, intervalMs, () -> {
            listener.onClick(view);
            return Unit.INSTANCE;
        });
    }

    /** The list shows adapter, with emptyView while it holds no row (header and footer are not used). */
    public static void bindToRecyclerView(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View emptyView, Object header, Object footer, androidx.recyclerview.widget.RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }
}
