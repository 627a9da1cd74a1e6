/*
 * Binds the zm_sip_call layout, a LinearLayout root with seventeen named children, to public final
 * fields. The children include a title bar with centre and right panels, three tab panels with two
 * labels and two indicator views, a ViewPager2, a ZMAlertView, a ViewStub and several image views.
 * inflate creates the tree and always delegates to bind. bind resolves the children one by one in
 * alphabetical field order and returns a binding only when all seventeen exist. Callers read the
 * fields directly; the binding holds no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSipCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View allIndicator;

  @NonNull
  public final AppCompatImageView btnPhoneAicPlus;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView email;

  @NonNull
  public final View missedIndicator;

  @NonNull
  public final RelativeLayout panelTabAll;

  @NonNull
  public final RelativeLayout panelTabMissed;

  @NonNull
  public final RelativeLayout panelTabVoiceMailPlus;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final LinearLayout panelTitleRight;

  /**
   * Holds the ViewStub itself. ViewStub.inflate removes the stub from its parent and puts the
   * inflated layout in its place, so after that call this field no longer refers to a view in the
   * hierarchy.
   */
  @NonNull
  public final ViewStub stubCallForwardBanner;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final ZMAlertView txtErrorMsg;

  @NonNull
  public final TextView txtMissed;

  /**
   * Private, so bind is the only place a binding is built, and every field is non-null once the
   * constructor returns.
   */
  private ZmSipCallBinding(@NonNull LinearLayout rootView, @NonNull View allIndicator,
      @NonNull AppCompatImageView btnPhoneAicPlus, @NonNull TextView bubble,
      @NonNull ViewPager2 contentPager, @NonNull ImageView dot, @NonNull ImageView email,
      @NonNull View missedIndicator, @NonNull RelativeLayout panelTabAll,
      @NonNull RelativeLayout panelTabMissed, @NonNull RelativeLayout panelTabVoiceMailPlus,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleCenter,
      @NonNull LinearLayout panelTitleRight, @NonNull ViewStub stubCallForwardBanner,
      @NonNull TextView txtAll, @NonNull ZMAlertView txtErrorMsg, @NonNull TextView txtMissed) {
    this.rootView = rootView;
    this.allIndicator = allIndicator;
    this.btnPhoneAicPlus = btnPhoneAicPlus;
    this.bubble = bubble;
    this.contentPager = contentPager;
    this.dot = dot;
    this.email = email;
    this.missedIndicator = missedIndicator;
    this.panelTabAll = panelTabAll;
    this.panelTabMissed = panelTabMissed;
    this.panelTabVoiceMailPlus = panelTabVoiceMailPlus;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleRight = panelTitleRight;
    this.stubCallForwardBanner = stubCallForwardBanner;
    this.txtAll = txtAll;
    this.txtErrorMsg = txtErrorMsg;
    this.txtMissed = txtMissed;
  }

  /**
   * Returns the LinearLayout that was passed to bind, which is the same object inflate attaches
   * when asked to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so attaching stays under the control of attachToParent; the
    // parent, if any, still sets the root's layout params.
    View root = inflater.inflate(R.layout.zm_sip_call, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup and read only after a break, so the message always
      // names the view whose lookup returned null. With seventeen checks in sequence, the first
      // gap in this order wins: a layout lacking both dot and txtMissed reports dot.
      id = R.id.allIndicator;
      View allIndicator = ViewBindings.findChildViewById(rootView, id);
      if (allIndicator == null) {
        break missingId;
      }

      id = R.id.btn_phone_aic_plus;
      AppCompatImageView btnPhoneAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneAicPlus == null) {
        break missingId;
      }

      id = R.id.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.contentPager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.email;
      ImageView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.missedIndicator;
      View missedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (missedIndicator == null) {
        break missingId;
      }

      id = R.id.panelTabAll;
      RelativeLayout panelTabAll = ViewBindings.findChildViewById(rootView, id);
      if (panelTabAll == null) {
        break missingId;
      }

      id = R.id.panelTabMissed;
      RelativeLayout panelTabMissed = ViewBindings.findChildViewById(rootView, id);
      if (panelTabMissed == null) {
        break missingId;
      }

      id = R.id.panelTabVoiceMailPlus;
      RelativeLayout panelTabVoiceMailPlus = ViewBindings.findChildViewById(rootView, id);
      if (panelTabVoiceMailPlus == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTitleCenter;
      LinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = R.id.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.stubCallForwardBanner;
      // findChildViewById searches the root's descendants, so the stub must still be in the tree
      // when bind runs. Binding after the stub has been inflated and replaced breaks out here.
      ViewStub stubCallForwardBanner = ViewBindings.findChildViewById(rootView, id);
      if (stubCallForwardBanner == null) {
        break missingId;
      }

      id = R.id.txtAll;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txtErrorMsg;
      ZMAlertView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      id = R.id.txtMissed;
      TextView txtMissed = ViewBindings.findChildViewById(rootView, id);
      if (txtMissed == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching getRoot's return type; a
      // different root type throws ClassCastException at this point.
      return new ZmSipCallBinding((LinearLayout) rootView, allIndicator, btnPhoneAicPlus, bubble,
          contentPager, dot, email, missedIndicator, panelTabAll, panelTabMissed,
          panelTabVoiceMailPlus, panelTitleBar, panelTitleCenter, panelTitleRight,
          stubCallForwardBanner, txtAll, txtErrorMsg, txtMissed);
    }
    // getResourceName gives the ID's full resource name, so the NullPointerException message
    // identifies the exact missing child rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
