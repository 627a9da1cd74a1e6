/*
 * Binds the header of the users bottom sheet. inflate creates the view tree, bind looks up an
 * AvatarView and a ZMCommonTextView by ID, and the private constructor stores them with the
 * LinearLayout root. bind is the only creator of instances, so both fields are non-null whenever
 * an instance exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAppUsersBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView imgAppIcon;

  @NonNull
  public final ZMCommonTextView txtAppInfo;

  /**
   * Only bind calls this, after both lookups have returned views.
   */
  private ZmAppUsersBottomSheetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView imgAppIcon, @NonNull ZMCommonTextView txtAppInfo) {
    this.rootView = rootView;
    this.imgAppIcon = imgAppIcon;
    this.txtAppInfo = txtAppInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppUsersBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppUsersBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // while bind still gets the root itself.
    View root = inflater.inflate(R.layout.zm_app_users_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppUsersBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported.
    int id;
    // imgAppIcon is looked up first; if it is absent the block ends there and txtAppInfo is never
    // checked.
    missingId: {
      id = R.id.imgAppIcon;
      AvatarView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.txtAppInfo;
      ZMCommonTextView txtAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAppInfo == null) {
        break missingId;
      }

      return new ZmAppUsersBottomSheetHeaderBinding((LinearLayout) rootView, imgAppIcon, txtAppInfo);
    }
    // Reached only through a break, with id naming the absent view; for example, a missing text
    // view gives a name ending in id/txtAppInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
