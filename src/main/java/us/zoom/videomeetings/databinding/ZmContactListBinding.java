/*
 * Binds the zm_contact_list layout: a ConstraintLayout root holding two custom views, an
 * IMDirectoryRecyclerView and an IMMMConnectAlertView. inflate builds and optionally attaches the
 * tree, and then bind looks up both views by id. directoryRecyclerView is looked up first, so if
 * both views are absent the exception names that one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.IMDirectoryRecyclerView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMDirectoryRecyclerView directoryRecyclerView;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  private ZmContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMDirectoryRecyclerView directoryRecyclerView,
      @NonNull IMMMConnectAlertView panelConnectionAlert) {
    this.rootView = rootView;
    this.directoryRecyclerView = directoryRecyclerView;
    this.panelConnectionAlert = panelConnectionAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its LayoutParams; the root is added to parent only when attachToParent
   * is true, and then parent must not be null.
   */
  @NonNull
  public static ZmContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // With only two lookups, id is R.id.directoryRecyclerView or R.id.panelConnectionAlert
    // whenever control reaches the throw.
    missingId: {
      id = R.id.directoryRecyclerView;
      IMDirectoryRecyclerView directoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (directoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      // Runs only when both views were found; the cast then requires the layout root to be a
      // ConstraintLayout.
      return new ZmContactListBinding((ConstraintLayout) rootView, directoryRecyclerView, panelConnectionAlert);
    }
    // Turns the numeric id into its resource name so that the message shows which of the two views
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
