/*
 * Gives typed references to the six id-bearing views of the zm_confirm_age layout, whose root is a
 * LinearLayout. inflate creates the tree, attaches it only when attachToParent is true, and passes
 * the root to bind. bind finds each view by id in field order and either builds the binding or
 * throws with the name of the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmConfirmAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnSignupContinue;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtBirth;

  /**
   * An EditText, the only bound view whose text the user can edit; the other TextViews are typed
   * as plain TextView.
   */
  @NonNull
  public final EditText txtBirthEditText;

  @NonNull
  public final TextView txtTitle;

  private ZmConfirmAgeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull Button btnSignupContinue, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView txtBirth, @NonNull EditText txtBirthEditText, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignupContinue = btnSignupContinue;
    this.panelTitleBar = panelTitleBar;
    this.txtBirth = txtBirth;
    this.txtBirthEditText = txtBirthEditText;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfirmAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that the returned view is its own root.
   * parent is used only for LayoutParams unless attachToParent is true, and in that case it must
   * not be null.
   */
  @NonNull
  public static ZmConfirmAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_confirm_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfirmAgeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // A null lookup breaks out with id left set to that view's id, so the throw below names
    // exactly that view.
    missingId: {
      id = R.id.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSignupContinue;
      Button btnSignupContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupContinue == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtBirth;
      TextView txtBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtBirth == null) {
        break missingId;
      }

      id = R.id.txtBirthEditText;
      EditText txtBirthEditText = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthEditText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found; any other root
      // type throws ClassCastException.
      return new ZmConfirmAgeBinding((LinearLayout) rootView, btnCancel, btnSignupContinue,
          panelTitleBar, txtBirth, txtBirthEditText, txtTitle);
    }
    // A layout without txtBirth would give a message ending in id/txtBirth, even if
    // txtBirthEditText and txtTitle were also missing, because the search stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
