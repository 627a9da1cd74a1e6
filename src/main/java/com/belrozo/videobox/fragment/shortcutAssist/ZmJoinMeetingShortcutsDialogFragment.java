/*
 * Shows a dialog that lists conflicting join-meeting shortcut entries and lets the user pick one
 * of them. The static show method puts the list into the fragment arguments as a Serializable
 * under a fixed key. onCreateDialog inflates the layout, wires the cancel button and calls
 * setupList, which reads the list back and builds the adapter. Tapping an item saves that item's
 * scheduled meeting as the join-meeting shortcut through MeetingCallerInfoUtil and then closes the
 * dialog. The dialog window is given a transparent background, so only the inflated content is
 * visible.
 */
package com.belrozo.videobox.fragment.shortcutAssist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * 当前类可以用来显示存在冲突的快速加入的会议选择列表
 */
public class ZmJoinMeetingShortcutsDialogFragment extends ZMDialogFragment implements View.OnClickListener {
  private static final String TAG = "ZmJoinMeetingShortcutsDialogFragment";
  /**
   * Arguments key shared by show, which writes the list, and setupList, which reads it; the two
   * must use the same value or the list arrives as null.
   */
  private static final String CONFLICT_MEETINGS_KEY = "ZmConflictMeetingsShortcut";
  private Button cancelButton;
  private RecyclerView recyclerView;
  private ZmJoinMeetingShortcutsAdapter conflictAdapter;

  public static void show(
      FragmentManager fragmentManager,
      List<ZmJoinMeetingShortcutConflictItem> conflictitems) {
    // The dialog is only built and shown when ZMDialogFragment.shouldShow approves the tag from
    // getFragmentTag.
    if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
      ZmJoinMeetingShortcutsDialogFragment dialogFragment = new ZmJoinMeetingShortcutsDialogFragment();
      Bundle bundle = new Bundle();
      // The cast needs the runtime list to implement Serializable, for example an ArrayList; any
      // other List type fails here with a ClassCastException.
      bundle.putSerializable(CONFLICT_MEETINGS_KEY, (Serializable) conflictitems);
      dialogFragment.setArguments(bundle);
      // showNow commits the transaction at once, so the fragment is attached before this method
      // returns.
      dialogFragment.showNow(fragmentManager, getFragmentTag());
      Logger2.debug(TAG, conflictitems + " conflictitems");
    }
  }

  /**
   * The fully qualified class name is used as the tag for both the shouldShow check and showNow,
   * so the two always refer to the same fragment.
   */
  public static String getFragmentTag() {
    return ZmJoinMeetingShortcutsDialogFragment.class.getName();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The cancel button is the only view that registers this listener; a click from any other id
    // is ignored.
    if (id == R.id.btnCancel) {
      dismiss();
    }
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // Inflated with a null root because the view becomes the dialog's content through setView
    // rather than being attached to a parent here.
    View content = LayoutInflater.from(getActivity())
        .inflate(R.layout.zm_join_meeting_conflict_dialog, null, false);
    cancelButton = content.findViewById(R.id.btnCancel);
    recyclerView = content.findViewById(R.id.joinMeetingShortcutsRecyclerView);
    if (cancelButton != null) {
      cancelButton.setOnClickListener(this);
    }
    // setupList reads the recyclerView field, so it has to run after the findViewById calls above;
    // before them the field is null and no list is set up.
    setupList();
    Dialog dlg = new ZmAlertDialog.Builder(requireActivity())
        .setView(content)
        .create();
    Window window = dlg.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    return dlg;
  }

  /**
   * Reads the conflict list from the arguments and attaches it to recyclerView. It returns without
   * setting anything when there is no context or no RecyclerView. Missing arguments leave the
   * empty list from the line below. A missing key gives null and also returns early. An empty list
   * skips building the adapter.
   */
  private void setupList() {
    Context context = getContext();
    if (context == null || recyclerView == null) {
      return;
    }

    Bundle arguments = getArguments();
    List<ZmJoinMeetingShortcutConflictItem> list = new ArrayList<>();
    if (arguments != null) {
      // Unchecked cast; the element type is not checked at runtime, so a list holding other types
      // only fails later, when an item is used.
      list = (List<ZmJoinMeetingShortcutConflictItem>) arguments.getSerializable(
          CONFLICT_MEETINGS_KEY);
    }
    if (list == null) {
      return;
    }
    if (list.size() != 0) {
      Logger2.debug(TAG, list.size() + " conflictitems");
      // The click callback takes the item's ScheduledMeetingItem. If that is null, nothing is
      // saved and the dialog stays open.
      conflictAdapter = new ZmJoinMeetingShortcutsAdapter(new ZmJoinMeetingShortcutsAdapter.CloudContactMatch() {
        @Override
        public void onItemClick(ZmJoinMeetingShortcutConflictItem item) {
          ScheduledMeetingItem scheduledMeetingItem = item.getScheduledMeetingItem();
          Logger2.debug("setJoinMeetingShortcut", "bind3==" + scheduledMeetingItem);

          if (scheduledMeetingItem != null) {
            // Uses the context captured when setupList ran, not one looked up at click time.
            MeetingCallerInfoUtil.setJoinMeetingShortcut(context, scheduledMeetingItem);
            dismiss();
          }
        }
      }, context);
      conflictAdapter.setData(list);
    }
    if (recyclerView != null) {
      // For an empty list this call builds no adapter, so the RecyclerView gets the
      // conflictAdapter field as it stands and shows no rows.
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.setAdapter(conflictAdapter);
    }
  }

}
