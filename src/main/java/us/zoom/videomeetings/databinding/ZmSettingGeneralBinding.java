/*
 * Gathers the views of the zm_setting_general layout into one object whose public final fields
 * hold them, so callers do not repeat id lookups. The one-argument inflate delegates to the
 * three-argument inflate. That one inflates the layout, optionally attaches it to a parent and
 * hands the root to bind. bind can also be called directly on a tree that is already inflated. It
 * looks up 17 ids in a fixed order, then either builds the binding through the private constructor
 * or throws, naming the first id it could not find. Fields are set once and never change, so a
 * binding stays tied to the view tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmSettingGeneralBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSettingsCategory catManageStorage;

  @NonNull
  public final ZMCheckedTextView chkBlurSnapshot;

  @NonNull
  public final ZMCheckedTextView chkConnService;

  @NonNull
  public final ZMCheckedTextView chkDiagnostics;

  @NonNull
  public final ZMCheckedTextView chkIntuneSignOut;

  @NonNull
  public final ZMSettingsCategory connServiceLayout;

  @NonNull
  public final ZMSettingsCategory diagnosticsPanel;

  @NonNull
  public final ZMSettingsCategory intuneSignOutLayout;

  @NonNull
  public final LinearLayout optionBlurSnapshot;

  @NonNull
  public final LinearLayout optionConnService;

  @NonNull
  public final LinearLayout optionDiagnostics;

  @NonNull
  public final LinearLayout optionDiagnosticsDetails;

  @NonNull
  public final LinearLayout optionIntuneSignOut;

  @NonNull
  public final LinearLayout optionManageStorage;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Looked up under the resource id view_blurSnapshot, so search the layout for that name rather
   * than the field name.
   */
  @NonNull
  public final ZMSettingsCategory viewBlurSnapshot;

  /**
   * Private and called only from bind, so a live instance has every field non-null. Parameters are
   * in the same order as the arguments at the end of bind, so adding a view means changing the
   * field list, this signature and that call together.
   */
  private ZmSettingGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSettingsCategory catManageStorage, @NonNull ZMCheckedTextView chkBlurSnapshot,
      @NonNull ZMCheckedTextView chkConnService, @NonNull ZMCheckedTextView chkDiagnostics,
      @NonNull ZMCheckedTextView chkIntuneSignOut, @NonNull ZMSettingsCategory connServiceLayout,
      @NonNull ZMSettingsCategory diagnosticsPanel, @NonNull ZMSettingsCategory intuneSignOutLayout,
      @NonNull LinearLayout optionBlurSnapshot, @NonNull LinearLayout optionConnService,
      @NonNull LinearLayout optionDiagnostics, @NonNull LinearLayout optionDiagnosticsDetails,
      @NonNull LinearLayout optionIntuneSignOut, @NonNull LinearLayout optionManageStorage,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMSettingsCategory viewBlurSnapshot) {
    this.rootView = rootView;
    this.catManageStorage = catManageStorage;
    this.chkBlurSnapshot = chkBlurSnapshot;
    this.chkConnService = chkConnService;
    this.chkDiagnostics = chkDiagnostics;
    this.chkIntuneSignOut = chkIntuneSignOut;
    this.connServiceLayout = connServiceLayout;
    this.diagnosticsPanel = diagnosticsPanel;
    this.intuneSignOutLayout = intuneSignOutLayout;
    this.optionBlurSnapshot = optionBlurSnapshot;
    this.optionConnService = optionConnService;
    this.optionDiagnostics = optionDiagnostics;
    this.optionDiagnosticsDetails = optionDiagnosticsDetails;
    this.optionIntuneSignOut = optionIntuneSignOut;
    this.optionManageStorage = optionManageStorage;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.viewBlurSnapshot = viewBlurSnapshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's own
   * layout_ attributes are not applied and whoever adds the root later must supply params.
   */
  @NonNull
  public static ZmSettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because true would make inflate return the
    // parent instead of the layout root and bind would search the wrong view; the parent is still
    // passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.zm_setting_general, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every id below; a root of another type fails at
   * the cast before the constructor, not with the missing-view message.
   */
  @NonNull
  public static ZmSettingGeneralBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is assigned before each lookup rather than after, so a break leaves it holding exactly
    // the id whose view came back null.
    missingId: {
      id = R.id.catManageStorage;
      // findChildViewById is generic, so the cast to ZMSettingsCategory happens at this
      // assignment; a view with the right id but another class throws ClassCastException here
      // rather than being treated as missing.
      ZMSettingsCategory catManageStorage = ViewBindings.findChildViewById(rootView, id);
      if (catManageStorage == null) {
        break missingId;
      }

      id = R.id.chkBlurSnapshot;
      ZMCheckedTextView chkBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (chkBlurSnapshot == null) {
        break missingId;
      }

      id = R.id.chkConnService;
      ZMCheckedTextView chkConnService = ViewBindings.findChildViewById(rootView, id);
      if (chkConnService == null) {
        break missingId;
      }

      id = R.id.chkDiagnostics;
      ZMCheckedTextView chkDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (chkDiagnostics == null) {
        break missingId;
      }

      id = R.id.chkIntuneSignOut;
      ZMCheckedTextView chkIntuneSignOut = ViewBindings.findChildViewById(rootView, id);
      if (chkIntuneSignOut == null) {
        break missingId;
      }

      id = R.id.connServiceLayout;
      ZMSettingsCategory connServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (connServiceLayout == null) {
        break missingId;
      }

      id = R.id.diagnosticsPanel;
      ZMSettingsCategory diagnosticsPanel = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsPanel == null) {
        break missingId;
      }

      id = R.id.intuneSignOutLayout;
      ZMSettingsCategory intuneSignOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (intuneSignOutLayout == null) {
        break missingId;
      }

      id = R.id.optionBlurSnapshot;
      LinearLayout optionBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (optionBlurSnapshot == null) {
        break missingId;
      }

      id = R.id.optionConnService;
      LinearLayout optionConnService = ViewBindings.findChildViewById(rootView, id);
      if (optionConnService == null) {
        break missingId;
      }

      id = R.id.optionDiagnostics;
      LinearLayout optionDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (optionDiagnostics == null) {
        break missingId;
      }

      id = R.id.optionDiagnosticsDetails;
      LinearLayout optionDiagnosticsDetails = ViewBindings.findChildViewById(rootView, id);
      if (optionDiagnosticsDetails == null) {
        break missingId;
      }

      id = R.id.optionIntuneSignOut;
      LinearLayout optionIntuneSignOut = ViewBindings.findChildViewById(rootView, id);
      if (optionIntuneSignOut == null) {
        break missingId;
      }

      id = R.id.optionManageStorage;
      LinearLayout optionManageStorage = ViewBindings.findChildViewById(rootView, id);
      if (optionManageStorage == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_blurSnapshot;
      ZMSettingsCategory viewBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurSnapshot == null) {
        break missingId;
      }

      return new ZmSettingGeneralBinding((LinearLayout) rootView, catManageStorage,
          chkBlurSnapshot, chkConnService, chkDiagnostics, chkIntuneSignOut, connServiceLayout,
          diagnosticsPanel, intuneSignOutLayout, optionBlurSnapshot, optionConnService,
          optionDiagnostics, optionDiagnosticsDetails, optionIntuneSignOut, optionManageStorage,
          panelOptions, topBar, viewBlurSnapshot);
    }
    // getResourceName gives the package:type/entry form, so if chkDiagnostics is the first absent
    // view, id still equals R.id.chkDiagnostics and the message ends in id/chkDiagnostics after
    // the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and not caught here, so it reaches callers of either inflate as
    // well as direct callers of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
