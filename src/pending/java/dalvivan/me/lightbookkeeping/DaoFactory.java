package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DaoFactory
  extends LambdaBase<AccountBookViewModel>
  implements Function2<ScopeReceiver, DefinitionParameters, AccountBookViewModel>
{
  public static final DaoFactory INSTANCE = new DaoFactory();

  public DaoFactory()
  {
    super(2);
  }

  @Override
  public final AccountBookViewModel invoke(ScopeReceiver scope, DefinitionParameters parameters)
  {
    // YiYuDatabase is resolved with no qualifier or parameters. Its account book DAO backs the view
    // model, and parameters goes unused.
    return new AccountBookViewModel(((YiYuDatabase)scope.get(ClassReferences.of(YiYuDatabase.class), null, null)).getAccountBookDao());
  }
}
