/*
 * Binds the meeting info card layout, rooted at a ConstraintLayout, to two LinearLayout panels and
 * five ZMCommonTextView fields. A caller either inflates with one of the overloads or calls bind
 * on an already inflated tree. Both routes end in bind, which looks up the seven children in
 * order. bind either returns a fully populated binding or throws, naming the first absent id. The
 * fields are final, so the references never change after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMeetingInfoCardBinding implements ViewBinding {
  /**
   * Private, reached through getRoot, which keeps the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ZMCommonTextView txtMeetingChat;

  @NonNull
  public final ZMCommonTextView txtMeetingRecord;

  @NonNull
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  private ZmMeetingInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout panelAvatars, @NonNull LinearLayout panelMembers,
      @NonNull ZMCommonTextView txtMeetingChat, @NonNull ZMCommonTextView txtMeetingRecord,
      @NonNull ZMCommonTextView txtMeetingTime, @NonNull ZMCommonTextView txtMeetingTitle,
      @NonNull ZMCommonTextView txtMoreCount) {
    this.rootView = rootView;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.txtMeetingChat = txtMeetingChat;
    this.txtMeetingRecord = txtMeetingRecord;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the inflated root instead of the parent.
    // attachToParent is applied afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_meeting_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingInfoCardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; when a break leaves the block, it holds the id that was not
    // found.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so each id here
      // must belong to a child view.
      id = R.id.panelAvatars;
      LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatars == null) {
        break missingId;
      }

      id = R.id.panelMembers;
      LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = R.id.txtMeetingChat;
      ZMCommonTextView txtMeetingChat = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingChat == null) {
        break missingId;
      }

      id = R.id.txtMeetingRecord;
      ZMCommonTextView txtMeetingRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingRecord == null) {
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

      id = R.id.txtMoreCount;
      ZMCommonTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new ZmMeetingInfoCardBinding((ConstraintLayout) rootView, panelAvatars, panelMembers,
          txtMeetingChat, txtMeetingRecord, txtMeetingTime, txtMeetingTitle, txtMoreCount);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
