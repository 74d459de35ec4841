package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds the RecordLiveDao binding as a RecordRepositoryImpl over four DAOs taken from
 * YiYuDatabase.
 */
public final class RecordRepositoryFactory extends oOoDOoO<RecordLiveDao> implements oo0Ooo0DO<o0o00DO0OD, Doo0oDo00O, RecordLiveDao> {

    public static final RecordRepositoryFactory INSTANCE = new RecordRepositoryFactory();

    public RecordRepositoryFactory() {
        super(2);
    }

    @Override
    public final RecordLiveDao invoke(o0o00DO0OD receiver,
                                      Doo0oDo00O it) {
        oDO0ODDD.D00O0Oo(receiver, "$receiver");
        oDO0ODDD.D00O0Oo(it, "it");

        // The DAOs are passed in the order record template, account book, record category,
        // reminder event, the same set the asset factory uses.
        return new RecordRepositoryImpl(
                ((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class),
                        null,
                        null)).getRecordTemplateDao(),
                ((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class),
                        null,
                        null)).getAccountBookDao(),
                ((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class),
                        null,
                        null)).getRecordCategoryDao(),
                ((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class),
                        null,
                        null)).getReminderEventDao());
    }
}
