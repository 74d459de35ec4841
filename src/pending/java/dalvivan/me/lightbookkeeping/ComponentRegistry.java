/*
 * Creates one of each store and handler eagerly when a registry is constructed, and exposes them
 * to callers as public fields.
 */
package dalvivan.me.lightbookkeeping;

public final class ComponentRegistry {
    /**
     * Nothing in this class assigns this field, so it stays null until code elsewhere sets it.
     */
    public static ComponentRegistry instance;
    public PageStore pageStore = new PageStore();
    public BookStore bookStore = new BookStore();
    public CrashReportHandler ledgerStore = new CrashReportHandler();
    public AccountStore accountStore = new AccountStore();
    public TransactionStore transactionStore = new TransactionStore();
    public CategoryStore categoryStore = new CategoryStore();
    public CurrencyStore currencyStore = new CurrencyStore();
    public RecordSyncEventHandler tagStore = new RecordSyncEventHandler();
    public LogNotificationHandler logNotificationHandler = new LogNotificationHandler();
    public AgentReportConsumer settingsStore = new AgentReportConsumer();
    public TimeZoneListener exportStore = new TimeZoneListener();
    public ImportStore importStore = new ImportStore();
    public BackupStore backupStore = new BackupStore();
    public SyncStore syncStore = new SyncStore();
    public StatusEventHandler searchStore = new StatusEventHandler();

}
