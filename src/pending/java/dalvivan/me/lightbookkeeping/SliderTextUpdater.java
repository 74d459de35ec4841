/*
 * On each slider change, writes the value as a whole number into the holder's text view and then
 * asks AmountCalculator to recalculate.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.slider.BaseSlider;

public final class SliderTextUpdater implements SliderChangeCallback {
  public final EditorViewHolder holder;

  public final AmountCalculator calculator;

  public SliderTextUpdater(EditorViewHolder holder, AmountCalculator calculator) {
    this.holder = holder;
    this.calculator = calculator;
  }

  @Override
  public final void onValueChange(BaseSlider slider, float value) {
    // The cast truncates toward zero, so 3.7 shows as "3"; the text is set before recalculate
    // runs.
    holder.valueText.setText(String.valueOf((int) value));
    AmountCalculator.recalculate(holder, calculator);
  }
}
