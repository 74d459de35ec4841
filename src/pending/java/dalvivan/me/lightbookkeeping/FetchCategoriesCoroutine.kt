package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

suspend fun CategoryPicker.fetchCategories(bookId: Int): List<RecordCategory> {
    // Returns the book's child categories straight from the record category DAO.
    return DatabaseManager.database.recordCategoryDao.getAllCategoriesWithChildren(bookId)
}
