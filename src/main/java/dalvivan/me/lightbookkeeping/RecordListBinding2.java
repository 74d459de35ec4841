/*
 * Holds direct references to the views of one record-list layout, so callers can reach them
 * without looking each one up by id. The constructor stores each view in its final field. getRoot
 * returns the SmartRefreshLayout, which is the top of that hierarchy. Nothing is inflated or
 * looked up here; whoever builds the object must supply every view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.DecorationLeftTextView;
import dalvivan.me.base.view.listitem.CompositeItem;

public final class RecordListBinding2 implements ViewBinding {

    /**
     * Button view in the layout, exposed for callers to attach behaviour.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * The six CompositeItem fields are separate rows; which row shows what content is decided by
     * the code that fills them.
     */
    @NonNull
    public final CompositeItem itemFive;

    @NonNull
    public final CompositeItem itemFour;

    @NonNull
    public final CompositeItem itemOne;

    @NonNull
    public final CompositeItem itemSix;

    @NonNull
    public final CompositeItem itemThree;

    @NonNull
    public final CompositeItem itemTwo;

    /**
     * Icon image inside the layout.
     */
    @NonNull
    public final ImageView icon;

    /**
     * LinearLayout that groups child views of the layout.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * RecyclerView for list content; its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Title text view.
     */
    @NonNull
    public final DecorationLeftTextView titleText;

    /**
     * Root of the bound hierarchy, and the value that getRoot returns.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The parameters come in a different order from the field declarations: the root is first,
     * then the remaining views. Match arguments by type and name, not by field position.
     */
    public RecordListBinding2(
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull MaterialButton actionButton,
            @NonNull CompositeItem itemFive,
            @NonNull CompositeItem itemFour,
            @NonNull CompositeItem itemOne,
            @NonNull CompositeItem itemSix,
            @NonNull CompositeItem itemThree,
            @NonNull CompositeItem itemTwo,
            @NonNull ImageView icon,
            @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull DecorationLeftTextView titleText
    ) {
        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.itemFive = itemFive;
        this.itemFour = itemFour;
        this.itemOne = itemOne;
        this.itemSix = itemSix;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
        this.icon = icon;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returning the refresh layout means that any code adding this binding to a parent
        // attaches the whole hierarchy through it.
        return refreshLayout;
    }
}
