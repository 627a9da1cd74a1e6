/*
 * Binds the center control panel layout to typed fields for its breakout, Kubi, sign-language
 * switch and interpretation views. The inflate overloads load the layout and pass its root to
 * bind, which looks up each child id in a fixed order and hands all of them to the constructor;
 * the constructor itself only assigns. Binding stops at the first id whose view is not found and
 * throws, so a partly bound object is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfControlViewCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBOHelp;

  @NonNull
  public final LinearLayout btnBreakout;

  @NonNull
  public final LinearLayout btnKubi;

  @NonNull
  public final LinearLayout btnSwitchSignLanguage;

  @NonNull
  public final Flow centerControlPanel;

  /**
   * Holds the root view itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCenter;

  @NonNull
  public final ImageView imgKubi;

  @NonNull
  public final AppCompatImageView switchWithInterpretationIcon;

  @NonNull
  public final ZMCommonTextView switchWithInterpretationText;

  @NonNull
  public final ZMCommonTextView txtKubiStatus;

  private ZmConfControlViewCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBOHelp, @NonNull LinearLayout btnBreakout,
      @NonNull LinearLayout btnKubi, @NonNull LinearLayout btnSwitchSignLanguage,
      @NonNull Flow centerControlPanel,
      @NonNull ConstraintLayout constraintLayoutCenter, @NonNull ImageView imgKubi,
      @NonNull AppCompatImageView switchWithInterpretationIcon,
      @NonNull ZMCommonTextView switchWithInterpretationText,
      @NonNull ZMCommonTextView txtKubiStatus) {
    this.rootView = rootView;
    this.btnBOHelp = btnBOHelp;
    this.btnBreakout = btnBreakout;
    this.btnKubi = btnKubi;
    this.btnSwitchSignLanguage = btnSwitchSignLanguage;
    this.centerControlPanel = centerControlPanel;
    this.constraintLayoutCenter = constraintLayoutCenter;
    this.imgKubi = imgKubi;
    this.switchWithInterpretationIcon = switchWithInterpretationIcon;
    this.switchWithInterpretationText = switchWithInterpretationText;
    this.txtKubiStatus = txtKubiStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfControlViewCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfControlViewCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root that bind expects; when
    // attachToParent is true the view is added to parent by hand, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.zm_conf_control_view_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfControlViewCenterBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    // A break from this labeled block skips the constructor and falls through to the exception
    // below.
    missingId: {
      id = R.id.btnBOHelp;
      LinearLayout btnBOHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnBOHelp == null) {
        break missingId;
      }

      id = R.id.btnBreakout;
      LinearLayout btnBreakout = ViewBindings.findChildViewById(rootView, id);
      if (btnBreakout == null) {
        break missingId;
      }

      id = R.id.btnKubi;
      LinearLayout btnKubi = ViewBindings.findChildViewById(rootView, id);
      if (btnKubi == null) {
        break missingId;
      }

      id = R.id.btnSwitchSignLanguage;
      LinearLayout btnSwitchSignLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchSignLanguage == null) {
        break missingId;
      }

      // The Flow is a constraint helper found by id like any other child; a null result aborts
      // binding just as for the views.
      id = R.id.centerControlPanel;
      Flow centerControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerControlPanel == null) {
        break missingId;
      }

      // No lookup for this one: the root must itself be a ConstraintLayout, otherwise this cast
      // throws ClassCastException before any later ids are checked.
      ConstraintLayout constraintLayoutCenter = (ConstraintLayout) rootView;

      id = R.id.imgKubi;
      ImageView imgKubi = ViewBindings.findChildViewById(rootView, id);
      if (imgKubi == null) {
        break missingId;
      }

      id = R.id.switchWithInterpretationIcon;
      AppCompatImageView switchWithInterpretationIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchWithInterpretationIcon == null) {
        break missingId;
      }

      id = R.id.switchWithInterpretationText;
      ZMCommonTextView switchWithInterpretationText = ViewBindings.findChildViewById(rootView, id);
      if (switchWithInterpretationText == null) {
        break missingId;
      }

      id = R.id.txtKubiStatus;
      ZMCommonTextView txtKubiStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtKubiStatus == null) {
        break missingId;
      }

      // Root is cast again for the private root field; both it and constraintLayoutCenter refer to
      // the same view.
      return new ZmConfControlViewCenterBinding((ConstraintLayout) rootView, btnBOHelp,
          btnBreakout, btnKubi, btnSwitchSignLanguage, centerControlPanel, constraintLayoutCenter,
          imgKubi, switchWithInterpretationIcon, switchWithInterpretationText, txtKubiStatus);
    }
    // getResourceName turns the failed id into its full resource name for the message, for example
    // package:id/imgKubi when the image lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
