/*
 * Builds Typefaces with the platform Font and FontFamily builders from three sources: font records
 * opened through the content resolver, a set of resource font entries, or one resource font. The
 * two multi-font paths share one pattern: the first font that builds starts the family, later ones
 * are added to it, and the requested style bits choose the weight and slant. Failures with single
 * fonts are skipped, and any other exception gives null. Loading from an input stream is refused.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.core.graphics.TypefaceCompatBaseImpl;

import java.io.IOException;
import java.io.InputStream;

/**
 * API 29+ implementation of Typeface which uses {@link Font.Builder} API for creating Typeface.
 */
public class TypefaceCompatApi29Impl extends TypefaceCompatBaseImpl {

    /**
     * Opens each record's uri read-only, building one Font per record that opens, then wraps the
     * family in a Typeface styled from the style bits.
     */
    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                       FontProviderHelper.FontRecord[] records, int style) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder fontBuilder = null;
            for (FontProviderHelper.FontRecord font : records) {
                // Try-with-resources closes each descriptor once its Font is built, even when
                // building throws.
                try (ParcelFileDescriptor fd =
                             contentResolver.openFileDescriptor(font.uri, "r", cancellationSignal)) {
                    if (fd == null) {
                        continue; // Unable to open the file descriptor, skip the entry.
                    }
                    Font f = new Font.Builder(fd).setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .build();

                    // FontFamily.Builder needs a font in its constructor, so the first usable font
                    // seeds it and the rest are added.
                    if (fontBuilder == null) {
                        fontBuilder = new FontFamily.Builder(f);
                    } else {
                        // addFont throws IllegalArgumentException for a font that repeats a style
                        // already present; that skips the inner IOException catch and makes the
                        // whole method return null.
                        fontBuilder.addFont(f);
                    }
                } catch (IOException e) {
                    // Do nothing and continue for the next font.
                }
            }
            // No record produced a font, for example an empty array or every descriptor failing to
            // open.
            if (fontBuilder == null) {
                return null;
            }
            // Style 3 (BOLD|ITALIC) gives weight 700 with italic slant; style 0 gives weight 400
            // upright.
            FontStyle fontStyle = new FontStyle(
                    ((style & Typeface.BOLD) != 0) ? FontStyle.FONT_WEIGHT_BOLD
                            : FontStyle.FONT_WEIGHT_NORMAL,
                    ((style & Typeface.ITALIC) != 0) ? FontStyle.FONT_SLANT_ITALIC
                            : FontStyle.FONT_SLANT_UPRIGHT);
            // The fallback builder picks the family member closest to the requested style.
            return new Typeface.CustomFallbackBuilder(fontBuilder.build()).setStyle(fontStyle).build();
        } catch (Exception e) {
            // Font family building may throw various exceptions. Just return null.
            return null;
        }
    }

    @Override
    public Typeface createFromFontFamilyFilesResourceEntry(Context context, FontRequestSet fontRequestSet,
                                                           Resources resources, int style) {
        try {
            FontFamily.Builder fontBuilder = null;
            // Each entry maps to a Font: interval is the resource id, state the weight, enabled
            // means italic, priority the TTC index and label the variation settings.
            for (SyncSettings font : fontRequestSet.settings) {
                try {
                    Font f = new Font.Builder(resources, font.interval).setWeight(font.state)
                            .setSlant(font.enabled ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.priority)
                            .setFontVariationSettings(font.label)
                            .build();

                    if (fontBuilder == null) {
                        fontBuilder = new FontFamily.Builder(f);
                    } else {
                        fontBuilder.addFont(f);
                    }
                } catch (IOException e) {
                    // Do nothing and continue for the next font.
                }
            }
            // Every entry failed to load, or the set was empty.
            if (fontBuilder == null) {
                return null;
            }
            FontStyle fontStyle = new FontStyle(
                    ((style & Typeface.BOLD) != 0) ? FontStyle.FONT_WEIGHT_BOLD
                            : FontStyle.FONT_WEIGHT_NORMAL,
                    ((style & Typeface.ITALIC) != 0) ? FontStyle.FONT_SLANT_ITALIC
                            : FontStyle.FONT_SLANT_UPRIGHT);
            return new Typeface.CustomFallbackBuilder(fontBuilder.build()).setStyle(fontStyle).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path,
                                                int style) {
        try {
            // One font fills a one-member family, so no style matching is needed.
            Font font = new Font.Builder(resources, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            // The typeface style comes from the font's own weight and slant.
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            // Font family building may throw various exceptions. Just return null.
            return null;
        }
    }

    /**
     * Not supported on API 29 or later.
     *
     * @param context A context.
     * @param is An input stream of a font file.
     * @return never returns.
     * @throws RuntimeException always thrown since this function is not supported in API 29 or
     * later.
     */
    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
