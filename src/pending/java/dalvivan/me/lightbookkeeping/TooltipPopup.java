/*
 * Builds a floating tooltip window around a TextView inflated from a layout. The constructor
 * prepares the layout params once: a translucent application panel sized to its content that takes
 * no focus or touch. hide detaches the view from the WindowManager, and does nothing when the view
 * is not attached.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class TooltipPopup {
  public final Context mContext;
  public final WindowManager.LayoutParams mLayoutParams =
          new WindowManager.LayoutParams();
  public final Rect mTmpDisplayFrame = new Rect();
  public final View mContentView;
  public final TextView mMessageView;
  public final int[] mTmpAnchorPos = new int[2];
  public final int[] mTmpAppPos = new int[2];

  public TooltipPopup(Context context) {
    mContext = context;
    mContentView = LayoutInflater.from(context).inflate(Layouts.abc_tooltip, null);
    mMessageView = mContentView.findViewById(ViewIds.message);

    mLayoutParams.setTitle(TooltipPopup.class.getSimpleName());
    mLayoutParams.packageName = context.getPackageName();
    mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
    mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    mLayoutParams.format = PixelFormat.TRANSLUCENT;
    mLayoutParams.windowAnimations = Styles.Animation_AppCompat_Tooltip;
    // With these flags, touches and key input go through to the window underneath.
    mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
  }

  public void hide() {
    // only attached while showing
    if (mContentView.getParent() == null) {
      return;
    }
    // The WindowManager is fetched from the context on each call.
    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    wm.removeView(mContentView);
  }
}
