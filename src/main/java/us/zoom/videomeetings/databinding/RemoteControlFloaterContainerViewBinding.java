/*
 * Gives typed access to seven views of the remote-control floater layout, all inflated directly
 * into a caller-supplied parent that then serves as the root. inflate requires that parent, adds
 * the layout's views to it and binds the parent. bind resolves each view by ID in a fixed order
 * and stops at the first absent one, reporting its resource name in a NullPointerException. The
 * fields are final, so one instance keeps referring to the same views for as long as the caller
 * holds it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class RemoteControlFloaterContainerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView remoteControlButton;

  /**
   * Typed as a ConstraintLayout Group, which draws nothing itself; visibility set on it applies to
   * the views it references.
   */
  @NonNull
  public final Group remoteControlContentSpan;

  @NonNull
  public final FrameLayout remoteControlEditOrQaButton;

  @NonNull
  public final ConstraintLayout remoteControlFloater;

  @NonNull
  public final EditText remoteControlHiddenEditText;

  @NonNull
  public final ImageView remoteControlKeyboardButton;

  @NonNull
  public final ImageView remoteControlQAButton;

  private RemoteControlFloaterContainerViewBinding(@NonNull View rootView,
      @NonNull ImageView remoteControlButton, @NonNull Group remoteControlContentSpan,
      @NonNull FrameLayout remoteControlEditOrQaButton,
      @NonNull ConstraintLayout remoteControlFloater,
      @NonNull EditText remoteControlHiddenEditText,
      @NonNull ImageView remoteControlKeyboardButton, @NonNull ImageView remoteControlQAButton) {
    this.rootView = rootView;
    this.remoteControlButton = remoteControlButton;
    this.remoteControlContentSpan = remoteControlContentSpan;
    this.remoteControlEditOrQaButton = remoteControlEditOrQaButton;
    this.remoteControlFloater = remoteControlFloater;
    this.remoteControlHiddenEditText = remoteControlHiddenEditText;
    this.remoteControlKeyboardButton = remoteControlKeyboardButton;
    this.remoteControlQAButton = remoteControlQAButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlFloaterContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a missing container with an exception naming the argument, because the layout's
    // views need a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a parent with no attach flag attaches the views to it, which is why parent, not a
    // separate root, is bound next.
    inflater.inflate(R.layout.remote_control_floater_container_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RemoteControlFloaterContainerViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; e.g. if the first three views are found but
    // remoteControlFloater is absent, the block is left with id equal to
    // R.id.remoteControlFloater, and only that name appears in the message even if later views are
    // also missing.
    int id;
    missingId: {
      id = R.id.remoteControlButton;
      ImageView remoteControlButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlButton == null) {
        break missingId;
      }

      id = R.id.remoteControlContentSpan;
      Group remoteControlContentSpan = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlContentSpan == null) {
        break missingId;
      }

      id = R.id.remoteControlEditOrQaButton;
      FrameLayout remoteControlEditOrQaButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlEditOrQaButton == null) {
        break missingId;
      }

      id = R.id.remoteControlFloater;
      ConstraintLayout remoteControlFloater = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlFloater == null) {
        break missingId;
      }

      id = R.id.remoteControlHiddenEditText;
      EditText remoteControlHiddenEditText = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlHiddenEditText == null) {
        break missingId;
      }

      id = R.id.remoteControlKeyboardButton;
      ImageView remoteControlKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlKeyboardButton == null) {
        break missingId;
      }

      id = R.id.remoteControlQAButton;
      ImageView remoteControlQAButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlQAButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the constructor takes the views in the same
      // order as the fields are declared.
      return new RemoteControlFloaterContainerViewBinding(rootView, remoteControlButton,
          remoteControlContentSpan, remoteControlEditOrQaButton, remoteControlFloater,
          remoteControlHiddenEditText, remoteControlKeyboardButton, remoteControlQAButton);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, and throws
    // Resources.NotFoundException if those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
