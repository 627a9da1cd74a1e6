/*
 * Binds the whiteboard security settings layout to twenty typed view fields under a LinearLayout
 * root. The fields are a back button, a title bar, three text views, a checked text view, five
 * image views, six LinearLayouts, two settings categories and a plain right-hand view. inflate
 * produces the tree from the layout resource and passes it to bind. bind looks up each child in a
 * fixed sequence and either returns a fully populated binding or throws a NullPointerException
 * naming the first missing id. Callers read the public final fields directly, and nothing is
 * reassigned after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentInMeetingSettingsSecurityWhiteboardBinding implements ViewBinding {
  /**
   * Root view cast from the argument to bind; getRoot returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Found with R.id.chkWhiteboards; it is the only checked text view in this binding.
   */
  @NonNull
  public final ZMCheckedTextView chkWhiteboards;

  @NonNull
  public final ImageView ivAllCanGrab;

  @NonNull
  public final ImageView ivAllCanStart;

  @NonNull
  public final ImageView ivHostCanGrab;

  @NonNull
  public final ImageView ivHostCanStart;

  @NonNull
  public final ImageView ivInternalCanStart;

  /**
   * Five LinearLayout fields follow, each resolved from the id of the same name; bind checks them
   * after the five image views.
   */
  @NonNull
  public final LinearLayout llAllCanStart;

  @NonNull
  public final LinearLayout llAllGrabShare;

  @NonNull
  public final LinearLayout llHostCanStart;

  @NonNull
  public final LinearLayout llHostGrabShare;

  @NonNull
  public final LinearLayout llInternalCanStart;

  /**
   * Also a LinearLayout; it is looked up after the five other layouts and before the title bar.
   */
  @NonNull
  public final LinearLayout optionWhiteboards;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * Looked up right after panelTitleBar, with panelWhoCanStart checked immediately after it.
   */
  @NonNull
  public final ZMSettingsCategory panelWhoCanGrab;

  @NonNull
  public final ZMSettingsCategory panelWhoCanStart;

  @NonNull
  public final ZMCommonTextView txtAllowParticipants;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final ZMCommonTextView txtWhiteboards;

  /**
   * Declared as a plain View, so any view type found at R.id.viewRight satisfies bind.
   */
  @NonNull
  public final View viewRight;

  /**
   * Parameter order matches both the field order and the argument order in bind's return. Swapping
   * two parameters of the same type, such as two ImageViews, would still compile but bind the
   * wrong views.
   */
  private ZmFragmentInMeetingSettingsSecurityWhiteboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull ZMCheckedTextView chkWhiteboards,
      @NonNull ImageView ivAllCanGrab, @NonNull ImageView ivAllCanStart,
      @NonNull ImageView ivHostCanGrab, @NonNull ImageView ivHostCanStart,
      @NonNull ImageView ivInternalCanStart, @NonNull LinearLayout llAllCanStart,
      @NonNull LinearLayout llAllGrabShare, @NonNull LinearLayout llHostCanStart,
      @NonNull LinearLayout llHostGrabShare, @NonNull LinearLayout llInternalCanStart,
      @NonNull LinearLayout optionWhiteboards, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMSettingsCategory panelWhoCanGrab, @NonNull ZMSettingsCategory panelWhoCanStart,
      @NonNull ZMCommonTextView txtAllowParticipants, @NonNull ZMCommonTextView txtTitle,
      @NonNull ZMCommonTextView txtWhiteboards, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chkWhiteboards = chkWhiteboards;
    this.ivAllCanGrab = ivAllCanGrab;
    this.ivAllCanStart = ivAllCanStart;
    this.ivHostCanGrab = ivHostCanGrab;
    this.ivHostCanStart = ivHostCanStart;
    this.ivInternalCanStart = ivInternalCanStart;
    this.llAllCanStart = llAllCanStart;
    this.llAllGrabShare = llAllGrabShare;
    this.llHostCanStart = llHostCanStart;
    this.llHostGrabShare = llHostGrabShare;
    this.llInternalCanStart = llInternalCanStart;
    this.optionWhiteboards = optionWhiteboards;
    this.panelTitleBar = panelTitleBar;
    this.panelWhoCanGrab = panelWhoCanGrab;
    this.panelWhoCanStart = panelWhoCanStart;
    this.txtAllowParticipants = txtAllowParticipants;
    this.txtTitle = txtTitle;
    this.txtWhiteboards = txtWhiteboards;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent only supplying layout params; attaching is done
    // below, and a null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.zm_fragment_in_meeting_settings_security_whiteboard,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Twenty lookups run in field order. Breaking out at the first null leaves id on that view's
    // resource id, and every view already found is discarded.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chkWhiteboards;
      ZMCheckedTextView chkWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (chkWhiteboards == null) {
        break missingId;
      }

      id = R.id.ivAllCanGrab;
      ImageView ivAllCanGrab = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCanGrab == null) {
        break missingId;
      }

      id = R.id.ivAllCanStart;
      ImageView ivAllCanStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCanStart == null) {
        break missingId;
      }

      // This is the only lookup whose id name is not spelled like its field, so a missing view
      // here is reported as iv_host_can_grab rather than by the field name.
      id = R.id.iv_host_can_grab;
      ImageView ivHostCanGrab = ViewBindings.findChildViewById(rootView, id);
      if (ivHostCanGrab == null) {
        break missingId;
      }

      id = R.id.ivHostCanStart;
      ImageView ivHostCanStart = ViewBindings.findChildViewById(rootView, id);
      if (ivHostCanStart == null) {
        break missingId;
      }

      id = R.id.ivInternalCanStart;
      ImageView ivInternalCanStart = ViewBindings.findChildViewById(rootView, id);
      if (ivInternalCanStart == null) {
        break missingId;
      }

      id = R.id.llAllCanStart;
      LinearLayout llAllCanStart = ViewBindings.findChildViewById(rootView, id);
      if (llAllCanStart == null) {
        break missingId;
      }

      id = R.id.llAllGrabShare;
      LinearLayout llAllGrabShare = ViewBindings.findChildViewById(rootView, id);
      if (llAllGrabShare == null) {
        break missingId;
      }

      id = R.id.llHostCanStart;
      LinearLayout llHostCanStart = ViewBindings.findChildViewById(rootView, id);
      if (llHostCanStart == null) {
        break missingId;
      }

      id = R.id.llHostGrabShare;
      LinearLayout llHostGrabShare = ViewBindings.findChildViewById(rootView, id);
      if (llHostGrabShare == null) {
        break missingId;
      }

      id = R.id.llInternalCanStart;
      LinearLayout llInternalCanStart = ViewBindings.findChildViewById(rootView, id);
      if (llInternalCanStart == null) {
        break missingId;
      }

      // Example: if btnBack through llInternalCanStart are all found but optionWhiteboards is not,
      // id is R.id.optionWhiteboards when the block exits, and the message names it.
      id = R.id.optionWhiteboards;
      LinearLayout optionWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (optionWhiteboards == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelWhoCanGrab;
      ZMSettingsCategory panelWhoCanGrab = ViewBindings.findChildViewById(rootView, id);
      if (panelWhoCanGrab == null) {
        break missingId;
      }

      id = R.id.panelWhoCanStart;
      ZMSettingsCategory panelWhoCanStart = ViewBindings.findChildViewById(rootView, id);
      if (panelWhoCanStart == null) {
        break missingId;
      }

      id = R.id.txtAllowParticipants;
      ZMCommonTextView txtAllowParticipants = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowParticipants == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWhiteboards;
      ZMCommonTextView txtWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (txtWhiteboards == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only after all twenty views are non-null; the cast fails with ClassCastException
      // unless the root is a LinearLayout.
      return new ZmFragmentInMeetingSettingsSecurityWhiteboardBinding((LinearLayout) rootView,
          btnBack, chkWhiteboards, ivAllCanGrab, ivAllCanStart, ivHostCanGrab, ivHostCanStart,
          ivInternalCanStart, llAllCanStart, llAllGrabShare, llHostCanStart, llHostGrabShare,
          llInternalCanStart, optionWhiteboards, panelTitleBar, panelWhoCanGrab, panelWhoCanStart,
          txtAllowParticipants, txtTitle, txtWhiteboards, viewRight);
    }
    // getResourceName yields the package-qualified name for id, which is appended to the fixed
    // prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
