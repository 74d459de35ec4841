/*
 * Float evaluator that interpolates like FloatEvaluator but snaps any result under 0.1 to zero;
 * the constructor argument is ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ClampedFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator = new FloatEvaluator();

    public ClampedFloatEvaluator(EvaluatorParams params) {
    }

    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        float evaluate = this.floatEvaluator.evaluate(f, (Float) obj, (Float) obj2);
        // For example, from 0 to 1 at fraction 0.05 gives 0.05, which is returned as 0, while
        // fraction 0.5 returns 0.5 unchanged. Negative results also become 0.
        return evaluate < 0.1f ? Float.valueOf(0.0f) : Float.valueOf(evaluate);
    }
}
