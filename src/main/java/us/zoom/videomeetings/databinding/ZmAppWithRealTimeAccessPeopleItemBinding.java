/*
 * Inflates or wraps zm_app_with_real_time_access_people_item and keeps its two required children,
 * an AvatarView and a ZMCommonTextView, under a LinearLayout root. Either inflate call ends in
 * bind, which resolves both children and throws if one is absent, so any returned binding has both
 * fields set.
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

public final class ZmAppWithRealTimeAccessPeopleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView imgUserIcon;

  @NonNull
  public final ZMCommonTextView txtUserName;

  private ZmAppWithRealTimeAccessPeopleItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView imgUserIcon, @NonNull ZMCommonTextView txtUserName) {
    this.rootView = rootView;
    this.imgUserIcon = imgUserIcon;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppWithRealTimeAccessPeopleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppWithRealTimeAccessPeopleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the method can return the layout root;
    // attachment, if asked for, happens next.
    View root = inflater.inflate(R.layout.zm_app_with_real_time_access_people_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppWithRealTimeAccessPeopleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // imgUserIcon is checked before txtUserName, so a tree missing both reports imgUserIcon.
    missingId: {
      id = R.id.imgUserIcon;
      AvatarView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      ZMCommonTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new ZmAppWithRealTimeAccessPeopleItemBinding((LinearLayout) rootView, imgUserIcon,
          txtUserName);
    }
    // The message uses the resource name of the ID that stopped the chain rather than its raw int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
