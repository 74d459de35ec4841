/*
 * Action that switches the floating buttons of the manage-book fragment: the save-sort button is
 * shown and the add-book button is hidden. invoke runs it and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShowFabsAction extends LambdaBase implements Function0 {

  public final ManageBookFragment fragment;

  public ShowFabsAction(ManageBookFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  public final void showFabs() {
    // The binding is fetched from the fragment on every call, so the fragment's views must still
    // exist when this runs.
    FloatingActionButton it = ManageBookFragment.getBinding(this.fragment).fabSaveSort;
    Checks.checkExpression(it, "selfVB.fabSaveSort");
    IoUtils.makeVisible(it);
    FloatingActionButton it2 = ManageBookFragment.getBinding(this.fragment).fabAddBook;
    Checks.checkExpression(it2, "selfVB.fabAddBook");
    IoUtils.makeGone(it2);
  }

  @Override
  public Object invoke() {
    showFabs();
    return Unit.INSTANCE;
  }

}
