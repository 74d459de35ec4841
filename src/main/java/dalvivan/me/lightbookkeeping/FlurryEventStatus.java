/*
 * Lists the outcomes of logging an analytics event: recorded, failed, delayed, disabled, or one of
 * three count limits exceeded.
 */
package dalvivan.me.lightbookkeeping;

public enum FlurryEventStatus {
    kFlurryEventFailed,
    kFlurryEventRecorded,
    kFlurryEventUniqueCountExceeded,
    kFlurryEventParamsCountExceeded,
    kFlurryEventLogCountExceeded,
    kFlurryEventLoggingDelayed,
    kFlurryEventAnalyticsDisabled
}
