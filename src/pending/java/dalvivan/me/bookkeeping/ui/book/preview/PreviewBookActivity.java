/*
 * Shows the book preview dialog inside an activity and returns the selected account book to the
 * caller. Intent extras supply the switch mode (default 1) and whether the dialog can be cancelled
 * (default true). A selection is sent back as a parcelable under KEY_BOOK with RESULT_OK.
 */
package dalvivan.me.bookkeeping.ui.book.preview;

import android.content.Intent;
import android.os.Bundle;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.HelperHolderType;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Unit;

public final class PreviewBookActivity extends BaseActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int bookSwitchMode = this.getIntent().getIntExtra("KEY_BOOK_SWITCH_MODE", 1);
      boolean cancelable = this.getIntent().getBooleanExtra("PREVIEW_BOOK_DIALOG_CANCELABLE", true);
      HelperHolderType helperHolderType = PreviewBookDialog.holder;
      final class OnBookSelected extends LambdaBase implements Function1 {
         @Override
         public Object invoke(Object o) {
            invoke((AccountBook) o);
            return Unit.INSTANCE;
         }

         public final void invoke(AccountBook selectedBook) {
            Intrinsics.checkNotNullParameter(selectedBook, "selectedBook");
            Intent result = new Intent();
            Bundle extras = new Bundle();
            // The book goes in a Bundle that is merged into the intent's extras, so the caller
            // reads it as a parcelable extra named KEY_BOOK.
            extras.putParcelable("KEY_BOOK", selectedBook);
            result.putExtras(extras);
            // This only sets the result; the activity ends when the dialog's close action runs.
            PreviewBookActivity.this.setResult(-1, result);
         }

         public OnBookSelected() {
            super(1);
         }
      }
      PreviewBookDialog.show(this, bookSwitchMode, null, null, cancelable, new PreviewBookCloseAction(this), new OnBookSelected(), 26);
   }
}
