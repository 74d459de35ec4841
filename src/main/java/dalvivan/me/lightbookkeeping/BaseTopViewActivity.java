/*
 * Builds an activity's screen from one of three frame layouts, chosen by getCoordinateMode(): a
 * plain top bar, or an app bar frame in an auto or a manual form. initBinding inflates that frame,
 * checks each required child by id, keeps the typed holder for the mode and sets the frame as the
 * content view. It then copies the title, back icon, right text, right icon, top view and floating
 * button into shared fields through bindTopViews. After that it sizes the top view and fills the
 * centre and page containers; both container getters read the holder kept for the current mode, so
 * they only work after the inflation step. restoreState and initView run the subclass hooks in a
 * fixed order.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base activity that inflates a top view layout chosen by {@link #getCoordinateMode()} and wires
 * its title, back icon, right action and floating action button around the page content.
 */
public abstract class BaseTopViewActivity<TopViewBinding extends ViewBinding, ContentBinding extends ViewBinding> extends BaseViewBindingActivity<ContentBinding> {

    /**
     * Default value for getCoordinateMode(); because the field is final, a subclass picks another
     * mode by overriding that getter rather than by assigning here.
     */
    public final CoordinateMode coordinateMode = CoordinateMode.COORDINATE_NON;
    /**
     * -1 means no percent height; any other value would be written to the top view's
     * matchConstraintPercentHeight in initBinding, taking precedence over getTitleText().
     */
    public final float layoutPercent = -1f;

    /**
     * These view fields are null until bindTopViews runs inside initBinding, so the setters below
     * do nothing if called earlier.
     */
    public View topViewRoot;
    public TextView title;
    public TextView titleRightText;
    /**
     * Only the holder for the current mode is assigned; the other two stay null, and
     * getCenterContainer/getPageContainer rely on that pairing.
     */
    public NormalTopViewBinding normalBinding;
    public ContentLayoutBinding autoBinding;
    public AppBarLayoutBinding manualBinding;
    /**
     * Holds what inflateBinding() returned for the centre container.
     */
    public TopViewBinding topViewBinding;

    public ImageView titleBackIcon;
    public ImageView titleRightIcon;

    /**
     * Stays null in COORDINATE_NON mode, because that frame passes no floating button to
     * bindTopViews.
     */
    public FloatingActionButton fab;

