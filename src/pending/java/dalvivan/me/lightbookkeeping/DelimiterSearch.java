/*
 * Two-argument function that finds the first position at or after a start index where any
 * delimiter from a fixed list begins. It returns that index paired with the delimiter's length, or
 * null. With a single case-sensitive delimiter it takes an indexOf shortcut. Otherwise it tries
 * each position in turn, testing the delimiters in list order, so at one position the
 * earlier-listed delimiter wins. String and other CharSequence inputs use separate region-match
 * helpers with the same loop.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.NoSuchElementException;

public final class DelimiterSearch extends LambdaBase implements BinaryFunction {
    /**
     * Both fields are fixed at construction; every list element is cast to String when used, so
     * the list must hold only strings.
     */
    public final List $delimitersList;
    public final boolean $ignoreCase;

    public DelimiterSearch(List list, boolean z) {
        super(2);
        this.$delimitersList = list;
        this.$ignoreCase = z;
    }

    /**
     * Finds the first delimiter occurring at or after {@code startIndex} and returns its index
     * together with the delimiter's length, or null if none occurs.
     */
    public final ValuePair<Integer, Integer> invoke(CharSequence charSequence, int startIndex) {
        Checks.checkNotNullParameter(charSequence, "$receiver");
        List delimiters = this.$delimitersList;
        boolean ignoreCase = this.$ignoreCase;
        ValuePair<Integer, Integer> result = null;
        ValuePair<Integer, String> match;
        search:
        {
            // The shortcut applies only to exactly one delimiter with case-sensitive matching, so
            // the size checks that follow always see a size of 1.
            if (!ignoreCase && delimiters.size() == 1) {
                Checks.checkNotNullParameter(delimiters, "$this$single");
                Checks.checkNotNullParameter(delimiters, "$this$single");
                int size = delimiters.size();
                if (size == 0) {
                    throw new NoSuchElementException("List is empty.");
                }
                if (size != 1) {
                    throw new IllegalArgumentException("List has more than one element.");
                }
                String delimiter = (String) delimiters.get(0);
                int index = TextUtils2.indexOf$default(charSequence, delimiter, startIndex, false, 4);
                // A negative index means no occurrence, which leaves match null and makes the
                // method return null.
                if (index >= 0) {
                    match = new ValuePair<>(index, delimiter);
                } else {
                    match = null;
                }
            } else {
                // A negative start is clamped to 0 on this path, so a start of -3 searches from
                // the beginning of the text.
                if (startIndex < 0) {
                    startIndex = 0;
                }
                // The range is built from the start and the text length. The loop walks from
                // startIndex to range.last by range.step, and when the start already lies beyond
                // last for the step's direction, no position is tried.
                StepRange range = new IndexRange(startIndex, charSequence.length());
                if (charSequence instanceof String) {
                    int last = range.last;
                    int step = range.step;
                    if (step >= 0 ? startIndex <= last : startIndex >= last) {
                        while (true) {
                            String found = null;
                            for (Object candidate : delimiters) {
                                String delimiter = (String) candidate;
                                // Delimiters are tried in list order at each position. For "a--b"
                                // with ["-", "--"], position 1 matches "-" first, so the result is
                                // (1, 1), not (1, 2).
                                if (TextUtils2.regionMatches(delimiter, 0, (String) charSequence, startIndex, delimiter.length(), ignoreCase)) {
                                    found = delimiter;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new ValuePair<>(startIndex, found);
                                break search;
                            }
                            // Comparing for equality with last ends the walk on the final position
                            // instead of stepping past it.
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                        match = null;
                    } else {
                        match = null;
                    }
                } else {
                    // Same scan as the String branch, but through regionMatchesImpl so any
                    // CharSequence can be searched.
                    int last = range.last;
                    int step = range.step;
                    if (step >= 0 ? startIndex <= last : startIndex >= last) {
                        while (true) {
                            String found = null;
                            for (Object candidate : delimiters) {
                                String delimiter = (String) candidate;
                                if (TextUtils2.regionMatchesImpl(delimiter, 0, charSequence, startIndex, delimiter.length(), ignoreCase)) {
                                    found = delimiter;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new ValuePair<>(startIndex, found);
                                break search;
                            }
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                        match = null;
                    } else {
                        match = null;
                    }
                }
            }
        }
        // Only the delimiter's length is kept; for example, a "," found at 7 yields (7, 1), and a
        // missing match keeps the null result.
        if (match != null) {
            Integer first = match.getFirst();
            Integer length = match.getSecond().length();
            result = new ValuePair<>(first, length);
        }
        return result;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Bridges the generic interface; arguments that are not a CharSequence and a Number fail
        // with ClassCastException.
        return invoke((CharSequence) o, ((Number) o1).intValue());
    }
}
