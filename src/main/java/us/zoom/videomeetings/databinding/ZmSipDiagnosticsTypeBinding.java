/*
 * Binds the zm_sip_diagnostics_type layout, a LinearLayout root with thirty-nine required child
 * views, to public final fields declared in alphabetical order. inflate builds the tree from the
 * layout and hands its root to bind. bind resolves each id in field order and stops at the first
 * lookup that returns null, throwing a NullPointerException with that id's resource name. Only
 * when all thirty-nine are found does it call the private constructor, so an instance never holds
 * a null view. Most of the views come in eleven sets of an ImageView, a LinearLayout and a
 * TextView that share a suffix such as Calendar or Whiteboard.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmSipDiagnosticsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * The eleven ImageView fields from here to imgWhiteboard are in alphabetical order of suffix,
   * matching the order in which bind looks them up and the constructor takes them.
   */
  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgContactCenter;

  @NonNull
  public final ImageView imgDocs;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgMeeting;

  @NonNull
  public final ImageView imgNotes;

  @NonNull
  public final ImageView imgOthers;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgWebinar;

  @NonNull
  public final ImageView imgWhiteboard;

  /**
   * Each opt field is a LinearLayout whose suffix matches one img field and one tv field. All
   * three are looked up separately, so a layout that drops any one of them makes bind fail as a
   * whole.
   */
  @NonNull
  public final LinearLayout optCalendar;

  @NonNull
  public final LinearLayout optChat;

  @NonNull
  public final LinearLayout optContactCenter;

  @NonNull
  public final LinearLayout optDocs;

  @NonNull
  public final LinearLayout optMail;

  @NonNull
  public final LinearLayout optMeeting;

  @NonNull
  public final LinearLayout optNotes;

  @NonNull
  public final LinearLayout optOthers;

  @NonNull
  public final LinearLayout optPhone;

  @NonNull
  public final LinearLayout optWebinar;

  @NonNull
  public final LinearLayout optWhiteboard;

  /**
   * The lookup result is assigned to this type without a check of its own, so the view with this
   * id must be a ZMSettingsCategory or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ZMSettingsCategory panelReason;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ScrollView svContent;

  /**
   * The eleven TextView fields from here to tvWhiteboard follow the same suffix order as the img
   * and opt groups.
   */
  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvContactCenter;

  @NonNull
  public final TextView tvDocs;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWebinar;

  @NonNull
  public final TextView tvWhiteboard;

  /**
   * txtTitle, panelTitleBar and btnBack use the same ids as the zm_sip_diagnostics_problem
   * binding, but each binding looks them up only under the root it is given.
   */
  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Last field alphabetically, so it is also the last view bind checks; its absence is reported
   * only when every other view is present.
   */
  @NonNull
  public final TextView zmProductTipView;

  /**
   * Takes the root plus all thirty-nine views by position. Many parameters share a type, so
   * swapping two of the same type still compiles; the argument list in bind must stay in the same
   * order as this parameter list.
   */
  private ZmSipDiagnosticsTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView imgCalendar, @NonNull ImageView imgChat,
      @NonNull ImageView imgContactCenter, @NonNull ImageView imgDocs, @NonNull ImageView imgMail,
      @NonNull ImageView imgMeeting, @NonNull ImageView imgNotes, @NonNull ImageView imgOthers,
      @NonNull ImageView imgPhone, @NonNull ImageView imgWebinar,
      @NonNull ImageView imgWhiteboard, @NonNull LinearLayout optCalendar,
      @NonNull LinearLayout optChat, @NonNull LinearLayout optContactCenter,
      @NonNull LinearLayout optDocs, @NonNull LinearLayout optMail,
      @NonNull LinearLayout optMeeting, @NonNull LinearLayout optNotes,
      @NonNull LinearLayout optOthers, @NonNull LinearLayout optPhone,
      @NonNull LinearLayout optWebinar, @NonNull LinearLayout optWhiteboard,
      @NonNull ZMSettingsCategory panelReason, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ScrollView svContent, @NonNull TextView tvCalendar, @NonNull TextView tvChat,
      @NonNull TextView tvContactCenter, @NonNull TextView tvDocs, @NonNull TextView tvMail,
      @NonNull TextView tvMeeting, @NonNull TextView tvNotes, @NonNull TextView tvOthers,
      @NonNull TextView tvPhone, @NonNull TextView tvWebinar, @NonNull TextView tvWhiteboard,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull TextView zmProductTipView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgCalendar = imgCalendar;
    this.imgChat = imgChat;
    this.imgContactCenter = imgContactCenter;
    this.imgDocs = imgDocs;
    this.imgMail = imgMail;
    this.imgMeeting = imgMeeting;
    this.imgNotes = imgNotes;
    this.imgOthers = imgOthers;
    this.imgPhone = imgPhone;
    this.imgWebinar = imgWebinar;
    this.imgWhiteboard = imgWhiteboard;
    this.optCalendar = optCalendar;
    this.optChat = optChat;
    this.optContactCenter = optContactCenter;
    this.optDocs = optDocs;
    this.optMail = optMail;
    this.optMeeting = optMeeting;
    this.optNotes = optNotes;
    this.optOthers = optOthers;
    this.optPhone = optPhone;
    this.optWebinar = optWebinar;
    this.optWhiteboard = optWhiteboard;
    this.panelReason = panelReason;
    this.panelTitleBar = panelTitleBar;
    this.svContent = svContent;
    this.tvCalendar = tvCalendar;
    this.tvChat = tvChat;
    this.tvContactCenter = tvContactCenter;
    this.tvDocs = tvDocs;
    this.tvMail = tvMail;
    this.tvMeeting = tvMeeting;
    this.tvNotes = tvNotes;
    this.tvOthers = tvOthers;
    this.tvPhone = tvPhone;
    this.tvWebinar = tvWebinar;
    this.tvWhiteboard = tvWhiteboard;
    this.txtTitle = txtTitle;
    this.zmProductTipView = zmProductTipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipDiagnosticsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDiagnosticsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create matching layout params and is told not to
    // attach. The explicit addView then attaches only when attachToParent is true, and it needs a
    // non-null parent because it is called on parent directly.
    View root = inflater.inflate(R.layout.zm_sip_diagnostics_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipDiagnosticsTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every block sets id before its lookup so that, after a break, id still holds the one that
      // failed. For example, if optChat is the only missing view, the first thirteen lookups
      // succeed and the message names optChat.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgCalendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.imgContactCenter;
      ImageView imgContactCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgContactCenter == null) {
        break missingId;
      }

      id = R.id.imgDocs;
      ImageView imgDocs = ViewBindings.findChildViewById(rootView, id);
      if (imgDocs == null) {
        break missingId;
      }

      id = R.id.imgMail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.imgMeeting;
      ImageView imgMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imgMeeting == null) {
        break missingId;
      }

      id = R.id.imgNotes;
      ImageView imgNotes = ViewBindings.findChildViewById(rootView, id);
      if (imgNotes == null) {
        break missingId;
      }

      id = R.id.imgOthers;
      ImageView imgOthers = ViewBindings.findChildViewById(rootView, id);
      if (imgOthers == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.imgWebinar;
      ImageView imgWebinar = ViewBindings.findChildViewById(rootView, id);
      if (imgWebinar == null) {
        break missingId;
      }

      id = R.id.imgWhiteboard;
      ImageView imgWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteboard == null) {
        break missingId;
      }

      // The opt lookups start only after all eleven img lookups pass, so a layout missing both
      // imgPhone and optChat reports imgPhone.
      id = R.id.optCalendar;
      LinearLayout optCalendar = ViewBindings.findChildViewById(rootView, id);
      if (optCalendar == null) {
        break missingId;
      }

      id = R.id.optChat;
      LinearLayout optChat = ViewBindings.findChildViewById(rootView, id);
      if (optChat == null) {
        break missingId;
      }

      id = R.id.optContactCenter;
      LinearLayout optContactCenter = ViewBindings.findChildViewById(rootView, id);
      if (optContactCenter == null) {
        break missingId;
      }

      id = R.id.optDocs;
      LinearLayout optDocs = ViewBindings.findChildViewById(rootView, id);
      if (optDocs == null) {
        break missingId;
      }

      id = R.id.optMail;
      LinearLayout optMail = ViewBindings.findChildViewById(rootView, id);
      if (optMail == null) {
        break missingId;
      }

      id = R.id.optMeeting;
      LinearLayout optMeeting = ViewBindings.findChildViewById(rootView, id);
      if (optMeeting == null) {
        break missingId;
      }

      id = R.id.optNotes;
      LinearLayout optNotes = ViewBindings.findChildViewById(rootView, id);
      if (optNotes == null) {
        break missingId;
      }

      id = R.id.optOthers;
      LinearLayout optOthers = ViewBindings.findChildViewById(rootView, id);
      if (optOthers == null) {
        break missingId;
      }

      id = R.id.optPhone;
      LinearLayout optPhone = ViewBindings.findChildViewById(rootView, id);
      if (optPhone == null) {
        break missingId;
      }

      id = R.id.optWebinar;
      LinearLayout optWebinar = ViewBindings.findChildViewById(rootView, id);
      if (optWebinar == null) {
        break missingId;
      }

      id = R.id.optWhiteboard;
      LinearLayout optWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (optWhiteboard == null) {
        break missingId;
      }

      // panelReason, panelTitleBar and sv_content come between the opt and tv groups because bind
      // follows the alphabetical field order, the same order as the constructor parameters.
      id = R.id.panelReason;
      ZMSettingsCategory panelReason = ViewBindings.findChildViewById(rootView, id);
      if (panelReason == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvContactCenter;
      TextView tvContactCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCenter == null) {
        break missingId;
      }

      id = R.id.tvDocs;
      TextView tvDocs = ViewBindings.findChildViewById(rootView, id);
      if (tvDocs == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvMeeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvOthers;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvWebinar;
      TextView tvWebinar = ViewBindings.findChildViewById(rootView, id);
      if (tvWebinar == null) {
        break missingId;
      }

      id = R.id.tvWhiteboard;
      TextView tvWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteboard == null) {
        break missingId;
      }

      // The view with this id must be a ZMDynTextSizeTextView. A plain TextView here throws
      // ClassCastException at this assignment, not the NullPointerException used for absent views.
      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.zm_product_tip_view;
      TextView zmProductTipView = ViewBindings.findChildViewById(rootView, id);
      if (zmProductTipView == null) {
        break missingId;
      }

      // Reached only after all thirty-nine lookups return non-null. The cast to LinearLayout
      // assumes rootView is this layout's root and throws ClassCastException otherwise.
      return new ZmSipDiagnosticsTypeBinding((LinearLayout) rootView, btnBack, imgCalendar, imgChat,
          imgContactCenter, imgDocs, imgMail, imgMeeting, imgNotes, imgOthers, imgPhone, imgWebinar,
          imgWhiteboard, optCalendar, optChat, optContactCenter, optDocs, optMail, optMeeting,
          optNotes, optOthers, optPhone, optWebinar, optWhiteboard, panelReason, panelTitleBar,
          svContent, tvCalendar, tvChat, tvContactCenter, tvDocs, tvMail, tvMeeting, tvNotes,
          tvOthers, tvPhone, tvWebinar, tvWhiteboard, txtTitle, zmProductTipView);
    }
    // Turns the integer id into its resource name, so the message identifies the view by the id
    // used in the layout rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
