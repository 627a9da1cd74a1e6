/*
 * Binds the zm_time_picker_fragment layout, a linear root holding a title bar, time panels, a list
 * of time options and a confirm button, to a typed holder. inflate builds the tree and calls bind,
 * which looks up the eight children in a fixed order and builds the holder only when every one is
 * found. Callers then reach those views through public final fields that never change after
 * construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * The constructor is private and bind is its only caller, so every instance has all eight child
 * views non-null.
 */
public final class ZmTimePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismTextView btnConfirm;

  @NonNull
  public final ZMSettingsCategory customTime;

  @NonNull
  public final LinearLayout panelFromTime;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final LinearLayout panelToTime;

  @NonNull
  public final RecyclerView timeOptList;

  @NonNull
  public final TextView txtFromTime;

  @NonNull
  public final TextView txtToTime;

  private ZmTimePickerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismTextView btnConfirm, @NonNull ZMSettingsCategory customTime,
      @NonNull LinearLayout panelFromTime, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull LinearLayout panelToTime, @NonNull RecyclerView timeOptList,
      @NonNull TextView txtFromTime, @NonNull TextView txtToTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.customTime = customTime;
    this.panelFromTime = panelFromTime;
    this.panelTitleBar = panelTitleBar;
    this.panelToTime = panelToTime;
    this.timeOptList = timeOptList;
    this.txtFromTime = txtFromTime;
    this.txtToTime = txtToTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused here so the call returns the inflated root rather than parent; the
    // root is added by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_time_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTimePickerFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // first view not found; lookups run in field order, so if both txtFromTime and txtToTime were
    // missing, the message would name txtFromTime.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      ZMPrismTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.customTime;
      ZMSettingsCategory customTime = ViewBindings.findChildViewById(rootView, id);
      if (customTime == null) {
        break missingId;
      }

      id = R.id.panelFromTime;
      LinearLayout panelFromTime = ViewBindings.findChildViewById(rootView, id);
      if (panelFromTime == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelToTime;
      LinearLayout panelToTime = ViewBindings.findChildViewById(rootView, id);
      if (panelToTime == null) {
        break missingId;
      }

      id = R.id.timeOptList;
      RecyclerView timeOptList = ViewBindings.findChildViewById(rootView, id);
      if (timeOptList == null) {
        break missingId;
      }

      id = R.id.txtFromTime;
      TextView txtFromTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFromTime == null) {
        break missingId;
      }

      id = R.id.txtToTime;
      TextView txtToTime = ViewBindings.findChildViewById(rootView, id);
      if (txtToTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ZmTimePickerFragmentBinding((LinearLayout) rootView, btnConfirm, customTime,
          panelFromTime, panelTitleBar, panelToTime, timeOptList, txtFromTime, txtToTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
