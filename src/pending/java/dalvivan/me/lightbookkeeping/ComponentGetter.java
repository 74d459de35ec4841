package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

public final class ComponentGetter extends LambdaBase implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final ValueProvider3 $qualifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke()
    {
        ComponentCallbacks localComponentCallbacks = $this_inject;
        ValueProvider3 localValueProvider3 = $qualifier;
        Function0 localFunction0 = $parameters;
        return CommonUtils.getKoinInstance(localComponentCallbacks).hub.rootScope().get(ClassRefs.of(StatisticsViewModel.class), localValueProvider3, localFunction0);
    }

    public ComponentGetter(ComponentCallbacks paramComponentCallbacks, ValueProvider3 paramValueProvider3, Function0 paramFunction0)
    {
        super(0);
        $this_inject = paramComponentCallbacks;
        $qualifier = paramValueProvider3;
        $parameters = paramFunction0;
    }
}
