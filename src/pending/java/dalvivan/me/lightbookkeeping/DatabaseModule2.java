/*
 * Holds the database injection module built from DatabaseModuleDef's registration.
 */
package dalvivan.me.lightbookkeeping;

/**
 * 数据库相关的依赖注入模块
 */
public final class DatabaseModule2 {
    public static final SyncState databaseModule = ModuleHelper.createModule2(false, false, DatabaseModuleDef.INSTANCE, 3);
}
