/*
 * Binds an error-message item layout, rooted in a LinearLayout, to a typed reference for its
 * message text view. The inflate overloads build the item view and hand its root to bind, which
 * resolves the message view and throws if it is absent. Each call yields a fresh binding over a
 * fresh or given view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmErrorMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView message;

  private ZmErrorMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the item root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the inflater returns the item root; a requested attachment needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.zm_error_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmErrorMessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.message;
      // The lookup is generic, so a view with this id that is not a ZMCommonTextView throws
      // ClassCastException at this assignment.
      ZMCommonTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the item root is not a LinearLayout.
      return new ZmErrorMessageItemBinding((LinearLayout) rootView, message);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
