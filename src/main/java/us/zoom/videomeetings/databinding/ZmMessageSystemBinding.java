/*
 * Wraps a layout whose root is a LinearLayout holding one required ViewStub. The inflate overloads
 * create the layout unattached, optionally add it to a parent, and pass the new root to bind,
 * which checks for the stub and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMessageSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub subMessage;

  private ZmMessageSystemBinding(@NonNull LinearLayout rootView, @NonNull ViewStub subMessage) {
    this.rootView = rootView;
    this.subMessage = subMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called; the
   * single-argument overload passes null and false, so it never attaches.
   */
  @NonNull
  public static ZmMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageSystemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subMessage;
      @Nullable ViewStub subMessage = ViewBindings.findChildViewById(rootView, id);
      if (subMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the missing-id
      // message.
      return new ZmMessageSystemBinding((LinearLayout) rootView, subMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
