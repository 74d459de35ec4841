/*
 * Holds one shared marker object named NO_DECISION.
 */
package dalvivan.me.lightbookkeeping;

public final class DecisionMarkers {
    public static final Object NO_DECISION = new ThreadLocalMarker("NO_DECISION");

}
