/*
 * Binds one row of the zm_channel_meeting_details_list_item layout. Its root is a ConstraintLayout
 * holding an action text view, a recurring icon, date, time and title texts, and a nested date
 * panel. The three-argument inflate inflates against parent so the root can take LayoutParams from
 * it, attaches only on request, and then calls bind. bind requires all six children and reports
 * the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmChannelMeetingDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with id btnAction may be any TextView subclass; a view that is
   * not a TextView throws ClassCastException in bind.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView recurring;

  @NonNull
  public final ZMCommonTextView txtDate;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout; bind finds it by id like any other
   * child, not as the root.
   */
  @NonNull
  public final ConstraintLayout txtDatePanel;

  @NonNull
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  private ZmChannelMeetingDetailsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageView recurring, @NonNull ZMCommonTextView txtDate,
      @NonNull ConstraintLayout txtDatePanel, @NonNull ZMCommonTextView txtMeetingTime,
      @NonNull ZMCommonTextView txtMeetingTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.recurring = recurring;
    this.txtDate = txtDate;
    this.txtDatePanel = txtDatePanel;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelMeetingDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root gets no parent-derived LayoutParams
    // and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelMeetingDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_channel_meeting_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelMeetingDetailsListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.recurring;
      ImageView recurring = ViewBindings.findChildViewById(rootView, id);
      if (recurring == null) {
        break missingId;
      }

      id = R.id.txtDate;
      ZMCommonTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDatePanel;
      ConstraintLayout txtDatePanel = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePanel == null) {
        break missingId;
      }

      id = R.id.txtMeetingTime;
      ZMCommonTextView txtMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTime == null) {
        break missingId;
      }

      id = R.id.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      // Every lookup above has succeeded when this line runs. The root cast throws
      // ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new ZmChannelMeetingDetailsListItemBinding((ConstraintLayout) rootView, btnAction,
          recurring, txtDate, txtDatePanel, txtMeetingTime, txtMeetingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
