/*
 * Handles a click on a category field. When a category is already selected or the picker has
 * categories, it loads category data through the app repository and hands the result to
 * CategoryLoadedCallback; otherwise it shows a toast. The selected and picker state are shared
 * through MutableRef holders that the callback also receives.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryClickHandler implements View.OnClickListener {
    public final MutableRef selectedState;
    public final CategoryPicker categories;
    public final PageHost context;
    public final LifecycleOwner lifecycleOwner;
    public final MutableRef pickerState;
    public final MaterialAutoCompleteTextView categoryInput;

    public CategoryClickHandler(MutableRef selectedState, CategoryPicker categories, PageHost context, LifecycleOwner lifecycleOwner, MutableRef pickerState, MaterialAutoCompleteTextView categoryInput) {
        this.selectedState = selectedState;
        this.categories = categories;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.pickerState = pickerState;
        this.categoryInput = categoryInput;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences preferences = AppKit.preferences;
        RecordCategory selected = (RecordCategory) selectedState.element;
        Long selectedId = selected != null ? selected.getId() : null;
        // Proceeds when a selection exists even if the category list is empty; only the case of no
        // selection and an empty list together falls through to the toast.
        if (selectedId != null || !categories.getCategories().isEmpty()) {
            RecordRepository session = AppKit.repository();
            // -1 stands for no selected category in the load request.
            long id = selectedId != null ? selectedId.longValue() : -1L;
            // 12 is the default-argument mask
            LiveData data = LiveDataFactory.create(session, new LoadCategoryTask(session, id, null), new FallbackTask(null), 12);
            CategoryLoadedCallback handler = new CategoryLoadedCallback(0, context, categories, selectedId, pickerState, categoryInput);
            AppKit$ObserverAdapter observer = new AppKit$ObserverAdapter(handler);
            // Each click creates a new LiveData and a new observer, both tied to lifecycleOwner,
            // so observation ends with that owner.
            data.observe(lifecycleOwner, observer);
        } else {
            AppKit.toast(context, "\u8bf7\u5148\u8bbe\u7f6e\u5206\u7c7b");
        }
    }
}
