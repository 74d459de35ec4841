/*
 * Cursor adapter base that creates every row view by inflating one fixed layout resource, given at
 * construction, with the LayoutInflater obtained from the context's system services.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutCursorAdapter extends CursorListAdapter {

    public int layoutId;

    public int layoutResource;

    public LayoutInflater layoutInflater;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        layoutId = layout;
        layoutResource = layout;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params but
        // leaves attaching it to the list.
        return layoutInflater.inflate(layoutResource, parent, false);
    }

}