    /**
     * The order of the steps matters: bind the mode's frame first, then adjust the top view's
     * layout params, then fill the containers, because the last step reads the holder field that
     * the first step sets.
     */
    @Override
    public void initBinding() {
        // Each layout is bound by hand; a missing child view fails with its resource name.
        inflate:
        {
            // The frame is inflated without a parent; it only gets its place in the window from
            // setContentView below.
            if (getCoordinateMode() == CoordinateMode.COORDINATE_NON) {
                View root = getLayoutInflater().inflate(LayoutIds2.base_top_view_activity, null, false);
                // viewId is reassigned before each lookup, so when a lookup returns null the throw
                // after the nest names exactly that id; for example, a missing topView leaves
                // viewId at R.id.topView.
                int viewId = R.id.ivTopViewTitleBack;
                ImageView backIcon = root.findViewById(viewId);
                if (backIcon != null) {
                    viewId = R.id.ivTopViewTitleRightRes;
                    ImageView rightIcon = root.findViewById(viewId);
                    if (rightIcon != null) {
                        viewId = R.id.llTopViewTitle;
                        LinearLayout titleLayout = root.findViewById(viewId);
                        if (titleLayout != null) {
                            viewId = R.id.topView;
                            View topView = root.findViewById(viewId);
                            if (topView != null) {
                                viewId = R.id.topViewCenterContainer;
                                FrameLayout centerContainer = root.findViewById(viewId);
                                if (centerContainer != null) {
                                    // The frame's root must be a ConstraintLayout; any other root
                                    // type fails here with a ClassCastException.
                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                    viewId = R.id.topViewPageContainer;
                                    FrameLayout pageContainer = root.findViewById(viewId);
                                    if (pageContainer != null) {
                                        viewId = R.id.tvTopViewTitle;
                                        TextView titleView = root.findViewById(viewId);
                                        if (titleView != null) {
                                            viewId = R.id.tvTopViewTitleRightTxt;
                                            TextView rightText = root.findViewById(viewId);
                                            if (rightText != null) {
                                                normalBinding = new NormalTopViewBinding(rootLayout, backIcon, rightIcon, titleLayout, topView, centerContainer, rootLayout, pageContainer, titleView, rightText);
                                                setContentView(rootLayout);
                                                // The plain frame has no floating button, so null is
                                                // passed and fab stays null; backIcon becomes
                                                // titleBackIcon, rightTitle becomes titleRightText
                                                // and rightIcon becomes titleRightIcon.
                                                bindTopViews(normalBinding != null ? normalBinding.topView : null, normalBinding != null ? normalBinding.title : null, normalBinding != null ? normalBinding.backIcon : null, normalBinding != null ? normalBinding.rightTitle : null, normalBinding != null ? normalBinding.rightIcon : null, null);
                                                // Leaves the labelled block and skips the throw;
                                                // this is reached only when every lookup above found
                                                // its view.
                                                break inflate;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returned null; viewId still holds the id of that view.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            } else if (getCoordinateMode() == CoordinateMode.COORDINATE_AUTO) {
                // The auto and manual frames are looked up with the same ids and differ only in
                // the layout resource and the holder type they fill.
                View root = getLayoutInflater().inflate(LayoutIds2.base_top_view_coordinate_activity, null, false);
                int viewId = R.id.appBarLayoutCoordinateLayout;
                AppBarLayout appBarLayout = root.findViewById(viewId);
                if (appBarLayout != null) {
                    viewId = R.id.fabBaseTopView;
                    FloatingActionButton fabButton = root.findViewById(viewId);
                    if (fabButton != null) {
                        viewId = R.id.ivTopViewCoordinateTitleBack;
                        ImageView backIcon = root.findViewById(viewId);
                        if (backIcon != null) {
                            viewId = R.id.ivTopViewCoordinateTitleRightRes;
                            ImageView rightIcon = root.findViewById(viewId);
                            if (rightIcon != null) {
                                viewId = R.id.llTopViewCoordinateTitle;
                                LinearLayout titleLayout = root.findViewById(viewId);
                                if (titleLayout != null) {
                                    viewId = R.id.topViewCoordinate;
                                    View topView = root.findViewById(viewId);
                                    if (topView != null) {
                                        viewId = R.id.topViewCoordinateCenterContainer;
                                        FrameLayout centerContainer = root.findViewById(viewId);
                                        if (centerContainer != null) {
                                            viewId = R.id.topViewCoordinatePageContainer;
                                            FrameLayout pageContainer = root.findViewById(viewId);
                                            if (pageContainer != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                viewId = R.id.tvTopViewCoordinateTitle;
                                                TextView titleView = root.findViewById(viewId);
                                                if (titleView != null) {
                                                    viewId = R.id.tvTopViewTitleCoordinateRightTxt;
                                                    TextView rightText = root.findViewById(viewId);
                                                    if (rightText != null) {
                                                        autoBinding = new ContentLayoutBinding(rootLayout, appBarLayout, fabButton, backIcon, rightIcon, titleLayout, topView, centerContainer, pageContainer, rootLayout, titleView, rightText);
                                                        setContentView(rootLayout);
                                                        AppBarLayout appBar = autoBinding != null ? autoBinding.appBar : null;
                                                        if (appBar != null) {
                                                            final LinearLayout fadingTitle = autoBinding.contentContainer;
                                                            // Fades the title row as the app bar collapses,
                                                            // using alpha = 1 + offset / range. The offset runs
                                                            // from 0 when expanded to -range when collapsed, so
                                                            // with a range of 200 an offset of -50 gives 0.75
                                                            // and -200 gives 0. A range of 0 yields 1 instead of
                                                            // dividing by zero.
                                                            appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> fadingTitle.setAlpha(bar.getTotalScrollRange() == 0 ? 1f : 1f + (float) offset / bar.getTotalScrollRange()));
                                                        }
                                                        // In this holder, icon becomes titleBackIcon,
                                                        // subtitle becomes titleRightText and avatar becomes
                                                        // titleRightIcon.
                                                        bindTopViews(autoBinding != null ? autoBinding.topView : null, autoBinding != null ? autoBinding.title : null, autoBinding != null ? autoBinding.icon : null, autoBinding != null ? autoBinding.subtitle : null, autoBinding != null ? autoBinding.avatar : null, autoBinding != null ? autoBinding.fab : null);
                                                        break inflate;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            } else {
                // Any mode other than COORDINATE_NON and COORDINATE_AUTO inflates this frame.
                View root = getLayoutInflater().inflate(LayoutIds2.base_top_view_coordinate_manual_activity, null, false);
                int viewId = R.id.appBarLayoutCoordinateLayout;
                AppBarLayout appBarLayout = root.findViewById(viewId);
                if (appBarLayout != null) {
                    viewId = R.id.fabBaseTopView;
                    FloatingActionButton fabButton = root.findViewById(viewId);
                    if (fabButton != null) {
                        viewId = R.id.ivTopViewCoordinateTitleBack;
                        ImageView backIcon = root.findViewById(viewId);
                        if (backIcon != null) {
                            viewId = R.id.ivTopViewCoordinateTitleRightRes;
                            ImageView rightIcon = root.findViewById(viewId);
                            if (rightIcon != null) {
                                viewId = R.id.llTopViewCoordinateTitle;
                                LinearLayout titleLayout = root.findViewById(viewId);
                                if (titleLayout != null) {
                                    viewId = R.id.topViewCoordinate;
                                    View topView = root.findViewById(viewId);
                                    if (topView != null) {
                                        viewId = R.id.topViewCoordinateCenterContainer;
                                        FrameLayout centerContainer = root.findViewById(viewId);
                                        if (centerContainer != null) {
                                            viewId = R.id.topViewCoordinatePageContainer;
                                            FrameLayout pageContainer = root.findViewById(viewId);
                                            if (pageContainer != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                viewId = R.id.tvTopViewCoordinateTitle;
                                                TextView titleView = root.findViewById(viewId);
                                                if (titleView != null) {
                                                    viewId = R.id.tvTopViewTitleCoordinateRightTxt;
                                                    TextView rightText = root.findViewById(viewId);
                                                    if (rightText != null) {
                                                        manualBinding = new AppBarLayoutBinding(rootLayout, appBarLayout, fabButton, backIcon, rightIcon, titleLayout, topView, centerContainer, pageContainer, rootLayout, titleView, rightText);
                                                        setContentView(rootLayout);
                                                        AppBarLayout appBar = manualBinding != null ? manualBinding.appBar : null;
                                                        if (appBar != null) {
                                                            final LinearLayout fadingTitle = manualBinding.toolbar;
                                                            appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> fadingTitle.setAlpha(bar.getTotalScrollRange() == 0 ? 1f : 1f + (float) offset / bar.getTotalScrollRange()));
                                                        }
                                                        // In this holder, divider is passed as the top view
                                                        // root, titleText as the title, imageTop as the back
                                                        // icon, subtitleText as the right text and
                                                        // imageSecond as the right icon.
                                                        bindTopViews(manualBinding != null ? manualBinding.divider : null, manualBinding != null ? manualBinding.titleText : null, manualBinding != null ? manualBinding.imageTop : null, manualBinding != null ? manualBinding.subtitleText : null, manualBinding != null ? manualBinding.imageSecond : null, manualBinding != null ? manualBinding.fab : null);
                                                        break inflate;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            }
        }
        // topViewRoot was set by bindTopViews in whichever branch ran above.
        View view = topViewRoot;
        ViewGroup.LayoutParams layoutParams;
        ConstraintLayout.LayoutParams topViewLayoutParams = null;
        if (view == null) {
            layoutParams = null;
        } else {
            layoutParams = view.getLayoutParams();
        }
        // instanceof is false for null, so topViewLayoutParams stays null both when there is no
        // view and when its parent is not a ConstraintLayout; neither size rule is then applied.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            topViewLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        }
        // A percent height wins over a ratio. The ratio comes from getTitleText(), which is null
        // by default, so by default neither rule is set.
        if (-1.0f != layoutPercent) {
            if (topViewLayoutParams != null) {
                topViewLayoutParams.matchConstraintPercentHeight = layoutPercent;
            }
        } else if (getTitleText() != null) {
            if (topViewLayoutParams != null) {
                // The returned string is used as a ConstraintLayout dimension ratio, such as
                // "16:9" or "H,16:9".
                topViewLayoutParams.dimensionRatio = getTitleText();
            }
        }
        // The centre container is filled before the page container; both inflate into containers
        // taken from the holder that was bound above.
        topViewBinding = inflateBinding();
        // Stores the page binding in the base class's binding field, where the rest of the base
        // activity reads it.
        super.binding = createBinding();
        // The back icon is shown on every screen and finishes through BackPressClickListener; a
        // screen that wants it hidden must hide it after this method has run.
        if (titleBackIcon != null) {
            CommonUtils.makeVisible(titleBackIcon);
        }
        if (titleBackIcon != null) {
            titleBackIcon.setOnClickListener(new BackPressClickListener(this));
        }
    }

    @Override
    public void setToolbarTitle(int titleRes) {
        setPageTitle(titleRes);
    }

    /**
     * Does nothing while title is null, which is the case before initBinding has bound the views.
     */
    public final void setPageTitle(int titleRes) {
        if (title != null) {
            title.setText(getString(titleRes));
        }
    }

    /**
     * A titleRes of -1 hides the icon and changes nothing else, so a click listener set earlier
     * stays attached; any other value shows the icon, sets the image and replaces the listener.
     */
    public final void setTitleRightIcon(int titleRes, Function1<? super View, Unit> action) {
        // A visible right text takes precedence over the right icon.
        if (titleRightText != null && titleRightText.getVisibility() == View.VISIBLE) {
            return;
        }
        if (titleRightIcon != null) {
            CommonUtils.setVisible(titleRightIcon, -1 != titleRes);
        }
        if (titleRes != -1) {
            if (titleRightIcon != null) {
                titleRightIcon.setImageResource(titleRes);
            }
            if (titleRightIcon != null) {
                titleRightIcon.setOnClickListener(new ClickCallbackListener(action));
            }
        }
    }

    @Override
    public void initImmersionBar() {
        // The builder only records settings; nothing reaches the system bars until init() is
        // called last.
        ImmersionBar statusBarDarkFont = ImmersionBar.with(this);
        statusBarDarkFont.statusBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes2.colorTopViewTitleBg, 0, 2));
        statusBarDarkFont.navigationBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes2.colorPageRootBgPrimary, 0, 2));
        statusBarDarkFont.autoDarkModeEnable(true);
        statusBarDarkFont.init();
    }

    /**
     * initBinding and the container getters call this repeatedly, so an override must return the
     * same mode on every call, or the holder that is read will not be the one that was bound.
     */
    public CoordinateMode getCoordinateMode() {
        return coordinateMode;
    }

    /**
     * An override that returns a ratio string sizes the top view through dimensionRatio, as long
     * as layoutPercent is -1.
     */
    public String getTitleText() {
        return null;
    }

    /**
     * By default the centre container takes the layout of getFuncLayout(), for the screens that
     * give their layouts by id (GeneralSettingsActivity); the others inflate their own binding.
     */
    @SuppressWarnings("unchecked")
    public TopViewBinding inflateBinding() {
        return (TopViewBinding) inflateLayout(getCenterContainer(), getFuncLayout());
    }

    /** By default the page container takes the layout of getActivityLayout(). */
    @SuppressWarnings("unchecked")
    @Override
    public ContentBinding createBinding() {
        return (ContentBinding) inflateLayout(getPageContainer(), getActivityLayout());
    }

    /** Inflates layout (0: none) into parent; the binding's root is the parent. */
    private ViewBinding inflateLayout(ViewGroup parent, int layout) {
        // A layout of 0 inflates nothing, but a binding rooted at the parent is still returned.
        if (layout != 0) {
            getLayoutInflater().inflate(layout, parent, true);
        }
        // ViewBinding has a single method, getRoot, so this lambda implements it; the root it
        // reports is the container, not the inflated child.
        return () -> parent;
    }

    /** The layout put in the centre container by default (0: none). */
    public int getFuncLayout() {
        return getCoreLayoutId();
    }

    /** The layout put in the page container by default (0: none). */
    public int getActivityLayout() {
        return getLayoutId();
    }

    /** The same as getFuncLayout, under the name that GeneralManageActivity gives it. */
    public int getCoreLayoutId() {
        return 0;
    }

    /** The same as getActivityLayout, under the name of the other layout-id screens. */
    public int getLayoutId() {
        return 0;
    }

    /** The title menu's entries. */
    public java.util.List<ItemModel> getMenuItems() {
        // The empty list is immutable, so callers cannot add entries to it.
        return java.util.Collections.emptyList();
    }

    /** Sets the title; runs before setupItems. */
    public void initTitle(android.os.Bundle savedInstanceState) {
    }

    /** Binds the page's views, after initTitle (under the names that the screens give it). */
    public void onCreateContent(android.os.Bundle savedInstanceState) {
    }

    /**
     * Third content hook, run after onCreateContent in restoreState.
     */
    public void initContent(android.os.Bundle savedInstanceState) {
    }

    /** Binds the page's items once the layouts are in place. */
    public void setupItems() {
    }

    /** Binds the page's data, after setupItems. */
    public void bindMonthSummary() {
    }

    @Override
    protected void restoreState(android.os.Bundle savedInstanceState) {
        // The hooks run in the order title, content binding, content setup; a subclass may rely on
        // the title already being set in its later hooks.
        initTitle(savedInstanceState);
        onCreateContent(savedInstanceState);
        initContent(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Items are bound before the summary data, so bindMonthSummary can assume that setupItems
        // has run.
        setupItems();
        bindMonthSummary();
    }

    /**
     * Looks the view up on every call; nothing is cached.
     */
    public View findCachedView(int id) {
        return findViewById(id);
    }

    /**
     * Stays 0 until setTitleRes is called.
     */
    private int titleRes;

    public int getTitleRes() {
        return titleRes;
    }

    /** Shows the title titleRes. */
    public void setTitleRes(int titleRes) {
        // Stored before it is shown, so getTitleRes returns the value even when no title view is
        // bound.
        this.titleRes = titleRes;
        setPageTitle(titleRes);
    }

    /** Shows the text textRes at the title's right; a click runs onClick (it hides the right icon). */
    public final void addMenuText(int textRes, Function1<? super View, Unit> onClick) {
        if (titleRightText != null) {
            // Once this text is visible, setTitleRightIcon returns early; an icon that is already
            // shown is left as it is.
            CommonUtils.makeVisible(titleRightText);
            titleRightText.setText(getString(textRes));
            titleRightText.setOnClickListener(new ClickCallbackListener(onClick));
        }
    }

    /** Shows an icon at the title's right that runs action when clicked. */
    public final void addMenuItem(int iconRes, kotlin.jvm.functions.Function0<Unit> action) {
        // Adapts the no-argument action to the clicked-view callback and ignores the view; an
        // iconRes of -1 hides the icon.
        setTitleRightIcon(iconRes, view -> action.invoke());
    }

    public final void setTopTitle(int titleRes) {
        setPageTitle(titleRes);
    }

    /** As the platform's: the screens that look their views up by id read them without a null check. */
    @androidx.annotation.NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /** This activity, as the context and lifecycle owner of its dialogs. */
    public final androidx.appcompat.app.AppCompatActivity hostActivity() {
        return this;
    }

    public final ViewGroup getCenterContainer() {
        // Picks the holder by the enum ordinal, so this relies on the order in which the modes are
        // declared matching initBinding's branches. It returns null when that holder was not bound
        // and throws for an ordinal above 2.
        int ordinal = getCoordinateMode().ordinal();
        FrameLayout frameLayout = null;
        if (ordinal == 0) {
            if (normalBinding != null) {
                frameLayout = normalBinding.centerContainer;
            }
        } else if (ordinal == 1) {
            if (autoBinding != null) {
                frameLayout = autoBinding.headerFrame;
            }
        } else if (ordinal == 2) {
            if (manualBinding != null) {
                frameLayout = manualBinding.contentFrame;
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return frameLayout;
    }
    public final ViewGroup getPageContainer() {
        // Uses the same ordinal mapping as getCenterContainer, with the same null result before
        // binding.
        int ordinal = getCoordinateMode().ordinal();
        FrameLayout frameLayout = null;
        if (ordinal == 0) {
            if (normalBinding != null) {
                frameLayout = normalBinding.pageContainer;
            }
        } else if (ordinal == 1) {
            if (autoBinding != null) {
                frameLayout = autoBinding.pageContainer;
            }
        } else if (ordinal == 2) {
            if (manualBinding != null) {
                frameLayout = manualBinding.pageContainer;
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return frameLayout;
    }

    /**
     * Overwrites all six fields, including clearing fab when null is passed; the argument order is
     * top view, title, back icon, right text, right icon, floating button.
     */
    public final void bindTopViews(View view, TextView textView, ImageView imageView, TextView textView2, ImageView imageView2, FloatingActionButton floatingActionButton) {
        topViewRoot = view;
        title = textView;
        titleBackIcon = imageView;
        titleRightText = textView2;
        titleRightIcon = imageView2;
        fab = floatingActionButton;
    }

}
