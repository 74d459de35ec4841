/*
 * A module-building function. Given a DiModule, it registers one Factory-kind definition for
 * RecordTemplateRepository backed by DatabaseDaoFactory, so each resolution builds a new
 * repository. The typed invoke does the work, while the Object overload casts its argument and
 * returns UnitValue.
 */
package dalvivan.me.lightbookkeeping;

public final class ModuleDefinition extends FunctionBase implements Action1 {
    
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();
    
    public ModuleDefinition() {
        super(1);
    }
    
    public final void invoke(DiModule $receiver) {
        DatabaseDaoFactory factory = DatabaseDaoFactory.INSTANCE;
        DefinitionOptions options = $receiver.createOptions(false, false);
        ScopeQualifier qualifier = $receiver.defaultHandler;
        DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
        // The definition is bound under the module's defaultHandler qualifier, with default
        // callbacks and options created with both flags false.
        DiDefinition definition = new DiDefinition<>(qualifier, ReflectionUtil.getOrCreateKotlinClass(RecordTemplateRepository.class), null, factory, DefinitionKind.Factory, callbacks, options, null, 128);
        ModuleDsl.addDefinition($receiver.subscriptions, definition);
        ModuleDsl.finishDefinition(definition);
    }
    
    @Override
    public Object invoke(Object o) {
        invoke((DiModule) o);
        return UnitValue.INSTANCE;
    }
}
