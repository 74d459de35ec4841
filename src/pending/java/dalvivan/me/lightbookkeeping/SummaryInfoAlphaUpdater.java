/*
 * A function object that applies an alpha value to a SummaryInfoControl's summary-info text view.
 * The generic invoke unboxes any Number to a float and hands it to the float overload.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

public final class SummaryInfoAlphaUpdater extends FunctionBase implements OneArgFunction {
    public final SummaryInfoControl control;

    public SummaryInfoAlphaUpdater(SummaryInfoControl summaryInfoControl) {
        super(1);
        this.control = summaryInfoControl;
    }

    @Override
    public Object invoke(Object alpha) {
        // A non-Number argument throws ClassCastException. A boxed 0.5 sets the text to half
        // opacity.
        invoke(((Number) alpha).floatValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(float f) {
        TextView textView = SummaryInfoControl.getSelfBinding(this.control).tvSummaryInfo;
        NullChecks.checkExpressionNotNull(textView, "selfVB.tvSummaryInfo");
        textView.setAlpha(f);
    }
}
