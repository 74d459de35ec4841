/*
 * Holds two int bit sets. combinedFlags ORs them; resetFlag(1) clears the first set and any other
 * argument clears the second.
 */
package dalvivan.me.lightbookkeeping;

public class FlagPair {
    public int firstFlags;
    public int secondFlags;

    public void resetFlag(int i) {
        if (i == 1) {
            this.firstFlags = 0;
        } else {
            this.secondFlags = 0;
        }
    }

    public int combinedFlags() {
        return this.secondFlags | this.firstFlags;
    }
}
