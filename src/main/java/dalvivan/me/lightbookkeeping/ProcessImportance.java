/*
 * Lists process importance states, each paired with an integer code.
 */
package dalvivan.me.lightbookkeeping;

public enum ProcessImportance {
    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(1);

    public int importance;

    ProcessImportance(int imp) {
        this.importance = imp;
    }
}
