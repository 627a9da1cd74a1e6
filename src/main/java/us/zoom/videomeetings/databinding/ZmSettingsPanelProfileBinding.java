/*
 * Binds the views of a profile settings panel whose root is a CardView, giving callers typed
 * references to the avatar, indicator images, option rows and the display-name, email and
 * user-type texts. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or call bind on a view tree they already hold. bind looks up each required
 * child by id and builds an instance only once every lookup has succeeded, so every public field
 * is non-null for the life of the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingsPanelProfileBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as the concrete CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView dlpMark;

  @NonNull
  public final ImageView imgAccountType;

  @NonNull
  public final ImageView imgIndicatorQr;

  @NonNull
  public final ImageView imgIndicatorSetProfile;

  @NonNull
  public final ImageView imgSettingItemArrow;

  @NonNull
  public final LinearLayout optionAccountEmail;

  @NonNull
  public final LinearLayout optionMMProfile;

  @NonNull
  public final LinearLayout panelProfile;

  @NonNull
  public final ZMCommonTextView txtDisplayName;

  @NonNull
  public final ZMCommonTextView txtEmail;

  @NonNull
  public final ZMCommonTextView txtUserType;

  @NonNull
  public final ImageView userIcon;

  /**
   * Called only from bind, which has already rejected every missing view, so the references are
   * stored without further checks.
   */
  private ZmSettingsPanelProfileBinding(@NonNull CardView rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView dlpMark, @NonNull ImageView imgAccountType,
      @NonNull ImageView imgIndicatorQr, @NonNull ImageView imgIndicatorSetProfile,
      @NonNull ImageView imgSettingItemArrow, @NonNull LinearLayout optionAccountEmail,
      @NonNull LinearLayout optionMMProfile, @NonNull LinearLayout panelProfile,
      @NonNull ZMCommonTextView txtDisplayName, @NonNull ZMCommonTextView txtEmail,
      @NonNull ZMCommonTextView txtUserType, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dlpMark = dlpMark;
    this.imgAccountType = imgAccountType;
    this.imgIndicatorQr = imgIndicatorQr;
    this.imgIndicatorSetProfile = imgIndicatorSetProfile;
    this.imgSettingItemArrow = imgSettingItemArrow;
    this.optionAccountEmail = optionAccountEmail;
    this.optionMMProfile = optionMMProfile;
    this.panelProfile = panelProfile;
    this.txtDisplayName = txtDisplayName;
    this.txtEmail = txtEmail;
    this.txtUserType = txtUserType;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingsPanelProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingsPanelProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater would return
    // the parent instead of the inflated root that bind needs; a given parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.zm_settings_panel_profile, parent, false);
    // With attachToParent true the parent must be non-null, or this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingsPanelProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, which decides the reported id: if both txtEmail and
      // userIcon are missing, the exception names txtEmail.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.dlpMark;
      ImageView dlpMark = ViewBindings.findChildViewById(rootView, id);
      if (dlpMark == null) {
        break missingId;
      }

      id = R.id.imgAccountType;
      ImageView imgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountType == null) {
        break missingId;
      }

      id = R.id.imgIndicatorQr;
      ImageView imgIndicatorQr = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorQr == null) {
        break missingId;
      }

      id = R.id.imgIndicatorSetProfile;
      ImageView imgIndicatorSetProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorSetProfile == null) {
        break missingId;
      }

      id = R.id.imgSettingItemArrow;
      ImageView imgSettingItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingItemArrow == null) {
        break missingId;
      }

      id = R.id.optionAccountEmail;
      LinearLayout optionAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (optionAccountEmail == null) {
        break missingId;
      }

      id = R.id.optionMMProfile;
      LinearLayout optionMMProfile = ViewBindings.findChildViewById(rootView, id);
      if (optionMMProfile == null) {
        break missingId;
      }

      id = R.id.panelProfile;
      LinearLayout panelProfile = ViewBindings.findChildViewById(rootView, id);
      if (panelProfile == null) {
        break missingId;
      }

      id = R.id.txtDisplayName;
      ZMCommonTextView txtDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayName == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      ZMCommonTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtUserType;
      ZMCommonTextView txtUserType = ViewBindings.findChildViewById(rootView, id);
      if (txtUserType == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Assumes the layout's root is a CardView; a root of another type throws ClassCastException
      // here, after all children were found.
      return new ZmSettingsPanelProfileBinding((CardView) rootView, avatarView, dlpMark,
          imgAccountType, imgIndicatorQr, imgIndicatorSetProfile, imgSettingItemArrow,
          optionAccountEmail, optionMMProfile, panelProfile, txtDisplayName, txtEmail, txtUserType,
          userIcon);
    }
    // Reached only through a break, with id holding the first id that had no view; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
