/*
 * Reads a PointF from JSON at the reader's current token, scaling both coordinates by
 * valueMultiplier. Arrays and objects are both handed to ItemMeasure.readPoint. A bare number is
 * read as x followed by y, and every remaining value in the enclosing container is then skipped.
 * Any other token throws IllegalArgumentException.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

public class PointFTypeAdapter implements ThrowingFunction {

    public static final PointFTypeAdapter INSTANCE = new PointFTypeAdapter();

    @Override
    public Object apply(JsonTokenReader jsonReader, float valueMultiplier) throws JsonFormatException {
        PointF point;
        JsonTokenReader.Token token = jsonReader.peek();
        if (token == JsonTokenReader.Token.BEGIN_ARRAY) {
            point = ItemMeasure.readPoint(jsonReader, valueMultiplier);
        } else if (token == JsonTokenReader.Token.BEGIN_OBJECT) {
            point = ItemMeasure
                    .readPoint(jsonReader, valueMultiplier);
        } else if (token == JsonTokenReader.Token.NUMBER) {
            // Example: the values 3, 4, 7 with multiplier 2 give the point (6, 8), and the 7 is
            // skipped.
            point = new PointF(
                    ((float) jsonReader.nextDouble()) * valueMultiplier,
                    ((float) jsonReader.nextDouble()) * valueMultiplier);
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
        } else {
            throw new IllegalArgumentException(
                    "Cannot convert json to point. Next token is " + token);
        }
        return point;
    }

}
