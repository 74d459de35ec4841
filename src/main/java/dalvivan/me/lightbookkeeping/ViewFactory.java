package dalvivan.me.lightbookkeeping;

import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Subclasses decide which view to build for a given parent.
 */
public abstract class ViewFactory {

    /**
     * A text row for a list's header: the text at size sp in color, with gravity and the given
     * horizontal and vertical padding in dp; movementMethod makes its spans respond to taps.
     * parent only lends its context; the row is not added to it.
     */
    public static View createTextItem(ViewGroup parent, int style, CharSequence text, float size, int color, int gravity,
                                      int paddingHorizontal, int paddingVertical, MovementMethod movementMethod) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float density = parent.getResources().getDisplayMetrics().density;
        view.setPadding((int) (paddingHorizontal * density), (int) (paddingVertical * density),
                (int) (paddingHorizontal * density), (int) (paddingVertical * density));
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setGravity(gravity);
        view.setTypeface(view.getTypeface(), style);
        view.setMovementMethod(movementMethod);
        return view;
    }

    /** A centred grey note under a list, such as a list's footer; parent only lends its context. */
    /** A list page's empty view: the empty placeholder over the empty-list text. */
    public static View createView(android.content.Context context) {
        return BookListViewsKt.emptyView(context, R.drawable.file_empty_placeholder, R.string.record_list_empty);
    }

    /** A row's title as the auto-bill pages give it: the text as it is. */
    public static CharSequence resolveText(android.content.Context context, CharSequence text) {
        return text;
    }

    /** A list's header text, padded as the page is; a tap on it may act on its spans. */
    public static View getTextView(android.content.Context context, CharSequence text) {
        TextView view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextSize(13);
        return view;
    }

    /** A list's empty view whose click runs its action. */
    public static EmptyView createEmptyView(android.content.Context context) {
        return new EmptyView(context);
    }

    /** A list's empty view that says textRes. */
    public static EmptyView createEmptyView(android.content.Context context, int textRes) {
        return new EmptyView(context, textRes);
    }

    /** A new id for a row. */
    public static String generateId() {
        return java.util.UUID.randomUUID().toString();
    }

    public static View getEmptyText(ViewGroup parent, CharSequence text) {
        return createTextItem(parent, android.graphics.Typeface.NORMAL, text, 12, android.graphics.Color.GRAY,
                android.view.Gravity.CENTER, 16, 16, null);
    }

    /**
     * Creates a view for the given parent.
     *
     * @param parent The parent view group
     * @return The created view
     */
    public abstract View createView(ViewGroup parent);

    /** Runs task on the main thread after delayMs. */
    public static void runDelayed(long delayMs, Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
