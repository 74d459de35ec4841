/*
 * Reads a colour from a JSON stream as three or four numbers, optionally wrapped in an array, and
 * packs them into an Android ARGB int.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Color;

public class ArgbColorParser extends Object implements ThrowingFunction {

   @Override
   public Object apply(JsonStreamReader reader, float scale) throws JsonReadException {
      boolean isArray = reader.peek() == JsonStreamReader.TokenType.BEGIN_ARRAY;
      if (isArray) {
         reader.beginArray();
      }
      double r = reader.nextDouble();
      double g = reader.nextDouble();
      double b = reader.nextDouble();
      // Alpha is optional and defaults to 255 when the next token is not a number.
      double a = reader.peek() == JsonStreamReader.TokenType.NUMBER ? reader.nextDouble() : 255.0D;
      if (isArray) {
         reader.endArray();
      }
      // components given in 0..1 are scaled up to 0..255
      if (r <= 1.0D && g <= 1.0D && b <= 1.0D) {
         r *= 255.0D;
         g *= 255.0D;
         b *= 255.0D;
         // Alpha is scaled only when it is at most 1, so the default 255 is kept; for example,
         // [0.5, 1, 0, 0.5] gives r 127, g 255, b 0, a 127 after the truncating casts.
         a = (a > 1.0D ? a : a * 255.0D);
      }

      return Color.argb((int) a, (int) r, (int) g, (int) b);
   }

   public static final ArgbColorParser INSTANCE = new ArgbColorParser();
}
