/*
 * On each invocation, returns the dialog's default corner radius, read as a dimension resource
 * through the dialog's context.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

/**
 * 获取对话框的默认圆角半径
 */
public final class CornerRadiusLambda extends LambdaBase implements Function0 {
    public final MaterialDialog dialog;

    public final float getCornerRadius() {
            Context context = this.dialog.getContext();
        // getDimension returns the value scaled to pixels for the current display.
        return context.getResources().getDimension(DimenResourceIds.md_dialog_default_corner_radius);
    }

    @Override
    public Object invoke() {
        return getCornerRadius();
    }

    public CornerRadiusLambda(MaterialDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}
