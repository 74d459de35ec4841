package dalvivan.me.lightbookkeeping;

public final class ReportConstants {
    /**
     * Read once at class load; on Android this is "\n".
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /** The kinds of analytics work that share one root executor each. */
    public enum Kind {
        PROVIDER
    }

    private static final java.util.Map<Kind, ChainedExecutor> roots = new java.util.EnumMap<>(Kind.class);

    /** The root executor that runs the work of the given kind. */
    public static synchronized ChainedExecutor tagFor(Kind kind) {
        ChainedExecutor root = roots.get(kind);
        if (root == null) {
            root = new ChainedExecutor(kind.name(), null, false);
            roots.put(kind, root);
        }
        return root;
    }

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
