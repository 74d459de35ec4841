package dalvivan.me.bookkeeping.ui.newrecord;

import android.view.View;

import dalvivan.me.lightbookkeeping.AndroidExtensions;

public final class NewRecordActivity$ClickHandler implements View.OnClickListener
{
	public final int position;
	public final Object target;

	@Override
	public final void onClick(View v)
	{
		// 0 exits the page; 1 hides the keyboard from the remark input.
		switch (position)
		{
			case 0:
			((NewRecordActivity) target).exitPage();
			break;

			case 1:
			AndroidExtensions.hideSoftInput(((NewRecordActivity) target).getKeyboardContentBinding().etInputRecordRemark);
			break;

			default:
			// Any other position throws NullPointerException on click.
			throw null;
		}
	}

	public NewRecordActivity$ClickHandler(int position, Object target)
	{
		super();
		this.position = position;
		this.target = target;
	}
}
