/*
 * Handles the submit click on the new-record screen by choosing a category: the expense fragment's
 * selection for type 0, the income fragment's for type 1. If no category results, it shows a toast
 * and stops. Otherwise it starts a NewRecordViewModel request with CategoryQueryCoroutine for the
 * category id. The result is observed under the activity lifecycle and passed to
 * CategorySelectedHandler along with the chosen category.
 */
package dalvivan.me.bookkeeping.ui.newrecord;

import android.view.View;

import androidx.lifecycle.LiveData;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.viewmodel.ViewModelExtKt;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.LambdaObserver;
import dalvivan.me.lightbookkeeping.ToastHelper;
import dalvivan.me.lightbookkeeping.Unit;

final public class NewRecordSubmitClick extends LambdaBase implements Function1 {

	final NewRecordActivity activity;

	public NewRecordSubmitClick(NewRecordActivity newRecordActivity) {
		super(1);
		this.activity = newRecordActivity;
	}

	@Override
	public Object invoke(Object obj) {
		invoke((View) obj);
		return Unit.INSTANCE;
	}

	public final void invoke(View view) {
		Intrinsics.checkNotNullParameter(view, "it");
		NewRecordActivity newRecordActivity = this.activity;
		// triggers class initialization of the activity
		int classInit = NewRecordActivity.clinitTrigger;
		newRecordActivity.getClass();
		RecordCategory recordCategory = null;
		// Only types 0 and 1 have a case; any other value leaves recordCategory null, so for
		// example type 2 ends at the "unknown category type" toast below.
		switch (NewRecordActivity.getCurrentType(newRecordActivity)) {
			case 0:
				CategoryFragment categoryFragment = newRecordActivity.expenseCategoryFragment;
				// A fragment that was never assigned throws instead of reaching the toast, so the
				// fragment for the current type must exist before submit is clickable.
				if (categoryFragment == null) {
					Intrinsics.throwUninitializedPropertyAccessException("expenseCategoryFragment");
					throw null;
				}
				recordCategory = categoryFragment.selectedCategory;
				break;
			case 1:
				CategoryFragment categoryFragment2 = newRecordActivity.incomeCategoryFragment;
				if (categoryFragment2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("incomeCategoryFragment");
					throw null;
				}
				recordCategory = categoryFragment2.selectedCategory;
				break;
		}
		// Also catches a fragment that exists but has no category selected yet, so no request
		// starts without a category id.
		if (recordCategory == null) {
			ToastHelper.showToast(newRecordActivity, "unknown category type");
			return;
		}
		NewRecordViewModel newRecordViewModel = newRecordActivity.getViewModel();
		long categoryId = recordCategory.getId();
		newRecordViewModel.getClass();
		LiveData liveData = ViewModelExtKt.launchRequest(newRecordViewModel, new CategoryQueryCoroutine(newRecordViewModel, categoryId, null), new CategoryQueryErrorCoroutine(null), false, 12);
		// The handler keeps the category object chosen here, so it does not depend on a later
		// fragment selection changing before the query returns.
		CategorySelectedHandler handler = new CategorySelectedHandler(this.activity, recordCategory);
		liveData.observe(newRecordActivity, new LambdaObserver(7, handler));
	}
}
