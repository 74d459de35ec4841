/*
 * Holds one widget's bounds, draw order, z order, rotation and curve settings, and derives them in
 * several ways. The five-argument constructor computes bounds part way between two other states,
 * with frame.type choosing a straight center path, a path with a perpendicular shift, or placement
 * from relativeX and relativeY against the frame counts. setupFrom copies curve, rotation, draw
 * order and non-string custom attributes from a snapshot request. computeTransformedPoint and
 * getCenterPoint read parallel arrays of attribute codes and values, and compareTo sorts states by
 * zOrder.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class MotionWidgetState implements Comparable {

    /**
     * The array index matches the attribute codes used in the switches below: 1 is x, 2 is y, 3 is
     * width and 4 is height.
     */
    public static  String[] attributeNames = {"position", "x", "y", "width", "height", "pathRotate"};

    public int drawOrder = 0;

    public float position;

    public float zOrder;

    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * NaN marks an unset rotation. floatsDiffer treats two NaN values as equal.
     */
    public float pathRotate = Float.NaN;
    public int curveType = -1;
    public LinkedHashMap<String, CustomAttribute> customAttributes = new LinkedHashMap<>();

    public CurveInterpolator interpolator;


    public int transitionType = 0;
    public double[] tempValues = new double[18];
    public double[] tempDeltas = new double[18];

    public MotionWidgetState() {}

    /**
     * Two NaN values count as equal, one NaN counts as different, and otherwise the values must
     * differ by more than 1e-6. Example: 1.0 and 1.0000005 differ by about 5e-7, so the result is
     * false.
     */
    public final boolean floatsDiffer(float first, float second) {

        float epsilon = 1E-6F;

        boolean ok = false;
        boolean bothNaN = Float.isNaN(first) && Float.isNaN(second);
        if (bothNaN) {
            return false;
        }
        if (Float.isNaN(first) || Float.isNaN(second)) {
            return true;
        }
        ok = Math.abs(first - second) > epsilon;
        return ok;
    }

    /**
     * Each attrList[i] code says which field points[i] fills. Codes other than 1 to 4 are ignored,
     * and fields not named stay 0 rather than taking this state's bounds. points and type must be
     * at least as long as attrList.
     */
    public void computeTransformedPoint(float pathX, float pathY, float[] pointPos, int[] attrList, double[] points, double[] type) {
        float mY = 0;
        float mX = 0;
        float mRotate = 0;
        float mWidth = 0;
        float mHeight = 0;
        for (int i = 0; i < attrList.length; i++) {
            float value = (float) points[i];
            double curveSlope = type[i];
            switch (attrList[i]) {
                case 1:
                    mX = value;
                    break;
                case 2:
                    mY = value;
                    break;
                case 3:
                    mWidth = value;
                    break;
                case 4:
                    mHeight = value;
                    break;
            }
        }


        // mRotate stays 0, so offsetX equals mX. Example: mX 10, mWidth 40 and pathX 0.25 give 50
        // * 0.25 + 0.75 * 10 = 20, which is mX plus a quarter of the width.
        final float offsetX = mX - mRotate* mWidth / 2;
        final float offsetY = mY - mRotate* mHeight / 2;
        // interpolate between the near and far edge of the box
        pointPos[0] = (mWidth * 1 + offsetX) * pathX + (1 - pathX) * offsetX + 0;
        // Same interpolation on the vertical axis, using height and pathY.
        pointPos[1] = (mHeight * 1 + offsetY) * pathY + (1 - pathY) * offsetY + 0;
    }

    /**
     * Custom attributes are added by name in the request map's order. A name already present is
     * overwritten, and nothing is ever removed here.
     */
    public void setupFrom(ViewSnapshot.ViewSnapshotRequest request) {
        ViewSnapshot.ViewState viewState = request.state;
        interpolator = CurveInterpolator.create(viewState.curve);
        ViewSnapshot.ViewState view = request.state;
        curveType = view.type;
        pathRotate = view.rotation;
        drawOrder = view.drawOrder;
        float frameValue = request.frame.value;
        Iterator<String> iter = request.customAttrs.keySet().iterator();
        for (; iter.hasNext(); ) {
            String name = iter.next();
            CustomAttribute custom = request.customAttrs.get(name);
            // Attributes of STRING_TYPE are skipped, so only non-string custom values are kept.
            if (custom.attributeType != CustomAttribute.AttributeType.STRING_TYPE) {
                customAttributes.put(name, custom);
            }
        }
    }

    /**
     * Sorts ascending by zOrder, which the five-argument constructor sets equal to position.
     * Float.compare puts NaN after every number. Passing anything but a MotionWidgetState throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
       MotionWidgetState c = (MotionWidgetState) o;
       return Float.compare(zOrder, c.zOrder);
    }

    public void setBounds(float l, float t, float w, float h) {
        x = l;
        y = t;
        width = w;
        height = h;
    }

    /**
     * Starts from this state's own bounds and replaces only the fields whose codes appear in
     * transform. It then writes the box center into type at typeOffset and typeOffset + 1.
     * Example: x 10, width 40 and no overrides give 30.
     */
    public void getCenterPoint(int[] transform, double[] result, float[] type, int typeOffset) {
        float pathX = x;
        float pathY = y;
        float mWidth = width;
        float mHeight = height;
        for (int i = 0; i < transform.length; i++) {
            float value = (float) result[i];
            int at = transform[i];
            switch (at) {
                case 1 :
                    pathX = value;
                    break;
                case 2 :
                    pathY = value;
                    break;
                case 3 :
                    mWidth = value;
                    break;
                case 4 :
                    mHeight = value;
                    break;
                default:
                    break;
            }
        }
        type[typeOffset] = pathX + 0 + mWidth / 2;
        type[typeOffset + 1] = pathY + 0 + mHeight / 2;
    }

    /**
     * position is frame.percent / 100. A NaN scaleX or scaleY falls back to position. Size grows
     * by the start-to-end size difference times that scale, and x and y move back by half of that
     * growth. The int casts truncate toward zero.
     */
    public MotionWidgetState(int currentFrame, int totalFrame, KeyFrame frame, MotionWidgetState startFrame, MotionWidgetState endFrame) {
         float dx;
        float dy;
        float offsetX;
        float offsetY;
        switch (frame.type) {
            default:
                this.position = frame.percent / 100.0F;
                drawOrder = frame.drawOrder;
                float transitionScaleX = Float.isNaN(frame.scaleX)? this.position: frame.scaleX;
                float transitionScaleY = Float.isNaN(frame.scaleY)? this.position: frame.scaleY;
                float endSizeX = endFrame.width ;
                float startSizeX = startFrame.width;
                float endSizeY = endFrame.height;
                float startSizeY = startFrame.height;
                this.zOrder = position;
                float startX = startFrame.x;
                float startY = startFrame.y;
                // Displacement is measured between box centers, so a change in size alone does not
                // move the path.
                float endCX = endFrame.x + endFrame.width / 2;
                float startCX = startFrame.x + startSizeX / 2;
                float endCY = endFrame.y + endFrame.height / 2;
                float startCY = startFrame.y + startSizeY / 2;
                dx = (endCX - startCX);
                dy = (endCY - startCY);
                // Example: start width 100, end width 200 and scale 0.5 give offsetX 50, width
                // 150, and x shifted left by 25.
                offsetX = (endSizeX - startSizeX) * transitionScaleX ;
                 offsetY = (endSizeY - startSizeY) * transitionScaleY ;
                this.x = (int) (startX + dx * this.position - offsetX/2);
                this.y = (int) (startY + dy * this.position - offsetY/2);
                this.width = (int) (startSizeX  +offsetX);
                this.height = (int) (startSizeY  +  offsetY);
                float pathRelX1 = Float.isNaN(frame.relativeX)?this.position: frame.relativeX;
                // cX1 and cY1 always evaluate to 0, so x reduces to startFrame.x + dx * pathRelX1
                // - offsetX / 2, and likewise for y. These replace the x and y set just above.
                float cX1 = Float.isNaN(Float.NaN) ? 0 : Float.NaN;
                float pathRelY1 = Float.isNaN(frame.relativeY)? this.position: frame.relativeY;
                float cY1 = Float.isNaN(Float.NaN) ? 0 : Float.NaN;
                // The default branch sets transitionType 2, case 2 sets 3 and case 1 sets 1.
                this.transitionType = 2;
                this.x = (int) (startFrame.x + dx * pathRelX1 + dy * cX1 - (offsetX) / 2);
                this.y = (int) (startFrame.y + dx * cY1 + dy * pathRelY1 - (offsetY) / 2);
                this.interpolator = CurveInterpolator.create(frame.curveInterp);
                this.curveType = frame.curveMode;
                break;
            case 2:
                this.position = frame.percent / 100.0F;
                drawOrder = frame.drawOrder;
                transitionScaleX = Float.isNaN(frame.scaleX)?this.position: frame.scaleX;
                transitionScaleY = Float.isNaN(frame.scaleY)?this.position: frame.scaleY;
                 endSizeX = endFrame.width;
                 startSizeX = startFrame.width;
                 endSizeY = endFrame.height;
                 startSizeY = startFrame.height;
                this.zOrder = position;
                 startX = startFrame.x;
                 startY = startFrame.y;
                 endCX = endFrame.x + endFrame.width / 2;
                startCX = startFrame.x + startSizeX / 2;
                 endCY = endFrame.y + endFrame.height / 2;
                startCY = startFrame.y + startSizeY / 2;
                 dx = (endCX - startCX);
                dy = (endCY - startCY);
                 offsetX = (endSizeX - startSizeX) * transitionScaleX;
                 offsetY = (endSizeY - startSizeY) * transitionScaleY ;
                this.x = (int) (startX + dx * this.position - offsetX / 2);
                this.y = (int) (startY + dy * this.position - offsetY / 2);
                this.width = (int) (startSizeX + offsetX);
                this.height = (int) (startSizeY + offsetY);
                this.transitionType =  3;
                // When set, relativeX replaces x with (currentFrame - width) * relativeX,
                // truncated. Example: currentFrame 500, width 100 and relativeX 0.25 give 100. A
                // NaN value keeps the center-path x.
                if (!Float.isNaN(frame.relativeX)) {
                    this.x = (int) ((int) (currentFrame - this.width) * frame.relativeX);
                }
                // y uses totalFrame minus height in the same way.
                if (!Float.isNaN(frame.relativeY)) {
                    this.y = (int) ((int) (totalFrame - this.height) * frame.relativeY);
                }
                this.interpolator = CurveInterpolator.create(frame.curveInterp);
                this.curveType = frame.curveMode;
                break;
            case 1: {
                this.position = frame.percent / 100.0F;
                this.drawOrder = frame.drawOrder;
                  transitionScaleX = Float.isNaN(frame.scaleX)? this.position: frame.scaleX;
                  transitionScaleY = Float.isNaN(frame.scaleY)? this.position: frame.scaleY;
                   endSizeX = endFrame.width;
                  startSizeX = startFrame.width;
                   endSizeY = endFrame.height;
                   startSizeY = startFrame.height;
                this.zOrder = position;
                // pathRelX drives both the horizontal and the vertical translation. cX and cY both
                // read relativeY and fall back to 0.
                float pathRelX = Float.isNaN(frame.relativeX)?this.position: frame.relativeX;
                float cX = Float.isNaN(frame.relativeY)?0: frame.relativeY;
                float cY = Float.isNaN(frame.relativeY)?0: frame.relativeY;
                 startX = startFrame.x;
                 startY = startFrame.y;
                 endCX = endFrame.x + endFrame.width / 2;
                 startCX = startFrame.x + startSizeX / 2;
                 endCY = endFrame.y + endFrame.height / 2;
                 startCY = startFrame.y + startSizeY / 2;
                 dx = (endCX - startCX);
                 dy = (endCY - startCY);
                float translationX = dx * pathRelX;
                  offsetX = (endSizeX - startSizeX) * transitionScaleX;
                  offsetY = (endSizeY - startSizeY) * transitionScaleY;
                    this.x = (int) (startX + translationX - offsetX / 2);
                    float translationY = dy * pathRelX;
                    this.y = (int) (startY + translationY - offsetY / 2);
                    this.width = (int) (startSizeX  + offsetX);
                    this.height = (int) (startSizeY  + offsetY);
                this.transitionType = 1;
                // shift perpendicular to the path between the two centers
                float offsetPathX = -dy * cX;
                // Example: dx 100, dy 0 and cY 0.2 give offsetPathY 20 and offsetPathX 0, so the
                // box moves down by 20 while the path runs horizontally.
                float offsetPathY = dx * cY;


                this.x = (int) (0 + startFrame.x + translationX - offsetX / 2);
                this.y = (int)(0 + startFrame.y + translationY - offsetY / 2);
                // x is a float, so the shift keeps its fraction after the truncated base value.
                this.x += offsetPathX;
                this.y += offsetPathY;
                // Each branch ends by taking the interpolator and curve mode from the frame.
                this.interpolator = CurveInterpolator.create(frame.curveInterp);
                this.curveType = frame.curveMode;
                break;
            }
        }
    }


}
