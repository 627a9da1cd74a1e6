/*
 * Binds R.layout.zm_fragment_gr_leave_meeting, whose root is a ScrollView with two buttons below
 * it. inflate builds the tree and calls bind. bind finds the buttons by id and throws a
 * NullPointerException naming the first one missing. The container field needs no lookup because
 * it is the root itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFragmentGrLeaveMeetingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBackStage;

  @NonNull
  public final Button btnGRLeaveMeeting;

  /**
   * Same object as rootView, so leaveGrContainer and getRoot() return the same view.
   */
  @NonNull
  public final ScrollView leaveGrContainer;

  private ZmFragmentGrLeaveMeetingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackStage, @NonNull Button btnGRLeaveMeeting,
      @NonNull ScrollView leaveGrContainer) {
    this.rootView = rootView;
    this.btnBackStage = btnBackStage;
    this.btnGRLeaveMeeting = btnGRLeaveMeeting;
    this.leaveGrContainer = leaveGrContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentGrLeaveMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentGrLeaveMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ScrollView itself; a true attachToParent
    // then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.zm_fragment_gr_leave_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the two button lookups can fail; btnBackStage is tried first, so if both are missing the
   * message names btnBackStage.
   */
  @NonNull
  public static ZmFragmentGrLeaveMeetingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBackStage;
      Button btnBackStage = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStage == null) {
        break missingId;
      }

      id = R.id.btnGRLeaveMeeting;
      Button btnGRLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnGRLeaveMeeting == null) {
        break missingId;
      }

      // The root doubles as the container, so no id search happens here and this step cannot raise
      // the missing-view error; a non-ScrollView root throws ClassCastException instead.
      ScrollView leaveGrContainer = (ScrollView) rootView;

      return new ZmFragmentGrLeaveMeetingBinding((ScrollView) rootView, btnBackStage,
          btnGRLeaveMeeting, leaveGrContainer);
    }
    // id holds the button id that failed, rendered by getResourceName as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
