/*
 * Input filter that keeps file-name fields free of the characters listed in the search string,
 * checking only the last character of each inserted text.
 */
package dalvivan.me.lightbookkeeping;

import android.text.InputFilter;
import android.text.Spanned;

public final class FileNameFilter implements InputFilter {
    public static final FileNameFilter INSTANCE = new FileNameFilter();

    // Drops the last typed character when it is not allowed in a file name
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        NullChecks.checkValueNotNull(source, "source");
        boolean empty = source.length() == 0;
        // Returning null keeps the inserted text unchanged.
        if (empty) {
            return null;
        }
        // For example, inserting "ab:" yields "ab", while "a:b" passes unchanged because only its
        // last character is checked.
        return StringUtils.indexOf("?:\"*|/\\<>", source.charAt(source.length() - 1), 0, false, 6) > -1
                ? source.subSequence(0, source.length() - 1) : null;
    }
}
