/*
 * Keeps a FloatingActionButton and a FloatingActionButton.OOO listener together as a
 * FabAnimations.Listener. The class itself only stores the two final references and adds no method
 * bodies.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabListenerBinding implements FabAnimations.Listener {
    public final FloatingActionButton button;
    public final FloatingActionButton.OOO visibilityListener;

    public FabListenerBinding(
            FloatingActionButton button,
            FloatingActionButton.OOO visibilityListener) {
        this.button = button;
        this.visibilityListener = visibilityListener;
    }

    
}
