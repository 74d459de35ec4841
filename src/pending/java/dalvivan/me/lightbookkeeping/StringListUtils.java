/*
 * createPlaceholderStrings returns one empty string per list element, throws on a null element and
 * returns null for a null list. concatStrings hands back the other argument itself when one side
 * is null, so two nulls give null. Otherwise it returns a new ArrayList holding the first list's
 * items, then the second's.
 */
package dalvivan.me.lightbookkeeping;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StringListUtils implements NotificationBuilderWithBuilderAccessor {
   public static List<String> createPlaceholderStrings(List<EmptyMarker2> list) {
      if (list == null) {
         return null;
      }
      ArrayList<String> result = new ArrayList<>(list.size());
      for (EmptyMarker2 item : list) {
         Objects.requireNonNull(item);
         result.add("");
      }
      return result;
   }

   public static List<String> concatStrings(List<String> list, List<String> other) {
      if (list == null) {
         return other;
      }
      if (other == null) {
         return list;
      }
      int size = list.size();
      int totalSize = other.size() + size;
      MergedList thisList = new MergedList<>(totalSize);
      thisList.addAll(list);
      thisList.addAll(other);
      return new ArrayList<>(thisList);
   }
}
