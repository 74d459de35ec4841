/*
 * Handles a key click by entering the digit "6" into a RecordKeyboard. The click builds a
 * no-argument function that appends "6" through RecordKeyboard.handleKeyInput on the keyboard's
 * equationBuilder. It hands that function, with the clicked view, to
 * RecordKeyboard.performHapticThen.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

public final class KeyboardClickListener implements View.OnClickListener {
   public final RecordKeyboard keyboard;

   public KeyboardClickListener(RecordKeyboard keyboard) {
      this.keyboard = keyboard;
   }

   @Override
   public final void onClick(View view) {
      RecordKeyboard keyboard = this.keyboard;
      // A null view fails here with the Kotlin null-check exception, before any input is built.
      Intrinsics.checkNotNullExpressionValue(view, "it");
      final class DigitInput extends Lambda implements Function0 {
         DigitInput() {
            super(0);
         }

         @Override
         public Object invoke() {
            // Function0 requires a return value, so the real work sits in invoke_2 and Unit is
            // returned.
            this.invoke_2();
            return Unit.INSTANCE;
         }

         public final void invoke_2() {
            RecordKeyboard keyboard = KeyboardClickListener.this.keyboard;
            // The digit goes through the keyboard's shared equationBuilder, so it joins whatever
            // equation is already being typed.
            RecordKeyboard.handleKeyInput(keyboard, keyboard.equationBuilder, "6");
         }
      }
      RecordKeyboard.performHapticThen(keyboard, view, new DigitInput());
   }
}
