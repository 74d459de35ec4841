/*
 * Turns the matching diagonals (snakes) between an old and a new sequence into per-item match
 * tables, optionally pairing leftover items as moves. Differ walks the snakes from last to first;
 * in each gap between snakes it can search earlier gaps for an equal item, then records every
 * diagonal pair. Each table entry packs the partner position above five low flag bits, and 0 means
 * unmatched. removeEdit keeps a separate list of positional edits and their offsets.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ListDiff {
    /**
     * Orders snakes by old start and breaks ties by new start; Differ's backward walk treats
     * consecutive snakes as ascending in this order.
     */
    public static final Comparator<Snake> positionComparator = new Comparator<Snake>() {

        @Override
        public int compare(Snake o1, Snake o2) {
            int cmpX = o1.oldStart - o2.oldStart;
            return cmpX == 0 ? o1.newStart - o2.newStart : cmpX;
        }
    };

    public abstract static class Sequence {
        public abstract int getOldLength();

        public abstract int getNewLength();

        public abstract boolean isEqual(int oldIndex, int newIndex);

        public abstract boolean isStrictMatch(int oldIndex, int newIndex);

        public abstract Object getPair(int oldIndex, int newIndex);
    }

    public static class Range {
        public int oldStart, oldCount;
        public int newStart, newCount;

        public Range() {
        }

        public Range(int oldStart, int oldCount, int newStart, int newCount) {
            this.oldStart = oldStart;
            this.oldCount = oldCount;
            this.newStart = newStart;
            this.newCount = newCount;
        }
    }

    public static class Differ {
        public final List<Snake> snakes;
        public final int[] oldMatches;
        public final int[] newMatches;
        public final Sequence sequence;
        public final int oldLength;
        public final int newLength;
        public final boolean forward;

        /**
         * All matching happens here; the snakes list must accept insertion, and each table must be
         * at least as long as its sequence.
         */
        public Differ(Sequence sequence, List<Snake> snakes, int[] oldMatches, int[] newMatches,
                      boolean forward) {
            this.snakes = snakes;
            this.oldMatches = oldMatches;
            this.newMatches = newMatches;
            // Both tables are cleared first because a 0 entry is how later steps recognise an
            // unmatched item.
            Arrays.fill(oldMatches, 0);
            Arrays.fill(newMatches, 0);
            this.sequence = sequence;
            oldLength = sequence.getOldLength();
            newLength = sequence.getNewLength();
            this.forward = forward;

            Snake first = snakes.isEmpty() ? null : snakes.get(0);
            // Without a snake at the origin, items before the first real snake would never fall
            // inside a gap of the backward walk.
            if (first == null || first.oldStart != 0 || first.newStart != 0) {
                // prepend an empty snake at the origin
                Snake snake = new Snake();
                snake.oldStart = 0;
                snake.newStart = 0;
                snake.hasOldTail = false;
                snake.size = 0;
                snake.hasNewTail = false;
                snakes.add(0, snake);
            }
            int endX = oldLength;
            int endY = newLength;

            // endX and endY mark where the current gap ends; each snake's end starts its gap, and
            // its start becomes the end of the next gap down.
            for (int i = snakes.size() - 1; i >= 0; i--) {
                Snake snake = this.snakes.get(i);
                final int endOldX = snake.oldStart + snake.size;
                final int endOldY = snake.newStart + snake.size;

                if (forward) {
                    // An old item that already has a non-zero entry was paired by a search from a
                    // later gap, so it is skipped.
                    while (endX > endOldX) {
                        // unmatched old items
                        if (oldMatches[endX - 1] == 0) {
                            findMatch(endX, endY, i, false);
                        }
                        endX--;
                    }
                    // New items are handled after the old-item loop has left endX at this snake's
                    // end, so their search finds nothing in the current gap and scans only old
                    // items of earlier gaps.
                    while (endY > endOldY) {
                        // unmatched new items
                        if (newMatches[endY - 1] == 0) {
                            findMatch(endX, endY, i, true);
                        }
                        endY--;
                    }
                }
                for (int j = 0; j < snake.size; j++) {
                    // matching the diagonal

                    // each entry keeps the matched position above the low 5 flag bits
                    int oldItemPos = snake.oldStart + j;
                    int newItemPos = snake.newStart + j;
                    // Flag 1 marks a strict pair and 2 a loose one; old 3 with new 5, strict,
                    // gives oldMatches[3] = 161 and newMatches[5] = 97. Positions of 2^26 or more
                    // would shift into the sign bit.
                    int theSameFlag = sequence.isStrictMatch(oldItemPos, newItemPos) ? 1 : 2;
                    this.oldMatches[oldItemPos] = (newItemPos << 5) | theSameFlag;
                    this.newMatches[newItemPos] = (oldItemPos << 5) | theSameFlag;
                }

                endX = snake.oldStart;
                endY = snake.newStart;
            }
        }

        /**
         * Removes the last edit with this position and kind, then shifts the offset of every later
         * edit by +1 for an insertion or -1 otherwise; returns null and changes nothing when no
         * edit matches.
         */
        public static Edit removeEdit(List<Edit> edits, int position, boolean isInsertion) {
            for (int i = edits.size() - 1; i >= 0; i--) {
                Edit edit = edits.get(i);
                if (edit.position == position && edit.isInsertion == isInsertion) {
                    edits.remove(i);
                    for (int j = i; j < edits.size(); j++) {
                        edits.get(j).offset += isInsertion ? 1 : -1;
                    }
                    return edit;
                }
            }
            return null;
        }

        /**
         * Searches gaps from snakeIndex downward for a partner of the item just before the gap
         * end. When removal is true that item is a new item matched against old positions,
         * otherwise an old item against new positions.
         */
        public final boolean findMatch(int endX, int endY, int snakeIndex, final boolean removal) {
            final int myItemPos;
            int curX;
            int curY;
            if (removal) {
                myItemPos = endY - 1;
                curX = endX;
                curY = endY - 1;
            } else {
                myItemPos = endX - 1;
                curX = endX - 1;
                curY = endY;
            }
            // Each pass scans the gap between the cursor and the current snake's end, then moves
            // the cursor to that snake's start for the next gap down.
            for (int i = snakeIndex; i >= 0; i--) {
                Snake snake = snakes.get(i);
                final int endOldX = snake.oldStart + snake.size;
                final int endOldY = snake.newStart + snake.size;
                if (removal) {
                    // check removals for a match
                    for (int pos = curX - 1; pos >= endOldX; pos--) {
                        if (sequence.isEqual(pos, myItemPos)) {
                            // match found!
                            int msg = sequence.isStrictMatch(pos, myItemPos) ? 8 : 4;
                            // The searching item gets flag 16 and its partner 8 if strict, else 4;
                            // with endY 3 and a strict match at old 4, newMatches[2] = 144 and
                            // oldMatches[4] = 72.
                            newMatches[myItemPos] = (pos << 5) | 0x10;
                            oldMatches[pos] = (myItemPos << 5) | msg;
                            return true;
                        }
                    }
                } else {
                    // check for additions for a match
                    for (int pos = curY - 1; pos >= endOldY; pos--) {
                        if (sequence.isEqual(myItemPos, pos)) {
                            // match found!
                            int msg = sequence.isStrictMatch(myItemPos, pos) ? 8 : 4;
                            oldMatches[endX - 1] = (pos << 5) | 0x10;
                            newMatches[pos] = ((endX - 1) << 5) | msg;
                            return true;
                        }
                    }
                }
                //  prepare for next check
                curX = snake.oldStart;
                curY = snake.newStart;
            }
            return false;
        }
    }

    public static class Snake {
        public int oldStart;
        public int newStart;
        public int size;
        public boolean hasOldTail;
        public boolean hasNewTail;
    }

    public static class Edit {
        public int position, offset;
        public boolean isInsertion;

        public Edit(int position, int offset, boolean isInsertion) {
            this.position = position;
            this.offset = offset;
            this.isInsertion = isInsertion;
        }
    }

    public abstract static class Equalizer<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

    }
}
