/*
 * Bundles a ConstraintLayout with an action button, a TitleView, a ProgressBar, a TextView and a
 * WebView as one view binding, so screen code reaches each view through a final field set once in
 * the constructor. getRoot returns the ConstraintLayout, so code that takes this object as a
 * ViewBinding sees that layout as the root view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import dalvivan.me.base.view.TitleView;

public final class WebViewLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final MaterialButton actionButton;
  @NonNull public final TitleView titleView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView textView;
  @NonNull public final WebView webView;

  public WebViewLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull TitleView titleView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
