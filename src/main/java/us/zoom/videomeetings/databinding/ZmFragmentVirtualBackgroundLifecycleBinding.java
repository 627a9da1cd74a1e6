/*
 * Gives typed access to the zm_fragment_virtual_background_lifecycle layout: a LinearLayout root
 * with fourteen required children, including a title bar, two option panels each with an image, a
 * scroll view, a settings category and three text views. Many ids match those in
 * ZmFragmentVideoAspectRatioBinding: btnBack, btnClose, leftButton, panel_auto_connect_audio,
 * panelOptions, panelTitleBar, txtTitle and viewRight. The R.id constants are the same, but each
 * bind searches only under the root it is given. inflate turns the layout into a view tree and
 * passes the root to bind. bind resolves the children in declaration order and builds the binding
 * only when every one is present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentVirtualBackgroundLifecycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgAllMeetings;

  @NonNull
  public final ImageView imgCurrentMeeting;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout panelAllMeetings;

  @NonNull
  public final ZMSettingsCategory panelAutoConnectAudio;

  @NonNull
  public final LinearLayout panelCurrentMeeting;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtOptionDescription;

  @NonNull
  public final ZMCommonTextView txtSubTitle;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  private ZmFragmentVirtualBackgroundLifecycleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ImageView imgAllMeetings,
      @NonNull ImageView imgCurrentMeeting, @NonNull FrameLayout leftButton,
      @NonNull LinearLayout panelAllMeetings, @NonNull ZMSettingsCategory panelAutoConnectAudio,
      @NonNull LinearLayout panelCurrentMeeting, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtOptionDescription, @NonNull ZMCommonTextView txtSubTitle,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.imgAllMeetings = imgAllMeetings;
    this.imgCurrentMeeting = imgCurrentMeeting;
    this.leftButton = leftButton;
    this.panelAllMeetings = panelAllMeetings;
    this.panelAutoConnectAudio = panelAutoConnectAudio;
    this.panelCurrentMeeting = panelCurrentMeeting;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.txtOptionDescription = txtOptionDescription;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentVirtualBackgroundLifecycleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentVirtualBackgroundLifecycleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root instead of parent; bind then
    // searches that root. Attaching is done separately below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.zm_fragment_virtual_background_lifecycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentVirtualBackgroundLifecycleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups, each preceded by storing its id. For example, if txt_sub_title is missing,
    // the first eleven views are found and discarded, id holds R.id.txt_sub_title, and txtTitle
    // and viewRight are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_all_meetings;
      // If the view with this id exists but is not an ImageView, the generic return is cast on
      // assignment and throws ClassCastException instead of breaking out.
      ImageView imgAllMeetings = ViewBindings.findChildViewById(rootView, id);
      if (imgAllMeetings == null) {
        break missingId;
      }

      id = R.id.img_current_meeting;
      ImageView imgCurrentMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentMeeting == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.panel_all_meetings;
      LinearLayout panelAllMeetings = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMeetings == null) {
        break missingId;
      }

      id = R.id.panel_auto_connect_audio;
      ZMSettingsCategory panelAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoConnectAudio == null) {
        break missingId;
      }

      id = R.id.panel_current_meeting;
      LinearLayout panelCurrentMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelCurrentMeeting == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txt_option_description;
      ZMCommonTextView txtOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionDescription == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      ZMCommonTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Every child is known to be non-null here. The cast still requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ZmFragmentVirtualBackgroundLifecycleBinding((LinearLayout) rootView, btnBack,
          btnClose, imgAllMeetings, imgCurrentMeeting, leftButton, panelAllMeetings,
          panelAutoConnectAudio, panelCurrentMeeting, panelOptions, panelTitleBar,
          txtOptionDescription, txtSubTitle, txtTitle, viewRight);
    }
    // Only reachable through a break, so id names the first missing view. getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
