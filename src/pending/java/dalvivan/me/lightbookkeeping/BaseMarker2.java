/*
 * Abstract base class with no members beyond an empty public constructor.
 */
package dalvivan.me.lightbookkeeping;

public abstract class BaseMarker2 {

    public BaseMarker2() {
    }
}
