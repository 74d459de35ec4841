/*
 * An abstract event type with a nested listener for volume changes.
 */
package dalvivan.me.lightbookkeeping;

public abstract class VolumeEvent {
    public static abstract class VolumeListener {
        public abstract void onVolumeChanged(VolumeEvent event);
    }
}
