/*
 * A file-name filter that accepts a name only when the whole name matches the regex, since
 * matches() anchors both ends; for example, log[0-9]+ accepts log12 but not log12.txt.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {
    public final Pattern pattern;

    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
        public final boolean accept(File file, String fileName) {
            Matcher matcher = this.pattern.matcher(fileName);
            return matcher.matches();
        }
}
