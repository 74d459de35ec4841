package dalvivan.me.lightbookkeeping;

/**
 * Ordinals follow declaration order, so reordering changes ordinal() values.
 */
public enum LoadState {
    Complete,
    Loading,
    Fail,
    End;

    LoadState() {
    }
}
