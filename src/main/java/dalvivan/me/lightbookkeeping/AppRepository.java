package dalvivan.me.lightbookkeeping;

/**
 * The app's file repository as Koin hands it out; WebDAVUploadBackupWorker only resolves it before
 * an upload, so it holds no members yet.
 */
public final class AppRepository {
}
