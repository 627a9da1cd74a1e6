/*
 * Binds the snackbar toast layout, a LinearLayout with one message text view that uses the
 * platform's shared message id. Inflation creates the tree and calls bind, which finds the message
 * view or throws, so any returned binding holds it.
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

public final class ZmSnackbarToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView message;

  private ZmSnackbarToastBinding(@NonNull LinearLayout rootView,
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
  public static ZmSnackbarToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the toast view detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSnackbarToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens by hand below, which fails on
    // addView when the parent is null.
    View root = inflater.inflate(R.layout.zm_snackbar_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSnackbarToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id comes from the platform's R class, not the app's, so it is looked up the same way
      // but refers to the shared android message id.
      id = android.R.id.message;
      ZMCommonTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ZmSnackbarToastBinding((LinearLayout) rootView, message);
    }
    // For this framework id the resource name resolves in the android package, so the message
    // names android:id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
