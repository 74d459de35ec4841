/*
 * Builds an export file from the iOS-import data: each DAO on the view model's importIosData is
 * read in full, most lists filtered by the current user id, and the lists are packed back into an
 * ImportIosData object. That object is serialized with toJson and written as UTF-8 text under an
 * iOS folder below the export root. When the write finishes, the file is emitted to the LiveData
 * scope as a success state.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import java.io.File
import dalvivan.me.base.database.forlist.extrainfo.util.toJson

private suspend fun LiveDataScope<UiState<File>>.exportIosBackup(viewModel: ImportFromIosViewModel) {
  val importIosData = viewModel.importIosData
  // Account books, installments, bank cards and money-save-plan records are fetched without a user
  // id.
  val allAccountBooks = importIosData.accountBookDao.getAll()
  val allInstallments = importIosData.installmentDao.getAll()
  val allFirstCategories = importIosData.categoryDao.getAll(CurrentUser.id())
  val allAssets = importIosData.assetDao.getAll(CurrentUser.id())
  val allImportPlatforms = importIosData.importPlatformDao.getAll(CurrentUser.id())
  val allTags = importIosData.tagDao.getAll(CurrentUser.id())
  val allInstallmentWithAssets = importIosData.installmentWithAssetDao.getAll(CurrentUser.id())
  // Only the installment part of each joined installment-with-asset row is kept.
  val allInstallmentDetails = allInstallmentWithAssets.map { it.installment }
  val allBudgets = importIosData.budgetDao.getAll(CurrentUser.id())
  val allBankCard = importIosData.bankCardDao.getAll()
  val allRecords = importIosData.recordDao.getAll(CurrentUser.id())
  val allWishes = importIosData.recordDao.getAllWishes(CurrentUser.id())
  val allPeriods = importIosData.periodDao.getAll(CurrentUser.id())
  val allAssetIosReminders = importIosData.reminderDao.getAll(CurrentUser.id())
  val allMoneySavePlan = importIosData.moneySavePlanDao.getAll(CurrentUser.id())
  val allMoneySavePlanRecord = importIosData.moneySavePlanRecordDao.getAll()
  val allRecordTemplate = importIosData.templateDao.getAll(CurrentUser.id())
  val allRecordTag = importIosData.templateDao.getAllRecordTags(CurrentUser.id())
  val allRemark = importIosData.categoryDao.getAllRemarks(CurrentUser.id())
  val allAssetBookRef = importIosData.assetBookRefDao.getAll(CurrentUser.id())

  // Arguments are positional, so this order must match the ImportIosData parameter order.
  val lightBookKeepingIosBackup = ImportIosData(
    allAccountBooks,
    allInstallments,
    allFirstCategories,
    allAssets,
    allImportPlatforms,
    allTags,
    allInstallmentDetails,
    allBudgets,
    allBankCard,
    allRecords,
    allWishes,
    allPeriods,
    allAssetIosReminders,
    allMoneySavePlan,
    allMoneySavePlanRecord,
    allRecordTemplate,
    allRecordTag,
    allRemark,
    allAssetBookRef
  )
  val content = lightBookKeepingIosBackup.toJson()
  val rootPath = ExportRootPath.path
  val rootFile = File(rootPath)
  if (!rootFile.exists()) {
    rootFile.mkdirs()
  }
  // mkdirs also creates any missing parent folders.
  val iosPathDir = File(rootPath + File.separator + "iOS")
  if (!iosPathDir.exists()) {
    iosPathDir.mkdirs()
  }
  val file = File(rootPath + File.separator + "iOS" + File.separator + "YiYuJiZhang-Backup-Android2iOS.ya2i")
  if (!file.exists()) {
    file.createNewFile()
  }
  // writeText replaces existing content, so each export overwrites the previous backup at this
  // fixed name.
  file.writeText(content, Charsets.UTF_8)
  return emit(UiState.IosBackupResultSuccess(file))
}
