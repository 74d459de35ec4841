/*
 * Builds an agent report from a list item and dispatches it as a session info request through the
 * service locator. The report type is main device unless the item's action is present and valid,
 * in which case it is instant app.
 */
package dalvivan.me.lightbookkeeping;

public final class AgentReportConsumer implements Callback2 {
    public AgentReportConsumer() {
    }

    @Override
    public final void onResult(Object t) {
        int agentType;
        AgentReport report;
        dalvivan.me.lightbookkeeping.ListItem item = (dalvivan.me.lightbookkeeping.ListItem) t;
        // A null item sends no report.
        if (item != null) {
            AgentSdk.init();
            agentType = AgentReportConstants.AgentReportType.AGENT_REPORT_TYPE_MAIN_DEVICE.code;
            ValidationResult action = item.action;
            if (action != null && action.isValid) {
                agentType = AgentReportConstants.AgentReportType.AGENT_REPORT_TYPE_INSTANT_APP.code;
            }
            report  = new  AgentReport(item.label, agentType, item.checked, item.kind);
            SessionInfoRequest action2 =  new SessionInfoRequest(  report);
            ServiceLocator2.getInstance().dispatchEvent(action2);
        }
        "SessionInfoData".concat(String.valueOf(item));
    }
}
