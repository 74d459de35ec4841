/*
 * Builds the motion path for a point keyframe, copying the source keyframe's values and timing
 * into the superclass and then computing the path once in the constructor. The path is a cubic
 * curve when tangent control points are given, and a straight line otherwise.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

public class PathKeyframe extends Keyframe<PointF> {
	public final Keyframe<PointF> keyframe;
	public Path path;

	public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
		super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
		this.keyframe = keyframe;
		createPath();
	}

	public void createPath() {
		// PointF.equals(x, y) compares coordinates, so a keyframe that does not move leaves path
		// null, just as missing end values do.
		boolean endPointsSame = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
		if (startValue == null || endValue == null || endPointsSame) {
			return;
		}
		PointF startPoint = startValue;
		PointF endPoint = endValue;
		PointF cp0 = keyframe.startPoint;
		PointF cp1 = keyframe.endPoint;

		ThreadLocal<PathMeasure> pathMeasure = GeometryUtils.pathMeasure;
		Path newPath = new Path();
		newPath.moveTo(startPoint.x, startPoint.y);
		// The curve is used only if both control points exist and at least one has nonzero length.
		if (cp0 != null && cp1 != null && (cp0.length() != 0.0F || cp1.length() != 0.0F)) {
			// Control points are relative to the start and end points
			newPath.cubicTo(startPoint.x + cp0.x, startPoint.y + cp0.y, endPoint.x + cp1.x, endPoint.y + cp1.y, endPoint.x, endPoint.y);
		} else {
			newPath.lineTo(endPoint.x, endPoint.y);
		}
		path = newPath;
	}
}
