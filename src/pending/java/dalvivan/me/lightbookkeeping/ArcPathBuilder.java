/*
 * Appends one segment per entry to a Path, walking the entries from last to first and skipping any
 * that are null or reversed. For each remaining entry it reads three FloatAnimation values. It
 * scales the first two by 1/100 and the third by 1/360, then passes them to
 * PathMeasureHolder.appendArc.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

public class ArcPathBuilder {

    public List<AnimatedPropertyGroup> entries = new ArrayList<>();

    public void buildPath(Path outPath) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            AnimatedPropertyGroup circle = entries.get(i);
            ThreadLocal<PathMeasure> pathMeasure = PathMeasureHolder.PATH_MEASURE;
            if (circle != null && !circle.reversed) {
                // Example: a start value of 25 becomes 0.25; an animation that is not a
                // FloatAnimation throws ClassCastException here.
                float startAngle =
                        ((FloatAnimation) circle.startAnimation).getFloatValue() / 100.0F;
                float stopAngle =
                        ((FloatAnimation) circle.endAnimation).getFloatValue() / 100.0F;
                float radius = ((FloatAnimation) circle.alphaAnimation).getFloatValue()
                        / 360f;
                PathMeasureHolder.appendArc(outPath, startAngle,
                                stopAngle, radius);
            }
        }
    }

}
