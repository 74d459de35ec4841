/*
 * Gathers the views of a transfer form under one object: the fee entry field and its input layout,
 * the from and to rows with their icons and texts, and a sign icon. bind looks up each child
 * inside the given root, then either returns the filled binding or throws an exception naming the
 * first absent child. getRoot returns that root as the ViewBinding contract requires.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class TransferDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText aetTransferFee;

  @NonNull
  public final ImageView ivTransferFrom;

  @NonNull
  public final ImageView ivTransferSign;

  @NonNull
  public final ImageView ivTransferTo;

  @NonNull
  public final LinearLayout llTransferFrom;

  @NonNull
  public final LinearLayout llTransferTo;

  @NonNull
  public final TextInputLayout tilTransferFee;

  @NonNull
  public final TextView tvTransferFrom;

  @NonNull
  public final TextView tvTransferTo;

  /**
   * Stores the given views as they are, with no lookup or checking, so a caller other than bind
   * must already hold every view.
   */
  public TransferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText aetTransferFee, @NonNull ImageView ivTransferFrom,
      @NonNull ImageView ivTransferSign, @NonNull ImageView ivTransferTo,
      @NonNull LinearLayout llTransferFrom, @NonNull LinearLayout llTransferTo,
      @NonNull TextInputLayout tilTransferFee, @NonNull TextView tvTransferFrom,
      @NonNull TextView tvTransferTo) {
    this.rootView = rootView;
    this.aetTransferFee = aetTransferFee;
    this.ivTransferFrom = ivTransferFrom;
    this.ivTransferSign = ivTransferSign;
    this.ivTransferTo = ivTransferTo;
    this.llTransferFrom = llTransferFrom;
    this.llTransferTo = llTransferTo;
    this.tilTransferFee = tilTransferFee;
    this.tvTransferFrom = tvTransferFrom;
    this.tvTransferTo = tvTransferTo;
  }

  /**
   * Returns the same root that bind was given, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferDetailBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // so the code after the block knows which view was absent; reaching the return means all nine
    // were found.
    missingId: {
      // Lookups run in this fixed order, so if both the fee field and a later view are absent,
      // only the fee field is reported.
      id = R.id.aetTransferFee;
      AppCompatEditText aetTransferFee = rootView.findViewById(id);
      if (aetTransferFee == null) {
        break missingId;
      }

      id = R.id.ivTransferFrom;
      ImageView ivTransferFrom = rootView.findViewById(id);
      if (ivTransferFrom == null) {
        break missingId;
      }

      id = R.id.ivTransferSign;
      ImageView ivTransferSign = rootView.findViewById(id);
      if (ivTransferSign == null) {
        break missingId;
      }

      id = R.id.ivTransferTo;
      ImageView ivTransferTo = rootView.findViewById(id);
      if (ivTransferTo == null) {
        break missingId;
      }

      id = R.id.llTransferFrom;
      LinearLayout llTransferFrom = rootView.findViewById(id);
      if (llTransferFrom == null) {
        break missingId;
      }

      id = R.id.llTransferTo;
      LinearLayout llTransferTo = rootView.findViewById(id);
      if (llTransferTo == null) {
        break missingId;
      }

      id = R.id.tilTransferFee;
      TextInputLayout tilTransferFee = rootView.findViewById(id);
      if (tilTransferFee == null) {
        break missingId;
      }

      id = R.id.tvTransferFrom;
      TextView tvTransferFrom = rootView.findViewById(id);
      if (tvTransferFrom == null) {
        break missingId;
      }

      id = R.id.tvTransferTo;
      TextView tvTransferTo = rootView.findViewById(id);
      if (tvTransferTo == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view message.
      return new TransferDetailBinding((ConstraintLayout) rootView, aetTransferFee, ivTransferFrom,
          ivTransferSign, ivTransferTo, llTransferFrom, llTransferTo, tilTransferFee,
          tvTransferFrom, tvTransferTo);
    }
    // Turns the numeric ID into its full resource name, package, type and entry, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
