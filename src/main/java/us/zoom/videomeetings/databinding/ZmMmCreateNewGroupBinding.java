/*
 * Holds typed references to 23 views of the zm_mm_create_new_group layout plus its LinearLayout
 * root. Both inflate overloads inflate that layout and pass the new root to bind. Bind looks up
 * every child by id in a fixed order and throws on the first one it cannot find; the private
 * constructor only stores what bind found. Callers read the public fields directly, so renaming or
 * removing an id in the layout must be matched here in the field, the lookup and the constructor
 * argument list.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmMmCreateNewGroupBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it without any lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids as they stand, so this one and PanelClassificationLevel
   * begin with a capital letter, unlike the other fields.
   */
  @NonNull
  public final ZMSettingsCategory PanelAccessHistory;

  @NonNull
  public final ZMSettingsCategory PanelClassificationLevel;

  @NonNull
  public final LinearLayout advancedPermissionBtn;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as LinearLayout rather than a button class. Bind's generic lookup casts to this type, so
   * the layout element with this id must be a LinearLayout or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnPassword;

  @NonNull
  public final ZMCheckedTextView chkAccessHistory;

  @NonNull
  public final ZMCheckedTextView chkOnlyOrganization;

  @NonNull
  public final EditText edtGroupName;

  @NonNull
  public final ImageView imgPrivateGroupType;

  @NonNull
  public final ImageView imgPublicGroupType;

  /**
   * Bound from the id layout_txt_classification_level; ids written with underscores become
   * camel-case fields, as do txt_classification_level and txt_default_classification_level.
   */
  @NonNull
  public final LinearLayout layoutTxtClassificationLevel;

  @NonNull
  public final LinearLayout optionClassificationLevel;

  @NonNull
  public final LinearLayout optionOnlyOrganization;

  @NonNull
  public final LinearLayout panelPrivateGroup;

  @NonNull
  public final LinearLayout panelPublicGroup;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView txtClassificationLevel;

  @NonNull
  public final TextView txtDefaultClassificationLevel;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtUnreadHintDes;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the argument
   * order must match the call at the end of bind.
   */
  private ZmMmCreateNewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSettingsCategory PanelAccessHistory,
      @NonNull ZMSettingsCategory PanelClassificationLevel,
      @NonNull LinearLayout advancedPermissionBtn, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull LinearLayout btnPassword,
      @NonNull ZMCheckedTextView chkAccessHistory, @NonNull ZMCheckedTextView chkOnlyOrganization,
      @NonNull EditText edtGroupName, @NonNull ImageView imgPrivateGroupType,
      @NonNull ImageView imgPublicGroupType, @NonNull LinearLayout layoutTxtClassificationLevel,
      @NonNull LinearLayout optionClassificationLevel, @NonNull LinearLayout optionOnlyOrganization,
      @NonNull LinearLayout panelPrivateGroup, @NonNull LinearLayout panelPublicGroup,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView tvPrivate,
      @NonNull TextView tvPublic, @NonNull TextView txtClassificationLevel,
      @NonNull TextView txtDefaultClassificationLevel, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtUnreadHintDes) {
    this.rootView = rootView;
    this.PanelAccessHistory = PanelAccessHistory;
    this.PanelClassificationLevel = PanelClassificationLevel;
    this.advancedPermissionBtn = advancedPermissionBtn;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnPassword = btnPassword;
    this.chkAccessHistory = chkAccessHistory;
    this.chkOnlyOrganization = chkOnlyOrganization;
    this.edtGroupName = edtGroupName;
    this.imgPrivateGroupType = imgPrivateGroupType;
    this.imgPublicGroupType = imgPublicGroupType;
    this.layoutTxtClassificationLevel = layoutTxtClassificationLevel;
    this.optionClassificationLevel = optionClassificationLevel;
    this.optionOnlyOrganization = optionOnlyOrganization;
    this.panelPrivateGroup = panelPrivateGroup;
    this.panelPublicGroup = panelPublicGroup;
    this.panelTitleBar = panelTitleBar;
    this.tvPrivate = tvPrivate;
    this.tvPublic = tvPublic;
    this.txtClassificationLevel = txtClassificationLevel;
    this.txtDefaultClassificationLevel = txtDefaultClassificationLevel;
    this.txtTitle = txtTitle;
    this.txtUnreadHintDes = txtUnreadHintDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmCreateNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmCreateNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself instead of the parent,
    // while a non-null parent still supplies layout parameters. The root is attached separately
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_mm_create_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, not only one from inflate. rootView must be
   * the layout's LinearLayout root, because every lookup searches beneath it and the constructor
   * call casts it.
   */
  @NonNull
  public static ZmMmCreateNewGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block past the return, so the lines after it run only
    // when a required view is absent. Lookups stop at the first miss, so only that view is
    // reported even if several are missing.
    missingId: {
      id = R.id.PanelAccessHistory;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with this id of another class therefore fails with ClassCastException here rather
      // than reaching the null check.
      ZMSettingsCategory PanelAccessHistory = ViewBindings.findChildViewById(rootView, id);
      if (PanelAccessHistory == null) {
        break missingId;
      }

      id = R.id.PanelClassificationLevel;
      ZMSettingsCategory PanelClassificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (PanelClassificationLevel == null) {
        break missingId;
      }

      id = R.id.advancedPermissionBtn;
      LinearLayout advancedPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (advancedPermissionBtn == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPassword;
      LinearLayout btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.chkAccessHistory;
      ZMCheckedTextView chkAccessHistory = ViewBindings.findChildViewById(rootView, id);
      if (chkAccessHistory == null) {
        break missingId;
      }

      id = R.id.chkOnlyOrganization;
      ZMCheckedTextView chkOnlyOrganization = ViewBindings.findChildViewById(rootView, id);
      if (chkOnlyOrganization == null) {
        break missingId;
      }

      id = R.id.edtGroupName;
      EditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = R.id.imgPrivateGroupType;
      ImageView imgPrivateGroupType = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivateGroupType == null) {
        break missingId;
      }

      id = R.id.imgPublicGroupType;
      ImageView imgPublicGroupType = ViewBindings.findChildViewById(rootView, id);
      if (imgPublicGroupType == null) {
        break missingId;
      }

      // Lookup order only decides which missing view gets reported; moving these blocks around
      // changes nothing else as long as the constructor arguments keep their order.
      id = R.id.layout_txt_classification_level;
      LinearLayout layoutTxtClassificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtClassificationLevel == null) {
        break missingId;
      }

      id = R.id.optionClassificationLevel;
      LinearLayout optionClassificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (optionClassificationLevel == null) {
        break missingId;
      }

      id = R.id.optionOnlyOrganization;
      LinearLayout optionOnlyOrganization = ViewBindings.findChildViewById(rootView, id);
      if (optionOnlyOrganization == null) {
        break missingId;
      }

      id = R.id.panelPrivateGroup;
      LinearLayout panelPrivateGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateGroup == null) {
        break missingId;
      }

      id = R.id.panelPublicGroup;
      LinearLayout panelPublicGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelPublicGroup == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tvPublic;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.txt_classification_level;
      TextView txtClassificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtClassificationLevel == null) {
        break missingId;
      }

      id = R.id.txt_default_classification_level;
      TextView txtDefaultClassificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultClassificationLevel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all 23 views were found.
      id = R.id.txtUnreadHintDes;
      TextView txtUnreadHintDes = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadHintDes == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root of the given tree is some
      // other view type.
      return new ZmMmCreateNewGroupBinding((LinearLayout) rootView, PanelAccessHistory,
          PanelClassificationLevel, advancedPermissionBtn, btnCancel, btnNext, btnPassword,
          chkAccessHistory, chkOnlyOrganization, edtGroupName, imgPrivateGroupType,
          imgPublicGroupType, layoutTxtClassificationLevel, optionClassificationLevel,
          optionOnlyOrganization, panelPrivateGroup, panelPublicGroup, panelTitleBar, tvPrivate,
          tvPublic, txtClassificationLevel, txtDefaultClassificationLevel, txtTitle,
          txtUnreadHintDes);
    }
    // getResourceName turns the int id into a name that ends in id/ and the entry, for example
    // id/txt_classification_level. The message therefore names the id as written in the layout
    // rather than the camel-case field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
