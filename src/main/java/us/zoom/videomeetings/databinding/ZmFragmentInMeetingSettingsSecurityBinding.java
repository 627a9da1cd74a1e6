/*
 * Binds the in-meeting security settings layout: a LinearLayout root holding a back button, a
 * title bar, title text, a right-hand view and two settings categories. inflate delegates to bind,
 * which checks all six children before the private constructor runs. Any absent child aborts with
 * a NullPointerException, so callers either get every field populated or no binding at all.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentInMeetingSettingsSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Settings category found by R.id.panelRemove; like every public field here, it is final and
   * assigned once in the constructor.
   */
  @NonNull
  public final ZMSettingsCategory panelRemove;

  @NonNull
  public final ZMSettingsCategory panelSuspend;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final View viewRight;

  private ZmFragmentInMeetingSettingsSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull ZMSettingsCategory panelRemove,
      @NonNull ZMSettingsCategory panelSuspend, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelRemove = panelRemove;
    this.panelSuspend = panelSuspend;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false; attaching, when asked for, happens through
    // addView, so the same view object reaches bind either way.
    View root = inflater.inflate(R.layout.zm_fragment_in_meeting_settings_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Six lookups run in this order: btnBack, panelRemove, panelSuspend, panelTitleBar, txtTitle,
    // viewRight. The first null breaks out with id unchanged.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.panelRemove;
      ZMSettingsCategory panelRemove = ViewBindings.findChildViewById(rootView, id);
      if (panelRemove == null) {
        break missingId;
      }

      id = R.id.panelSuspend;
      ZMSettingsCategory panelSuspend = ViewBindings.findChildViewById(rootView, id);
      if (panelSuspend == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Only reached once all six lookups have returned non-null views.
      return new ZmFragmentInMeetingSettingsSecurityBinding((LinearLayout) rootView, btnBack,
          panelRemove, panelSuspend, panelTitleBar, txtTitle, viewRight);
    }
    // If, say, panelSuspend is the first absent child, this resolves R.id.panelSuspend to its name
    // and the thrown message reports it; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
