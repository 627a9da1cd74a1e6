/*
 * Binds a footer layout that has a single required child, a RelativeLayout, under a LinearLayout
 * root. inflate builds the tree and calls bind, which either returns a holder exposing that child
 * or throws an exception naming its missing resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmNotificationExceptionGroupFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout paneResetAll;

  private ZmNotificationExceptionGroupFootBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout paneResetAll) {
    this.rootView = rootView;
    this.paneResetAll = paneResetAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNotificationExceptionGroupFootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationExceptionGroupFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added explicitly below, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.zm_notification_exception_group_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNotificationExceptionGroupFootBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; id keeps the one that was not found.
    int id;
    missingId: {
      id = R.id.paneResetAll;
      RelativeLayout paneResetAll = ViewBindings.findChildViewById(rootView, id);
      if (paneResetAll == null) {
        break missingId;
      }

      // Both conditions must hold here: the child was found as a RelativeLayout, and the root is a
      // LinearLayout, or this cast throws.
      return new ZmNotificationExceptionGroupFootBinding((LinearLayout) rootView, paneResetAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
