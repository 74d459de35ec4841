/*
 * Builds and caches an android.graphics.Path for a rectangle with rounded corners, whose centre,
 * size and corner radius come from three values taken from the rectangle description. The
 * constructor hands each value to the layer and adds this object to each value's OOO list.
 * DOD0Oo00 marks the cached path stale and invalidates the drawable, so getPath rebuilds it only
 * after that. O00D swaps the OD callback of the value chosen by the property key, and oOoO0o
 * gathers incoming SIMULTANEOUSLY groups into pathBuilder.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public class RoundedRectContent
        implements Oo0DooDDDO.DOD0Oo00,
        DDoOO0,
        DDOD000oO {

    public final OD0O0D drawable;
    public final Path path = new Path();
    public final RectF arcRect = new RectF();

    public final String name;
    public final boolean hidden;
    public final Oo0DooDDDO<?, PointF> position;
    public final Oo0DooDDDO<?, PointF> size;
    public final Oo0DooDDDO<?, Float> cornerRadius;

    public DDoOo pathBuilder = new DDoOo();
    /**
     * False until getPath finishes a build; DOD0Oo00 clears it so the next getPath recomputes.
     */
    public boolean pathValid;

    public RoundedRectContent(OD0O0D callback, oD0OOOOo layer, DOooooDOOo rectangle) {
        name = rectangle.OOO;
        hidden = rectangle.OD;
        drawable = callback;
        position = rectangle.DOD0Oo00.OOO();
        size = rectangle.oOoO0o.OOO();
        cornerRadius = rectangle.oODD.OOO();
        layer.oODD(position);
        layer.oODD(size);
        layer.oODD(cornerRadius);
        position.OOO.add(this);
        size.OOO.add(this);
        cornerRadius.OOO.add(this);
    }

    @Override
    public void DOD0Oo00() {
        // Only marks the path stale; the rebuild waits for the next getPath call.
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public <T> void O00D(T property, OOoOO0D<T> callback) {
        // Keys are compared by identity: Do selects size, oDODDO position and OODOoO cornerRadius,
        // and any other key changes nothing.
        if (property == OoODD0Oo.Do) {
            Oo0DooDDDO<?, PointF> animation = size;
            OOoOO0D<PointF> previousCallback = animation.OD;
            animation.OD = (OOoOO0D<PointF>) callback;
        } else if (property == OoODD0Oo.oDODDO) {
            Oo0DooDDDO<?, PointF> animation = position;
            OOoOO0D<PointF> previousCallback = animation.OD;
            animation.OD = (OOoOO0D<PointF>) callback;
        } else if (property == OoODD0Oo.OODOoO) {
            Oo0DooDDDO<?, Float> animation = cornerRadius;
            OOoOO0D<Float> previousCallback = animation.OD;
            animation.OD = (OOoOO0D<Float>) callback;
        }
    }

    @Override
    public void OD(oODDoo0Do0 keyPath, int depth, List<oODDoo0Do0> accumulator,
                   oODDoo0Do0 currentPartialKeyPath) {
        OODoDD0.D00O0Oo(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        // A hidden rectangle caches the empty path left by the reset above.
        if (hidden) {
            pathValid = true;
            return path;
        }

        PointF size = this.size.OD();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = this.cornerRadius == null ? 0f : ((oo0Oo) this.cornerRadius).OODOoO();
        float maxRadius = Math.min(halfWidth, halfHeight);
        // Clamping to half the shorter side keeps opposite arcs from overlapping; e.g. size 100 by
        // 40 gives halfWidth 50 and halfHeight 20, so radius 30 becomes 20 and the short sides
        // turn into semicircles.
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        // position is the centre, so the rectangle spans x ± halfWidth and y ± halfHeight.
        PointF position = this.position.OD();

        // Draw bottom right corner.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        // A radius of 0 skips every arc and leaves square corners made of the line segments alone.
        if (radius > 0) {
            // Each arc box is a 2·radius square in its corner; in Android's y-down coordinates a
            // sweep of 90 degrees from angle 0 turns the right edge into the bottom edge, and
            // later corners start at 90, 180 and 270.
            arcRect.set(position.x + halfWidth - 2 * radius,
                    position.y + halfHeight - 2 * radius,
                    position.x + halfWidth,
                    position.y + halfHeight);
            path.arcTo(arcRect, 0, 90, false);
        }

        // Draw bottom left corner.
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            arcRect.set(position.x - halfWidth,
                    position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius,
                    position.y + halfHeight);
            path.arcTo(arcRect, 90, 90, false);
        }

        // Draw top left corner.
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            arcRect.set(position.x - halfWidth,
                    position.y - halfHeight,
                    position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(arcRect, 180, 90, false);
        }

        // top right corner.
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            arcRect.set(position.x + halfWidth - 2 * radius,
                    position.y - halfHeight,
                    position.x + halfWidth,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(arcRect, 270, 90, false);
        }
        path.close();
        // The finished path is passed to pathBuilder.OOO, the object that also holds the groups
        // collected in oOoO0o, before the cache is marked valid.
        pathBuilder.OOO(path);
        pathValid = true;
        return path;
    }

    @Override
    public void oOoO0o(List<DD00> incoming, List<DD00> outgoing) {
        // Each matching group joins pathBuilder's OOO list and also gets this object added to its
        // DOD0Oo00 list, linking the two both ways.
        for (int i = 0; i < incoming.size(); i++) {
            DD00 dd = (incoming.get(i));
            if (dd instanceof DOD0o0oDoD
                    && ((DOD0o0oDoD) dd).oOoO0o == DDDoOoooO.OOO.SIMULTANEOUSLY) {
                DOD0o0oDoD group = (DOD0o0oDoD) dd;
                pathBuilder.OOO.add(group);
                group.DOD0Oo00.add(this);
            }
        }
    }
}
