/*
 * Holds one DiModule, built when the class loads, from ModuleDefinition, which registers the
 * RecordTemplateRepository factory.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseModule4 {
    
    public static final DiModule module = ModuleDsl.moduleWithDefaults(false, false, ModuleDefinition.INSTANCE, 3);
}
