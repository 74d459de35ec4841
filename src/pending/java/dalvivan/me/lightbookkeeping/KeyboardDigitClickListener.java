package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

/**
 * Click listener for the "4" key. The action runs through performHapticThen and appends "4" to the
 * keyboard's equationBuilder.
 */
public final class KeyboardDigitClickListener implements View.OnClickListener {

   public final RecordKeyboard keyboard;

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      RecordKeyboard recordKeyboard = this.keyboard;
      class KeyFourAction extends oOoDOoO implements DDDODoD {
         @Override
         public Object invoke() {
            invokeInternal();
            return O00DO0oOO.OOO;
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
