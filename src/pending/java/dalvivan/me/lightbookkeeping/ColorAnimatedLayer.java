/*
 * Draws a layer whose paint colour comes from a colour animation, with an optional colour filter
 * supplied through a value callback. The constructor passes the model's stroke settings to the
 * base class, listens to the colour animation and adds it to the owning layer. draw sets the paint
 * from both animations before delegating, and addValueCallback swaps the filter animation in and
 * out of the owner's list.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

public class ColorAnimatedLayer extends BaseLayer2 {
    public final String layerName;
    public final boolean hidden;
    public final AnimatableValue<Integer, Integer> colorAnimation;
    public final BaseLayer owner;
    public AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;

    public ColorAnimatedLayer(CompositionDrawable lottieDrawable, BaseLayer fl, LayerModel model) {
        super(lottieDrawable, fl, model.cap.toPaintCap(), model.join.toPaintJoin(), model.miterLimit, model.opacity, model.width, model.dashPattern, model.dashOffset);
        owner = fl;
        layerName = model.layerName;
        hidden = model.hidden;
        colorAnimation = model.colorModel.createAnimation();
        colorAnimation.listeners.add(this);
        // Registering the animation with the owner lets the owner drive it along with its other
        // animations.
        fl.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        // Hidden layers draw nothing at all, not even the base class's drawing.
        if (hidden) {
            return;
        }
        ColorAnimation color = (ColorAnimation) colorAnimation;
        // The colour is recomputed on every draw from the animation's start and end values.
        paint.setColor(color.blendColors(color.getStartValue(), color.getEndValue()));
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, alpha);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
        super.addValueCallback(property, callback);
        if (property == AnimationProperty.COLOR) {
            // A colour callback is attached to the existing colour animation rather than replacing
            // that animation.
            colorAnimation.valueCallback = (ValueCallback2<Integer>) callback;
        } else if (property == AnimationProperty.COLOR_FILTER) {
            if (colorFilterAnimation != null) {
                // The previous filter animation is removed from the owner first, so the owner does
                // not keep driving an animation this layer no longer reads.
                owner.animations.remove(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackValue<>((ValueCallback2<ColorFilter>) callback, null);
                colorFilterAnimation.listeners.add(this);
                owner.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public String getName() {
        return layerName;
    }
}
