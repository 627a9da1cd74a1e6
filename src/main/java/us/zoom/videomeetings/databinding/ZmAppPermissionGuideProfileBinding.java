/*
 * Binds the profile page of the permission guide. inflate creates the view tree, bind looks up
 * nine required children by ID, and the private constructor stores them in final fields next to
 * the RelativeLayout root. The children include an EditText for a display name, an ImageView, a
 * RoundedImageView, several TextViews and two ZMPrismButtons. Since bind is the only caller of the
 * constructor, every field is non-null on any instance. A missing child stops binding with a
 * NullPointerException that names the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmAppPermissionGuideProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView zmPermissionGuideClearDisplayname;

  @NonNull
  public final TextView zmPermissionGuideDesc;

  /**
   * Typed as EditText, so the view with this ID must be an EditText or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText zmPermissionGuideDisplayname;

  @NonNull
  public final ZMPrismButton zmPermissionGuideEnable;

  /**
   * Typed as RoundedImageView rather than ImageView, so the layout must declare that class, or a
   * subclass, for this ID.
   */
  @NonNull
  public final RoundedImageView zmPermissionGuideImage;

  @NonNull
  public final ZMPrismButton zmPermissionGuideNotnow;

  @NonNull
  public final TextView zmPermissionGuideProfileDisplayDesc;

  @NonNull
  public final TextView zmPermissionGuideTitle;

  @NonNull
  public final TextView zmPermissionGuideUploadTxt;

  /**
   * Private; bind calls it only after all nine lookups have succeeded.
   */
  private ZmAppPermissionGuideProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView zmPermissionGuideClearDisplayname,
      @NonNull TextView zmPermissionGuideDesc, @NonNull EditText zmPermissionGuideDisplayname,
      @NonNull ZMPrismButton zmPermissionGuideEnable, @NonNull RoundedImageView zmPermissionGuideImage,
      @NonNull ZMPrismButton zmPermissionGuideNotnow,
      @NonNull TextView zmPermissionGuideProfileDisplayDesc,
      @NonNull TextView zmPermissionGuideTitle, @NonNull TextView zmPermissionGuideUploadTxt) {
    this.rootView = rootView;
    this.zmPermissionGuideClearDisplayname = zmPermissionGuideClearDisplayname;
    this.zmPermissionGuideDesc = zmPermissionGuideDesc;
    this.zmPermissionGuideDisplayname = zmPermissionGuideDisplayname;
    this.zmPermissionGuideEnable = zmPermissionGuideEnable;
    this.zmPermissionGuideImage = zmPermissionGuideImage;
    this.zmPermissionGuideNotnow = zmPermissionGuideNotnow;
    this.zmPermissionGuideProfileDisplayDesc = zmPermissionGuideProfileDisplayDesc;
    this.zmPermissionGuideTitle = zmPermissionGuideTitle;
    this.zmPermissionGuideUploadTxt = zmPermissionGuideUploadTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppPermissionGuideProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until a
    // container adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppPermissionGuideProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; when attaching is asked for,
    // addView does it, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.zm_app_permission_guide_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppPermissionGuideProfileBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported.
    int id;
    // Lookups go in alphabetical ID order from clear_displayname to upload_txt; the first one that
    // returns null ends the block and leaves its ID in id.
    missingId: {
      id = R.id.zm_permission_guide_clear_displayname;
      ImageView zmPermissionGuideClearDisplayname = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideClearDisplayname == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_desc;
      TextView zmPermissionGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideDesc == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_displayname;
      EditText zmPermissionGuideDisplayname = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideDisplayname == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_enable;
      ZMPrismButton zmPermissionGuideEnable = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideEnable == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_image;
      RoundedImageView zmPermissionGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideImage == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_notnow;
      ZMPrismButton zmPermissionGuideNotnow = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideNotnow == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_profile_display_desc;
      TextView zmPermissionGuideProfileDisplayDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideProfileDisplayDesc == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_title;
      TextView zmPermissionGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideTitle == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_upload_txt;
      TextView zmPermissionGuideUploadTxt = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideUploadTxt == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new ZmAppPermissionGuideProfileBinding((RelativeLayout) rootView,
          zmPermissionGuideClearDisplayname, zmPermissionGuideDesc, zmPermissionGuideDisplayname,
          zmPermissionGuideEnable, zmPermissionGuideImage, zmPermissionGuideNotnow,
          zmPermissionGuideProfileDisplayDesc, zmPermissionGuideTitle, zmPermissionGuideUploadTxt);
    }
    // For a missing upload text view the message ends with id/zm_permission_guide_upload_txt,
    // which is the entry part of the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
