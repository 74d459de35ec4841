/*
 * Sender task that, when sent, enqueues a session-start report for the held job. It passes along
 * the process importance and the data-protection check flag given at construction.
 */
package dalvivan.me.lightbookkeeping;

public final class ForegroundTask extends SenderTask {

    public final ReportingJob job;
    public final ProcessImportance importance;
    public final boolean checkDisabledDataProtection;

    public ForegroundTask(ReportingJob job, ProcessImportance importance, boolean checkDisabledDataProtection) {
        this.job = job;
        this.importance = importance;
        this.checkDisabledDataProtection = checkDisabledDataProtection;
    }

    @Override
    public final void send() {
        importance.name();
        ReportingJob.enqueueReport(this.job, this.importance, SessionEvent.SESSION_START, this.checkDisabledDataProtection);
    }
}
