/*
 * Binds the guest mode tips layout: a close button, a message and a title inside a
 * ConstraintLayout root. The inflate overloads create the root, can add it to a parent, and pass
 * it to bind. bind resolves the three views by id in the order close, message, title, and throws
 * naming the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmLayoutGuestModeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMTextButton btnClose;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ZmLayoutGuestModeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMTextButton btnClose, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutGuestModeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must put getRoot into a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutGuestModeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching is requested, then added with addView. A
    // null parent with attachToParent true therefore fails at that call.
    View root = inflater.inflate(R.layout.zm_layout_guest_mode_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutGuestModeTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      // The search covers the views below rootView, not rootView itself. The first null leaves the
      // block with id set to that view.
      ZMTextButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZmLayoutGuestModeTipsBinding((ConstraintLayout) rootView, btnClose, message,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
