/*
 * Binds zm_zapp_dialog_layout, a ConstraintLayout root holding a content panel, two levels of
 * ZMTextView content text, and positive and negative buttons. inflate creates a new root without
 * attaching it, adds it to the parent only when asked, and hands it to bind. bind looks up the
 * five child IDs in order and throws on the first one missing. The root is stored twice, as
 * rootView and as zappDialogRoot.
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

public final class ZmZappDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final ZMTextView firstLevelContentText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ZMTextView secondLevelContentText;

  /**
   * Same object as rootView, taken from the root itself rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout zappDialogRoot;

  private ZmZappDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull ZMTextView firstLevelContentText,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull ZMTextView secondLevelContentText, @NonNull ConstraintLayout zappDialogRoot) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.firstLevelContentText = firstLevelContentText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.secondLevelContentText = secondLevelContentText;
    this.zappDialogRoot = zappDialogRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params and attaching is done by hand below, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_zapp_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception after the block can name the missing one; for
    // example, a layout without negative_button leaves id at R.id.negative_button once
    // contentPanel and firstLevelContentText have been found.
    int id;
    missingId: {
      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.firstLevelContentText;
      ZMTextView firstLevelContentText = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelContentText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.secondLevelContentText;
      ZMTextView secondLevelContentText = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelContentText == null) {
        break missingId;
      }

      // No lookup is needed because the root is the view itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout zappDialogRoot = (ConstraintLayout) rootView;

      return new ZmZappDialogLayoutBinding((ConstraintLayout) rootView, contentPanel,
          firstLevelContentText, negativeButton, positiveButton, secondLevelContentText,
          zappDialogRoot);
    }
    // Reached only through a break; converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
