package dalvivan.me.lightbookkeeping;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

/**
 * Utils for handling files and persistence
 */
public final class FileUtils {
  /**
   * Deletes children depth-first and stops at the first failure, leaving later entries in place.
   */
  public static boolean deleteRecursively(File dir) {
    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (String child : children) {
        boolean success = deleteRecursively(new File(dir, child));
        if (!success) {
          return false;
        }
      }
      return dir.delete();
    } else {
      return dir.delete();
    }
  }

  public static boolean ensureParentDirs(File file) {
    if (file == null) {
      return false;
    }
    File absoluteFile = file.getAbsoluteFile();
    if (absoluteFile == null) {
      return false;
    }
    // A path with no parent needs no directory and counts as success.
    File parent = file.getParentFile();
    if (parent == null) {
      return true;
    }
    // mkdirs() returns false when the directory already exists, so isDirectory() decides.
    if (!parent.mkdirs() && !parent.isDirectory()) {
      "Unable to create persistent dir: ".concat(String.valueOf(parent));
      return false;
    }
    return true;
  }

  public static String readText(File file) {
    if (file == null || !file.exists()) {
      return null;
    }
    file.getAbsolutePath();
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      StringBuilder output = new StringBuilder();
      byte[] buffer = new byte[1024];
      int len;
      // Returns null when the file is missing or on any read error.
      while ((len = fis.read(buffer)) > 0) {
        output.append(new String(buffer, 0, len));
      }
      return output.toString();
    } catch (Throwable e) {
      Log.getStackTraceString(e);
    } finally {
      IoUtils.closeQuietly(fis);
    }
    return null;
  }
}
