/*
 * Reads a position property from a JSON object. The value comes either from a "k" entry holding
 * keyframes or from separate "x" and "y" animated values. parsePosition walks the object's keys,
 * sends "k" to parseKeyframes and sends "x" and "y" to the single-axis parser. It also records a
 * warning on the composition when any axis is given as a string.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;

public final class PropertyParser {
    /**
     * The order of these names sets the indexes that selectName returns in parsePosition: 0 for
     * "k", 1 for "x" and 2 for "y".
     */
    public static final CacheMode.Options NAMES = CacheMode.Options.of("k", "x", "y");

    public static Keyframes parseKeyframes(JsonReader reader, LottieComposition composition) throws ParsingException {
        ArrayList keyframes = new ArrayList<>();
        // An array holds several keyframes, and each element's parse is told whether that element
        // is an object. Any other token is read as one static value and wrapped as a single entry.
        if (reader.peek() == CacheMode.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(new Keyframe(composition, AnimatableValueParser.parse(reader, composition, PathTrimmer.getScale(), NumberParser.INSTANCE, reader.peek() == CacheMode.Token.BEGIN_OBJECT, false)));
            }
            reader.endArray();
            // The keyframes are adjusted as a whole only after all of them are read, because the
            // adjustment may look at neighbouring entries.
            ListUtils.fixKeyframes(keyframes);
        } else {
            keyframes.add(new AnimatableValue(KeyframeParser.parse(reader, PathTrimmer.getScale())));
        }
        return new Keyframes(keyframes);
    }

    public static PositionValue parsePosition(JsonReader reader, LottieComposition composition) throws ParsingException {
        reader.beginObject();
        boolean anyDimensionHasExpression = false;
        Keyframes keyframes = null;
        ListDataProvider x = null;
        ListDataProvider y = null;
        while (reader.peek() != CacheMode.Token.END_OBJECT) {
            int selectName = reader.selectName(NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        reader.skipValue();
                        reader.skipValue();
                    } else if (reader.peek() == CacheMode.Token.STRING) {
                        // A string for an axis counts as an expression. It is consumed so the
                        // reader moves on, but it supplies no value, so that axis stays null.
                        anyDimensionHasExpression = true;
                        reader.nextString();
                    } else {
                        y = DateConverter.parseAnimatable(reader, composition, true);
                    }
                } else if (reader.peek() == CacheMode.Token.STRING) {
                    anyDimensionHasExpression = true;
                    reader.nextString();
                } else {
                    x = DateConverter.parseAnimatable(reader, composition, true);
                }
            } else {
                keyframes = parseKeyframes(reader, composition);
            }
        }
        reader.endObject();
        if (anyDimensionHasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // A "k" entry wins over "x" and "y", even when they appear too. When none of the three is
        // present, both axes passed to SplitPositionValue are null.
        if (keyframes != null) {
            return keyframes;
        }
        return new SplitPositionValue(x, y);
    }
}
