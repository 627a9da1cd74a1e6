/*
 * Binds the first-sign-in top-bar layout, rooted in a ConstraintLayout, to typed references for
 * its okay button and loading image. Inflation and binding are split: the inflate overloads
 * produce the view tree and pass its root to bind, which looks up both children and fails fast if
 * either is absent. The binding owns no state beyond these final references, so one instance stays
 * valid for as long as the inflated views do.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmEncryptDataFirstSignInTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final ImageView ivReviewLoading;

  private ZmEncryptDataFirstSignInTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkay, @NonNull ImageView ivReviewLoading) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.ivReviewLoading = ivReviewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmEncryptDataFirstSignInTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataFirstSignInTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so bind always receives the layout
    // root rather than the parent. A true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.zm_encrypt_data_first_sign_in_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmEncryptDataFirstSignInTopBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when both children are missing, only btnOkay's id is
      // reported.
      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.ivReviewLoading;
      ImageView ivReviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewLoading == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout does not start with a
      // ConstraintLayout.
      return new ZmEncryptDataFirstSignInTopBarBinding((ConstraintLayout) rootView, btnOkay,
          ivReviewLoading);
    }
    // getResourceName yields the readable name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
