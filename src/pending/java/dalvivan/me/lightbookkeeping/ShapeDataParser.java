/*
 * Parses one shape record from a JSON reader into a start point and a list of cubic curve
 * segments. The record may optionally be wrapped in an array. Keys c, v, i and o give the closed
 * flag, vertices, in-tangents and out-tangents. Points are read with the given scale. Vertices and
 * both tangent lists must all be present. Each curve joins two consecutive vertices, and a closed
 * shape gets one more curve from the last vertex back to the first.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ThrowingFunction<ShapeData> {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * Index order matters: selectName returns 0 to 3 in this order, and the switch cases below
     * rely on it.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

    @Override
    public ShapeData apply(JsonReader reader, float scale) throws JsonReadException {
        // Remembers the wrapping so the matching endArray is consumed after the object.
        boolean wrapped = reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY;
        if (wrapped) {
            reader.beginArray();
        }
        reader.beginObject();

        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = ItemMeasure.readPoints(reader, scale);
                    break;
                case 2:
                    inTangents = ItemMeasure.readPoints(reader, scale);
                    break;
                case 3:
                    outTangents = ItemMeasure.readPoints(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (wrapped) {
            reader.endArray();
        }

        // Checked only after the whole object is read. A record missing any of the three lists
        // fails even if the rest parsed.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        if (pointsArray.isEmpty()) {
            // No vertices gives an open shape at a default PointF with no curves, whatever the
            // closed flag said.
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }

        //此处创建一个相同容量的curves
        int length = pointsArray.size();
        PointF initialPoint = pointsArray.get(0);
        List<CurveData> curves = new ArrayList<>(length);

        // Curve i uses vertex i-1 with out-tangent i-1 and vertex i with in-tangent i. Three
        // vertices give two curves here, or three when closed. Both tangent lists must be at least
        // as long as the vertex list, or get throws.
        for (int i = 1; i < length; i++) {
            PointF vertex = pointsArray.get(i);
            PointF previousVertex = pointsArray.get(i - 1);

            PointF previousOutTangent = outTangents.get(i - 1);
            PointF inTangent = inTangents.get(i);
            PointF shapeCp1 = GeometryUtils.addPoints(previousVertex, previousOutTangent);
            PointF shapeCp2 = GeometryUtils.addPoints(vertex, inTangent);

            curves.add(new CurveData(shapeCp1, shapeCp2, vertex));
        }

        if (closed) {
            // The closing curve reuses the first vertex as its end point. It pairs the last
            // vertex's out-tangent with the first vertex's in-tangent.
            PointF vertex = pointsArray.get(0);
            PointF previousVertex = pointsArray.get(length - 1);
            PointF previousOutTangent = outTangents.get(length - 1);
            PointF inTangent = inTangents.get(0);
            PointF shapeCp1 = GeometryUtils.addPoints(previousVertex, previousOutTangent);
            PointF shapeCp2 = GeometryUtils.addPoints(vertex, inTangent);

            curves.add(new CurveData(shapeCp1, shapeCp2, vertex));
        }

        return new ShapeData(initialPoint, closed, curves);
    }
}
