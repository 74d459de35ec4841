package dalvivan.me.lightbookkeeping;

/**
 * One mail to send: recipient, sender name, subject and plain-text body.
 */
public final class EmailDraft {
    public String to = "";
    public String fromName = "";
    public String subject = "";
    public String body;

    public final void setTo(String to) {
        this.to = to;
    }
}
