/*
 * Turns the inherited value, cast to a List, into a PointKeyframeAnimation over PointF values, and
 * passes the type to ListDataBase unchanged.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

import java.util.List;

public final class PointListProvider extends ListDataBase {
    @Override
    public final KeyframeAnimation<PointF, PointF> create() {
        return new PointKeyframeAnimation((List) value);
    }

    public PointListProvider(Object value, int type) {
        super(value, type);
    }
}
