/*
 * Binds the phone bottom control panel layout to typed fields: inflate builds the view tree from
 * the layout resource, bind looks up each required child by id, and the private constructor stores
 * what it found. All sixteen buttons must be present and the root must be a ZMToolbarLayout, or
 * bind throws before any binding object exists. A caller holding an instance can therefore use
 * every field without a null check. Three buttons are PListButton and the other thirteen are
 * ToolbarButton.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ToolbarButton;

import us.zoom.plist.view.PListButton;
import us.zoom.uicommon.widget.view.ZMToolbarLayout;
import us.zoom.videomeetings.R;

public final class ZmConfMeetingBottomControlPanelBinding implements ViewBinding {
  /**
   * Narrowed from the View given to bind and handed out only through getRoot.
   */
  @NonNull
  private final ZMToolbarLayout rootView;

  @NonNull
  public final ToolbarButton btnAVSettings;

  @NonNull
  public final ToolbarButton btnAudio;

  /**
   * One of three PListButton fields, with btnMore and btnPList; bind searches for each with that
   * type.
   */
  @NonNull
  public final PListButton btnChats;

  @NonNull
  public final ToolbarButton btnEnterGr;

  @NonNull
  public final ToolbarButton btnEnterWebinar;

  @NonNull
  public final ToolbarButton btnLowerHand;

  @NonNull
  public final PListButton btnMore;

  @NonNull
  public final PListButton btnPList;

  @NonNull
  public final ToolbarButton btnRaiseHand;

  @NonNull
  public final ToolbarButton btnReactions;

  @NonNull
  public final ToolbarButton btnShare;

  @NonNull
  public final ToolbarButton btnStopShare;

  @NonNull
  public final ToolbarButton btnSwitchCompanionMode;

  @NonNull
  public final ToolbarButton btnVideo;

  @NonNull
  public final ToolbarButton btnZRC;

  @NonNull
  public final ToolbarButton tlbtnQA;

  /**
   * Only bind calls this, and only after every argument was found non-null. The argument order
   * must match the call in bind. Most parameters share the type ToolbarButton, so a swapped pair
   * would still compile but bind the wrong buttons.
   */
  private ZmConfMeetingBottomControlPanelBinding(@NonNull ZMToolbarLayout rootView,
      @NonNull ToolbarButton btnAVSettings, @NonNull ToolbarButton btnAudio,
      @NonNull PListButton btnChats, @NonNull ToolbarButton btnEnterGr,
      @NonNull ToolbarButton btnEnterWebinar, @NonNull ToolbarButton btnLowerHand,
      @NonNull PListButton btnMore, @NonNull PListButton btnPList, @NonNull ToolbarButton btnRaiseHand,
      @NonNull ToolbarButton btnReactions, @NonNull ToolbarButton btnShare,
      @NonNull ToolbarButton btnStopShare, @NonNull ToolbarButton btnSwitchCompanionMode,
      @NonNull ToolbarButton btnVideo, @NonNull ToolbarButton btnZRC,
      @NonNull ToolbarButton tlbtnQA) {
    this.rootView = rootView;
    this.btnAVSettings = btnAVSettings;
    this.btnAudio = btnAudio;
    this.btnChats = btnChats;
    this.btnEnterGr = btnEnterGr;
    this.btnEnterWebinar = btnEnterWebinar;
    this.btnLowerHand = btnLowerHand;
    this.btnMore = btnMore;
    this.btnPList = btnPList;
    this.btnRaiseHand = btnRaiseHand;
    this.btnReactions = btnReactions;
    this.btnShare = btnShare;
    this.btnStopShare = btnStopShare;
    this.btnSwitchCompanionMode = btnSwitchCompanionMode;
    this.btnVideo = btnVideo;
    this.btnZRC = btnZRC;
    this.tlbtnQA = tlbtnQA;
  }

  @Override
  @NonNull
  public ZMToolbarLayout getRoot() {
    // Returns the same object on every call; for an instance from inflate, this is the freshly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static ZmConfMeetingBottomControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfMeetingBottomControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. Attaching here would make the inflater return
    // parent instead of the layout root, and bind would then search the wrong view. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_conf_meeting_bottom_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the root was added, so a missing child still throws while the root stays attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ZmConfMeetingBottomControlPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a lookup returns null, the break leaves id
    // naming the first missing view in this order. Example: if btnAVSettings and btnAudio are
    // found but btnChats is not, the message names btnChats, even if later buttons are missing
    // too.
    missingId: {
      id = R.id.btnAVSettings;
      ToolbarButton btnAVSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAVSettings == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      ToolbarButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnChats;
      PListButton btnChats = ViewBindings.findChildViewById(rootView, id);
      if (btnChats == null) {
        break missingId;
      }

      id = R.id.btnEnterGr;
      ToolbarButton btnEnterGr = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterGr == null) {
        break missingId;
      }

      id = R.id.btnEnterWebinar;
      ToolbarButton btnEnterWebinar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterWebinar == null) {
        break missingId;
      }

      id = R.id.btnLowerHand;
      ToolbarButton btnLowerHand = ViewBindings.findChildViewById(rootView, id);
      if (btnLowerHand == null) {
        break missingId;
      }

      id = R.id.btnMore;
      PListButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPList;
      PListButton btnPList = ViewBindings.findChildViewById(rootView, id);
      if (btnPList == null) {
        break missingId;
      }

      id = R.id.btnRaiseHand;
      ToolbarButton btnRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseHand == null) {
        break missingId;
      }

      id = R.id.btnReactions;
      ToolbarButton btnReactions = ViewBindings.findChildViewById(rootView, id);
      if (btnReactions == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ToolbarButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnStopShare;
      ToolbarButton btnStopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShare == null) {
        break missingId;
      }

      id = R.id.btnSwitchCompanionMode;
      ToolbarButton btnSwitchCompanionMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCompanionMode == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ToolbarButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btnZRC;
      ToolbarButton btnZRC = ViewBindings.findChildViewById(rootView, id);
      if (btnZRC == null) {
        break missingId;
      }

      id = R.id.tlbtnQA;
      ToolbarButton tlbtnQA = ViewBindings.findChildViewById(rootView, id);
      if (tlbtnQA == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a ZMToolbarLayout, and that check comes only after the children.
      return new ZmConfMeetingBottomControlPanelBinding((ZMToolbarLayout) rootView, btnAVSettings,
          btnAudio, btnChats, btnEnterGr, btnEnterWebinar, btnLowerHand, btnMore, btnPList,
          btnRaiseHand, btnReactions, btnShare, btnStopShare, btnSwitchCompanionMode, btnVideo,
          btnZRC, tlbtnQA);
    }
    // getResourceName turns the int id into package:type/entry form, for example ending in
    // id/btnChats, so the message names the view rather than a raw number. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
