/*
 * Dependency node for a widget run's size that, once resolved to a value, pushes an update to
 * every dependency registered on it.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.solver.widgets.analyzer.Dependency;

import java.util.Iterator;

public class DimensionRun
        extends DependencyNode
{
    public DimensionRun(WidgetRun paramWidgetRun)
    {
        super(paramWidgetRun);
        // Horizontal runs get a horizontal dimension type; any other run is treated as vertical.
        if ((paramWidgetRun instanceof HorizontalRun)) {
            type = DependencyNode.Type.HORIZONTAL_DIMENSION;
        } else {
            type = DependencyNode.Type.VERTICAL_DIMENSION;
        }
    }

    public int value;

    @Override
    public void resolve(int paramInt)
    {
        // Only the first resolve takes effect; later values are ignored and trigger no updates.
        if (resolved) {
            return;
        }
        resolved = true;
        resolvedValue = paramInt;
        Iterator localIterator = dependencies.iterator();
        while (localIterator.hasNext())
        {
            Dependency localDependency = (Dependency)localIterator.next();
            localDependency.update(localDependency);
        }
    }
}
