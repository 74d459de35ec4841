/*
 * Base activity that places a TitleView bar above each screen. initContentView inflates the title
 * layout, sets it as the content view and only then asks the subclass to create its own binding.
 * Every title helper reads baseTitleBinding and throws an uninitialized-property exception if it
 * runs before initContentView. Colors passed to the helpers are theme attribute ids, resolved
 * through CommonUtils.obtainAttrColor.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import dalvivan.me.base.view.TitleView;

public abstract class BaseTitleActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> {
	/**
	 * Null until initContentView runs.
	 */
	public BaseTitleBinding baseTitleBinding;
	
	@Override
	public void initContentView() {
		// Inflated without a parent; setContentView attaches it below.
		View root = getLayoutInflater().inflate(LayoutIds2.base_title_activity, null, false);
		int i = ViewIds.baseTitleView;
		TitleView titleView = (TitleView) root.findViewById(i);
		// Fails fast with the resource name of the missing view, for example when the layout lacks
		// the title view id.
		if (titleView == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
		}
		BaseTitleBinding inflate = new BaseTitleBinding((LinearLayout) root, titleView);
		Intrinsics.checkNotNullExpressionValue(inflate, "BaseTitleActivityBinding.inflate(layoutInflater)");
		this.baseTitleBinding = inflate;
		BaseTitleBinding titleBinding = this.baseTitleBinding;
		if (titleBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
		}
		setContentView(titleBinding.root);
		// The subclass binding is created after the title layout is the content view.
		this.binding = createBinding();
		BaseTitleBinding titleBinding2 = this.baseTitleBinding;
		if (titleBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
		}
		titleBinding2.titleView.setShowBack(true);
	}
	
	public final void setTitleColor(int color) {
		BaseTitleBinding titleBinding = this.baseTitleBinding;
		if (titleBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
		}
		// The same attribute color is used for the title text and the icon tint.
		titleBinding.titleView.setTextColor(CommonUtils.obtainAttrColor(this, color, 0, 2));
		BaseTitleBinding titleBinding2 = this.baseTitleBinding;
		if (titleBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
		}
		titleBinding2.titleView.setIconTintColor(CommonUtils.obtainAttrColor(this, color, 0, 2));
	}
	
	@Override
	public void initImmersionBar() {
		ImmersionBar with = ImmersionBar.with(this);
		Intrinsics.oOoO0o(with, "this");
		// Status bar color comes from the title background attribute, and the navigation bar color
		// from the page root background attribute.
		with.statusBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes2.colorTopViewTitleBg, 0, 2));
		with.navigationBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes2.colorPageRootBgPrimary, 0, 2));
		with.autoDarkModeEnable(true);
		with.init();
	}
	
	/**
	 * Default-argument bridge: mask bit 1 defaults the resource id to -1 and bit 2 defaults the
	 * text to null. A resource id wins, then the text, then the literal "EmptyTitle". For example,
	 * mask 1 with text "Books" sets "Books", and mask 3 sets "EmptyTitle".
	 */
	public static void setTitle$default(BaseTitleActivity baseTitleActivity, int i, String str, int i2, Object obj) {
		if ((i2 & 1) != 0) {
			i = -1;
		}
		if ((i2 & 2) != 0) {
			str = null;
		}
		if (-1 != i) {
			BaseTitleBinding titleBinding = baseTitleActivity.baseTitleBinding;
			if (titleBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
			}
			titleBinding.titleView.setTitle(baseTitleActivity.getString(i));
		} else if (str != null) {
			BaseTitleBinding titleBinding2 = baseTitleActivity.baseTitleBinding;
			if (titleBinding2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
			}
			titleBinding2.titleView.setTitle(str);
		} else {
			BaseTitleBinding titleBinding3 = baseTitleActivity.baseTitleBinding;
			if (titleBinding3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
			}
			titleBinding3.titleView.setTitle("EmptyTitle");
		}
	}
	
	public void setTitleBg(int color) {
		BaseTitleBinding titleBinding = this.baseTitleBinding;
		if (titleBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
		}
		// color is a theme attribute id resolved to a color before it is applied.
		titleBinding.titleView.setBgColor(CommonUtils.obtainAttrColor(this, color, 0, 2));
	}
	
	public final ViewGroup getTitleRootLayout() {
		BaseTitleBinding titleBinding = this.baseTitleBinding;
		if (titleBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
		}
		// The root LinearLayout that holds the title bar.
		LinearLayout root = titleBinding.root;
		Intrinsics.checkNotNullExpressionValue(root, "baseTitleViewBinding.root");
		return root;
	}
	
	public final void setRightAction(int resId, Function1<? super View, Unit> action) {
		Intrinsics.checkNotNullParameter(action, "action");
		BaseTitleBinding titleBinding = this.baseTitleBinding;
		if (titleBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
		}
		// Sets the right-hand icon, then routes its clicks to action.
		titleBinding.titleView.setRightResId(resId);
		BaseTitleBinding titleBinding2 = this.baseTitleBinding;
		if (titleBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("baseTitleViewBinding");
		}
		titleBinding2.titleView.setOnRightClick(action);
	}
}
