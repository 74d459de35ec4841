/*
 * Base for a constraint-layout helper widget that measures its child widgets through a
 * BasicMeasure.Measurer taken from its parent container. measureWidget writes the requested
 * behaviours and sizes into one shared Measure object and hands it to the measurer. It then copies
 * the measured width, height and baseline back onto the widget. updateConstraints flags the held
 * children as being inside a virtual layout, and onMeasureDone is an empty hook for subclasses.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure;

/**
 * 虚拟布局的基础类，持有测量器引用，借助它测量子控件并把结果写回控件。
 */
public class ConstraintMeasurer extends HelperWidget {
    public int widthMode = 0;

    public int heightMode = 0;
    public int measuredWidth = 0;

    public int measuredHeight = 0;

    public int baselineOffset = 0;
    public int passCount = 0;
    public boolean layoutDirty = false;

    public int padding = 0;

    public int flags = 0;
    public BasicMeasure.Measure measureResult = new BasicMeasure.Measure();
    public BasicMeasure.Measurer measurer = null;

    /**
     * 测量特定的控件，并将结果存储在 m 测量中。
     * <p>
     * 此方法将调用测量器来真正测量控件
     */
    public void measureWidget(ConstraintWidget widget, ConstraintWidget.DimensionBehaviour horizontalBehavior, int width, ConstraintWidget.DimensionBehaviour E, int height) {
        // 从父容器取得测量器
        while (measurer == null && parent != null) {
            // The parent is read only until a measurer is cached; later calls reuse the cached
            // measurer. The cast requires the parent to be a ConstraintWidgetContainer.
            measurer = ((ConstraintWidgetContainer) parent).measurer;
        }

        // One Measure object is reused for every call, so each call overwrites the previous
        // request and result.
        BasicMeasure.Measure measureResult = this.measureResult;
        measureResult.horizontalBehavior = horizontalBehavior;
        measureResult.verticalBehavior = E;
        measureResult.horizontalDimension = width;
        measureResult.verticalDimension = height;

        measurer.measure(widget, measureResult);
        // The measured outputs are read from the same object the measurer filled, so they must be
        // copied before the next measureWidget call.
        widget.setWidth(this.measureResult.measuredWidth);
        widget.setHeight(this.measureResult.measuredHeight);
        widget.hasBaseline = this.measureResult.measuredHasBaseline;
        widget.setBaselineDistance(this.measureResult.measuredBaseline);
    }

    /**
     * 留给子类实现的测量回调。
     */
    public void onMeasureDone(int i, int j, int k, int l) {

    }

    /**
     * 将所有子控件的 inVirtualLayout 标志置为 true。
     */
    public void markChildrenDirty() {
        // Only the first widgetsCount slots are visited, and null slots are skipped.
        for (int i = 0; i < widgetsCount; i++) {
            ConstraintWidget widget = widgets[i];
            if (widget != null) widget.inVirtualLayout = true;
        }
    }

    /**
     * No constraint work is done here beyond flagging the children.
     */
    @Override
    public void updateConstraints(ConstraintWidgetContainer container) {
        markChildrenDirty();
    }
}
