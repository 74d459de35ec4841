/*
 * Reads a Lottie transform from JSON into an AnimatableTransform. Keys are matched by their
 * position in NAMES: anchor "a", position "p", scale "s", rotation "rz" or "r", opacity "o", start
 * and end opacity "so" and "eo", skew "sk" and skew angle "sa". Unknown keys are skipped. After
 * reading, the anchor, position, rotation, scale, skew and skew angle are set to null when they
 * are static at their neutral value. The returned transform therefore carries only those values
 * that change the layer.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

public class TransformParser {

  /**
   * The order here is the index that selectName returns, so it must stay in step with the switch
   * cases 0 to 9.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "a",
      "p",
      "s",
      "rz",
      "r",
      "o",
      "so",
      "eo",
      "sk",
      "sa"
  );

  public static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("k");

  public static AnimatableTransform parse(JsonReader reader, LottieComposition composition) throws JsonReadException {
    // The reader may sit on the transform object or already be inside it; braces are opened and
    // closed here only in the first case.
    boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (isObject) {
      reader.beginObject();
    }

    AnimatableFloatValue rotation = null;
    AnimatableScaleValue scale = null;
    AnimatableValue position = null;
    AnimatableFloatValue skewAngle = null;
    AnimatableFloatValue skew = null;
    AnimatablePathValue anchorPoint = null;
    AnimatableIntegerValue opacity = null;
    AnimatableFloatValue startOpacity = null;
    AnimatableFloatValue endOpacity = null;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          // The anchor is nested in an object under "k"; other keys in that object are skipped,
          // and if "k" appears more than once the last one wins.
          reader.beginObject();
          while (reader.hasNext()) {
            if (reader.selectName(KEYFRAME_NAMES) != 0) {
              reader.skipName();
              reader.skipValue();
              continue;
            }
            anchorPoint = AnimatablePathValueParser.parse(reader, composition);
          }
          reader.endObject();
          break;
        case 1:
          position = AnimatablePathValueParser.parseSplitPath(reader, composition);
          break;
        case 2:
          scale = new AnimatableScaleValue(AnimatableValueParser.parse(reader, composition, ScaleXYParser.INSTANCE));
          break;
        case 3:
          composition.addWarning("Lottie doesn't support 3D layers.");
          // falls through: "rz" is read like "r"
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          // An empty rotation, or one whose first keyframe has no start value, gets a keyframe
          // from 0 to 0 that ends at composition.endFrame, so later code always finds a first
          // keyframe.
          if (rotation.keyframes.isEmpty()) {
            rotation.keyframes.add(new Keyframe(composition, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F,
                Float.valueOf(composition.endFrame)));
          } else if (rotation.keyframes.get(0).startValue == null) {
            rotation.keyframes.set(0,
                new Keyframe<>(composition, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F,
                    Float.valueOf(composition.endFrame)));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        // Keys not in NAMES have their name and value skipped so that reading continues with the
        // next key.
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    if (isObject) {
      reader.endObject();
    }

    // Values that leave the layer unchanged are dropped.
    if (anchorPoint == null
        || (anchorPoint.isStatic() && anchorPoint.keyframes.get(0).startValue.equals(0.0F, 0.0F))) {
      anchorPoint = null;
    }
    // A split-dimension position is kept even when it is static at (0, 0); only a plain static (0,
    // 0) position is dropped.
    if (position == null || (!(position instanceof AnimatableSplitDimensionPathValue) && position.isStatic()
        && ((PointF) ((Keyframe) position.getKeyframes().get(0)).startValue).equals(0.0F, 0.0F))) {
      position = null;
    }
    if (rotation == null || (rotation.isStatic() && rotation.keyframes.get(0).startValue.floatValue() == 0.0F)) {
      rotation = null;
    }
    // A scale counts as identity when it is missing, or when it is static at exactly 1 and 1. For
    // example, a static (1, 1) becomes null, while a static (1, 0.5) or any animated scale is
    // kept.
    boolean scaleIsIdentity;
    if (scale != null) {
      if (scale.isStatic()) {
        ScaleXY startScale = scale.keyframes.get(0).startValue;
        scaleIsIdentity = startScale.scaleX == 1.0F && startScale.scaleY == 1.0F;
      } else {
        scaleIsIdentity = false;
      }
    } else {
      scaleIsIdentity = true;
    }
    AnimatableScaleValue finalScale = scaleIsIdentity ? null : scale;
    // Skew and skew angle are dropped when they are static at 0, in the same way as rotation.
    if (skew == null || (skew.isStatic() && skew.keyframes.get(0).startValue.floatValue() == 0.0F)) {
      skew = null;
    }
    if (skewAngle == null || (skewAngle.isStatic() && skewAngle.keyframes.get(0).startValue.floatValue() == 0.0F)) {
      skewAngle = null;
    }
    // Opacity, start opacity and end opacity are passed on exactly as read, including null.
    return new AnimatableTransform(anchorPoint, position, finalScale, rotation, opacity, startOpacity, endOpacity,
        skew, skewAngle);
  }
}
