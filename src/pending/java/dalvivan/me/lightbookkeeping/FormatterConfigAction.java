/*
 * Module configuration lambda that registers a CategoryRepository definition, built by
 * CreateFormatterAction, into the receiver's subscriptions. FormatterHolder hands INSTANCE to
 * CommonUtils.createModule. The typed invoke builds the definition, adds it, and then flags that
 * same definition object, while the erased invoke only casts and delegates.
 */
package dalvivan.me.lightbookkeeping;

public final class FormatterConfigAction extends LambdaBase implements UnaryFunction {
   public static final FormatterConfigAction INSTANCE = new FormatterConfigAction();

   public final void invoke(SyncState receiver) {
      oDO0ODDD.D00O0Oo(receiver, "$receiver");
      OoO0D0o00D definition = new OoO0D0o00D<>(receiver.formatterApp, ReflectionUtil.getOrCreateKotlinClass(CategoryRepository.class), null, CreateFormatterAction.INSTANCE, DooOD0OoD0.Factory, O0OOD0DO.INSTANCE, receiver.makeOptions(false, false), null, 128);
      CommonUtils.addDefinition(receiver.subscriptions, definition);
      CommonUtils.setViewModelFlag(definition);
   }

   public FormatterConfigAction() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((SyncState) receiver);
      return O00DO0oOO.OOO;
   }
}
