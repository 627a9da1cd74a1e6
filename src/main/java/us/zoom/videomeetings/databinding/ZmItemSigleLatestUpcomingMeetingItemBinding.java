/*
 * Binds the views of one upcoming-meeting list row, a start button and four text views, to typed
 * final fields. Both inflate overloads end in bind, which finds each child by id and either builds
 * the binding or throws. After the private constructor sets the fields, nothing changes them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemSigleLatestUpcomingMeetingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ZMCommonTextView txtHostId;

  @NonNull
  public final ZMCommonTextView txtMeetingId;

  @NonNull
  public final ZMCommonTextView txtTime;

  @NonNull
  public final ZMCommonTextView txtTopic;

  private ZmItemSigleLatestUpcomingMeetingItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull ZMCommonTextView txtHostId,
      @NonNull ZMCommonTextView txtMeetingId, @NonNull ZMCommonTextView txtTime,
      @NonNull ZMCommonTextView txtTopic) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.txtHostId = txtHostId;
    this.txtMeetingId = txtMeetingId;
    this.txtTime = txtTime;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemSigleLatestUpcomingMeetingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemSigleLatestUpcomingMeetingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // that fit the parent's type. It still returns the inflated root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.zm_item_sigle_latest_upcoming_meeting_item, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added by hand after
    // inflation, so root is still the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemSigleLatestUpcomingMeetingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the error path with id still set.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.txtHostId;
      ZMCommonTextView txtHostId = ViewBindings.findChildViewById(rootView, id);
      if (txtHostId == null) {
        break missingId;
      }

      id = R.id.txtMeetingId;
      ZMCommonTextView txtMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingId == null) {
        break missingId;
      }

      id = R.id.txtTime;
      ZMCommonTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTopic;
      ZMCommonTextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ZmItemSigleLatestUpcomingMeetingItemBinding((LinearLayout) rootView, btnStart,
          txtHostId, txtMeetingId, txtTime, txtTopic);
    }
    // id holds the last identifier tried. So for a root that has btnStart and txtHostId but lacks
    // txtMeetingId, the message names txtMeetingId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
