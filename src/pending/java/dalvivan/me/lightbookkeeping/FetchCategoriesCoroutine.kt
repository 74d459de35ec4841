package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

suspend fun CategoryPicker.fetchCategories(bookId: Int): List<RecordCategory> {
    // Returns the book's child categories straight from the account book DAO.
    return DatabaseManager.database.accountBookDao.getChildCategories(bookId)
}
