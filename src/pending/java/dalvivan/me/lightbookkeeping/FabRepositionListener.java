/*
 * Moves a floating action button along the bottom app bar to the place for the stored index, then
 * shows it. Once shown, it calls BottomAppBar.OoDo on the stored bar.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 底栏FAB重设位置的监听器
 */
public class FabRepositionListener extends FloatingActionButton.OOO {
	public final BottomAppBar bottomAppBar;
	public final int index;

	public FabRepositionListener(BottomAppBar bar, int index) {
		this.bottomAppBar = bar;
		this.index = index;
	}

	// 将FAB移动到对应位置，之后再显示
	@Override
	public void OOO(FloatingActionButton fab) {
		BottomAppBar bar = bottomAppBar;
		int position = index;
		int styleRes = BottomAppBar.DD0ODoOooD;

		// The translation is set before show, so the button appears already at its new offset from
		// O00OODD0.
		fab.setTranslationX(bar.O00OODD0(position));
		// The inner callback uses the field bottomAppBar, not its own fab argument.
		fab.show(new FloatingActionButton.OOO() {
			@Override
			public void DOD0Oo00(FloatingActionButton fab) {
				BottomAppBar.OoDo(bottomAppBar);
			}
		});
	}
}
