/*
 * Static helpers that write bytes to files, copy between files, content URIs and the app cache
 * directory, reset directories and build FileProvider URIs. The copy methods move data with one
 * FileChannel.transferTo call and close each stream or descriptor they opened in reverse order of
 * opening. When a step throws, DateFormatter.closeFinally closes the resource with the pending
 * throwable before it is rethrown. Exceptions caught by the inner handlers are logged through
 * AppLogger, but only when they carry a message, and are turned into a false or null result. Other
 * throwables escape unchecked through sneakyThrow. Content URIs are resolved with the content
 * resolver of the YiYuApp instance.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.HashMap;

import dalvivan.me.base.core.YiYuApp;

public final class FileUtilsKt {
    /**
     * Failures are swallowed here, so the caller cannot tell whether the bytes were written. A
     * failure is logged only when the exception has a message.
     */
    public static final void writeFile(File file, byte[] bytes) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            FileWriter.writeBytes(file, bytes);
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                AppLogger.log("createFile FAILED: ".concat(message));
            }
        }
    }

    /**
     * Returns true only when the source exists and the transfer and both closes succeed. A missing
     * source returns false without creating the target.
     */
    public static final boolean copyFile(File fromFile, File toFile) {
        try {
            if (fromFile.exists()) {
                if (!toFile.exists()) {
                    // This call sits outside the inner handler, so an IOException from creating
                    // the target is not logged. It is rethrown unchecked by the outer catch.
                    toFile.createNewFile();
                }

                try {
                    FileInputStream inFile = new FileInputStream(fromFile);
                    try {
                        FileChannel inChannel = inFile.getChannel();
                        FileOutputStream outFile = new FileOutputStream(toFile);
                        try {
                            // FileOutputStream(File) truncates the target first, so no old bytes
                            // remain beyond the copied length.
                            inChannel.transferTo(0L, inChannel.size(), outFile.getChannel());
                        } catch (Throwable e) {
                            // The output stream is closed with e as the primary failure, and e is
                            // then rethrown so the enclosing handler also closes the input.
                            DateFormatter.closeFinally(outFile, e);
                            throw e;
                        }

                        outFile.close();
                    } catch (Throwable e) {
                        DateFormatter.closeFinally(inFile, e);
                        throw e;
                    }

                    inFile.close();
                    return true;
                } catch (Exception e) {
                    String message = e.getMessage();
                    if (message != null) {
                        AppLogger.log("CopyFileToFile FAILED: ".concat(message));
                    }
                }
            }

            return false;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final String formatFileSize(File file) {
        // The byte count from File.length is formatted. A file that does not exist reports 0
        // bytes.
        return FileSizeFormatter.Companion.format(file.length());
    }

    /**
     * Whatever is at the path is removed first: a directory recursively, a plain file directly.
     * mkdirs then leaves an empty directory, and its result is ignored.
     */
    public static final void resetDirectory(File directory) {
        if (directory.exists()) {
            if (directory.isDirectory()) {
                FileDeleter.deleteRecursively(directory);
            } else {
                directory.delete();
            }
        }

        directory.mkdirs();
    }

    /**
     * toFile is created before the URI is opened, so it exists even when opening or copying the
     * URI fails.
     */
    public static final boolean copyUriToFile(Uri uri, File toFile) {
        try {
            if (!toFile.exists()) {
                toFile.createNewFile();
            }

            try {
                ParcelFileDescriptor descriptor = YiYuApp.Companion.getInstance().getContentResolver()
                        .openFileDescriptor(uri, FileDescriptorMode.Read.getMode());
                try {
                    FileInputStream inFile = new FileInputStream(descriptor != null ? descriptor.getFileDescriptor() : null);
                    try {
                        FileChannel inChannel = inFile.getChannel();
                        // The false flag overwrites toFile instead of appending, so the file's
                        // length becomes that of the source.
                        FileOutputStream outFile = new FileOutputStream(toFile, false);
                        try {
                            inChannel.transferTo(0L, inChannel.size(), outFile.getChannel());
                        } catch (Throwable e) {
                            DateFormatter.closeFinally(outFile, e);
                            throw e;
                        }

                        outFile.close();
                    } catch (Throwable e) {
                        DateFormatter.closeFinally(inFile, e);
                        throw e;
                    }

                    inFile.close();
                } catch (Throwable e) {
                    DateFormatter.closeFinally(descriptor, e);
                    throw e;
                }

                // On success the descriptor is closed with no pending throwable, after the streams
                // built on it have been closed.
                DateFormatter.closeFinally(descriptor, null);
                return true;
            } catch (Exception e) {
                String message = e.getMessage();
                if (message != null) {
                    AppLogger.log("UriToFile FAILED: ".concat(message));
                }
            }

            return false;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The caller's FileDescriptorMode supplies the mode string used to open the destination
     * descriptor. Resources open in the order input file, descriptor, output stream, and close in
     * the reverse order.
     */
    public static final boolean copyFileToUri(File file, Uri toUri, FileDescriptorMode fileDescriptorMode) {
        try {
            if (file.exists()) {
                try {
                    FileInputStream inFile = new FileInputStream(file);
                    try {
                        FileChannel inChannel = inFile.getChannel();
                        ParcelFileDescriptor descriptor = YiYuApp.Companion.getInstance().getContentResolver()
                                .openFileDescriptor(toUri, fileDescriptorMode.getMode());
                        try {
                            FileOutputStream outFile = new FileOutputStream(descriptor != null ? descriptor.getFileDescriptor() : null);
                            try {
                                inChannel.transferTo(0L, inChannel.size(), outFile.getChannel());
                            } catch (Throwable e) {
                                DateFormatter.closeFinally(outFile, e);
                                throw e;
                            }

                            outFile.close();
                        } catch (Throwable e) {
                            DateFormatter.closeFinally(descriptor, e);
                            throw e;
                        }

                        // The descriptor is closed only after the output stream that wraps its
                        // file descriptor has been closed.
                        DateFormatter.closeFinally(descriptor, null);
                    } catch (Throwable e) {
                        DateFormatter.closeFinally(inFile, e);
                        throw e;
                    }

                    inFile.close();
                    return true;
                } catch (Exception e) {
                    String message = e.getMessage();
                    if (message != null) {
                        AppLogger.log("CopyFileToUri FAILED: ".concat(message));
                    }
                }
            }

            return false;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Afterwards an empty file exists at the path. The result of delete is ignored, and any
     * failure is rethrown unchecked.
     */
    public static final void recreateFile(File file) {
        try {
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Bits in defaultMask select default values: 1 = no cache dir name, 2 = no cache file name,
    // 8 = do not keep the original extension.
    public static File copyUriToCache(Uri uri, String cacheDirName, String cacheFileName, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            cacheDirName = null;
        }
        if ((defaultMask & 2) != 0) {
            cacheFileName = null;
        }
        boolean useOriginExt;
        if ((defaultMask & 8) != 0) {
            useOriginExt = false;
        } else {
            useOriginExt = true;
        }

        // These entries are used only to describe the inputs and derived paths in the failure log
        // message.
        HashMap temp = new HashMap();

        try {
            temp.put("uri", uri.toString());
            if (cacheDirName != null) {
                temp.put("cacheDirName", cacheDirName);
            }

            if (cacheFileName != null) {
                temp.put("cacheFileName", cacheFileName);
            }

            temp.put("use-origin-ext", String.valueOf(useOriginExt));
            // When the resolver returns null, null is returned before any file or directory is
            // created.
            InputStream inFile = YiYuApp.Companion.getInstance().getContentResolver().openInputStream(uri);
            if (inFile == null) {
                DateFormatter.closeFinally(inFile, null);
                return null;
            }

            File targetFile;
            try {
                // The whole content is read into memory before the target file is touched.
                byte[] bytes = DateConverter.readBytes(inFile);
                String fileName = cacheFileName;
                if (cacheFileName == null) {
                    // Without a cache file name, the current time in milliseconds is used as the
                    // base name.
                    fileName = String.valueOf(System.currentTimeMillis());
                }

                String extension = uri.getPath();
                if (extension != null) {
                    // Only the text after the last dot is kept. When no dot is found, the whole
                    // path stays as the candidate extension, and the checks below then decide
                    // whether to append it.
                    int extIndex = StringUtils3.lastIndexOf(extension, ".", 6);
                    if (extIndex != -1) {
                        extension = extension.substring(extIndex + 1, extension.length());
                    }
                } else {
                    extension = "";
                }

                // The candidate is appended only when it is not blank and passes the separator and
                // dot checks, which keeps path fragments out of the file name.
                if (useOriginExt && !StringUtils3.isBlank(extension)) {
                    String separator = File.separator;
                    if (!StringUtils3.containsText(extension, separator, false) && !StringUtils3.containsChar(extension, '.')) {
                        fileName = fileName + '.' + extension;
                    }
                }

                temp.put("fileName", fileName);
                String cacheDirPath;
                if (cacheDirName == null) {
                    cacheDirPath = YiYuApp.Companion.getInstance().getCacheDir().getPath();
                } else {
                    // The subdirectory is joined under the app cache directory with the platform
                    // separator.
                    cacheDirPath = YiYuApp.Companion.getInstance().getCacheDir() + File.separator + cacheDirName;
                }

                temp.put("cacheDirPath", cacheDirPath);
                File cacheDir = new File(cacheDirPath);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                targetFile = new File(cacheDirPath, fileName);
                String absolutePath = targetFile.getAbsolutePath();
                temp.put("targetFile", absolutePath);
                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }

                // The target is written only after the cache directory and the file have been
                // created.
                FileWriter.writeBytes(targetFile, bytes);
            } catch (Throwable e) {
                DateFormatter.closeFinally(inFile, e);
                throw e;
            }

            // On success the input stream is closed before the file is returned.
            inFile.close();
            return targetFile;
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                AppLogger.log("CopyUriToCache FAILED: " + message + ", \ntemp: " + temp);
                // For permission errors, a toast also tells the user to grant permission or to use
                // the system file manager. In every caught case the method returns null.
                if (StringUtils3.containsText(message, "Permission De", true)) {
                    ToastUtils.show(YiYuApp.Companion.getInstance(), "没有权限读取此文件，请授予权限 或 使用系统自带文件管理器操作");
                }
            }
        }

        return null;
    }

    public static final Uri getFileUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider", so it must match a FileProvider
        // declared with that authority. getUriForFile throws IllegalArgumentException for files
        // outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

        return uri;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
