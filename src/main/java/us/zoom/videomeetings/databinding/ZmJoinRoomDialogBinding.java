/*
 * Gives typed, non-null access to nine required children of the inflated zm_join_room_dialog
 * layout, whose root must be a ConstraintLayout. The children are buttons, text labels, nested
 * panels and a progress bar; the binding only holds the references and sets no visibility or text.
 * inflate hands the new tree to bind, which checks each child in turn and either builds the
 * binding or throws on the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmJoinRoomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnJoinFromRoom;

  @NonNull
  public final Button btnJoinMeeting;

  @NonNull
  public final ZMCommonTextView lblHandingOff;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final FrameLayout panelCenter;

  @NonNull
  public final LinearLayout panelProcess;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final ZMCommonTextView tvPairedRoom;

  /**
   * Private so that only bind can create a binding, which guarantees that every field below holds
   * a view that was actually found.
   */
  private ZmJoinRoomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnJoinFromRoom, @NonNull Button btnJoinMeeting,
      @NonNull ZMCommonTextView lblHandingOff, @NonNull LinearLayout panelActions,
      @NonNull FrameLayout panelCenter, @NonNull LinearLayout panelProcess,
      @NonNull ProgressBar processBar, @NonNull ZMCommonTextView tvPairedRoom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnJoinFromRoom = btnJoinFromRoom;
    this.btnJoinMeeting = btnJoinMeeting;
    this.lblHandingOff = lblHandingOff;
    this.panelActions = panelActions;
    this.panelCenter = panelCenter;
    this.panelProcess = panelProcess;
    this.processBar = processBar;
    this.tvPairedRoom = tvPairedRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and its layout_ attributes are
    // not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the new root, which bind needs; a true flag here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.zm_join_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinRoomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order of the constructor parameters, and that order decides what a
    // broken layout reports: if both panelCenter and tvPairedRoom are absent, id holds
    // R.id.panelCenter when the break runs, so only that name appears in the message.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnJoinFromRoom;
      Button btnJoinFromRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinFromRoom == null) {
        break missingId;
      }

      id = R.id.btnJoinMeeting;
      Button btnJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinMeeting == null) {
        break missingId;
      }

      id = R.id.lblHandingOff;
      ZMCommonTextView lblHandingOff = ViewBindings.findChildViewById(rootView, id);
      if (lblHandingOff == null) {
        break missingId;
      }

      id = R.id.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.panelCenter;
      FrameLayout panelCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelCenter == null) {
        break missingId;
      }

      id = R.id.panelProcess;
      LinearLayout panelProcess = ViewBindings.findChildViewById(rootView, id);
      if (panelProcess == null) {
        break missingId;
      }

      id = R.id.processBar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.tvPairedRoom;
      ZMCommonTextView tvPairedRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvPairedRoom == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new ZmJoinRoomDialogBinding((ConstraintLayout) rootView, btnCancel, btnJoinFromRoom,
          btnJoinMeeting, lblHandingOff, panelActions, panelCenter, panelProcess, processBar,
          tvPairedRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
