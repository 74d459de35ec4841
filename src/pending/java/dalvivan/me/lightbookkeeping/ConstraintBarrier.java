/*
 * Places a barrier for a linear constraint solver from a set of widgets on one side, chosen by
 * barrierType (0 left, 1 right, 2 top, 3 bottom). addToSolver first tries computeBarrier, which
 * fixes the position directly when every counted widget is already resolved on the barrier's axis.
 * Otherwise addToSolver emits rows and constraints that link the barrier to each widget's anchor
 * on that side and to the parent. The resolved flag is shared state between the two:
 * computeBarrier sets it and addToSolver clears it after use.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.LinearSystem;

import java.util.HashMap;

public class ConstraintBarrier extends HelperWidget {
    /**
     * When true, every widget in the list is counted; when false, only widgets whose isIncluded
     * returns true take part in both computeBarrier and addToSolver.
     */
    public boolean allowsGoneWidgets = true;
    /**
     * Side index 0 left, 1 right, 2 top, 3 bottom; it also indexes listAnchors, so with any other
     * value addToSolver only registers variables and does nothing else.
     */
    public int barrierType = 0;
    public int margin = 0;
    /**
     * computeBarrier sets this once the position is fixed, and addToSolver clears it after passing
     * that position on; both axis queries return it whatever barrierType is.
     */
    public boolean resolved = false;

    public ConstraintBarrier() {
    }

    @Override
    public boolean isHorizontallyResolved() {
        return resolved;
    }

    @Override
    public boolean isVerticallyResolved() {
        return resolved;
    }

    @Override
    public void copyFrom(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        // Copies the type, the gone-widget flag and the margin but not resolved, so the copy
        // computes its own position; src must be a ConstraintBarrier or the cast throws
        // ClassCastException.
        super.copyFrom(src, map);
        ConstraintBarrier source = (ConstraintBarrier) src;
        barrierType = source.barrierType;
        allowsGoneWidgets = source.allowsGoneWidgets;
        margin = source.margin;
    }

    /**
     * The barrier always counts itself as included, so an isIncluded filter over a widget list
     * never drops it.
     */
    @Override
    public boolean isIncluded() {
        return true;
    }

    /**
     * Types 0 and 1 map to 0 and types 2 and 3 map to 1; any other type gives -1.
     */
    public int getOrientation() {
        int t = this.barrierType;
        if (t != 0 && t != 1) {
            return t != 2 && t != 3 ? -1 : 1;
        } else {
            return 0;
        }
    }

    @Override
    public void addToSolver(LinearSystem linearSystem, boolean enableFinalNodes) {
        // Fills listAnchors in left, right, top, bottom order so barrierType can index it
        // directly; each anchor then gets its solver variable from the linear system.
        this.listAnchors[0] = this.leftAnchor;
        this.listAnchors[2] = this.topAnchor;
        this.listAnchors[1] = this.rightAnchor;
        this.listAnchors[3] = this.bottomAnchor;

        for (int i = 0; i < this.listAnchors.length; ++i) {
            this.listAnchors[i].solverVariable = linearSystem.oDODDO(this.listAnchors[i]);
        }

        var t = this.barrierType;
        if (t >= 0 && t < 4) {
            ConstraintAnchor barrier = this.listAnchors[t];
            // computeBarrier is tried only when no earlier call has already resolved the position.
            if (!this.resolved) {
                this.computeBarrier();
            }

            if (this.resolved) {
                // Clearing the flag here makes the next addToSolver call check the widgets again
                // instead of reusing an old position.
                this.resolved = false;
                t = this.barrierType;
                // Horizontal types pass the left and right anchor variables, with horizontalEdge,
                // to linearSystem.OD; vertical types pass top and bottom with verticalEdge.
                if (t != 0 && t != 1) {
                    if (t == 2 || t == 3) {
                        linearSystem.OD(this.topAnchor.solverVariable, this.verticalEdge);
                        linearSystem.OD(this.bottomAnchor.solverVariable, this.verticalEdge);
                    }
                } else {
                    linearSystem.OD(this.leftAnchor.solverVariable, this.horizontalEdge);
                    linearSystem.OD(this.rightAnchor.solverVariable, this.horizontalEdge);
                }
            } else {
                // Looks for any counted widget that is MATCH_CONSTRAINT on the barrier's axis and
                // has both side anchors targeted; finding one lowers the later constraint strength
                // from 5 to 4.
                boolean widgetsMatchParent = false;

                for (int j = 0; j < this.widgetCount; ++j) {
                    ConstraintWidget widget = this.widgets[j];
                    if (this.allowsGoneWidgets || widget.isIncluded()) {
                        t = this.barrierType;
                        if ((t == 0 || t == 1) && widget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.leftAnchor.target != null && widget.rightAnchor.target != null) {
                            widgetsMatchParent = true;
                            break;
                        }

                        t = this.barrierType;
                        if ((t == 2 || t == 3) && widget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.topAnchor.target != null && widget.bottomAnchor.target != null) {
                            widgetsMatchParent = true;
                            break;
                        }
                    }
                }

                boolean barrierConnected = this.leftAnchor.isConnected() || this.rightAnchor.isConnected();
                boolean barrierVerticalConnected = this.topAnchor.isConnected() || this.bottomAnchor.isConnected();
                t = this.barrierType;
                // Strength 5 is used only when no such widget exists and the barrier itself is
                // connected on its axis; for example, type 1 with rightAnchor connected and no
                // stretched widgets gives 5.
                boolean useRealOptimizer = !widgetsMatchParent && (t == 0 && barrierConnected || t == 2 && barrierVerticalConnected || t == 1 && barrierConnected || t == 3 && barrierVerticalConnected);
                int strength = useRealOptimizer ? 5 : 4;

                for (int j = 0; j < this.widgetCount; ++j) {
                    ConstraintWidget widget = this.widgets[j];
                    if (this.allowsGoneWidgets || widget.isIncluded()) {
                        // Each counted widget's anchor on the barrier's side gets its own solver
                        // variable and is paired with the barrier variable chosen above.
                        SolverVariable widgetVariable = linearSystem.oDODDO(widget.listAnchors[this.barrierType]);
                        int widgetSideType = this.barrierType;
                        widget.listAnchors[widgetSideType].solverVariable = widgetVariable;
                        int widgetMargin = 0;
                        // The widget's anchor margin is used only when that anchor targets this
                        // barrier. It is added to margin for right and bottom barriers and
                        // subtracted for left and top ones, so margin 4 with widget margin 10
                        // gives 14 or -6.
                        if (widgetSideType != 0 && widgetSideType != 2) {
                            if (widget.listAnchors[this.barrierType].target != null && widget.listAnchors[this.barrierType].target.owner == this) {
                                widgetMargin = widget.listAnchors[this.barrierType].margin;
                            }

                            // right or bottom barrier: row keeps the barrier at or beyond the widget edge
                            ArrayRow row = linearSystem.DDO();
                            SolverVariable slack = linearSystem.Oo0();
                            slack.strength = 0;
                            row.oOoO0o(barrier.solverVariable, widgetVariable, slack, this.margin + widgetMargin);
                            linearSystem.oOoO0o(row);
                        } else {
                            if (widget.listAnchors[this.barrierType].target != null && widget.listAnchors[this.barrierType].target.owner == this) {
                                widgetMargin = widget.listAnchors[this.barrierType].margin;
                            }

                            // left or top barrier: row keeps the barrier at or before the widget edge
                            ArrayRow row = linearSystem.DDO();
                            SolverVariable slack = linearSystem.Oo0();
                            slack.strength = 0;
                            row.oODD(barrier.solverVariable, widgetVariable, slack, this.margin - widgetMargin);
                            linearSystem.oOoO0o(row);
                        }

                        // Every counted widget also gets a constraint at margin plus widget
                        // margin, with the strength picked above.
                        linearSystem.oODD(barrier.solverVariable, widgetVariable, this.margin + widgetMargin, strength);
                    }
                }

                // Finally, the barrier's two anchors on its axis are linked with strength 8, and
                // one of them is linked to the parent's two edges with strengths 4 and 0; parent
                // must not be null here.
                t = this.barrierType;
                if (t == 0) {
                    linearSystem.oODD(this.rightAnchor.solverVariable, this.leftAnchor.solverVariable, 0, 8);
                    linearSystem.oODD(this.leftAnchor.solverVariable, this.parent.rightAnchor.solverVariable, 0, 4);
                    linearSystem.oODD(this.leftAnchor.solverVariable, this.parent.leftAnchor.solverVariable, 0, 0);
                } else if (t == 1) {
                    linearSystem.oODD(this.leftAnchor.solverVariable, this.rightAnchor.solverVariable, 0, 8);
                    linearSystem.oODD(this.leftAnchor.solverVariable, this.parent.leftAnchor.solverVariable, 0, 4);
                    linearSystem.oODD(this.leftAnchor.solverVariable, this.parent.rightAnchor.solverVariable, 0, 0);
                } else if (t == 2) {
                    linearSystem.oODD(this.bottomAnchor.solverVariable, this.topAnchor.solverVariable, 0, 8);
                    linearSystem.oODD(this.topAnchor.solverVariable, this.parent.bottomAnchor.solverVariable, 0, 4);
                    linearSystem.oODD(this.topAnchor.solverVariable, this.parent.topAnchor.solverVariable, 0, 0);
                } else if (t == 3) {
                    linearSystem.oODD(this.topAnchor.solverVariable, this.bottomAnchor.solverVariable, 0, 8);
                    linearSystem.oODD(this.topAnchor.solverVariable, this.parent.topAnchor.solverVariable, 0, 4);
                    linearSystem.oODD(this.topAnchor.solverVariable, this.parent.bottomAnchor.solverVariable, 0, 0);
                }

            }
        }
    }

    /**
     * Fixes the position and returns true only when the list is non-empty and every counted widget
     * is resolved on the barrier's axis; the first unresolved widget stops the scan, and the
     * method returns false without changing state.
     */
    public boolean computeBarrier() {
        boolean allSolved = true;

        int i;
        ConstraintWidget widget;
        for (i = 0; i < this.widgetCount; ++i) {
            widget = this.widgets[i];
            if (this.allowsGoneWidgets || widget.isIncluded()) {
                int type = this.barrierType;
                if ((type == 0 || type == 1) && !widget.isHorizontallyResolved()) {
                    allSolved = false;
                    break;
                }

                type = this.barrierType;
                if ((type == 2 || type == 3) && !widget.isVerticallyResolved()) {
                    allSolved = false;
                    break;
                }
            }
        }

        if (allSolved && this.widgetCount > 0) {
            boolean found = false;
            i = 0;

            // Starts from the first counted widget's anchor margin, then keeps the minimum for
            // left and top or the maximum for right and bottom. For example, right margins 8, 16
            // and 4 give 16, margin 2 raises it to 18, and both horizontal bounds become 18.
            for (int poff = 0; poff < this.widgetCount; ++poff) {
                widget = this.widgets[poff];
                if (this.allowsGoneWidgets || widget.isIncluded()) {
                    if (!found) {
                        if (this.barrierType == 0) {
                            i = widget.getAnchor(ConstraintAnchor.Type.LEFT).getMargin();
                        } else if (this.barrierType == 1) {
                            i = widget.getAnchor(ConstraintAnchor.Type.RIGHT).getMargin();
                        } else if (this.barrierType == 2) {
                            i = widget.getAnchor(ConstraintAnchor.Type.TOP).getMargin();
                        } else if (this.barrierType == 3) {
                            i = widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getMargin();
                        }

                        found = true;
                    }

                    if (this.barrierType == 0) {
                        i = Math.min(i, widget.getAnchor(ConstraintAnchor.Type.LEFT).getMargin());
                    } else if (this.barrierType == 1) {
                        i = Math.max(i, widget.getAnchor(ConstraintAnchor.Type.RIGHT).getMargin());
                    } else if (this.barrierType == 2) {
                        i = Math.min(i, widget.getAnchor(ConstraintAnchor.Type.TOP).getMargin());
                    } else if (this.barrierType == 3) {
                        i = Math.max(i, widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getMargin());
                    }
                }
            }

            // If no widget is counted, the start value stays 0 and the barrier lands at margin
            // alone.
            i += this.margin;
            if (this.barrierType == 0 || this.barrierType == 1) {
                this.setHorizontalBounds(i, i);
            } else {
                this.setVerticalBounds(i, i);
            }

            this.resolved = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Builds a string such as "[Barrier] name {a, b}" from debugName and each widget's
        // debugName, separated by commas.
        String result = "[Barrier] " + this.debugName + " {";

        for (int i = 0; i < this.widgetCount; ++i) {
            ConstraintWidget widget = this.widgets[i];
            if (i > 0) {
                result = result + ", ";
            }

            result = result + widget.debugName;
        }

        result = result + "}";
        return result;
    }
}
