/*
 * Holds a mutable list of Glide image header parsers, empty at first, for callers to fill and
 * read.
 */
package dalvivan.me.lightbookkeeping;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageParserRegistry {
    public final List<ImageHeaderParser> parsers = new ArrayList<>();
}
