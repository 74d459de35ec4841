/*
 * Acts as the item callback of a list dialog. It turns the chosen row index into a WishAction,
 * hands that action to the checked function, then closes the dialog given at construction. The
 * generic three-argument invoke unpacks the arguments and delegates to the typed overload.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WishMenuCallback extends Lambda implements Function3 {
	public final MaterialDialog dialog;
	public final boolean isRealized;
	public final Function1 checked;

	/**
	 * An index outside 0 to 3 sends no action, but the dialog is still dismissed below.
	 */
	public final void invoke(MaterialDialog listDialog, int index, CharSequence text) {
		Intrinsics.checkNotNullParameter(listDialog, "<anonymous parameter 0>");
		Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
		// 菜单项：0 查看，1 实现，2 编辑，3 删除
		switch (index) {
			case 0:
				checked.invoke(WishAction.WISH_VIEW);
				break;
			case 1:
				checked.invoke(WishAction.WISH_REALIZE);
				break;
			case 2:
				checked.invoke(WishAction.WISH_EDIT);
				break;
			case 3:
				checked.invoke(WishAction.WISH_REMOVE);
				break;
			default:
				break;
		}
		// Closes the dialog captured in the constructor rather than the listDialog argument. With
		// any index, even an unknown one, the menu closes after the click.
		dialog.dismiss();
	}

	public WishMenuCallback(MaterialDialog dialog, boolean isRealized, Function1 checked) {
		// Passes the arity, 3, to Kotlin's Lambda base, matching the three parameters of
		// Function3.
		super(3);
		this.dialog = dialog;
		this.isRealized = isRealized;
		this.checked = checked;
	}

	@Override
	public Object invoke(Object first, Object second, Object third) {
		// The second argument must be a Number. The int value, for example 2, is what then selects
		// WISH_EDIT.
		invoke((MaterialDialog) first, ((Number) second).intValue(), (CharSequence) third);
		return Unit.INSTANCE;
	}
}
