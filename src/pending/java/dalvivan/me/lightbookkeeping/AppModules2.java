package dalvivan.me.lightbookkeeping;

public final class AppModules2 {
   /**
    * Built once when the class loads; its definitions come from AppModuleDefinition.INSTANCE.
    */
   public static final SyncState appModule =  Utils.createModule(false, false, AppModuleDefinition.INSTANCE, 3);
}
