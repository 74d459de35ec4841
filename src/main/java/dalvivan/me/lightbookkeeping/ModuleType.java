package dalvivan.me.lightbookkeeping;

/** A kind of part that a top-view page lists among its modules (RecordClassifyActivity's). */
public interface ModuleType {
}
