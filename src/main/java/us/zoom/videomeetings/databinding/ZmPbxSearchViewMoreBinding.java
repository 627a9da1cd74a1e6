/*
 * Gives typed access to the views of the zm_pbx_search_view_more layout: its root LinearLayout and
 * two text views. Both inflate overloads inflate the layout and hand the root to bind. bind looks
 * up each child by id in order and either returns the binding or throws a NullPointerException
 * naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxSearchViewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearchMore;

  @NonNull
  public final TextView txtViewMoreSearching;

  private ZmPbxSearchViewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearchMore, @NonNull TextView txtViewMoreSearching) {
    this.rootView = rootView;
    this.btnSearchMore = btnSearchMore;
    this.txtViewMoreSearching = txtViewMoreSearching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSearchViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSearchViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; the view is
    // added to it afterwards when asked.
    View root = inflater.inflate(R.layout.zm_pbx_search_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSearchViewMoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSearchMore;
      TextView btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        // Jumps past the return with id still holding R.id.btnSearchMore, so the error names that
        // view.
        break missingId;
      }

      id = R.id.txtViewMoreSearching;
      TextView txtViewMoreSearching = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMoreSearching == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ZmPbxSearchViewMoreBinding((LinearLayout) rootView, btnSearchMore,
          txtViewMoreSearching);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
