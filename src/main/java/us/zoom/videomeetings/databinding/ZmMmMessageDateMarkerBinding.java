/*
 * Wraps the zm_mm_message_date_marker layout. bind requires a single descendant with id txtTime
 * and otherwise throws NullPointerException naming that id. getRoot returns the LinearLayout root,
 * and inflate attaches it to the parent only when asked, via addView.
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

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmMmMessageDateMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismTextView txtTime;

  private ZmMmMessageDateMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismTextView txtTime) {
    this.rootView = rootView;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageDateMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageDateMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.zm_mm_message_date_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageDateMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtTime;
      ZMPrismTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // With only one lookup, the failure path always names txtTime; a root that is not a
      // LinearLayout throws ClassCastException here instead.
      return new ZmMmMessageDateMarkerBinding((LinearLayout) rootView, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
