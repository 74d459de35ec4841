package dalvivan.me.lightbookkeeping;

public final class ReportConstants {
    /**
     * Read once at class load; on Android this is "\n".
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public enum AgentReportType {
        AGENT_REPORT_TYPE_MAIN_DEVICE(1),
        AGENT_REPORT_TYPE_WATCH(2),
        AGENT_REPORT_TYPE_INSTANT_APP(3);

        /**
         * Codes are explicit, so reordering constants keeps codes 1–3 stable.
         */
        public final int code;

        AgentReportType(int code) {
            this.code = code;
        }
    }
}
