package dalvivan.me.lightbookkeeping;

public final class DaoModules
{
  /**
   * Built with DaoModuleInit.INSTANCE, which adds the AccountBookViewModel definition.
   */
  public static final SyncState DAO_MODULE = ModuleHelpers.createModule(false, false, DaoModuleInit.INSTANCE, 3);
}
