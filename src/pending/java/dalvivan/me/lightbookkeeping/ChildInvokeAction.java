package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public final class ChildInvokeAction extends LambdaBase implements UnaryFunction {
	public final CategoryNode child;

	/**
	 * Untyped entry point: the argument must be an ActionDialog, or the cast throws.
	 */
	@Override
	public Object invoke(Object it) {
		invoke((ActionDialog) it);
		return UnitValue.INSTANCE;
	}

	public final void invoke(ActionDialog it) {
		Checks.checkParameterIsNotNull(it, "it");
		CategoryListFragment owner = fragment;
		int position = CategoryListFragment.DEFAULT_POSITION;
		ManageCategoryViewModel viewModel = owner.getViewModel();
		CategoryNode node = child;
		Objects.requireNonNull(viewModel);
		Checks.checkParameterIsNotNull(node, "child");
		// Runs the child operation through the view model and routes failures to the error block.
		LaunchHelper.launch(viewModel, new ChildOperationBlock(viewModel, node, null),
			new OperationErrorBlock(viewModel, null), false, 4, null);
	}

	public ChildInvokeAction(CategoryListFragment fragment, CategoryNode child) {
		super(1);
		this.fragment = fragment;
		this.child = child;
	}

	public final CategoryListFragment fragment;

}
