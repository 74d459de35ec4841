/*
 * Positions a constraint barrier in dependency-graph layout. updateWidget links the run's single
 * start node to the matching edge node of each referenced widget and to the barrier widget's own
 * run. update then resolves start to the minimum or the maximum of the nodes in start.targets,
 * plus the margin. computeDimension copies the resolved value into the widget's x or y. Types 0
 * and 1 use horizontal edges (left, right), and types 2 and 3 use vertical edges (top, bottom).
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.solver.widgets.analyzer.Dependency;

public class BarrierWidgetRun extends WidgetRun {
    public BarrierWidgetRun(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public void apply() {
        // Resets the run: it drops any parent run and clears the start node.
        this.parentRun = null;
        this.start.clear();
    }

    /**
     * Makes start depend on the given node and lists start among that node's targets, keeping the
     * two lists mirrored.
     */
    public final void addDependency(final DependencyNode startDependency) {
        this.start.dependencies.add(startDependency);
        startDependency.targets.add(this.start);
    }

    @Override
    public void computeDimension() {
        BarrierWidget barrierWidget;
        if (!(this.widget instanceof BarrierWidget)) return;
        barrierWidget = (BarrierWidget) this.widget;
        int barrierType = barrierWidget.barrierType;
        // Types 0 and 1 are horizontal barriers, so their value becomes an x position; every other
        // type sets y.
        if (barrierType != 0 && barrierType != 1) {
            this.widget.y = this.start.value;
        } else {
            this.widget.x = this.start.value;
        }
    }

    @Override
    public void updateWidget() {
        if (!(this.widget instanceof BarrierWidget)) return;
        this.start.resolved = true;

        BarrierWidget barrierWidget = (BarrierWidget) this.widget;
        int barrierType = barrierWidget.barrierType;
        boolean allowsGoneWidget = barrierWidget.allowsGoneWidgets;

        switch (barrierType) {
            // A left barrier links each referenced widget's horizontal start edge.
            case 0:
                this.start.type = DependencyNode.Type.LEFT;
                for (int i = 0; i < barrierWidget.widgetCount; i++) {
                    final ConstraintWidget constraintWidget = barrierWidget.widgets[i];
                    // Widgets whose visibility is 8 are left out unless allowsGoneWidgets is set.
                    if (allowsGoneWidget || constraintWidget.visibility != 8) {
                        final DependencyNode target = constraintWidget.horizontalRun.start;
                        target.dependencies.add(this.start);
                        this.start.targets.add(target);
                    }
                }

                // The barrier widget's own start and end nodes become dependencies of start.
                this.addDependency(widget.horizontalRun.start);
                this.addDependency(widget.horizontalRun.end);

                break;
            // A right barrier uses each referenced widget's horizontal end edge instead.
            case 1:
                this.start.type = DependencyNode.Type.RIGHT;
                for (int i = 0; i < barrierWidget.widgetCount; i++) {
                    final ConstraintWidget constraintWidget = barrierWidget.widgets[i];
                    if (allowsGoneWidget || constraintWidget.visibility != 8) {
                        final DependencyNode target = constraintWidget.horizontalRun.end;
                        target.dependencies.add(this.start);
                        this.start.targets.add(target);
                    }
                }

                this.addDependency(widget.horizontalRun.start);
                this.addDependency(widget.horizontalRun.end);

                break;
            // Types 2 and 3 follow the same pattern on the vertical run, using start edges for top
            // and end edges for bottom.
            case 2:
                this.start.type = DependencyNode.Type.TOP;
                for (int i = 0; i < barrierWidget.widgetCount; i++) {
                    final ConstraintWidget constraintWidget = barrierWidget.widgets[i];
                    if (allowsGoneWidget || constraintWidget.visibility != 8) {
                        final DependencyNode target = constraintWidget.verticalRun.start;
                        target.dependencies.add(this.start);
                        this.start.targets.add(target);
                    }
                }

                this.addDependency(widget.verticalRun.start);
                this.addDependency(widget.verticalRun.end);

                break;
            case 3:
                this.start.type = DependencyNode.Type.BOTTOM;
                for (int i = 0; i < barrierWidget.widgetCount; i++) {
                    final ConstraintWidget constraintWidget = barrierWidget.widgets[i];
                    if (allowsGoneWidget || constraintWidget.visibility != 8) {
                        final DependencyNode target = constraintWidget.verticalRun.end;
                        target.dependencies.add(this.start);
                        this.start.targets.add(target);
                    }
                }

                this.addDependency(widget.verticalRun.start);
                this.addDependency(widget.verticalRun.end);
                break;
        }
    }

    @Override
    public boolean canResolve() {
        // Always reports that this run cannot resolve on its own; its value is set only through
        // update.
        return false;
    }

    @Override
    public void update(final Dependency dependency) {
        // min uses -1 to mean not yet set. For example, targets at 40, 10 and 25 give min 10 and
        // max 40, so with margin 8 a type 0 barrier resolves to 18 and a type 1 barrier to 48.
        // With no targets, min stays -1 and max stays 0.
        int max = 0;
        int min = -1;
        // Assumes the widget is a BarrierWidget, because no instanceof check comes before this
        // cast.
        BarrierWidget barrierWidget = (BarrierWidget) this.widget;
        int barrierType = barrierWidget.barrierType;

        for (final DependencyNode runs : this.start.targets) {
            final int value = runs.value;

            if (min == -1 || value < min) min = value;
            if (max < value) max = value;
        }

        if (barrierType == 0 || barrierType == 2) this.start.resolve(min + barrierWidget.margin);
        else this.start.resolve(max + barrierWidget.margin);
    }
}
