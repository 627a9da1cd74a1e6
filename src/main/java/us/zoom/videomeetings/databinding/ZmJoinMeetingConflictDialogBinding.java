/*
 * Gives typed, non-null access to the inflated zm_join_meeting_conflict_dialog tree: a cancel
 * button, a shortcuts recycler view and a title text under a LinearLayout root. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. A binding
 * therefore exists only after every required child has been found; otherwise bind throws before
 * anything is built.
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

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmJoinMeetingConflictDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView joinMeetingShortcutsRecyclerView;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmJoinMeetingConflictDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull ZMRecyclerView joinMeetingShortcutsRecyclerView,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.joinMeetingShortcutsRecyclerView = joinMeetingShortcutsRecyclerView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinMeetingConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's own layout_ attributes are not
    // turned into layout params because there is no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinMeetingConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because with true the inflater would
    // return the parent instead of the new root and bind would search the wrong view; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.zm_join_meeting_conflict_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinMeetingConflictDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child; e.g. with
    // btnCancel found but no recycler view, the message ends with
    // <package>:id/joinMeetingShortcutsRecyclerView.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.joinMeetingShortcutsRecyclerView;
      ZMRecyclerView joinMeetingShortcutsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingShortcutsRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmJoinMeetingConflictDialogBinding((LinearLayout) rootView, btnCancel,
          joinMeetingShortcutsRecyclerView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
