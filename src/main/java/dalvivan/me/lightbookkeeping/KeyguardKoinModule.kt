package dalvivan.me.lightbookkeeping

import android.app.KeyguardManager
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The system's KeyguardManager, which the lock pages inject, and the app's file helper. */
object KeyguardKoinModule {
    @JvmField
    val keyguardModule = module {
        single { androidContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager }
        // The file helper that BackupManager takes from Koin for the local backups.
        single { FileUtils(androidContext()) }
    }
}
