package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DatabaseModuleConfig extends oOoDOoO implements oOooo0oD {
   /**
    * The single shared instance that DatabaseModule11 passes when building its module.
    */
   public static final DatabaseModuleConfig INSTANCE = new DatabaseModuleConfig();

   public final void invoke(DooO0O000O module) {
      // Rejects a null module before any definition is registered.
      oDO0ODDD.D00O0Oo(module, "$receiver");
      // Registers a single YiYuDatabase definition in the module.
      ooD00DODO.OD(module.oODD, new OoO0D0o00D(module.OOO, OODoOD0ooo.OOO(YiYuDatabase.class), null, DatabaseFactory.INSTANCE, DooOD0OoD0.Single, O0OOD0DO.INSTANCE, module.OOO(false, false), null, 128));
   }

   public DatabaseModuleConfig() {
      super(1);
   }

   /**
    * The untyped entry point casts its argument, so anything other than a DooO0O000O throws
    * ClassCastException.
    */
   @Override
   public Object invoke(Object module) {
      this.invoke((DooO0O000O)module);
      return O00DO0oOO.OOO;
   }
}
