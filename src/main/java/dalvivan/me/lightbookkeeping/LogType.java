package dalvivan.me.lightbookkeeping;

/** The logs that the log viewer (NormalLogAct, extra KEY_LOG_TYPE) shows: errors, backups, periodic and instalment events, auto bills. */
public enum LogType {
    ERROR, BACKUP, EVENT_PERIOD, EVENT_INSTAL, AUTO_BILL
}
