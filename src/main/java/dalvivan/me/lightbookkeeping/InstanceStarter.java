package dalvivan.me.lightbookkeeping;

public final class InstanceStarter {
    public final KoinScope components = new KoinScope();

    /**
     * Starts the components. When the logger is at DEBUG, the start is timed and logged in
     * milliseconds; otherwise it runs untimed.
     */
    public final InstanceStarter start() {
        final class StartAction extends LambdaBase implements Function0 {
            public final void invokeComponents() {
                components.start();
            }

            @Override
            public Object invoke() {
                invokeComponents();
                return Unit.INSTANCE;
            }

            public StartAction() {
                super(0);
            }
        }
        if (components.logger.isAt(LogLevel.DEBUG)) {
            double d = CommonUtils.measureTimeMillis(new StartAction());
            components.logger.info("instances started in " + d + " ms");
        } else {
            components.start();
        }
        return this;
    }

    public InstanceStarter() {
    }

    /**
     * Delegates to the no-argument constructor and ignores the marker.
     */
    public InstanceStarter(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
