package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DatabaseDaoFactory extends FunctionBase<RecordTemplateRepository> implements Action2<DiScope, DiParameters, RecordTemplateRepository> {
    
    public static final DatabaseDaoFactory INSTANCE = new DatabaseDaoFactory();
    
    public DatabaseDaoFactory() {
        super(2);
    }
    
    @Override
    public final RecordTemplateRepository invoke(DiScope $receiver, DiParameters it) {
        // Each call builds a new repository over the record DAO. The YiYuDatabase must
        // already be resolvable from the scope.
        return new RecordTemplateRepository(((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao());
    }
}
