package dalvivan.me.lightbookkeeping;

public final class DatabaseModule10 {

    /**
     * Built once, at class load, from the bindings in DatabaseModuleDefinition.
     */
    public static final DooO0O000O DATABASE_MODULE
            = AppUtils.createModule(false, false,
            DatabaseModuleDefinition.INSTANCE, 3);
}
