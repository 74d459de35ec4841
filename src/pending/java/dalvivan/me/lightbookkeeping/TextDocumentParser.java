/*
 * Reads one JSON object into a TextStyle. Each key fills the property whose option index matches a
 * switch case, and absent keys keep their defaults. The shared INSTANCE and the NAMES options are
 * reused for every call.
 */
package dalvivan.me.lightbookkeeping;

public class TextDocumentParser implements ThrowingFunction {
   public static final TextDocumentParser INSTANCE = new TextDocumentParser();
   /**
    * The option order drives the switch: index 0 feeds text, index 3 the alignment and index 10
    * the stroke-over-fill flag. Reordering the names remaps the fields.
    */
   public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

   public Object apply(JsonReader reader, float scale) throws JsonIOException2 {
      String text = null;
      String font = null;
      float fontSize = 0.0F;
      TextStyle.Alignment justify = TextStyle.Alignment.CENTER;
      int tracking = 0;
      float lineHeight = 0.0F;
      float letterSpacing = 0.0F;
      int fillColor = 0;
      int strokeColor = 0;
      float strokeWidth = 0.0F;
      // Defaults when a key is missing: null text and font, zero numbers and colors, center
      // alignment, and stroke drawn over fill.
      boolean strokeOverFill = true;
      reader.beginObject();

      while (reader.hasNext()) {
         switch (reader.selectName(NAMES)) {
            case 0:
               text = reader.nextString();
               break;
            case 1:
               font = reader.nextString();
               break;
            case 2:
               fontSize = (float)reader.nextDouble();
               break;
            case 3:
               int justifyInt = reader.nextInt();
               // Values from 0 to 2 index the alignment directly; anything else, such as 7 or -1,
               // falls back to CENTER.
               justify = TextStyle.Alignment.values()[justifyInt <= 2 && justifyInt >= 0 ? justifyInt : TextStyle.Alignment.CENTER.ordinal()];
               break;
            case 4:
               tracking = reader.nextInt();
               break;
            case 5:
               lineHeight = (float)reader.nextDouble();
               break;
            case 6:
               letterSpacing = (float)reader.nextDouble();
               break;
            case 7:
               fillColor = ItemMeasure.readColor(reader);
               break;
            case 8:
               strokeColor = ItemMeasure.readColor(reader);
               break;
            case 9:
               strokeWidth = (float)reader.nextDouble();
               break;
            case 10:
               strokeOverFill = reader.nextBoolean();
               break;
            default:
               // Unknown keys are skipped together with their values, so the loop stays aligned
               // with the stream.
               reader.skipName();
               reader.skipValue();
         }
      }

      reader.endObject();
      return new TextStyle(text, font, fontSize, justify, tracking, lineHeight, letterSpacing, fillColor, strokeColor, strokeWidth, strokeOverFill);
   }
}
