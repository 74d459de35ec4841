/*
 * Click listener for one key of a RecordKeyboard that enters the digit 4. onClick wraps the input
 * in a KeyFourAction and passes it with the clicked view to RecordKeyboard.performHapticThen, and
 * the action passes "4" and the keyboard's equationBuilder to handleKeyInput.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class KeyboardDigitClickListener implements View.OnClickListener {

   public final RecordKeyboard keyboard;

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      RecordKeyboard recordKeyboard = this.keyboard;
      // Wrapped as a Function0 so the input runs inside performHapticThen instead of directly in
      // onClick.
      class KeyFourAction extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            invokeInternal();
            return Unit.INSTANCE;
         }

         public final void invokeInternal() {
            RecordKeyboard keyboard = KeyboardDigitClickListener.this.keyboard;
            RecordKeyboard.handleKeyInput(keyboard, keyboard.equationBuilder, "4");
         }

         public KeyFourAction() {
            super(0);
         }
      }
      RecordKeyboard.performHapticThen(recordKeyboard, view, new KeyFourAction());
   }

   public KeyboardDigitClickListener(RecordKeyboard recordKeyboard) {
      this.keyboard = recordKeyboard;
   }
}
