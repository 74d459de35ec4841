package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;

public final class ReimburseEnableToggle extends LambdaBase implements UnaryFunction {
   public static final ReimburseEnableToggle INSTANCE = new ReimburseEnableToggle();

   @Override
   public Object invoke(Object enable) {
      // A null or non-Boolean argument throws here.
      this.invoke(((Boolean) enable).booleanValue());
      return VoidResult.INSTANCE;
   }

   public final void invoke(boolean enable) {
      // Writes only on a change, updating the cached setting before the persisted config.
      if (!Checks.areEqual(enable, AppSettings.reimburseEnable)) {
         AppSettings.reimburseEnable = enable;
         YiYuApp.getInstance().getConfig().setReimburseEnable(enable);
      }
   }

   public ReimburseEnableToggle() {
      super(1);
   }
}
