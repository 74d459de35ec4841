/*
 * Abstract subtype of SenderTask that adds one public integer field, useTime.
 */
package dalvivan.me.lightbookkeeping;

public abstract class BaseRecordEntry extends SenderTask {
    public int useTime;
}
