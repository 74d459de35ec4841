package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's file repository as Koin hands it out: the backup screens list backup files and write a
 * downloaded backup over the database file through it; the exports make their folder and file.
 */
public final class AppRepository {

    /** The files directly in dir whose names match regex; null when dir can't be listed. */
    public List<File> listFiles(String dir, String regex) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        List<File> result = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && file.getName().matches(regex)) {
                result.add(file);
            }
        }
        return result;
    }

    /** Whether a file or folder is at path. */
    public boolean exists(String path) {
        return new File(path).exists();
    }

    /** Makes the folder at path, with its parents. */
    public boolean createDir(String path) {
        return new File(path).mkdirs();
    }

    /** Writes text to path, replacing what is there; false when the write fails. */
    public boolean createFile(String path, String text) {
        return saveFile(path, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Writes bytes to path, replacing what is there; false when the write fails. */
    public boolean saveFile(String path, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
