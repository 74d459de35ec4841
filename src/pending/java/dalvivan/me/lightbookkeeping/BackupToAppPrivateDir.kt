/*
 * Recreates a target file derived from backupFilePath, then copies the app database file into it
 * and returns the copy's Boolean result.
 */
package dalvivan.me.lightbookkeeping

import java.io.File

import dalvivan.me.base.core.YiYuApp

class BackupToAppPrivateDir(private val backupFilePath: String) {
    suspend operator fun invoke(): Boolean {
        val toFile = File(backupFilePath.addSuffix(".penny") + ".db")
        toFile.recreateFile()
        return File(YiYuApp.instance.dbFilePath()).copyFile(toFile)
    }
}
