package dalvivan.me.lightbookkeeping;

/** The options a module hands its definitions: created at start, and allowed to override. */
public final class SyncSnapshot {
    public final boolean createdAtStart;
    public final boolean override;

    public SyncSnapshot(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }
}
