/*
 * Inflates or wraps one layout and keeps direct references to eighteen of its descendant views in
 * final fields: linear layouts, two settings categories, an image view, a top bar and seven text
 * views. The inflate overloads create the tree and then funnel it into bind, which resolves each
 * ID in a fixed order. The binding is built only when every lookup succeeds, so callers get either
 * a fully populated object or an exception. The root view is cast to LinearLayout and returned
 * unchanged by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Stores references only; showing, hiding or filling these views is left entirely to the code that
 * holds the binding.
 */
public final class ZmFragmentPbxSettingEmergencyCallingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container layouts and the text views are held as separate fields. Nothing here ties a text
   * view to the layout it sits in, so a caller can toggle a container and set its text
   * independently.
   */
  @NonNull
  public final LinearLayout blockDisplayLocation;

  @NonNull
  public final LinearLayout blockNetwork;

  @NonNull
  public final ZMSettingsCategory catDisplayLocation;

  @NonNull
  public final ZMSettingsCategory catNetworkInfo;

  @NonNull
  public final ImageView iconDisplayLocation;

  @NonNull
  public final LinearLayout optionBSSID;

  @NonNull
  public final LinearLayout optionDisplayLocation;

  @NonNull
  public final LinearLayout optionIPAddress;

  @NonNull
  public final LinearLayout optionWifiName;

  @NonNull
  public final LinearLayout optionWifiStatus;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtBSSID;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDescNoWiFi;

  @NonNull
  public final TextView txtDisplayLocation;

  @NonNull
  public final TextView txtIPAddress;

  @NonNull
  public final TextView txtWifiName;

  @NonNull
  public final TextView txtWifiStatus;

  /**
   * Private and only called from bind after all eighteen lookups have passed, so no field can be
   * null.
   */
  private ZmFragmentPbxSettingEmergencyCallingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockDisplayLocation, @NonNull LinearLayout blockNetwork,
      @NonNull ZMSettingsCategory catDisplayLocation, @NonNull ZMSettingsCategory catNetworkInfo,
      @NonNull ImageView iconDisplayLocation, @NonNull LinearLayout optionBSSID,
      @NonNull LinearLayout optionDisplayLocation, @NonNull LinearLayout optionIPAddress,
      @NonNull LinearLayout optionWifiName, @NonNull LinearLayout optionWifiStatus,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtBSSID, @NonNull TextView txtDesc,
      @NonNull TextView txtDescNoWiFi, @NonNull TextView txtDisplayLocation,
      @NonNull TextView txtIPAddress, @NonNull TextView txtWifiName, @NonNull TextView txtWifiStatus) {
    this.rootView = rootView;
    this.blockDisplayLocation = blockDisplayLocation;
    this.blockNetwork = blockNetwork;
    this.catDisplayLocation = catDisplayLocation;
    this.catNetworkInfo = catNetworkInfo;
    this.iconDisplayLocation = iconDisplayLocation;
    this.optionBSSID = optionBSSID;
    this.optionDisplayLocation = optionDisplayLocation;
    this.optionIPAddress = optionIPAddress;
    this.optionWifiName = optionWifiName;
    this.optionWifiStatus = optionWifiStatus;
    this.topBar = topBar;
    this.txtBSSID = txtBSSID;
    this.txtDesc = txtDesc;
    this.txtDescNoWiFi = txtDescNoWiFi;
    this.txtDisplayLocation = txtDisplayLocation;
    this.txtIPAddress = txtIPAddress;
    this.txtWifiName = txtWifiName;
    this.txtWifiStatus = txtWifiStatus;
  }

  /**
   * Returns the same LinearLayout given to bind; it is what a caller attaches or returns as the
   * content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingEmergencyCallingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout params from a parent are not applied and the returned root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingEmergencyCallingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so that attaching is done only by the explicit addView.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_emergency_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingEmergencyCallingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block skips the constructor and falls through to the exception, so a
    // partial binding is never returned. Lookups stop at the first missing ID; later IDs are not
    // checked.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      // With the first fifteen views present and txtIPAddress absent, the break leaves id equal to
      // R.id.txtIPAddress.
      id = R.id.blockDisplayLocation;
      LinearLayout blockDisplayLocation = ViewBindings.findChildViewById(rootView, id);
      if (blockDisplayLocation == null) {
        break missingId;
      }

      id = R.id.blockNetwork;
      LinearLayout blockNetwork = ViewBindings.findChildViewById(rootView, id);
      if (blockNetwork == null) {
        break missingId;
      }

      id = R.id.catDisplayLocation;
      ZMSettingsCategory catDisplayLocation = ViewBindings.findChildViewById(rootView, id);
      if (catDisplayLocation == null) {
        break missingId;
      }

      id = R.id.catNetworkInfo;
      ZMSettingsCategory catNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (catNetworkInfo == null) {
        break missingId;
      }

      id = R.id.iconDisplayLocation;
      ImageView iconDisplayLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconDisplayLocation == null) {
        break missingId;
      }

      id = R.id.optionBSSID;
      LinearLayout optionBSSID = ViewBindings.findChildViewById(rootView, id);
      if (optionBSSID == null) {
        break missingId;
      }

      id = R.id.optionDisplayLocation;
      LinearLayout optionDisplayLocation = ViewBindings.findChildViewById(rootView, id);
      if (optionDisplayLocation == null) {
        break missingId;
      }

      id = R.id.optionIPAddress;
      LinearLayout optionIPAddress = ViewBindings.findChildViewById(rootView, id);
      if (optionIPAddress == null) {
        break missingId;
      }

      id = R.id.optionWifiName;
      LinearLayout optionWifiName = ViewBindings.findChildViewById(rootView, id);
      if (optionWifiName == null) {
        break missingId;
      }

      id = R.id.optionWifiStatus;
      LinearLayout optionWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (optionWifiStatus == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // txtBSSID is searched from rootView and not from optionBSSID, so bind does not verify which
      // container a text view belongs to, only that it exists somewhere under the root.
      id = R.id.txtBSSID;
      TextView txtBSSID = ViewBindings.findChildViewById(rootView, id);
      if (txtBSSID == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDescNoWiFi;
      TextView txtDescNoWiFi = ViewBindings.findChildViewById(rootView, id);
      if (txtDescNoWiFi == null) {
        break missingId;
      }

      id = R.id.txtDisplayLocation;
      TextView txtDisplayLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayLocation == null) {
        break missingId;
      }

      id = R.id.txtIPAddress;
      TextView txtIPAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIPAddress == null) {
        break missingId;
      }

      id = R.id.txtWifiName;
      TextView txtWifiName = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiName == null) {
        break missingId;
      }

      id = R.id.txtWifiStatus;
      TextView txtWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiStatus == null) {
        break missingId;
      }

      // Reached only when all eighteen views are found; a root of any type other than LinearLayout
      // throws ClassCastException here.
      return new ZmFragmentPbxSettingEmergencyCallingBinding((LinearLayout) rootView,
          blockDisplayLocation, blockNetwork, catDisplayLocation, catNetworkInfo,
          iconDisplayLocation, optionBSSID, optionDisplayLocation, optionIPAddress, optionWifiName,
          optionWifiStatus, topBar, txtBSSID, txtDesc, txtDescNoWiFi, txtDisplayLocation,
          txtIPAddress, txtWifiName, txtWifiStatus);
    }
    // getResourceName maps the failing numeric ID to its resource name, and the message is built
    // from that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
