/*
 * Maps each IntRange to text by passing the CharSequence stored at construction, together with the
 * range, to TextUtils2.substring.
 */
package dalvivan.me.lightbookkeeping;

public final class SplitRangeMapper extends LambdaBase<String> implements Function1<IntRange, String> {

    @Override
    public final String invoke(IntRange it) {
        CharSequence entry = sequence;
        return TextUtils2.substring(entry, it);
    }

    public SplitRangeMapper(CharSequence sequence) {
        super(1);
        this.sequence = sequence;
    }

    public final CharSequence sequence;
}
