/*
 * Shows the book filter dialog inside an activity and returns the chosen book ids to the caller.
 * Ids arrive as strings under KEY_BOOK_ID and are parsed to longs. Without that extra, the current
 * book becomes the only preselected id. A selection is sent back as strings under the same key
 * with RESULT_OK, and the dialog's close action finishes the activity.
 */
package dalvivan.me.bookkeeping.ui.book.preview;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.lightbookkeeping.AppState;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BookIdParser;
import dalvivan.me.lightbookkeeping.CollectionSizes;
import dalvivan.me.lightbookkeeping.FlowFactory;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.HelperHolderType;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.PreferencesHolder;
import dalvivan.me.lightbookkeeping.Unit;

public final class FilterBookActivity extends BaseActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ArrayList<String> bookIdExtras = this.getIntent().getStringArrayListExtra("KEY_BOOK_ID");
      ArrayList<Long> initialBookIds;
      if (bookIdExtras == null) {
         initialBookIds = null;
      } else {
         ArrayList<Long> parsedBookIds = new ArrayList<>();
         for (String it : bookIdExtras) {
            // Entries for which the parser gives null are skipped. For example, three strings with
            // one such entry preselect two books.
            Long bookId = BookIdParser.parseId(it);
            if (bookId != null) {
               parsedBookIds.add(bookId);
            }
         }
         // A present but empty extra gives an empty list, not null, so the current-book fallback
         // below does not run.
         initialBookIds = new ArrayList<>(parsedBookIds);
      }

      if (initialBookIds == null) {
         // No ids passed in: fall back to the current book, caching its id
         Long cachedBookId = AppState.currentBookId;
         long currentBookId;
         // The current book id is read from preferences only when AppState has none. A missing
         // shared preferences object is created and stored, and the id is cached so later calls
         // skip the lookup.
         if (cachedBookId == null) {
            AppPreferences preferences = PreferencesHolder.preferences;
            if (preferences == null) {
               preferences = new AppPreferences();
               PreferencesHolder.preferences = preferences;
            }
            currentBookId = preferences.getCurrentBookId();
            AppState.currentBookId = currentBookId;
         } else {
            currentBookId = cachedBookId;
         }
         initialBookIds = FlowFactory.listOf(new Long[]{currentBookId});
      }

      HelperHolderType helperHolderType = FilterBookDialog.holder;
      final class OnBooksSelected extends LambdaBase implements Function1 {
         @Override
         public Object invoke(Object o) {
            invoke((List<Long>) o);
            return Unit.INSTANCE;
         }

         public final void invoke(List<Long> selectedBookIds) {
            Intrinsics.checkNotNullParameter(selectedBookIds, "selectedBookIds");
            Intent result = new Intent();
            // The list is presized to the selection's size, or 10 when the selection is not a
            // Collection.
            Collection<String> bookIdStrings = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(selectedBookIds, 10));
            Iterator<Long> iterator = selectedBookIds.iterator();

            while(iterator.hasNext()) {
               long it = ((Number)iterator.next()).longValue();
               bookIdStrings.add(String.valueOf(it));
            }

            result.putStringArrayListExtra("KEY_BOOK_ID", new ArrayList<>(bookIdStrings));
            // -1 is RESULT_OK. This only sets the result; the activity stays open until the close
            // action finishes it.
            FilterBookActivity.this.setResult(-1, result);
         }

         public OnBooksSelected() {
            super(1);
         }
      }
      FilterBookDialog.show(this, null, initialBookIds, new FilterBookCloseAction(this), new OnBooksSelected(), 2);
   }
}
