package dalvivan.me.lightbookkeeping;

/**
 * Combines QueryDao and BaseDao under one name for the import platform table.
 */
public interface ImportPlatformDao extends QueryDao, BaseDao {}
