/*
 * Holds typed references to every view in the round-corner alert layout. inflate builds the view
 * tree from R.layout.zm_alert_layout_round_corner and hands its root to bind. bind looks up each
 * required child by ID, stops at the first one that is absent, and otherwise passes all of them to
 * the private constructor. The finished binding is read-only: every field is final, and getRoot
 * returns the same ZMDialogRootLayout that dialogRootLayout holds. The layout carries two button
 * groups, a horizontal panel with button1 to button3 and a vertical panel with buttonV1 to
 * buttonV3, and callers reach both through this one object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDialogRootLayout;
import us.zoom.videomeetings.R;

public final class ZmAlertLayoutRoundCornerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the value getRoot returns; it is the same object as
   * dialogRootLayout.
   */
  @NonNull
  private final ZMDialogRootLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertOptionTitle;

  @NonNull
  public final TextView alertSubTitle;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertdialogmsg;

  /**
   * button1 to button3 are found under buttonPanelHorizontal's ID lookup and are separate views
   * from buttonV1 to buttonV3 in the vertical panel, so a caller that changes one group leaves the
   * other as it was.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final RelativeLayout buttonPanelHorizontal;

  @NonNull
  public final LinearLayout buttonPanelVertical;

  @NonNull
  public final Button buttonV1;

  @NonNull
  public final Button buttonV2;

  @NonNull
  public final Button buttonV3;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final LinearLayout customPanelBottomGap;

  @NonNull
  public final LinearLayout customTopPanel;

  @NonNull
  public final FrameLayout customView;

  /**
   * Not a looked-up child: bind casts the root itself, so this field and rootView always refer to
   * the same view.
   */
  @NonNull
  public final ZMDialogRootLayout dialogRootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned non-null.
   */
  private ZmAlertLayoutRoundCornerBinding(@NonNull ZMDialogRootLayout rootView,
      @NonNull ImageView alertIcon, @NonNull TextView alertOptionTitle,
      @NonNull TextView alertSubTitle, @NonNull TextView alertTitle,
      @NonNull TextView alertdialogmsg, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull LinearLayout buttonPanel,
      @NonNull RelativeLayout buttonPanelHorizontal, @NonNull LinearLayout buttonPanelVertical,
      @NonNull Button buttonV1, @NonNull Button buttonV2, @NonNull Button buttonV3,
      @NonNull LinearLayout contentPanel, @NonNull FrameLayout customPanel,
      @NonNull LinearLayout customPanelBottomGap, @NonNull LinearLayout customTopPanel,
      @NonNull FrameLayout customView, @NonNull ZMDialogRootLayout dialogRootLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertOptionTitle = alertOptionTitle;
    this.alertSubTitle = alertSubTitle;
    this.alertTitle = alertTitle;
    this.alertdialogmsg = alertdialogmsg;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonPanel = buttonPanel;
    this.buttonPanelHorizontal = buttonPanelHorizontal;
    this.buttonPanelVertical = buttonPanelVertical;
    this.buttonV1 = buttonV1;
    this.buttonV2 = buttonV2;
    this.buttonV3 = buttonV3;
    this.contentPanel = contentPanel;
    this.customPanel = customPanel;
    this.customPanelBottomGap = customPanelBottomGap;
    this.customTopPanel = customTopPanel;
    this.customView = customView;
    this.dialogRootLayout = dialogRootLayout;
    this.scrollView = scrollView;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ZMDialogRootLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no ViewGroup from which to build LayoutParams for
   * the root, and the root's layout_ attributes stay unapplied until the view is added somewhere.
   */
  @NonNull
  public static ZmAlertLayoutRoundCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAlertLayoutRoundCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. With true, the inflater would return the
    // parent, and bind would then cast the parent instead of the alert root.
    View root = inflater.inflate(R.layout.zm_alert_layout_round_corner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws only after the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ZmAlertLayoutRoundCornerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails this still holds the ID that was not found
    // and the error path can name it.
    int id;
    // Each break leaves the block and falls through to the throw below; the return at the end of
    // the block is reached only when all lookups succeed.
    missingId: {
      id = R.id.alertIcon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alertOptionTitle;
      TextView alertOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertOptionTitle == null) {
        break missingId;
      }

      id = R.id.alertSubTitle;
      TextView alertSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSubTitle == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alertdialogmsg;
      TextView alertdialogmsg = ViewBindings.findChildViewById(rootView, id);
      if (alertdialogmsg == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.buttonPanelHorizontal;
      RelativeLayout buttonPanelHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanelHorizontal == null) {
        break missingId;
      }

      id = R.id.buttonPanelVertical;
      LinearLayout buttonPanelVertical = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanelVertical == null) {
        break missingId;
      }

      id = R.id.buttonV1;
      Button buttonV1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonV1 == null) {
        break missingId;
      }

      id = R.id.buttonV2;
      Button buttonV2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonV2 == null) {
        break missingId;
      }

      id = R.id.buttonV3;
      Button buttonV3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonV3 == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.customPanel;
      FrameLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      id = R.id.customPanelBottomGap;
      LinearLayout customPanelBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (customPanelBottomGap == null) {
        break missingId;
      }

      id = R.id.customTopPanel;
      LinearLayout customTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (customTopPanel == null) {
        break missingId;
      }

      id = R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById looks only among descendants
      // of rootView. If the inflated root is not a ZMDialogRootLayout, this throws
      // ClassCastException before scrollView and topPanel are checked.
      ZMDialogRootLayout dialogRootLayout = (ZMDialogRootLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // rootView goes in twice, once as the private root and once as dialogRootLayout.
      return new ZmAlertLayoutRoundCornerBinding((ZMDialogRootLayout) rootView, alertIcon,
          alertOptionTitle, alertSubTitle, alertTitle, alertdialogmsg, button1, button2, button3,
          buttonPanel, buttonPanelHorizontal, buttonPanelVertical, buttonV1, buttonV2, buttonV3,
          contentPanel, customPanel, customPanelBottomGap, customTopPanel, customView,
          dialogRootLayout, scrollView, topPanel);
    }
    // Reached only through a break. Example: if alertIcon is found but alertOptionTitle is not, id
    // still holds R.id.alertOptionTitle, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException rather than returning a binding with a null
    // field, so every @NonNull field holds in every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
