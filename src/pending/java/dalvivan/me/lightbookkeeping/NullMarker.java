/*
 * A singleton JSON cursor marker. Every NullMarker instance counts as equal to every other, and
 * the class-based hash code keeps maps and sets consistent with that.
 */
package dalvivan.me.lightbookkeeping;

public final class NullMarker extends JsonCursor {
    public static final NullMarker INSTANCE = new NullMarker();

    @Deprecated
    public NullMarker() {
    }

    @Override
    public int hashCode() {
        return NullMarker.class.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof NullMarker;
    }
}
