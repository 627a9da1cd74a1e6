/*
 * Wraps an inflated zm_device_session_item layout: its ConstraintLayout root plus seven required
 * child views, held in final public fields. Both inflate overloads end in bind, and bind can also
 * be called on a view that already exists. bind looks up the children by id in a fixed order and
 * builds the object only when all seven are found, so every field of a returned instance is
 * non-null. If a child is missing, bind throws a NullPointerException that names the missing
 * resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmDeviceSessionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMTextView deviceHardware;

  @NonNull
  public final ZMTextView deviceName;

  @NonNull
  public final ZMTextView deviceOs;

  @NonNull
  public final ImageView kickoutImage;

  @NonNull
  public final ZMTextView lastLoginTime;

  @NonNull
  public final ZMTextView loginLocation;

  @NonNull
  public final ZMTextView mSDKTextView;

  /**
   * Private, so bind is the only way to get an instance; each field is set once here.
   */
  private ZmDeviceSessionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMTextView deviceHardware, @NonNull ZMTextView deviceName,
      @NonNull ZMTextView deviceOs, @NonNull ImageView kickoutImage,
      @NonNull ZMTextView lastLoginTime, @NonNull ZMTextView loginLocation,
      @NonNull ZMTextView mSDKTextView) {
    this.rootView = rootView;
    this.deviceHardware = deviceHardware;
    this.deviceName = deviceName;
    this.deviceOs = deviceOs;
    this.kickoutImage = kickoutImage;
    this.lastLoginTime = lastLoginTime;
    this.loginLocation = loginLocation;
    this.mSDKTextView = mSDKTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ZmDeviceSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDeviceSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent, and
    // that root is what bind needs. When attachToParent is true, the addView below attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_device_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDeviceSessionItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order, so the first absent child is the one reported: with deviceName
    // and deviceOs both missing, id still holds R.id.deviceName at the break.
    missingId: {
      id = R.id.deviceHardware;
      ZMTextView deviceHardware = ViewBindings.findChildViewById(rootView, id);
      if (deviceHardware == null) {
        break missingId;
      }

      id = R.id.deviceName;
      ZMTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceOs;
      ZMTextView deviceOs = ViewBindings.findChildViewById(rootView, id);
      if (deviceOs == null) {
        break missingId;
      }

      id = R.id.kickoutImage;
      ImageView kickoutImage = ViewBindings.findChildViewById(rootView, id);
      if (kickoutImage == null) {
        break missingId;
      }

      id = R.id.lastLoginTime;
      ZMTextView lastLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginTime == null) {
        break missingId;
      }

      id = R.id.loginLocation;
      ZMTextView loginLocation = ViewBindings.findChildViewById(rootView, id);
      if (loginLocation == null) {
        break missingId;
      }

      id = R.id.mSDKTextView;
      ZMTextView mSDKTextView = ViewBindings.findChildViewById(rootView, id);
      if (mSDKTextView == null) {
        break missingId;
      }

      // A root that is a ViewGroup but not a ConstraintLayout throws ClassCastException here, only
      // after all seven lookups have succeeded.
      return new ZmDeviceSessionItemBinding((ConstraintLayout) rootView, deviceHardware,
          deviceName, deviceOs, kickoutImage, lastLoginTime, loginLocation, mSDKTextView);
    }
    // getResourceName returns the package:type/entry form, so a missing deviceOs gives a message
    // ending in id/deviceOs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
