package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.color.ColorPalette;

/** The colours the widget colour dialog offers. */
public final class ColorPaletteConfig {
    public static final int[] ALL = ColorPalette.INSTANCE.getPrimary();

    private ColorPaletteConfig() {
    }
}
