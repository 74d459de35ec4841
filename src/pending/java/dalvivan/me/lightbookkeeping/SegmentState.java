/*
 * Plain mutable holder of segment indexes, counters, flags and style attributes, with no
 * behaviour. pending is final, but its contents change.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

public class SegmentState {

    public int startIndex = 0;
    public int endIndex = 0;
    public boolean isDirty;
    public int offset = 0;
    /**
     * Null until assigned, so readers must check it before indexing.
     */
    public int[] indexes = null;
    public int count = 0;
    public int flags = 0;
    public ViewStyleAttributes current;
    public int cursor = 0;
    public int length = 0;
    public final List<ViewStyleAttributes> pending = new ArrayList<>();

}
