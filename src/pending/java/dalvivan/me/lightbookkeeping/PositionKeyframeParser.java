/*
 * Parses a JSON position object into an animatable point. A "k" entry is read as a keyframe list
 * into an AnchorValue. Separate "x" and "y" entries are read as float animations into a
 * SplitPositionValue. A string under "x" or "y" is skipped, and the composition gets a warning
 * about expressions. Any other names are skipped together with their values.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PositionKeyframeParser {
   /**
    * The order of these names sets the indices that selectName returns: 0 for k, 1 for x, 2 for y,
    * matching the cases below.
    */
   public static final JsonReader.Options KEYS = JsonReader.Options.of("k", "x", "y");

   public static AnimatableValue<PointF, PointF> parsePosition(JsonReader reader, LottieComposition composition) throws JsonReaderException {
      AnchorValue keyframeAnimation = null;
      AnimatableFloatValue xAnimation = null;
      AnimatableFloatValue yAnimation = null;
      boolean hasExpressions = false;

      reader.beginObject();
      while(reader.peek() != JsonReader.JsonToken.END_OBJECT) {
         switch(reader.selectName(KEYS)) {
         case 0:
            keyframeAnimation = parseKeyframeList(reader, composition);
            break;
         case 1:
            if (reader.peek() == JsonReader.JsonToken.STRING) {
               reader.skipValue();
               hasExpressions = true;
            } else {
               xAnimation = DialogUtils.parseFloatValue(reader, composition);
            }
            break;
         case 2:
            if (reader.peek() == JsonReader.JsonToken.STRING) {
               reader.skipValue();
               hasExpressions = true;
            } else {
               yAnimation = DialogUtils.parseFloatValue(reader, composition);
            }
            break;
         default:
            reader.skipName();
            reader.skipValue();
         }
      }
      reader.endObject();

      if (hasExpressions) {
         // One warning is added per object, no matter how many expression strings were skipped.
         composition.addWarning("Lottie doesn't support expressions.");
      }

      // A "k" entry takes priority even when x or y were also parsed. If none of the three are
      // present, SplitPositionValue gets two nulls.
      if (keyframeAnimation != null) {
         return keyframeAnimation;
      } else {
         return new SplitPositionValue(xAnimation, yAnimation);
      }
   }

   public static AnchorValue parseKeyframeList(JsonReader reader, LottieComposition composition) throws JsonReaderException {
      List<Keyframe<PointF>> keyframes = new ArrayList<>();
      // An array is read as a list of keyframes. Any other token is read as one static point that
      // becomes the list's single keyframe.
      if (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY) {
         reader.beginArray();
         while (reader.hasNext()) {
            // Each element is parsed in the object-based syntax only if it starts with an object.
            boolean isNewKeyframeSyntax = reader.peek() == JsonReader.JsonToken.BEGIN_OBJECT;
            Keyframe<PointF> keyframe = KeyframesParser.parse(
                  reader, composition, PathMeasureHolder.pointFactory(), ValueFactories.POINT, isNewKeyframeSyntax, false);
            // Each parsed keyframe is wrapped in a PathKeyframe together with the composition.
            keyframes.add(new PathKeyframe(composition, keyframe));
         }
         reader.endArray();
         // Runs only on lists read from an array, after the whole array has been consumed.
         KeyframeListHelper.finalizeList(keyframes);
      } else {
         keyframes.add(new Keyframe<>(ItemMeasure.parse(reader, PathMeasureHolder.pointFactory())));
      }

      return new AnchorValue(keyframes);
   }
}
