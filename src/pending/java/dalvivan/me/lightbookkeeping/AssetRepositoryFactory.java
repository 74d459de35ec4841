package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds the AssetRepository2 binding as a TransferRepositoryImpl over four DAOs of the resolved
 * YiYuDatabase.
 */
public final class AssetRepositoryFactory extends oOoDOoO<AssetRepository2> implements oo0Ooo0DO<o0o00DO0OD, Doo0oDo00O, AssetRepository2> {

    public static final AssetRepositoryFactory INSTANCE = new AssetRepositoryFactory();

    public AssetRepositoryFactory() {
        super(2);
    }

    @Override
    public final AssetRepository2 invoke(o0o00DO0OD receiver, Doo0oDo00O it) {
        oDO0ODDD.D00O0Oo(receiver, "$receiver");
        oDO0ODDD.D00O0Oo(it, "it");
        // The database is resolved once per DAO. Arguments go in the order template, account book,
        // category, reminder event.
        return new TransferRepositoryImpl(((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class), null, null)).getRecordTemplateDao(), ((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class), null, null)).getAccountBookDao(), ((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class), null, null)).getRecordCategoryDao(), ((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class), null, null)).getReminderEventDao());
    }
}
