package dalvivan.me.base.database

/**
 * A backup's data as text, for DirJudge. The app's backups are copies of the database file (its
 * journal mode keeps the file whole) and nothing in the app reads a text backup, so there is no
 * text form: DirJudge then copies the database file.
 */
object BackupDataSource {
    @JvmStatic
    fun loadBackupData(): String? = null
}
