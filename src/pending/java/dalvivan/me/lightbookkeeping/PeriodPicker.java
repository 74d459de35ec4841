/*
 * Holds a window context, the current list of period strings and a selection callback. Before
 * anything is assigned, the list is empty and the callback is the no-op EmptyListCallback. The
 * nested adapter shows each string as a Chip whose close icon gets a listener bound to that
 * adapter and item.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;

import java.util.List;

public final class PeriodPicker {

    public final Context context;
    public List<String> items;

    public Function1<? super List<String>, Unit> onSelected;

    public PeriodPicker(Context windowContext)
    {
        super();
        Intrinsics.checkNotNullParameter(windowContext, "windowContext");
        this.context = windowContext;
        // These defaults keep items and onSelected non-null from construction onward.
        this.items = EmptyList.INSTANCE;
        this.onSelected = EmptyListCallback.INSTANCE;
    }

    public static final class PeriodDateYearAdapter extends RecyclerAdapter {

        /**
         * Defaults to the no-op EmptyStringCallback, so it is never null before a caller replaces
         * it.
         */
        public Function1<? super String, Unit> onCloseClick = EmptyStringCallback.INSTANCE;

        public PeriodDateYearAdapter(List<String> data) {
            super(LayoutRes3.period_date_year_list_item, data);
            Intrinsics.checkNotNullParameter(data, "data");
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Items must be Strings; any other item type fails this cast.
            String item2 = (String)item;
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item2, "item");

            Chip chip = (Chip) holder.getView(ViewIdResources.chipPeriodDate);
            chip.setText(item2);
            // A new listener is made on each bind, so a recycled chip's close icon always refers
            // to the string it currently shows.
            chip.setOnCloseIconClickListener(new ItemRemoveClickListener(this, item2));

        }
    }

}
