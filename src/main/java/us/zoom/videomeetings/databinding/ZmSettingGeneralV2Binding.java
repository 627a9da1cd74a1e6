/*
 * Collects the views of the zm_setting_general_v2 layout into public final fields so callers reach
 * them without their own id lookups. Either inflate overload leads to the three-argument one. That
 * one inflates the layout without attaching it, adds the root to the parent if asked, and passes
 * it to bind; bind also accepts a tree inflated elsewhere. bind resolves 20 ids one after another.
 * It either gives every found view to the private constructor or throws a NullPointerException
 * naming the first absent id. Nothing changes after construction, so each binding stays tied to
 * one view tree.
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

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingGeneralV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout catManageStorage;

  @NonNull
  public final ZMCheckedTextView chkBlurSnapshot;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup; only its
   * absence can make bind fail.
   */
  @NonNull
  public final View chkBlurSnapshotStatus;

  @NonNull
  public final ZMCheckedTextView chkConnService;

  @NonNull
  public final ZMCheckedTextView chkDiagnostics;

  @NonNull
  public final ZMCheckedTextView chkIntuneSignOut;

  @NonNull
  public final LinearLayout connServiceLayout;

  @NonNull
  public final LinearLayout diagnosticsPanel;

  @NonNull
  public final LinearLayout intuneSignOutLayout;

  @NonNull
  public final LinearLayout navigationOrganize;

  /**
   * These option rows are ZMPrismLinearLayout while the others are plain LinearLayout; the local
   * types in bind must match these declarations, since the generic lookup casts to whatever type
   * the assignment asks for.
   */
  @NonNull
  public final ZMPrismLinearLayout optionBlurSnapshot;

  @NonNull
  public final ZMPrismLinearLayout optionConnService;

  @NonNull
  public final LinearLayout optionDiagnostics;

  @NonNull
  public final LinearLayout optionDiagnosticsDetails;

  @NonNull
  public final ZMPrismLinearLayout optionIntuneSignOut;

  @NonNull
  public final LinearLayout optionManageStorage;

  @NonNull
  public final LinearLayout optionNavigation;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Looked up under the resource id view_blurSnapshot, so the layout uses that name, not the field
   * name.
   */
  @NonNull
  public final LinearLayout viewBlurSnapshot;

  /**
   * Private and called only from bind, so every field of a live instance is non-null; the
   * parameter order must stay in step with the argument list of the constructor call in bind.
   */
  private ZmSettingGeneralV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout catManageStorage, @NonNull ZMCheckedTextView chkBlurSnapshot,
      @NonNull View chkBlurSnapshotStatus, @NonNull ZMCheckedTextView chkConnService,
      @NonNull ZMCheckedTextView chkDiagnostics, @NonNull ZMCheckedTextView chkIntuneSignOut,
      @NonNull LinearLayout connServiceLayout, @NonNull LinearLayout diagnosticsPanel,
      @NonNull LinearLayout intuneSignOutLayout, @NonNull LinearLayout navigationOrganize,
      @NonNull ZMPrismLinearLayout optionBlurSnapshot,
      @NonNull ZMPrismLinearLayout optionConnService, @NonNull LinearLayout optionDiagnostics,
      @NonNull LinearLayout optionDiagnosticsDetails,
      @NonNull ZMPrismLinearLayout optionIntuneSignOut, @NonNull LinearLayout optionManageStorage,
      @NonNull LinearLayout optionNavigation, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull LinearLayout viewBlurSnapshot) {
    this.rootView = rootView;
    this.catManageStorage = catManageStorage;
    this.chkBlurSnapshot = chkBlurSnapshot;
    this.chkBlurSnapshotStatus = chkBlurSnapshotStatus;
    this.chkConnService = chkConnService;
    this.chkDiagnostics = chkDiagnostics;
    this.chkIntuneSignOut = chkIntuneSignOut;
    this.connServiceLayout = connServiceLayout;
    this.diagnosticsPanel = diagnosticsPanel;
    this.intuneSignOutLayout = intuneSignOutLayout;
    this.navigationOrganize = navigationOrganize;
    this.optionBlurSnapshot = optionBlurSnapshot;
    this.optionConnService = optionConnService;
    this.optionDiagnostics = optionDiagnostics;
    this.optionDiagnosticsDetails = optionDiagnosticsDetails;
    this.optionIntuneSignOut = optionIntuneSignOut;
    this.optionManageStorage = optionManageStorage;
    this.optionNavigation = optionNavigation;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.viewBlurSnapshot = viewBlurSnapshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingGeneralV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no params built for them, so the caller
    // must supply layout params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingGeneralV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return the parent, and bind would then search the
    // parent instead of the layout root; the parent is passed only so the root gets layout params
    // of the parent's type.
    View root = inflater.inflate(R.layout.zm_setting_general_v2, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all 20 ids; bind works both on roots from inflate
   * and on trees inflated by other means.
   */
  @NonNull
  public static ZmSettingGeneralV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Setting id before each lookup keeps it equal to the id being tried, so after a break it
    // names the view that was absent.
    missingId: {
      id = R.id.catManageStorage;
      LinearLayout catManageStorage = ViewBindings.findChildViewById(rootView, id);
      if (catManageStorage == null) {
        break missingId;
      }

      id = R.id.chkBlurSnapshot;
      ZMCheckedTextView chkBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (chkBlurSnapshot == null) {
        break missingId;
      }

      id = R.id.chkBlurSnapshotStatus;
      View chkBlurSnapshotStatus = ViewBindings.findChildViewById(rootView, id);
      if (chkBlurSnapshotStatus == null) {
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
      LinearLayout connServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (connServiceLayout == null) {
        break missingId;
      }

      id = R.id.diagnosticsPanel;
      LinearLayout diagnosticsPanel = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsPanel == null) {
        break missingId;
      }

      id = R.id.intuneSignOutLayout;
      LinearLayout intuneSignOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (intuneSignOutLayout == null) {
        break missingId;
      }

      id = R.id.navigationOrganize;
      LinearLayout navigationOrganize = ViewBindings.findChildViewById(rootView, id);
      if (navigationOrganize == null) {
        break missingId;
      }

      id = R.id.optionBlurSnapshot;
      // The inferred cast to ZMPrismLinearLayout happens at this assignment, so a plain
      // LinearLayout carrying this id throws ClassCastException instead of reaching the
      // missing-view message.
      ZMPrismLinearLayout optionBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (optionBlurSnapshot == null) {
        break missingId;
      }

      id = R.id.optionConnService;
      ZMPrismLinearLayout optionConnService = ViewBindings.findChildViewById(rootView, id);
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
      ZMPrismLinearLayout optionIntuneSignOut = ViewBindings.findChildViewById(rootView, id);
      if (optionIntuneSignOut == null) {
        break missingId;
      }

      id = R.id.optionManageStorage;
      LinearLayout optionManageStorage = ViewBindings.findChildViewById(rootView, id);
      if (optionManageStorage == null) {
        break missingId;
      }

      id = R.id.optionNavigation;
      LinearLayout optionNavigation = ViewBindings.findChildViewById(rootView, id);
      if (optionNavigation == null) {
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
      LinearLayout viewBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurSnapshot == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null; the cast still needs the root to be a
      // LinearLayout.
      return new ZmSettingGeneralV2Binding((LinearLayout) rootView, catManageStorage,
          chkBlurSnapshot, chkBlurSnapshotStatus, chkConnService, chkDiagnostics, chkIntuneSignOut,
          connServiceLayout, diagnosticsPanel, intuneSignOutLayout, navigationOrganize,
          optionBlurSnapshot, optionConnService, optionDiagnostics, optionDiagnosticsDetails,
          optionIntuneSignOut, optionManageStorage, optionNavigation, panelOptions, topBar,
          viewBlurSnapshot);
    }
    // If navigationOrganize is the first view absent, the ten lookups before it succeeded, id
    // holds R.id.navigationOrganize, and getResourceName turns it into the
    // package:id/navigationOrganize form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught, so it surfaces from both inflate overloads as well as from direct
    // calls to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
