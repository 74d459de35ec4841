package dalvivan.me.lightbookkeeping;

public final class DatabaseModule11 {
   /**
    * Built once when the class initialises; DatabaseModuleConfig.INSTANCE supplies its
    * definitions.
    */
   public static final DooO0O000O databaseModule = ooD00DODO.ooOOo(false, false, DatabaseModuleConfig.INSTANCE, 3);
}
