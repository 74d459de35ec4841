package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class FileUtils {
	/**
	 * Returns false on any exception; both channels are closed in every case.
	 */
	public static boolean copyFile(StringPair2 fromFile, StringPair2 toFile) {
		boolean copySuccess = false;
		FileChannel input = null;
		FileChannel output = null;
		try{
			File inputFile = new File(fromFile.first, fromFile.second);
			File outputFile = new File(toFile.first, toFile.second);
			// The parent directories are created and any existing target is deleted before the
			// copy starts.
			outputFile.getParentFile().mkdirs();
			outputFile.delete();
			input = new FileInputStream(inputFile).getChannel();
			output = new FileOutputStream(outputFile).getChannel();
			output.transferFrom(input, 0, input.size());
			copySuccess = true;
		} catch (Exception e) {
			e.getMessage();
		} finally {
			DialogStyler.closeQuietly(input);
			DialogStyler.closeQuietly(output);
		}
		return copySuccess;
	}
	public static boolean deleteFile(StringPair2 file) {
		return new File(file.first, file.second).delete();
	}
}
