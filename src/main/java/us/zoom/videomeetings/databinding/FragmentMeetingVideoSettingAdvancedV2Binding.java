/*
 * Binds the fragment_meeting_video_setting_advanced_v2 layout's views to typed fields: a checked
 * text view, its option row, a scroll panel, a top bar and an inner layout. inflate creates and
 * optionally attaches the view, then calls bind. bind looks up the five children by id in
 * declaration order and constructs the binding only when every one is found; otherwise it throws
 * with the resource name of the first absent view. The root is cast to ZMPrismLinearLayout, the
 * same type as two of the child fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * The constructor is private, so bind is the only way in, and it guarantees every field is
 * non-null.
 */
public final class FragmentMeetingVideoSettingAdvancedV2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is a separate object from the
   * optionUseHardwareAccReceive and settingsLatout fields even though they share its type.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkUseHardwareAccReceive;

  @NonNull
  public final ZMPrismLinearLayout optionUseHardwareAccReceive;

  @NonNull
  public final ZMPrismScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout settingsLatout;

  private FragmentMeetingVideoSettingAdvancedV2Binding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMCheckedTextView chkUseHardwareAccReceive,
      @NonNull ZMPrismLinearLayout optionUseHardwareAccReceive,
      @NonNull ZMPrismScrollView panelOptions, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull ZMPrismLinearLayout settingsLatout) {
    this.rootView = rootView;
    this.chkUseHardwareAccReceive = chkUseHardwareAccReceive;
    this.optionUseHardwareAccReceive = optionUseHardwareAccReceive;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.settingsLatout = settingsLatout;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingVideoSettingAdvancedV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: no parent LayoutParams are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingVideoSettingAdvancedV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams; addView attaches afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meeting_video_setting_advanced_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingVideoSettingAdvancedV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. Example:
    // with chkUseHardwareAccReceive and optionUseHardwareAccReceive present but panelOptions
    // missing, the third step breaks with id equal to R.id.panelOptions.
    missingId: {
      id = R.id.chkUseHardwareAccReceive;
      // The search covers views below rootView, not rootView itself, and returns null when the id
      // is absent.
      ZMCheckedTextView chkUseHardwareAccReceive = ViewBindings.findChildViewById(rootView, id);
      if (chkUseHardwareAccReceive == null) {
        break missingId;
      }

      id = R.id.optionUseHardwareAccReceive;
      ZMPrismLinearLayout optionUseHardwareAccReceive = ViewBindings.findChildViewById(rootView, id);
      if (optionUseHardwareAccReceive == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ZMPrismScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.settingsLatout;
      ZMPrismLinearLayout settingsLatout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLatout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the top
      // view is not a ZMPrismLinearLayout.
      return new FragmentMeetingVideoSettingAdvancedV2Binding((ZMPrismLinearLayout) rootView,
          chkUseHardwareAccReceive, optionUseHardwareAccReceive, panelOptions, panelTitleBar,
          settingsLatout);
    }
    // Only the first missing view is named, in package:type/entry form, even if several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
