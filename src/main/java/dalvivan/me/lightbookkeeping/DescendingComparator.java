package dalvivan.me.lightbookkeeping;

import java.util.Comparator;



// Orders backup files by file time, newest first
public final class DescendingComparator<T> implements Comparator<T> {

     @Override
     public final int compare(T t1, T t2) {
         // Arguments are swapped, so a larger fileTime sorts first. Elements that are not
         // BackupLocalFile fail the cast.
         return Long.compare(((BackupLocalFile)t2).fileTime, ((BackupLocalFile)t1).fileTime);
     }
}
