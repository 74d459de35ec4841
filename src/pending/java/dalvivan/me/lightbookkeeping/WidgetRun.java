/*
 * Base for one axis of a widget's layout solve in a graph of resolution nodes. Each run owns start
 * and end position nodes plus a size node named start. The helper methods wire these nodes to
 * other runs' nodes with margins or offsets. Once both anchor targets are resolved,
 * resolveAlignment first derives the size for a MATCH_CONSTRAINT run, then places the run between
 * the targets and splits any leftover space by the widget's bias. Subclasses supply the four
 * abstract steps.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.solver.widgets.analyzer.Dependency;

public abstract class WidgetRun implements Dependency {

    public WidgetRunGroup parentRun;

    public Alignment type = Alignment.NONE;

    /**
     * resolveAlignment reads this as the MATCH_CONSTRAINT rule: 0 fills the distance, 1 caps the
     * clamped wrapped size by the distance, 2 takes a percentage of the parent, 3 follows the
     * dimension ratio.
     */
    public int orientation;

    public int offset = 0;

    public boolean resolved = false;

    public LayoutWidget widget;

    public ResolutionNode startDependency = new ResolutionNode(this);

    public ResolutionNode endDependency = new ResolutionNode(this);

    /**
     * Holds the run's size, not a position: resolveAlignment resolves it first and derives
     * endDependency from it.
     */
    public DimensionRun start = new DimensionRun(this);

    public LayoutWidget.DimensionBehaviour dimensionBehaviour;

    public enum Alignment {
        NONE,
        START,
        END,
        CENTER
    }

    public WidgetRun(LayoutWidget widget) {
        this.widget = widget;
    }

    public abstract boolean canResolve();

    public abstract void apply();

    public abstract void computeDimension();

    public abstract void updateWidget();

    @Override
    public void update(Dependency dependency) {

    }

    /**
     * Records the edge on both nodes, with dependency listing its source and incomingDependency
     * listing its dependent, and stores value as the margin.
     */
    public final void setMarginDependency(ResolutionNode dependency,
            ResolutionNode incomingDependency, int value) {
        dependency.dependencies.add(incomingDependency);
        dependency.margin = value;

        incomingDependency.dependents.add(dependency);
    }

    /**
     * Makes dependency wait on both incomingDependency and this run's size node, storing
     * marginOffset as its offset and run as its run; it is registered as a dependent of
     * incomingDependency and of run.
     */
    public final void setupDependency(ResolutionNode dependency, ResolutionNode incomingDependency,
            int marginOffset, DimensionRun run) {
        dependency.dependencies.add(incomingDependency);
        dependency.dependencies.add(this.start);

        dependency.offset = marginOffset;
        dependency.run = run;

        incomingDependency.dependents.add(dependency);
        run.dependents.add(dependency);
    }

    public long getStartValue() {
        // Returns 0 while the size is unresolved, so callers cannot tell that apart from a
        // resolved size of zero.
        return start.resolved ? start.value : 0;
    }

    /**
     * Orientation 0 uses the widget's width limits, any other value its height limits. The minimum
     * always applies, the maximum only when positive: with min 50 and max 0, 30 becomes 50; with
     * min 0 and max 100, 120 becomes 100.
     */
    public final int clampToLimits(int value, int orientation) {
        int limited;
        if (orientation == 0) {
            int maxLimit = widget.maxMatchWidth;
            limited = Math.max(widget.minMatchWidth, value);
            if (maxLimit > 0) {
                limited = Math.min(maxLimit, limited);
            }
            if (limited == value) {
                return value;
            }
        } else {
            int maxLimit = widget.maxMatchHeight;
            limited = Math.max(widget.minMatchHeight, value);
            if (maxLimit > 0) {
                limited = Math.min(maxLimit, limited);
            }
            if (limited == value) {
                return value;
            }
        }
        return limited;
    }

    /**
     * Maps the target anchor's type ordinal to a node on the target widget's runs: 1 and 3 give
     * the horizontal start and end, 2 and 4 the vertical start and end, 5 the vertical baseline;
     * no target or any other ordinal gives null.
     */
    public final ResolutionNode getTargetNode(LayoutAnchor anchor) {
        LayoutAnchor target = anchor.target;
        if (target == null) {
            return null;
        }

        LayoutWidget targetOwner = target.owner;
        ResolutionNode targetNode = null;

        // switch on the ordinal of the target anchor's type
        switch (target.type.ordinal()) {
            case 1:
                targetNode = targetOwner.horizontalRun.startDependency;
                break;
            case 2:
                targetNode = targetOwner.verticalRun.startDependency;
                break;
            case 3:
                targetNode = targetOwner.horizontalRun.endDependency;
                break;
            case 4:
                targetNode = targetOwner.verticalRun.endDependency;
                break;
            case 5:
                targetNode = targetOwner.verticalRun.baseline;
                break;
        }
        return targetNode;
    }

    /**
     * side picks the target's run, 0 for horizontal and any other value for vertical; ordinals 1
     * or 2 give its start node and 3 or 4 its end node, and every other ordinal, including 5,
     * gives null.
     */
    public final ResolutionNode getTargetNodeForSide(LayoutAnchor anchor, int side) {
        LayoutAnchor target = anchor.target;
        if (target == null) {
            return null;
        }

        LayoutWidget targetOwner = target.owner;
        WidgetRun targetRun;
        if (side == 0) {
            targetRun = targetOwner.horizontalRun;
        } else {
            targetRun = targetOwner.verticalRun;
        }
        ResolutionNode targetNode = null;

        // switch on the ordinal of the target anchor's type
        switch (target.type.ordinal()) {
            case 1:
            case 2:
                targetNode = targetRun.startDependency;
                break;
            case 3:
            case 4:
                targetNode = targetRun.endDependency;
                break;
        }
        return targetNode;
    }

    public void resolveAlignment(LayoutAnchor startAnchor, LayoutAnchor endAnchor, int side) {
        ResolutionNode startTarget = getTargetNode(startAnchor);
        ResolutionNode endTarget = getTargetNode(endAnchor);
        // Both anchors must map to non-null nodes, or this throws NullPointerException; if either
        // node is unresolved nothing changes. Margins push the start inward and pull the end back,
        // so distance is the room left between them.
        if (startTarget.resolved && endTarget.resolved) {
            int startPos = startAnchor.getMargin() + startTarget.value;
            int endPos = endTarget.value - endAnchor.getMargin();
            int distance = endPos - startPos;

            // Only an unresolved MATCH_CONSTRAINT size is derived here; side selects width or
            // height limits, while orientation selects the rule.
            if (!start.resolved && dimensionBehaviour
                    == LayoutWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                switch (orientation) {
                    case 0:
                        start.resolve(clampToLimits(distance, side));
                        break;
                    case 1:
                        int width = clampToLimits(start.wrappedValue, side);
                        start.resolve(Math.min(width, distance));
                        break;
                    case 2:
                        LayoutWidget parent = widget.parent;
                        if (parent != null) {
                            ResolutionNode parentDepency =
                                    side == 0 ? parent.horizontalRun.start
                                            : parent.verticalRun.start;
                            if (parentDepency.resolved) {
                                float ratio = side == 0 ? widget.percentWidth
                                                        : widget.percentHeight;
                                // Rounds half up: a parent of 302 at 0.25 gives 75.5, then 76.0,
                                // truncated to 76, before clamping.
                                int marginValue = (int) (parentDepency.value * ratio + 0.5f);
                                start.resolve(clampToLimits(marginValue, side));
                            }
                        }
                        break;
                    case 3:
                        WidgetRun horizontalRun = widget.horizontalRun;
                        WidgetRun verticalRun = widget.verticalRun;
                        if (horizontalRun.dimensionBehaviour
                                    == LayoutWidget.DimensionBehaviour.MATCH_CONSTRAINT
                                && horizontalRun.orientation == 3
                                && verticalRun.dimensionBehaviour
                                    == LayoutWidget.DimensionBehaviour.MATCH_CONSTRAINT
                                && verticalRun.orientation == 3) {
                            // When both axes use the ratio rule, neither can be derived from the
                            // other here, so the run stays unresolved.
                            return;
                        }
                        ResolutionNode targetRun = side == 0 ? verticalRun.start
                                                             : horizontalRun.start;
                        if (targetRun.resolved) {
                            float ratio = widget.dimensionRatio;
                            int marginValue;
                            // A ratio of 2 and a resolved height of 100 give a width of 200; a
                            // resolved width of 200 gives a height of 100. This result is not
                            // clamped.
                            if (side == 1) {
                                marginValue = (int) (targetRun.value / ratio + 0.5f);
                            } else {
                                marginValue = (int) (targetRun.value * ratio + 0.5f);
                            }
                            start.resolve(marginValue);
                        }
                        break;
                }
            }

            if (!start.resolved) {
                return;
            }

            // An exact fit needs no bias: the positions are the margin-adjusted targets.
            if (start.value == distance) {
                startDependency.resolve(startPos);
                endDependency.resolve(endPos);

                return;
            }

            float bias = side == 0 ? widget.horizontalBias : widget.verticalBias;
            // Two anchors on the same node ignore margins and centre the run on it: node 100 and
            // size 40 give start (int)(100.5 - 20) = 80 and end 120.
            if (startTarget == endTarget) {
                startPos = startTarget.value;
                endPos = endTarget.value;
                bias = 0.5f;
            }
            // Leftover space is split by bias and rounded: start 0, end 200, size 100 and bias 0.3
            // give (int)(0.5 + 30) = 30, so the end is 130.
            int startSideValue = (int) (startPos + 0.5f
                    + ((endPos - startPos - start.value) * bias));
            startDependency.resolve(startSideValue);
            endDependency.resolve(start.value + startDependency.value);
        }
    }
}
