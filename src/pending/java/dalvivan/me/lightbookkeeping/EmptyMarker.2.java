package dalvivan.me.lightbookkeeping;

/**
 * Declares no members.
 */
public class EmptyMarker {}
