/*
 * Binds the zm_time_zone_picker_dialog layout, a frame root containing one TimeZoneListView, so
 * that dialog code gets the list as a typed field. Both inflate overloads funnel into bind, which
 * requires the list and throws an exception naming its ID when it is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.TimeZoneListView;
import us.zoom.videomeetings.R;

public final class ZmTimeZonePickerDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimeZoneListView timeZoneListview;

  private ZmTimeZonePickerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TimeZoneListView timeZoneListview) {
    this.rootView = rootView;
    this.timeZoneListview = timeZoneListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTimeZonePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTimeZonePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately so this returns the new root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.zm_time_zone_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTimeZonePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_zone_listview;
      TimeZoneListView timeZoneListview = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneListview == null) {
        break missingId;
      }

      // The cast to FrameLayout holds only if the layout's root is a frame; the child lookup above
      // does not check the root's type.
      return new ZmTimeZonePickerDialogBinding((FrameLayout) rootView, timeZoneListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
