/*
 * Declares how AssetDetailViewModel instances are built. databaseModule is created once, when the
 * class loads, from DatabaseModuleBuilder. That builder adds a definition of type Factory to the
 * module and marks it as a view model. DatabaseDaoFactory builds each AssetDetailViewModel from
 * the YiYuDatabase resolved in the scope, passing it the asset DAO and the record DAO.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class AssetDetailModule {
  public static final SyncState databaseModule = AppUtils.createModule(false, false,
      DatabaseModuleBuilder.INSTANCE, 3);

  public static final class DatabaseModuleBuilder extends LambdaBase
      implements Function1 {
    public static final DatabaseModuleBuilder INSTANCE = new DatabaseModuleBuilder();

    public final void invoke(SyncState receiver) {
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      DatabaseDaoFactory factory = DatabaseDaoFactory.INSTANCE;
      SyncSnapshot snapshot = receiver.createSnapshot(false, false);
      ValueProvider3 defaultHandler = receiver.defaultHandler;
      DefaultCallbacks defaultCallbacks = DefaultCallbacks.INSTANCE;
      // The definition ties the AssetDetailViewModel class to DatabaseDaoFactory, with
      // DefaultCallbacks and the snapshot taken just above.
      BeanDefinition definition = new BeanDefinition<>(defaultHandler, ReflectionUtil.getOrCreateKotlinClass(
          AssetDetailViewModel.class), null, factory, ProviderType.Factory, defaultCallbacks, snapshot, null, 128);

      // The definition is registered first and flagged as a view model afterwards; both calls work
      // on the same object.
      AppUtils.addDefinition(receiver.subscriptions, definition);
      AppUtils.setViewModelFlag(definition);
    }

    public DatabaseModuleBuilder() {
      super(1);
    }

    @Override
    public Object invoke(Object o) {
      invoke((SyncState) o);
      return Unit.INSTANCE;
    }

    public static final class DatabaseDaoFactory extends LambdaBase<AssetDetailViewModel>
        implements Function2<ScopeReceiver, DefinitionParameters, AssetDetailViewModel> {
      public static final DatabaseDaoFactory INSTANCE = new DatabaseDaoFactory();

      public DatabaseDaoFactory() {
        super(2);
      }

      @Override
      public final AssetDetailViewModel invoke(ScopeReceiver receiver, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The database is resolved twice, once for each DAO, each time with no qualifier and no
        // parameters.
        return new AssetDetailViewModel(
            ((YiYuDatabase) receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null))
                .getAssetDao(),
            ((YiYuDatabase) receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null))
                .getRecordDao());
      }
    }
  }
}
