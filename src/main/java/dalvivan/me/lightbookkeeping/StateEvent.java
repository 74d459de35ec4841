package dalvivan.me.lightbookkeeping;

/** A change of the app's state that StateProvider hands to its observers. */
public final class StateEvent {
}
