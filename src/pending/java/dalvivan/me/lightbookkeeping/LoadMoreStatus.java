/*
 * Names the four states of an incremental list load.
 */
package dalvivan.me.lightbookkeeping;

public enum LoadMoreStatus {
    Complete,
    Loading,
    Fail,
    End;

    LoadMoreStatus() {
    }
}
