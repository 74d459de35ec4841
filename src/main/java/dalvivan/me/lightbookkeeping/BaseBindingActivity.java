/*
 * Builds every page on a shared title-bar layout. initBinding inflates that layout, checks each
 * view it needs, makes it the content view, and only then creates the page's own binding, so the
 * page's views can sit in the container below the title. onCreate then runs onInit and setupViews,
 * in that order, once the base class's onCreate has returned. The title-bar setters all reach
 * their views through baseTopViewListBinding, which stays null until initBinding has run. A value
 * of -1 in the guideline and padding settings means "unset" and leaves the layout's own values in
 * place.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> {
    /**
     * Fraction of the parent at which the title guideline sits; -1 means unset, so the layout's
     * own position stays.
     */
    public final float guidelinePercent = -1.0F;
    /**
     * Vertical page padding in dp, read through getVerticalPadding; -1 means unset.
     */
    public final int verticalPaddingDp = -1;
    /**
     * Horizontal page padding in dp, read through getHorizontalPadding; -1 means unset.
     */
    public final int horizontalPaddingDp = -1;
    /**
     * Binding of the shared title-bar layout. initBinding sets it, and every title and container
     * method below needs it.
     */
    public BaseTopViewListActivityBinding baseTopViewListBinding;
    /** The page's binding as createBinding() made it; the name the page classes read it by. */
    public VB viewBinding;

    /**
     * The bar colours come from theme attributes, so they follow the current theme: the status bar
     * matches the title background and the navigation bar matches the page background. init
     * applies them, and initStatusBar runs only afterwards, so a page's own colours replace these
     * defaults.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        NullChecks.checkReceiver(bar, "this");
        bar.statusBarColorInt(UiUtils.obtainAttrColor$default(this, AttrRes2.colorTopViewTitleBg, 0, 2));
        bar.navigationBarColorInt(UiUtils.obtainAttrColor$default(this, AttrRes2.colorPageRootBgPrimary, 0, 2));
        bar.autoDarkModeEnable(true);
        bar.init();
        initStatusBar();
    }

    /** A page that colours the bars itself does it here, after the default colours. */
    public void initStatusBar() {
    }

    /** Runs in onCreate after the binding: the page's title bar and intent. */
    public void onInit(android.os.Bundle savedInstanceState) {
    }

    /** Runs after onInit: the page's views. */
    public void setupViews() {
    }

    /**
     * super.onCreate runs first, so onInit and setupViews both start after the base class's
     * onCreate has finished, always in this order.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit(savedInstanceState);
        setupViews();
    }

    /**
     * Overridable source of the vertical padding in dp. initBinding reads it and treats -1 as
     * unset.
     */
    public int getVerticalPadding() {
        return verticalPaddingDp;
    }

    /**
     * Overridable source of the horizontal padding in dp. initBinding reads it and treats -1 as
     * unset.
     */
    public int getHorizontalPadding() {
        return horizontalPaddingDp;
    }

    /**
     * Inflates the title-bar layout with no parent, then looks up each required view in turn, with
     * id always holding the id being looked up. Any null lookup drops out of the nested ifs to the
     * exception at the end.
     */
    @Override
    public void initBinding() {
        View widget = this.getLayoutInflater().inflate(LayoutIds2.base_top_view_list_activity, null, false);
        int id = R.id.ivTopViewListTitleBack;
        ImageView backIcon = (ImageView)widget.findViewById(id);
        if (backIcon != null) {
            id = R.id.ivTopViewListTitleRightRes;
            ImageView rightIcon = (ImageView)widget.findViewById(id);
            if (rightIcon != null) {
                id = R.id.llTopViewListTitle;
                LinearLayout titleContainer = (LinearLayout)widget.findViewById(id);
                if (titleContainer != null) {
                    id = R.id.topViewList;
                    View topListSpace = widget.findViewById(id);
                    if (topListSpace != null) {
                        id = R.id.topViewListPageContainer;
                        FrameLayout contentContainer = (FrameLayout)widget.findViewById(id);
                        if (contentContainer != null) {
                            id = R.id.tvTopViewListTitle;
                            TextView titleText = (TextView)widget.findViewById(id);
                            if (titleText != null) {
                                id = R.id.tvTopViewListTitleRightTxt;
                                TextView rightText = (TextView)widget.findViewById(id);
                                if (rightText != null) {
                                    id = R.id.viewGuideline;
                                    Guideline titleGuideline = (Guideline)widget.findViewById(id);
                                    if (titleGuideline != null) {
                                        // All nine views were found; the inflated root itself is
                                        // the ConstraintLayout root of the binding.
                                        BaseTopViewListActivityBinding topViewListBinding = new BaseTopViewListActivityBinding((ConstraintLayout)widget, backIcon, rightIcon, titleContainer, topListSpace, contentContainer, titleText, rightText, titleGuideline);
                                        NullChecks.checkExpression(topViewListBinding, "BaseTopViewListActivityB\u2026g.inflate(layoutInflater)");
                                        // The title-bar binding is stored and shown before
                                        // createBinding runs. A createBinding that reaches
                                        // getPageContainer therefore finds the container instead
                                        // of a null binding.
                                        this.baseTopViewListBinding = topViewListBinding;
                                        this.setContentView(topViewListBinding.rootView);
                                        this.binding = this.createBinding();
                                        this.viewBinding = this.binding;
                                        BaseTopViewListActivityBinding current;
                                        float percent = this.guidelinePercent;
                                        // Any value other than -1 moves the title guideline to
                                        // that fraction of the parent.
                                        if ((float)-1 != percent) {
                                            current = this.baseTopViewListBinding;
                                            if (current == null) {
                                                NullChecks.throwUninitialized("baseTopViewListBinding");
                                                throw null;
                                            }

                                            current.viewGuideline.setGuidelinePercent(percent);
                                        }

                                        // Custom paddings are given in dp; unset sides keep the default dimension.
                                        if (-1 != this.getVerticalPadding() || -1 != this.getHorizontalPadding()) {
                                            // Both sides start from the layout's default padding
                                            // in pixels, and each side given in dp is converted
                                            // and replaces it. Example: vertical 8 and horizontal
                                            // -1 give 8 dp worth of pixels on top and bottom and
                                            // the default dimension on left and right.
                                            int horizontalPadding = UiUtils.getDimenIntPixels(this, DimenRes.yi_yu_top_view_list_page_padding);
                                            int verticalPadding = -1 != this.getVerticalPadding() ? UiUtils.dpToPxInt(this.getVerticalPadding(), this) : horizontalPadding;
                                            if (-1 != this.getHorizontalPadding()) {
                                                horizontalPadding = UiUtils.dpToPxInt(this.getHorizontalPadding(), this);
                                            }

                                            current = this.baseTopViewListBinding;
                                            if (current == null) {
                                                NullChecks.throwUninitialized("baseTopViewListBinding");
                                                throw null;
                                            }

                                            // Left and right take the horizontal value; top and
                                            // bottom take the vertical value.
                                            current.topViewListPageContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                                        }

                                        current = this.baseTopViewListBinding;
                                        if (current == null) {
                                            NullChecks.throwUninitialized("baseTopViewListBinding");
                                            throw null;
                                        }

                                        // Every page gets a visible back icon with a click
                                        // handler. A page that hides it has to do so after
                                        // initBinding, or this call shows it again.
                                        ImageView backView = current.ivTopViewListTitleBack;
                                        NullChecks.checkExpression(backView, "baseTopViewListBinding.ivTopViewListTitleBack");
                                        UiUtils.makeVisible(backView);
                                        current = this.baseTopViewListBinding;
                                        if (current == null) {
                                            NullChecks.throwUninitialized("baseTopViewListBinding");
                                            throw null;
                                        }

                                        current.ivTopViewListTitleBack.setOnClickListener(new BackClickListener(this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. id then still holds that view's id, so the
        // message names the missing view.
        String resourceName = widget.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows iconResId at the title bar's end and runs action with the clicked icon. An iconResId
     * of -1 hides the icon and sets no listener, so any earlier listener stays attached.
     */
    public final void setRightIcon(int iconResId, Function1<? super View, Unit> action) {
        NullChecks.checkParameter(action, "action");
        BaseTopViewListActivityBinding current = this.baseTopViewListBinding;
        if (current == null) {
            NullChecks.throwUninitialized("baseTopViewListBinding");
            throw null;
        }

        // 0 is View.VISIBLE, so right text that is INVISIBLE or GONE lets the icon through. After
        // setRightAction, this whole method does nothing.
        TextView rightText = current.tvTopViewListTitleRightTxt;
        NullChecks.checkExpression(rightText, "baseTopViewListBinding.tvTopViewListTitleRightTxt");
        // The right icon is only used while no right text is shown.
        if (rightText.getVisibility() != 0) {
            current = this.baseTopViewListBinding;
            if (current == null) {
                NullChecks.throwUninitialized("baseTopViewListBinding");
                throw null;
            }

            ImageView rightIcon = current.ivTopViewListTitleRightRes;
            NullChecks.checkExpression(rightIcon, "baseTopViewListBinding.ivTopViewListTitleRightRes");
            UiUtils.setVisible(rightIcon, -1 != iconResId);
            if (-1 != iconResId) {
                current = this.baseTopViewListBinding;
                if (current == null) {
                    NullChecks.throwUninitialized("baseTopViewListBinding");
                    throw null;
                }

                current.ivTopViewListTitleRightRes.setImageResource(iconResId);
                current = this.baseTopViewListBinding;
                if (current == null) {
                    NullChecks.throwUninitialized("baseTopViewListBinding");
                    throw null;
                }

                current.ivTopViewListTitleRightRes.setOnClickListener(new RightIconClickListener(action));
            }

        }
    }

    /**
     * Routes the base class's title call to the title bar's text view.
     */
    @Override
    public void setToolbarTitle(int titleRes) {
        setTitleText(titleRes);
    }

    /**
     * titleResId is resolved through getString, so it must be a string resource. Like the other
     * setters, it needs initBinding to have run.
     */
    public final void setTitleText(int titleResId) {
        BaseTopViewListActivityBinding current = this.baseTopViewListBinding;
        if (current == null) {
            NullChecks.throwUninitialized("baseTopViewListBinding");
            throw null;
        }

        TextView titleView = current.tvTopViewListTitle;
        NullChecks.checkExpression(titleView, "baseTopViewListBinding.tvTopViewListTitle");
        titleView.setText(this.getString(titleResId));
    }

    /** The page's title, as setTitleText shows it. */
    public final void setPageTitle(int titleResId) {
        setTitleText(titleResId);
    }

    /** The container the page's binding is inflated into, as getPageContainer gives it. */
    public final ViewGroup getViewListRootView() {
        return getPageContainer();
    }

    /**
     * Returns the FrameLayout below the title bar, which carries the padding set in initBinding.
     * It needs initBinding to have run.
     */
    public final ViewGroup getPageContainer() {
        BaseTopViewListActivityBinding current = this.baseTopViewListBinding;
        if (current == null) {
            NullChecks.throwUninitialized("baseTopViewListBinding");
            throw null;
        }

        FrameLayout container = current.topViewListPageContainer;
        NullChecks.checkExpression(container, "baseTopViewListBinding.topViewListPageContainer");
        return container;
    }
    /** The container the page's binding is inflated into, as getPageContainer gives it. */
    public final ViewGroup getContentContainer() {
        return getPageContainer();
    }

    /** Colours the whole page with the theme colour attribute attr. */
    public final void setPageBackground(int attr) {
        // The colour is looked up in the current theme once, at call time. The binding field is
        // read directly, so initBinding must already have run.
        baseTopViewListBinding.rootView.setBackgroundColor(UiUtils.obtainAttrColor$default(this, attr, 0, 2));
    }

    /** Colours the title bar's right text with the theme colour attribute attr. */
    public final void setRightTextColor(int attr) {
        baseTopViewListBinding.tvTopViewListTitleRightTxt.setTextColor(UiUtils.obtainAttrColor$default(this, attr, 0, 2));
    }

    /** Colours the title with the colour (or colour state list) resource colorRes. */
    public final void setTitleColorRes(int colorRes) {
        baseTopViewListBinding.tvTopViewListTitle.setTextColor(getColorStateList(colorRes));
    }

    /**
     * color is a colour value, not a resource id; setTitleColorRes takes a resource id.
     */
    public final void setTitleColor(int color) {
        baseTopViewListBinding.tvTopViewListTitle.setTextColor(color);
    }

    /** Shows text at the title bar's end; a click on it runs action with the text view. */
    public final void setRightAction(String text, Function1<? super View, Unit> action) {
        // Making the text visible turns later setRightIcon calls into no-ops, because those act
        // only while this text is not visible.
        TextView rightText = baseTopViewListBinding.tvTopViewListTitleRightTxt;
        rightText.setText(text);
        UiUtils.makeVisible(rightText);
        rightText.setOnClickListener(new RightIconClickListener(action));
    }

    /** The container the page's binding is inflated into. */
    public ViewGroup getRootContainer() {
        return getPageContainer();
    }

    /** The record settings in the app's store (the asset and record-time switches). */
    public final dalvivan.me.base.core.AppPreferences getSettings() {
        return getRecordSettings();
    }

    /**
     * Sets only the title text; the back icon and padding were already set up by initBinding.
     */
    public final void initTitleBar(int titleResId) {
        setTitleText(titleResId);
    }

    /**
     * colorRes is a colour resource id, passed on to setTitleColorRes.
     */
    public final void setTitleTextColor(int colorRes) {
        setTitleColorRes(colorRes);
    }

    /**
     * Takes a ready ColorStateList, so the right text can change colour with its state, such as
     * pressed or disabled.
     */
    public final void setActionTextColor(android.content.res.ColorStateList colors) {
        baseTopViewListBinding.tvTopViewListTitleRightTxt.setTextColor(colors);
    }

    /** The back icon takes the title's colour, so that both stay matched. */
    public final void setupTitleBar() {
        // The tint is copied from the title's colours once, at call time. If the title colour
        // changes after this call, the icon keeps the old colours, so call it after setting the
        // title colour.
        baseTopViewListBinding.ivTopViewListTitleBack.setImageTintList(baseTopViewListBinding.tvTopViewListTitle.getTextColors());
    }

    /** The title bar's end shows the text textResId; a click on it runs action. */
    public final void initTitleBarWithAction(int textResId, Function1<? super View, Unit> action) {
        // Resolves the string and hands it to setRightAction, with the same effect on later
        // setRightIcon calls.
        setRightAction(getString(textResId), action);
    }
}
