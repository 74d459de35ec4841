/*
 * Value holder for one local backup entry: a name, a time as a long, a size already formatted as a
 * String, and the File itself. equals and hashCode both use all four fields, so two distinct
 * instances are equal only when every field matches.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class BackupLocalFile {
   /**
    * Not final, like fileTime and file. Changing any of them while the object is a HashMap key or
    * HashSet member changes its hashCode, and the entry can no longer be found.
    */
   public String fileName;
   public long fileTime;
   public final String fileSize;
   public File file;

   @Override
   public String toString() {
      return "BackupLocalFile(fileName=" + this.fileName + ", fileTime=" + this.fileTime + ", fileSize=" + this.fileSize + ", file=" + this.file + ")";
   }

   @Override
   public int hashCode() {
      int result = this.fileName != null ? this.fileName.hashCode() : 0;
      int timeHash = Long.hashCode(this.fileTime);
      // Example: with every object field null and fileTime 0, each term and each step yields 0, so
      // the hash is 0.
      result = (result * 31 + timeHash) * 31 + (this.fileSize != null ? this.fileSize.hashCode() : 0);
      return result * 31 + (this.file != null ? this.file.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         boolean isEqual = false;
         if(!(other instanceof BackupLocalFile)) {
            return isEqual;
         }

         BackupLocalFile otherFile = (BackupLocalFile)other;
         if(!Intrinsics.areEqual(this.fileName, otherFile.fileName)) {
            return isEqual;
         }

         if(this.fileTime != otherFile.fileTime) {
            return isEqual;
         }

         if(!Intrinsics.areEqual(this.fileSize, otherFile.fileSize)) {
            return isEqual;
         }

         if(!Intrinsics.areEqual(this.file, otherFile.file)) {
            return isEqual;
         }
      }

      return true;
   }

   public BackupLocalFile(String fileName, long fileTime, String fileSize, File file) {
      super();
      this.fileName = fileName;
      this.fileTime = fileTime;
      this.fileSize = fileSize;
      this.file = file;
   }
}
