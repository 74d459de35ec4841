/*
 * Wraps java.io and NIO file operations so callers get booleans or null instead of exceptions.
 * Instance methods take string paths and delegate to the static helpers. Static helpers take a
 * File or a StringPair2 whose first is the parent directory and second the file name. Only
 * readBytes lets an IOException escape. copyImageToPublicPictures also writes an image into the
 * shared Pictures collection through the application instance's content resolver.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public final class FileUtils {
	/**
	 * The instance form works on plain paths; BackupManager gets one from Koin.
	 */
	public final Context context;

	public FileUtils(Context context) {
		this.context = context;
	}

	/**
	 * The whole content of the file.
	 */
	public static byte[] readBytes(File file) throws java.io.IOException {
		return java.nio.file.Files.readAllBytes(file.toPath());
	}

	public boolean dirExists(String path) {
		return new File(path).isDirectory();
	}

	public boolean createDir(String path) {
		// mkdirs returns false when the directory already exists, so false here does not by itself
		// mean failure.
		return new File(path).mkdirs();
	}

	public boolean fileExists(String path) {
		// True for directories as well as regular files.
		return new File(path).exists();
	}

	/**
	 * The file's text (UTF-8); null when it can't be read.
	 */
	public String readText(String path) {
		try {
			return new String(readBytes(new File(path)), java.nio.charset.StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			return null;
		}
	}

	/**
	 * Creates the file (and its parent directories) with the given text; false on any failure.
	 */
	public boolean createFile(String path, String text) {
		try {
			File file = new File(path);
			File parent = file.getParentFile();
			// A bare name such as "a.txt" has no parent, so no directories are created for it.
			if (parent != null) {
				parent.mkdirs();
			}
			// FileOutputStream truncates an existing file, so the old text is replaced, not
			// appended to.
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				// Closing in finally releases the handle even when the write throws; the exception
				// still reaches the catch and yields false.
				out.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean copyFile(String fromPath, String toPath) {
		File from = new File(fromPath);
		File to = new File(toPath);
		// A path without a directory part gives a null parent, and new File(null, name) then
		// resolves the name alone.
		return copyFile(new StringPair2(from.getParent(), from.getName()), new StringPair2(to.getParent(), to.getName()));
	}

	/**
	 * The files directly in dir whose names match the regex, or null when dir is not a directory.
	 */
	public List<File> listFilesMatching(String dir, String regex) {
		// listFiles returns null when dir is not a directory or cannot be read.
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return null;
		}
		List<File> result = new ArrayList<>();
		for (File file : files) {
			// String.matches must match the whole name, so "\\d+\\.json" accepts "12.json" but not
			// "a12.json"; subdirectories are skipped and not searched.
			if (file.isFile() && file.getName().matches(regex)) {
				result.add(file);
			}
		}
		return result;
	}

	public static boolean copyFile(StringPair2 fromFile, StringPair2 toFile) {
		boolean copySuccess = false;
		FileChannel input = null;
		FileChannel output = null;
		try{
			File inputFile = new File(fromFile.first, fromFile.second);
			File outputFile = new File(toFile.first, toFile.second);
			// Target directories are created first, and any existing target is deleted before it
			// is rewritten.
			outputFile.getParentFile().mkdirs();
			outputFile.delete();
			input = new FileInputStream(inputFile).getChannel();
			output = new FileOutputStream(outputFile).getChannel();
			output.transferFrom(input, 0, input.size());
			copySuccess = true;
		} catch (Exception e) {
			// The exception is discarded, so copySuccess stays false.
			e.getMessage();
		} finally {
			// closeQuietly ignores null, so channels that were never opened are skipped.
			IOUtils.closeQuietly(input);
			IOUtils.closeQuietly(output);
		}
		return copySuccess;
	}
	public static boolean deleteFile(StringPair2 file) {
		return new File(file.first, file.second).delete();
	}

  public static boolean deleteRecursively(File dir) {
    // Children are deleted depth first, because a directory can only be removed once it is empty.
    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (String child : children) {
        boolean success = deleteRecursively(new File(dir, child));
        // Stops at the first child that cannot be deleted, leaving the remaining children and the
        // directory in place.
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
    File parent = file.getParentFile();
    if (parent == null) {
      return true;
    }
    // mkdirs also returns false when the directory already exists, so isDirectory separates that
    // case from a real failure.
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
      java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int len;
      // Reads in 1024-byte chunks until read signals end of file with -1.
      while ((len = fis.read(buffer)) > 0) {
        output.write(buffer, 0, len);
      }
      // Decodes with the platform default charset, unlike readText(String), which names UTF-8.
      return output.toString();
    } catch (Throwable e) {
      Log.getStackTraceString(e);
    } finally {
      IOUtils.closeQuietly(fis);
    }
    return null;
  }

  /**
   * Copies the picture into the shared pictures (the media store from Android 10 on, else the
   * public Pictures folder); false when it can't be written.
   */
  public static boolean copyImageToPublicPictures(File file) {
    Context context = dalvivan.me.base.core.YiYuApp.getInstance();
    // For a file named "a.png" the shared picture is named "bill_a.png.jpg".
    String name = "bill_" + file.getName() + ".jpg";
    try (FileInputStream in = new FileInputStream(file)) {
      java.io.OutputStream out;
      // API level 29 is Android 10, where the media store insert replaces direct writes to the
      // public folder.
      if (android.os.Build.VERSION.SDK_INT >= 29) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES);
        android.net.Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri from insert leaves out null, which is reported as false below.
        out = uri == null ? null : context.getContentResolver().openOutputStream(uri);
      } else {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        out = new FileOutputStream(new File(dir, name));
      }
      if (out == null) {
        return false;
      }
      // try-with-resources closes the output stream even when the copy fails.
      try (java.io.OutputStream target = out) {
        IOUtils.copy(in, target);
      }
      return true;
    } catch (java.io.IOException e) {
      Log.getStackTraceString(e);
      return false;
    }
  }
}
