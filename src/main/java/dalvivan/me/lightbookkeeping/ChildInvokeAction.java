/*
 * Dialog callback that passes the stored CategoryNode to the fragment's ManageCategoryViewModel
 * through modify2Parent. The dialog only has to be non-null.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildInvokeAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
	public final CategoryNode child;

	/**
	 * Untyped entry point: the argument must be a MaterialDialog, or the cast throws.
	 */
	@Override
	public Unit invoke(MaterialDialog it) {
		invokeAction(it);
		return Unit.INSTANCE;
	}

	public final void invokeAction(MaterialDialog it) {
		Intrinsics.checkNotNullParameter(it, "it");
		CategoryListFragment owner = fragment;
		int position = CategoryListFragment.W_POSITION;
		// The view model is fetched from the fragment on every call, not at construction.
		ManageCategoryViewModel viewModel = owner.getViewModel();
		CategoryNode node = child;
		Objects.requireNonNull(viewModel);
		Intrinsics.checkNotNullParameter(node, "child");
		viewModel.modify2Parent(node);
	}

	public ChildInvokeAction(CategoryListFragment fragment, CategoryNode child) {
		// Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
		super(1);
		this.fragment = fragment;
		this.child = child;
	}

	public final CategoryListFragment fragment;

}
