/*
 * Wraps the calendar permission-guide layout. It either inflates that layout or takes an existing
 * root view, looks up seventeen required children by ID, and keeps typed references to them in
 * final fields. Calls flow from inflate to bind to the private constructor, and bind is the only
 * path that creates instances, so every field is set once and non-null. The children include
 * title, description, image, two buttons and three groups of the same shape. A missing child stops
 * binding with a NullPointerException that names the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * Holds nothing but view references and never attaches listeners or changes the views, so all
 * behavior is left to callers that read the public fields.
 */
public final class ZmAppPermissionGuideCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * parameters, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout zmPermissionGuideCalendarLayout;

  @NonNull
  public final TextView zmPermissionGuideDesc;

  @NonNull
  public final TextView zmPermissionGuideDevice;

  /**
   * Starts the first of three groups of the same shape: a container, a label, a ZMCheckedTextView
   * and a status TextView. The other two groups follow in the same order.
   */
  @NonNull
  public final LinearLayoutCompat zmPermissionGuideDeviceCalendarLayout;

  @NonNull
  public final ZMCheckedTextView zmPermissionGuideDeviceCheckbox;

  @NonNull
  public final TextView zmPermissionGuideDeviceStatus;

  @NonNull
  public final ZMPrismButton zmPermissionGuideEnable;

  @NonNull
  public final TextView zmPermissionGuideGoogle;

  @NonNull
  public final LinearLayoutCompat zmPermissionGuideGoogleCalendarLayout;

  @NonNull
  public final ZMCheckedTextView zmPermissionGuideGoogleCheckbox;

  @NonNull
  public final TextView zmPermissionGuideGoogleStatus;

  @NonNull
  public final AppCompatImageView zmPermissionGuideImage;

  @NonNull
  public final TextView zmPermissionGuideMicro;

  @NonNull
  public final LinearLayoutCompat zmPermissionGuideMicroCalendarLayout;

  @NonNull
  public final ZMCheckedTextView zmPermissionGuideMicroCheckbox;

  @NonNull
  public final TextView zmPermissionGuideMicroStatus;

  @NonNull
  public final ZMPrismButton zmPermissionGuideNotnow;

  @NonNull
  public final TextView zmPermissionGuideTitle;

  private ZmAppPermissionGuideCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout zmPermissionGuideCalendarLayout,
      @NonNull TextView zmPermissionGuideDesc, @NonNull TextView zmPermissionGuideDevice,
      @NonNull LinearLayoutCompat zmPermissionGuideDeviceCalendarLayout,
      @NonNull ZMCheckedTextView zmPermissionGuideDeviceCheckbox,
      @NonNull TextView zmPermissionGuideDeviceStatus, @NonNull ZMPrismButton zmPermissionGuideEnable,
      @NonNull TextView zmPermissionGuideGoogle,
      @NonNull LinearLayoutCompat zmPermissionGuideGoogleCalendarLayout,
      @NonNull ZMCheckedTextView zmPermissionGuideGoogleCheckbox,
      @NonNull TextView zmPermissionGuideGoogleStatus,
      @NonNull AppCompatImageView zmPermissionGuideImage, @NonNull TextView zmPermissionGuideMicro,
      @NonNull LinearLayoutCompat zmPermissionGuideMicroCalendarLayout,
      @NonNull ZMCheckedTextView zmPermissionGuideMicroCheckbox,
      @NonNull TextView zmPermissionGuideMicroStatus, @NonNull ZMPrismButton zmPermissionGuideNotnow,
      @NonNull TextView zmPermissionGuideTitle) {
    this.rootView = rootView;
    this.zmPermissionGuideCalendarLayout = zmPermissionGuideCalendarLayout;
    this.zmPermissionGuideDesc = zmPermissionGuideDesc;
    this.zmPermissionGuideDevice = zmPermissionGuideDevice;
    this.zmPermissionGuideDeviceCalendarLayout = zmPermissionGuideDeviceCalendarLayout;
    this.zmPermissionGuideDeviceCheckbox = zmPermissionGuideDeviceCheckbox;
    this.zmPermissionGuideDeviceStatus = zmPermissionGuideDeviceStatus;
    this.zmPermissionGuideEnable = zmPermissionGuideEnable;
    this.zmPermissionGuideGoogle = zmPermissionGuideGoogle;
    this.zmPermissionGuideGoogleCalendarLayout = zmPermissionGuideGoogleCalendarLayout;
    this.zmPermissionGuideGoogleCheckbox = zmPermissionGuideGoogleCheckbox;
    this.zmPermissionGuideGoogleStatus = zmPermissionGuideGoogleStatus;
    this.zmPermissionGuideImage = zmPermissionGuideImage;
    this.zmPermissionGuideMicro = zmPermissionGuideMicro;
    this.zmPermissionGuideMicroCalendarLayout = zmPermissionGuideMicroCalendarLayout;
    this.zmPermissionGuideMicroCheckbox = zmPermissionGuideMicroCheckbox;
    this.zmPermissionGuideMicroStatus = zmPermissionGuideMicroStatus;
    this.zmPermissionGuideNotnow = zmPermissionGuideNotnow;
    this.zmPermissionGuideTitle = zmPermissionGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, so after inflate(inflater, parent, true) it is the
    // child that was added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static ZmAppPermissionGuideCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // container, so the returned root has no parent-specific layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppPermissionGuideCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which bind
    // needs; parent is still passed so the root gets layout parameters that match that container.
    View root = inflater.inflate(R.layout.zm_app_permission_guide_calendar, parent, false);
    // Attaching needs a non-null parent, because with true and a null parent the addView call
    // fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppPermissionGuideCalendarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported.
    int id;
    // In this labeled block each failed lookup breaks out to the throw below, while success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout fails with ClassCastException
      // before any child ID is checked.
      RelativeLayout zmPermissionGuideCalendarLayout = (RelativeLayout) rootView;

      // Lookups run in alphabetical order of the ID names, and only the first missing one is
      // reported; if desc and title were both absent, the message would name only desc.
      id = R.id.zm_permission_guide_desc;
      // findChildViewById returns null when no view under the root has this ID; a view with the ID
      // but of another type passes the null check and fails with ClassCastException at this
      // assignment.
      TextView zmPermissionGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideDesc == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_device;
      TextView zmPermissionGuideDevice = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideDevice == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_device_calendar_layout;
      LinearLayoutCompat zmPermissionGuideDeviceCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideDeviceCalendarLayout == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_device_checkbox;
      ZMCheckedTextView zmPermissionGuideDeviceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideDeviceCheckbox == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_device_status;
      TextView zmPermissionGuideDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideDeviceStatus == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_enable;
      ZMPrismButton zmPermissionGuideEnable = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideEnable == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_google;
      TextView zmPermissionGuideGoogle = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideGoogle == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_google_calendar_layout;
      LinearLayoutCompat zmPermissionGuideGoogleCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideGoogleCalendarLayout == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_google_checkbox;
      ZMCheckedTextView zmPermissionGuideGoogleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideGoogleCheckbox == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_google_status;
      TextView zmPermissionGuideGoogleStatus = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideGoogleStatus == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_image;
      AppCompatImageView zmPermissionGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideImage == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_micro;
      TextView zmPermissionGuideMicro = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideMicro == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_micro_calendar_layout;
      LinearLayoutCompat zmPermissionGuideMicroCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideMicroCalendarLayout == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_micro_checkbox;
      ZMCheckedTextView zmPermissionGuideMicroCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideMicroCheckbox == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_micro_status;
      TextView zmPermissionGuideMicroStatus = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideMicroStatus == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_notnow;
      ZMPrismButton zmPermissionGuideNotnow = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideNotnow == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_title;
      TextView zmPermissionGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the root is cast again and passed
      // twice, which fills both rootView and zmPermissionGuideCalendarLayout.
      return new ZmAppPermissionGuideCalendarBinding((RelativeLayout) rootView,
          zmPermissionGuideCalendarLayout, zmPermissionGuideDesc, zmPermissionGuideDevice,
          zmPermissionGuideDeviceCalendarLayout, zmPermissionGuideDeviceCheckbox,
          zmPermissionGuideDeviceStatus, zmPermissionGuideEnable, zmPermissionGuideGoogle,
          zmPermissionGuideGoogleCalendarLayout, zmPermissionGuideGoogleCheckbox,
          zmPermissionGuideGoogleStatus, zmPermissionGuideImage, zmPermissionGuideMicro,
          zmPermissionGuideMicroCalendarLayout, zmPermissionGuideMicroCheckbox,
          zmPermissionGuideMicroStatus, zmPermissionGuideNotnow, zmPermissionGuideTitle);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into
    // package:type/entry form; for example, a missing device status view gives a name ending in
    // id/zm_permission_guide_device_status.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
