package dalvivan.me.lightbookkeeping;

public final class DatabaseModuleDefinition extends oOoDOoO implements oOooo0oD {

    public static final DatabaseModuleDefinition INSTANCE = new DatabaseModuleDefinition();

    /**
     * Registers three bindings of kind Single, one each for RecordLiveDao, AssetRepository2 and
     * CategoryDao, each built by its matching factory.
     */
    public final void invoke(DooO0O000O receiver) {
        oDO0ODDD.D00O0Oo(receiver, "$receiver");
        AppUtils.addDefinition(receiver.oODD, new OoO0D0o00D<>(receiver.OOO, OODoOD0ooo.OOO(RecordLiveDao.class), null, RecordRepositoryFactory.INSTANCE, DooOD0OoD0.Single, O0OOD0DO.INSTANCE, receiver.OOO(false, false), null, 128));
        AppUtils.addDefinition(receiver.oODD, new OoO0D0o00D<>(receiver.OOO, OODoOD0ooo.OOO(AssetRepository2.class), null, AssetRepositoryFactory.INSTANCE, DooOD0OoD0.Single, O0OOD0DO.INSTANCE, receiver.OOO(false, false), null, 128));
        AppUtils.addDefinition(receiver.oODD, new OoO0D0o00D<>(receiver.OOO, OODoOD0ooo.OOO(CategoryDao.class), null, CategoryRepositoryFactory.INSTANCE, DooOD0OoD0.Single, O0OOD0DO.INSTANCE, receiver.OOO(false, false), null, 128));
    }

    public DatabaseModuleDefinition() {
        super(1);
    }

    /**
     * Untyped entry point that casts and delegates. A receiver of any other type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object receiver) {
        this.invoke((DooO0O000O) receiver);
        return O00DO0oOO.OOO;
    }
}
