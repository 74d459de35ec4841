/*
 * Shows a PopupWindow anchored below a view and dims the activity window while it is open. A
 * caller sets the anchor, inflates the content view, optionally picks a position and then calls
 * show. The click and visibility helpers act on views inside the inflated content, so
 * inflateContentView has to come before them, or they do nothing. Each show builds a new
 * PopupWindow. Dismissing by any route restores the window alpha and clears the dim flag.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unused")
final public class PopupHelper {
    public final ComponentActivity activity;
    /**
     * Set by show and cleared by dismiss; a dismissal caused by an outside touch leaves the
     * reference in place.
     */
    public PopupWindow popupWindow;
    public View anchor;
    public View contentView;
    public PopupPosition popupPosition;

    public PopupHelper(final ComponentActivity activity){
        this.activity = activity;
        popupPosition = PopupPosition.BOTTOM_END;
    }

    public final void setAnchor(final View anchor) {
        this.anchor = anchor;
    }

    public final void inflateContentView(final int contentViewResId) {
        contentView = View.inflate(activity, contentViewResId, null);
    }

    public final void setPopupPosition(final PopupPosition popupPosition) {
        this.popupPosition = popupPosition;
    }

    public final void show(){
        // show does nothing until both the anchor and the content view are set.
        if(anchor == null) return;
        if(contentView == null) return;
        // Only BOTTOM_CENTER_MATCH_PARENT spans the full width; every other position wraps its
        // content.
        final int popWidth = popupPosition== PopupPosition.BOTTOM_CENTER_MATCH_PARENT? ViewGroup.LayoutParams.MATCH_PARENT: ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(contentView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With clipping turned off, the popup may extend past the screen edges.
        popupWindow.setClippingEnabled(false);
        //点击弹窗外面的区域，可以dismiss
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //popupWindow设置这个属性才能获取焦点，才能onKey
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //popupWindow背景半透明
        final WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Lowering the alpha of the activity's own window dims the whole activity behind the
        // popup.
        layoutParams.alpha = 0.52f; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);

        //恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The same LayoutParams object captured in show is reset to 1, so each close
                // restores full opacity.
                layoutParams.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(layoutParams);
            }
        });

        //要先测量布局的宽高，才能获取到getMeasuredWidth()
        contentView.measure(0,0);
        int width = contentView.getMeasuredWidth();
        AppUtils.logDebug(null, "popup window content width: " + width, 1);

        if(anchor != null) {
            int xOffset = 0;
            switch (popupPosition){
                case BOTTOM_CENTER_MATCH_PARENT:
                    xOffset = 0;
                    break;
                case BOTTOM_END:
                    // The popup is shifted left by its own width; for example, content 200px wide
                    // gives an xOffset of -200. Any other position keeps an xOffset of 0.
                    xOffset = -width;
                    break;
            }
            // Only BOTTOM_END aligns to the anchor's end edge; every other position is centered
            // horizontally.
            int gravity = popupPosition== PopupPosition.BOTTOM_END? Gravity.BOTTOM | Gravity.END: Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The popup sits 4dp below the anchor, converted to pixels for the activity's display.
            popupWindow.showAsDropDown(anchor, xOffset, UiUtils.dpToPxInt(4, activity), gravity);
        }
    }

    /**
     * @param id 需要添加 onclick 的view的id
     * @param action it 是触发 click 的 view
     */
    public final void setOnClickListener(final int id, @NonNull final Function1<? super View, Unit> action){
        // Does nothing until content is inflated; id should name a view inside that content.
        if(contentView == null) return;
        final View view = contentView.findViewById(id);
        // The action runs before the popup closes, so the popup is still showing while it runs.
        view.setOnClickListener(v -> {
            action.invoke(v);
            dismiss();
        });
    }

    public final void setViewVisible(final int id, final boolean visible) {
        if(contentView == null) return;
        final View view = contentView.findViewById(id);
        UiUtils.setVisible(view, visible);
    }

    public final void dismiss(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
        // Cleared even when it is already null, so a second dismiss does nothing.
        popupWindow = null;
    }

    public final View getContentView() {
        if(contentView != null){
            return contentView;
        } else{
            return null;
        }
    }
}
