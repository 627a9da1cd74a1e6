/*
 * Holds typed references to the views of the diaclaimer_dialog_layout layout. bind looks up four
 * children by ID and takes the fifth reference, dialogRoot, as the root itself. It then builds the
 * binding or throws with the name of the first absent ID. Both inflate overloads feed their
 * inflated root into bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class DiaclaimerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final ZMTextView contentText;

  /**
   * This is always the same object as rootView. It is exposed publicly, while rootView stays
   * private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ZMTextView titleText;

  private DiaclaimerDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull ZMTextView contentText,
      @NonNull ConstraintLayout dialogRoot, @NonNull Button okButton,
      @NonNull ZMTextView titleText) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.contentText = contentText;
    this.dialogRoot = dialogRoot;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaclaimerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaclaimerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the layout root, not the parent, comes back for binding. If
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.diaclaimer_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaclaimerDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentText;
      ZMTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The ID lookup searches only descendants, so it could not find the root. The root is cast
      // instead, and it needs no null check because rootView is non-null.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      ZMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DiaclaimerDialogLayoutBinding((ConstraintLayout) rootView, contentPanel,
          contentText, dialogRoot, okButton, titleText);
    }
    // The message is built from the full resource name of the first missing ID, for example one
    // ending in id/okButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
