/*
 * Exposes a drawable's alpha as an animatable Property, so property animators can fade any
 * Drawable through getAlpha and setAlpha.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    /**
     * Shared instance, built once in the static initializer.
     */
    public static final  Property<Drawable, Integer> ALPHA;
    public final WeakHashMap<Drawable, Integer> alphaCache;

    @Override
    public Integer get(Drawable drawable) {
        return drawable.getAlpha();
    }

    @Override
    public void set(Drawable drawable, Integer alpha) {
        // The boxed alpha is unboxed here, so passing null throws NullPointerException.
        drawable.setAlpha(alpha);
    }

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        this.alphaCache = new WeakHashMap<>();
    }


    static {
        ALPHA = (Property<Drawable, Integer>)(new DrawableAlphaProperty());
    }
}
