/*
 * Mutable state for a layout pass. It holds counts, positions, directions and line bounds, plus
 * three flags. mStartLine and mEndLine start at 0 and mRecycle starts true.
 */
package dalvivan.me.lightbookkeeping;

public class LayoutState {
    public int mAvailable;
    public int mCurrentPosition;
    public int mItemDirection;
    public int mLayoutDirection;
    public int mStartLine = 0;
    public int mEndLine = 0;
    public boolean mInfinite;
    public boolean mRecycle = true;
    public boolean mStopInFocusable;

    @Override
    public String toString() {
        // Prints only the six int fields. mInfinite, mRecycle and mStopInFocusable do not appear
        // in the text.
        StringBuilder builder = AppHelpers.newBuilder("LayoutState{mAvailable=").append(mAvailable).append(", mCurrentPosition=").append(mCurrentPosition).append(", mItemDirection=").append(mItemDirection).append(", mLayoutDirection=").append(mLayoutDirection).append(", mStartLine=").append(mStartLine).append(", mEndLine=").append(mEndLine);
        builder.append('}');
        return builder.toString();
    }
}
