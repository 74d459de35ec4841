package dalvivan.me.bookkeeping.ui.analyze.stat.annualreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.lightbookkeeping.AccountBookDao
import dalvivan.me.lightbookkeeping.AppSettings

/** The current book (as AppSettings holds it). */
fun AccountBookDao.queryCurrentBook(): LiveData<AccountBook?> = liveData { emit(getBookById(AppSettings.getCurrentBookId2())) }
