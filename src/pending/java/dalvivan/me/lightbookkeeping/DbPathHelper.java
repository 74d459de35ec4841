package dalvivan.me.lightbookkeeping;

/**
 * Log tag and file suffixes of the work database files.
 */
public class DbPathHelper {

    /**
     * Suffixes added to the database file name to reach SQLite's journal, shared-memory and
     * write-ahead-log files.
     */
    public static final String[] SUFFIXES = new String[] { "-journal", "-shm", "-wal" };
    public static final String dbPathHelperName = WorkLogger.createTag("WrkDbPathHelper");
}
