/*
 * One click handler shared by three lists, choosing its behaviour from the type code and reading
 * its three context objects according to that type. Type 0 removes a category from an analysis
 * filter and saves the filter. Type 1 sets the icon of a money-saving entry from the picked name
 * and closes the picker. Any other type passes the picked choice name to the new-record screen and
 * closes the picker. The casts follow the type, so a mismatched constructor call fails with
 * ClassCastException at click time.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Iterator;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveAddEditActivity;

public final class ItemClickAction implements ItemClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickAction(int i, Object obj, Object obj2, Object obj3) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int i) {
        switch (this.type) {
            case 0: {
                BaseItemAdapter filterCategoryAdapter = (FilterCategoryAdapter) this.first;
                AnalyzeFilter analyzeFilter = (AnalyzeFilter) this.second;
                CategoryHost categoryHost = (CategoryHost) this.third;
                // The clicked item's first value is the category id; it is read before removeAt so
                // that index i still points at that item.
                long longValue = ((Number) ((PairItem) filterCategoryAdapter.data.get(i)).getFirst()).longValue();
                filterCategoryAdapter.removeAt(i);
                // Find the category with the clicked id and drop it from the filter
                Iterator<RecordCategory> it = analyzeFilter.filterCategories.iterator();
                int i3 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i3 = -1;
                        break;
                    }
                    if (it.next().getId() == longValue) {
                        break;
                    }
                    i3++;
                }
                // Only the first category with that id is removed; if none matches, i3 is -1, the
                // list stays unchanged and the filter is still saved. For example, with ids [4, 9]
                // and a click on 9, i3 ends at 1 and index 1 is removed.
                if (i3 != -1) {
                    analyzeFilter.filterCategories.remove(i3);
                }
                RecordSaver.update(categoryHost, analyzeFilter);
                return;
            }
            case 1: {
                BaseItemAdapter textItemAdapter = (TextItemAdapter) this.first;
                MoneySaveAddEditActivity moneySaveAddEditActivity = (MoneySaveAddEditActivity) this.second;
                CategoryPickerDialog categoryPickerDialog = (CategoryPickerDialog) this.third;
                String iconName = moneySaveAddEditActivity.iconName = (String) textItemAdapter.data.get(i);
                ViewBinding binding = moneySaveAddEditActivity.binding;
                NullChecks.checkNotNull(binding);
                dalvivan.me.base.database.entities.IconHelper.bind(((MoneySaveAddEditBinding) binding).iconView,
                        moneySaveAddEditActivity, iconName);
                categoryPickerDialog.dismiss();
                return;
            }
            default: {
                NewRecordActivity newRecordActivity = (NewRecordActivity) this.first;
                BaseItemAdapter choiceAdapter = (ChoiceAdapter) this.second;
                CategoryPickerDialog categoryPickerDialog2 = (CategoryPickerDialog) this.third;
                newRecordActivity.selectChoice(((ChoiceItem) choiceAdapter.data.get(i)).getName());
                categoryPickerDialog2.dismiss();
                return;
            }
        }
    }
}
