/*
 * When the observed account book changes, makes it the only selected book in StatFragment and
 * refreshes the statistics.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.base.database.entities.AccountBook;

public final class AccountBookObserver<T> implements Observer {
  public final StatFragment owner;

  public AccountBookObserver(StatFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onChanged(Object o) {
    AccountBook accountBook = (AccountBook) o;
    // Clearing before adding keeps exactly one selected id.
    owner.selectedBookIds.clear();
    owner.selectedBookIds.add(Integer.valueOf(accountBook.id));
    StatFragment.refreshStatistics(owner);
  }
}
