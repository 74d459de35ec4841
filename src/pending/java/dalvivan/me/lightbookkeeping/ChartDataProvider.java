/*
 * Holds scale-factor keyframes and builds a ScaleFactorAnimatable over the inherited values list.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public class ChartDataProvider extends ValueContainer<ScaleFactor, ScaleFactor> {

    public ChartDataProvider(List<Keyframe<ScaleFactor>> value) {
        super(value);
    }

    @Override
    public AnimatableValue<ScaleFactor, ScaleFactor> createRenderer() {
        return new ScaleFactorAnimatable(values);
    }
}
