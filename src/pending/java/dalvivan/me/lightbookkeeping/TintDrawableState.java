/*
 * Shared constant state for TintDrawable. It copies the config mask, delegate state, tint list and
 * tint mode from another state. Each newDrawable call creates a TintDrawable backed by this state,
 * with or without Resources.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintDrawableState extends Drawable.ConstantState {
  public int changingConfigs;
  public Drawable.ConstantState delegateState;
  public ColorStateList tintList = null;
  public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_TINT_MODE;

  /**
   * A null orig keeps the defaults: zero changing configs, no delegate, no tint list and the
   * default tint mode.
   */
  public TintDrawableState(TintDrawableState orig) {
    if (orig != null) {
      changingConfigs = orig.changingConfigs;
      delegateState = orig.delegateState;
      tintList = orig.tintList;
      tintMode = orig.tintMode;
    }
  }

  @Override
  public int getChangingConfigurations() {
    // Merges its own mask with the delegate's; for example, 0x1 | 0x4 gives 0x5. Without a
    // delegate, only its own bits count.
    return changingConfigs | (delegateState != null ? delegateState.getChangingConfigurations() : 0);
  }

  @Override
  public Drawable newDrawable() {
    return new TintDrawable(this, null);
  }

  @Override
  public Drawable newDrawable(Resources res) {
    return new TintDrawable(this, res);
  }
}
