package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.entities.AccountBook

// Emits the account books associated with the given asset
suspend fun LiveDataScope<List<AccountBook>>.`AssetBooksCollector`(viewModel: AssetViewModel, assetId: Long) {
  val assetDao = viewModel.repository.assetDao()

  val assetBooksList = assetDao.findAssociateBooks(assetId)

  emit(assetBooksList)
}
