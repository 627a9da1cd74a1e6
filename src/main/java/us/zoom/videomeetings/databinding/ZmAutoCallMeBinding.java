/*
 * Wraps the zm_auto_call_me layout, whose root is a ConstraintLayout, in typed references to its
 * panels, text views, a ZmCallInPreview and a nested binding for an included bottom bar. The
 * inflate overloads delegate to bind. bind checks nine ids in a fixed order, wraps the included
 * bar in its own ZmNewCallinUiBottomBarBinding, and constructs an instance only when every check
 * passes. The root reference is stored twice: once as the private rootView and once as
 * newConfStateCallConnecting.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZmCallInPreview;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAutoCallMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout inviteInfoPanel;

  /**
   * Same object as rootView. bind assigns the root to this field directly, with no id lookup.
   */
  @NonNull
  public final ConstraintLayout newConfStateCallConnecting;

  @NonNull
  public final ConstraintLayout normalPanel;

  @NonNull
  public final LinearLayout panelBottom;

  /**
   * Holds the binding object for the included bar rather than a raw View, so the bar's own
   * children are reached through that binding's fields.
   */
  @NonNull
  public final ZmNewCallinUiBottomBarBinding panelBottomBar;

  /**
   * ZmCallInPreview is a custom view type. bind casts whatever it finds under
   * R.id.panelSurfaceHolder to this type.
   */
  @NonNull
  public final ZmCallInPreview panelSurfaceHolder;

  @NonNull
  public final TextView txRemindLater;

  @NonNull
  public final ZMCommonTextView txtHostInfo;

  @NonNull
  public final ZMCommonTextView txtMeetingName;

  @NonNull
  public final TextView unlockMsg;

  private ZmAutoCallMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout inviteInfoPanel, @NonNull ConstraintLayout newConfStateCallConnecting,
      @NonNull ConstraintLayout normalPanel, @NonNull LinearLayout panelBottom,
      @NonNull ZmNewCallinUiBottomBarBinding panelBottomBar,
      @NonNull ZmCallInPreview panelSurfaceHolder, @NonNull TextView txRemindLater,
      @NonNull ZMCommonTextView txtHostInfo, @NonNull ZMCommonTextView txtMeetingName,
      @NonNull TextView unlockMsg) {
    this.rootView = rootView;
    this.inviteInfoPanel = inviteInfoPanel;
    this.newConfStateCallConnecting = newConfStateCallConnecting;
    this.normalPanel = normalPanel;
    this.panelBottom = panelBottom;
    this.panelBottomBar = panelBottomBar;
    this.panelSurfaceHolder = panelSurfaceHolder;
    this.txRemindLater = txRemindLater;
    this.txtHostInfo = txtHostInfo;
    this.txtMeetingName = txtMeetingName;
    this.unlockMsg = unlockMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAutoCallMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for the addView call. With false, a non-null
   * parent only supplies layout params to the root.
   */
  @NonNull
  public static ZmAutoCallMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root, which bind
    // requires, and not the parent.
    View root = inflater.inflate(R.layout.zm_auto_call_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the ConstraintLayout root of zm_auto_call_me. Both the early
   * cast and the final constructor call depend on that type.
   */
  @NonNull
  public static ZmAutoCallMeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.inviteInfoPanel;
      LinearLayout inviteInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoPanel == null) {
        break missingId;
      }

      // The root itself fills this role, so no failure can ever be reported for it. The cast
      // throws ClassCastException here, after inviteInfoPanel was found, if rootView is not a
      // ConstraintLayout.
      ConstraintLayout newConfStateCallConnecting = (ConstraintLayout) rootView;

      id = R.id.normalPanel;
      ConstraintLayout normalPanel = ViewBindings.findChildViewById(rootView, id);
      if (normalPanel == null) {
        break missingId;
      }

      id = R.id.panelBottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.panelBottomBar;
      // Looked up as a plain View because only the nested binding below needs to know its
      // structure.
      View panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }
      // Any exception from ZmNewCallinUiBottomBarBinding.bind propagates out of this method before
      // panelSurfaceHolder and the later ids are checked.
      ZmNewCallinUiBottomBarBinding binding_panelBottomBar = ZmNewCallinUiBottomBarBinding.bind(panelBottomBar);

      id = R.id.panelSurfaceHolder;
      ZmCallInPreview panelSurfaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (panelSurfaceHolder == null) {
        break missingId;
      }

      id = R.id.txRemindLater;
      TextView txRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (txRemindLater == null) {
        break missingId;
      }

      id = R.id.txtHostInfo;
      ZMCommonTextView txtHostInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtHostInfo == null) {
        break missingId;
      }

      id = R.id.txtMeetingName;
      ZMCommonTextView txtMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingName == null) {
        break missingId;
      }

      // The resource id is unlock_msg while the field is named unlockMsg. A failure here therefore
      // names the unlock_msg resource.
      id = R.id.unlock_msg;
      TextView unlockMsg = ViewBindings.findChildViewById(rootView, id);
      if (unlockMsg == null) {
        break missingId;
      }

      return new ZmAutoCallMeBinding((ConstraintLayout) rootView, inviteInfoPanel,
          newConfStateCallConnecting, normalPanel, panelBottom, binding_panelBottomBar,
          panelSurfaceHolder, txRemindLater, txtHostInfo, txtMeetingName, unlockMsg);
    }
    // For example, if txRemindLater is absent, the five earlier lookups pass and the exception
    // names the txRemindLater resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
