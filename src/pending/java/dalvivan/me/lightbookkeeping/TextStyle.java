/*
 * Immutable bundle of text display settings: content, hint, size, alignment, line limits, spacing,
 * padding, color and weight.
 */
package dalvivan.me.lightbookkeeping;

public class TextStyle {
    public final String text;
    public final String hint;
    public final float textSize;
    public final Alignment alignment;
    public final int maxLines;
    public final float letterSpacing;
    public final float padding;
    public final int textColor;
    public final int minLines;
    public final float lineSpacing;
    public final boolean bold;

    public TextStyle(String text, String hint, float textSize, Alignment alignment, int maxLines, float letterSpacing, float padding, int textColor, int minLines, float lineSpacing, boolean bold) {
        this.text = text;
        this.hint = hint;
        this.textSize = textSize;
        this.alignment = alignment;
        this.maxLines = maxLines;
        this.letterSpacing = letterSpacing;
        this.padding = padding;
        this.textColor = textColor;
        this.minLines = minLines;
        this.lineSpacing = lineSpacing;
        this.bold = bold;
    }

    @Override
    public int hashCode() {
        // text and hint must be non-null, or hashCode throws NullPointerException.
        int hash = this.text.hashCode();
        hash = hash * 31 + this.hint.hashCode();
        // The sum is done in float, so textSize's fraction is lost and large hashes lose low bits
        // before the cast back to int.
        hash = (int)(hash * 31 + this.textSize);
        // Uses the ordinal, so reordering the Alignment constants changes hashes.
        hash = hash * 31 + this.alignment.ordinal();
        hash = hash * 31 + this.maxLines;
        // The int bits are sign-extended into the long, so the shift and xor leave non-negative
        // bits unchanged and flip every bit of negative ones.
        long bits = Float.floatToRawIntBits(this.letterSpacing);
        hash = hash * 31 + (int)(bits ^ bits >>> 32);
        hash = hash * 31 + this.textColor;
        return hash;
    }

    public static enum Alignment {
        LEFT_ALIGN,
        RIGHT_ALIGN,
        CENTER;

        private Alignment() {
        }
    }
}
