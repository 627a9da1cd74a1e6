/*
 * Binds the zm_license layout: inflate parses it and hands the root to bind, which looks up 23
 * descendant views by ID and builds the binding only if all of them are present. The views are
 * four ZMSettingsCategory and ZMSettingsLayout pairs for event, meeting, uc and webinar, a pbx
 * category with no settings layout, two option rows, a scroll panel, a top bar and ten text views.
 * The LinearLayout root is kept privately and returned by getRoot; nothing else is stored.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the event, meeting, uc and webinar prefixes names one ZMSettingsCategory and one
   * ZMSettingsLayout, and each is resolved independently by its own ID.
   */
  @NonNull
  public final ZMSettingsCategory eventCategory;

  @NonNull
  public final ZMSettingsLayout eventSetting;

  @NonNull
  public final ZMSettingsCategory meetingCategory;

  @NonNull
  public final ZMSettingsLayout meetingSetting;

  /**
   * optionBillingPlans and optionMeeting are LinearLayouts found by ID below the root, so neither
   * is ever the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout optionBillingPlans;

  @NonNull
  public final LinearLayout optionMeeting;

  /**
   * The scroll panel is one lookup like any other; views inside it are still found from the root,
   * since findViewById searches every depth.
   */
  @NonNull
  public final ScrollView panelOptions;

  /**
   * This is the only one of the five categories without a matching ZMSettingsLayout field.
   */
  @NonNull
  public final ZMSettingsCategory pbxCategory;

  /**
   * The view at this ID must be a ZMPrismDefaultTopBar or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Ten TextView fields follow, each bound to the ID of the same name.
   */
  @NonNull
  public final TextView txtCategoryTitleEvent;

  @NonNull
  public final TextView txtCategoryTitleMeeting;

  @NonNull
  public final TextView txtCategoryTitlePBX;

  @NonNull
  public final TextView txtCategoryTitleWebinar;

  @NonNull
  public final TextView txtMeeting;

  @NonNull
  public final TextView txtOptionTitleUC;

  @NonNull
  public final TextView txtPBXBillingPlans;

  @NonNull
  public final TextView txtTitleEvent;

  @NonNull
  public final TextView txtTitleMeeting;

  @NonNull
  public final TextView txtTitleWebinar;

  @NonNull
  public final ZMSettingsCategory ucCategory;

  @NonNull
  public final ZMSettingsLayout ucSettings;

  @NonNull
  public final ZMSettingsCategory webinarCategory;

  @NonNull
  public final ZMSettingsLayout webinarSetting;

  /**
   * Argument positions map one to one onto the fields, and many share the TextView type, so
   * swapping two compiles but wires the wrong view; bind, the only caller, passes the root first
   * and then the 23 views in its lookup order.
   */
  private ZmLicenseBinding(@NonNull LinearLayout rootView, @NonNull ZMSettingsCategory eventCategory,
      @NonNull ZMSettingsLayout eventSetting, @NonNull ZMSettingsCategory meetingCategory,
      @NonNull ZMSettingsLayout meetingSetting, @NonNull LinearLayout optionBillingPlans,
      @NonNull LinearLayout optionMeeting, @NonNull ScrollView panelOptions,
      @NonNull ZMSettingsCategory pbxCategory, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtCategoryTitleEvent, @NonNull TextView txtCategoryTitleMeeting,
      @NonNull TextView txtCategoryTitlePBX, @NonNull TextView txtCategoryTitleWebinar,
      @NonNull TextView txtMeeting, @NonNull TextView txtOptionTitleUC,
      @NonNull TextView txtPBXBillingPlans, @NonNull TextView txtTitleEvent,
      @NonNull TextView txtTitleMeeting, @NonNull TextView txtTitleWebinar,
      @NonNull ZMSettingsCategory ucCategory, @NonNull ZMSettingsLayout ucSettings,
      @NonNull ZMSettingsCategory webinarCategory, @NonNull ZMSettingsLayout webinarSetting) {
    this.rootView = rootView;
    this.eventCategory = eventCategory;
    this.eventSetting = eventSetting;
    this.meetingCategory = meetingCategory;
    this.meetingSetting = meetingSetting;
    this.optionBillingPlans = optionBillingPlans;
    this.optionMeeting = optionMeeting;
    this.panelOptions = panelOptions;
    this.pbxCategory = pbxCategory;
    this.topBar = topBar;
    this.txtCategoryTitleEvent = txtCategoryTitleEvent;
    this.txtCategoryTitleMeeting = txtCategoryTitleMeeting;
    this.txtCategoryTitlePBX = txtCategoryTitlePBX;
    this.txtCategoryTitleWebinar = txtCategoryTitleWebinar;
    this.txtMeeting = txtMeeting;
    this.txtOptionTitleUC = txtOptionTitleUC;
    this.txtPBXBillingPlans = txtPBXBillingPlans;
    this.txtTitleEvent = txtTitleEvent;
    this.txtTitleMeeting = txtTitleMeeting;
    this.txtTitleWebinar = txtTitleWebinar;
    this.ucCategory = ucCategory;
    this.ucSettings = ucSettings;
    this.webinarCategory = webinarCategory;
    this.webinarSetting = webinarSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind; the override narrows the ViewBinding return type to
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static ZmLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater here; attaching is done by addView,
    // so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.zm_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLicenseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the 23 searches, so a break leaves the first absent ID in it; for a
    // layout lacking both txtTitleMeeting and webinarSetting, the error names only txtTitleMeeting
    // because the search stops there.
    missingId: {
      id = R.id.eventCategory;
      // findChildViewById skips the root and searches its descendants at any depth, returning null
      // when nothing has this ID.
      ZMSettingsCategory eventCategory = ViewBindings.findChildViewById(rootView, id);
      if (eventCategory == null) {
        break missingId;
      }

      id = R.id.eventSetting;
      ZMSettingsLayout eventSetting = ViewBindings.findChildViewById(rootView, id);
      if (eventSetting == null) {
        break missingId;
      }

      id = R.id.meetingCategory;
      ZMSettingsCategory meetingCategory = ViewBindings.findChildViewById(rootView, id);
      if (meetingCategory == null) {
        break missingId;
      }

      id = R.id.meetingSetting;
      ZMSettingsLayout meetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (meetingSetting == null) {
        break missingId;
      }

      id = R.id.optionBillingPlans;
      LinearLayout optionBillingPlans = ViewBindings.findChildViewById(rootView, id);
      if (optionBillingPlans == null) {
        break missingId;
      }

      id = R.id.optionMeeting;
      LinearLayout optionMeeting = ViewBindings.findChildViewById(rootView, id);
      if (optionMeeting == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      // The assignment checks only the declared type, so a plain FrameLayout at panelOptions would
      // throw ClassCastException even though ScrollView extends FrameLayout.
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.pbxCategory;
      ZMSettingsCategory pbxCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbxCategory == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitleEvent;
      TextView txtCategoryTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitleEvent == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitleMeeting;
      TextView txtCategoryTitleMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitleMeeting == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitlePBX;
      TextView txtCategoryTitlePBX = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitlePBX == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitleWebinar;
      TextView txtCategoryTitleWebinar = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitleWebinar == null) {
        break missingId;
      }

      id = R.id.txtMeeting;
      TextView txtMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtMeeting == null) {
        break missingId;
      }

      id = R.id.txtOptionTitleUC;
      TextView txtOptionTitleUC = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionTitleUC == null) {
        break missingId;
      }

      id = R.id.txtPBXBillingPlans;
      TextView txtPBXBillingPlans = ViewBindings.findChildViewById(rootView, id);
      if (txtPBXBillingPlans == null) {
        break missingId;
      }

      id = R.id.txtTitleEvent;
      TextView txtTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEvent == null) {
        break missingId;
      }

      id = R.id.txtTitleMeeting;
      TextView txtTitleMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMeeting == null) {
        break missingId;
      }

      id = R.id.txtTitleWebinar;
      TextView txtTitleWebinar = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleWebinar == null) {
        break missingId;
      }

      // The uc IDs are checked after every txt ID, so an absent ucCategory is reported only when
      // all earlier views were found.
      id = R.id.ucCategory;
      ZMSettingsCategory ucCategory = ViewBindings.findChildViewById(rootView, id);
      if (ucCategory == null) {
        break missingId;
      }

      id = R.id.ucSettings;
      ZMSettingsLayout ucSettings = ViewBindings.findChildViewById(rootView, id);
      if (ucSettings == null) {
        break missingId;
      }

      id = R.id.webinarCategory;
      ZMSettingsCategory webinarCategory = ViewBindings.findChildViewById(rootView, id);
      if (webinarCategory == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 23 views were found.
      id = R.id.webinarSetting;
      ZMSettingsLayout webinarSetting = ViewBindings.findChildViewById(rootView, id);
      if (webinarSetting == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a non-LinearLayout root with all
      // children present fails with ClassCastException, not with the missing-view message.
      return new ZmLicenseBinding((LinearLayout) rootView, eventCategory, eventSetting,
          meetingCategory, meetingSetting, optionBillingPlans, optionMeeting, panelOptions,
          pbxCategory, topBar, txtCategoryTitleEvent, txtCategoryTitleMeeting, txtCategoryTitlePBX,
          txtCategoryTitleWebinar, txtMeeting, txtOptionTitleUC, txtPBXBillingPlans, txtTitleEvent,
          txtTitleMeeting, txtTitleWebinar, ucCategory, ucSettings, webinarCategory,
          webinarSetting);
    }
    // The message carries a resource name of the form package:id/entry, for example
    // package:id/eventCategory when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
