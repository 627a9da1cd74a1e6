/*
 * Wraps the views of the zm_sip_income layout in final, typed fields so callers reach each of its
 * twenty-five child views without repeated lookups. Both inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up every child by id, stops at
 * the first one that is absent, and only when all are found builds the object through the private
 * constructor. A failed lookup raises a NullPointerException naming the missing id, so a built
 * instance always holds every view and keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SimpleAnimCloseView;
import us.zoom.zphone.zpbx.ui.SipIncomeAvatar;

public final class ZmSipIncomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires; it is a
   * ConstraintLayout because bind casts the layout root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SipIncomeAvatar avatar;

  @NonNull
  public final ZMPrismTextBadgeImageView badgeCallType;

  @NonNull
  public final ImageView btnAcceptCall;

  @NonNull
  public final TextView btnDeclineWithMes;

  @NonNull
  public final ImageView btnEndAcceptCall;

  @NonNull
  public final ImageView btnEndCall;

  @NonNull
  public final SimpleAnimCloseView btnIgnore;

  /**
   * The two Guideline fields are bound like every other view, so removing either guideline from
   * the layout makes bind fail even though nothing else here reads them.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView lastFromLine;

  @NonNull
  public final LinearLayout panelAcceptCall;

  @NonNull
  public final LinearLayout panelCallBtns;

  @NonNull
  public final LinearLayout panelCallType;

  @NonNull
  public final LinearLayout panelDeclineWithMes;

  @NonNull
  public final LinearLayout panelEndAcceptCall;

  @NonNull
  public final LinearLayout panelEndCall;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final TextView toLineName;

  @NonNull
  public final TextView toLineNumber;

  @NonNull
  public final TextView tvBuddyName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView txtAccpetCall;

  @NonNull
  public final TextView txtEndAcceptCall;

  @NonNull
  public final TextView txtEndCall;

  @NonNull
  public final TextView txtForZra;

  private ZmSipIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull SipIncomeAvatar avatar,
      @NonNull ZMPrismTextBadgeImageView badgeCallType, @NonNull ImageView btnAcceptCall,
      @NonNull TextView btnDeclineWithMes, @NonNull ImageView btnEndAcceptCall,
      @NonNull ImageView btnEndCall, @NonNull SimpleAnimCloseView btnIgnore,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull TextView lastFromLine,
      @NonNull LinearLayout panelAcceptCall, @NonNull LinearLayout panelCallBtns,
      @NonNull LinearLayout panelCallType, @NonNull LinearLayout panelDeclineWithMes,
      @NonNull LinearLayout panelEndAcceptCall, @NonNull LinearLayout panelEndCall,
      @NonNull IMPresenceStateView presenceStateView, @NonNull TextView toLineName,
      @NonNull TextView toLineNumber, @NonNull TextView tvBuddyName, @NonNull TextView tvStatus,
      @NonNull TextView txtAccpetCall, @NonNull TextView txtEndAcceptCall,
      @NonNull TextView txtEndCall, @NonNull TextView txtForZra) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeCallType = badgeCallType;
    this.btnAcceptCall = btnAcceptCall;
    this.btnDeclineWithMes = btnDeclineWithMes;
    this.btnEndAcceptCall = btnEndAcceptCall;
    this.btnEndCall = btnEndCall;
    this.btnIgnore = btnIgnore;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.lastFromLine = lastFromLine;
    this.panelAcceptCall = panelAcceptCall;
    this.panelCallBtns = panelCallBtns;
    this.panelCallType = panelCallType;
    this.panelDeclineWithMes = panelDeclineWithMes;
    this.panelEndAcceptCall = panelEndAcceptCall;
    this.panelEndCall = panelEndCall;
    this.presenceStateView = presenceStateView;
    this.toLineName = toLineName;
    this.toLineNumber = toLineNumber;
    this.tvBuddyName = tvBuddyName;
    this.tvStatus = tvStatus;
    this.txtAccpetCall = txtAccpetCall;
    this.txtEndAcceptCall = txtEndAcceptCall;
    this.txtEndCall = txtEndCall;
    this.txtForZra = txtForZra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached tree whose root gets no layout
    // params from a parent until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but
    // attachToParent stays false because inflate would otherwise return the parent instead of the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.zm_sip_income, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here, before
      // any view is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so after a break it still names the view that failed; the
    // fixed order decides which id is reported when several are absent, for example with both
    // avatar and tvStatus missing the error names avatar.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches only the children of rootView and their descendants, and
      // returns null when rootView is not a ViewGroup, so such a root is reported as a missing
      // avatar. The result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      SipIncomeAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badgeCallType;
      ZMPrismTextBadgeImageView badgeCallType = ViewBindings.findChildViewById(rootView, id);
      if (badgeCallType == null) {
        break missingId;
      }

      id = R.id.btnAcceptCall;
      ImageView btnAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCall == null) {
        break missingId;
      }

      id = R.id.btnDeclineWithMes;
      TextView btnDeclineWithMes = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineWithMes == null) {
        break missingId;
      }

      id = R.id.btnEndAcceptCall;
      ImageView btnEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndAcceptCall == null) {
        break missingId;
      }

      id = R.id.btnEndCall;
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      // The resource name btn_ignore differs from the field name btnIgnore, as do last_from_line,
      // presence_state_view, to_line_name, to_line_number and txt_for_zra, so searching the layout
      // for the field name will not find these views.
      id = R.id.btn_ignore;
      SimpleAnimCloseView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.last_from_line;
      TextView lastFromLine = ViewBindings.findChildViewById(rootView, id);
      if (lastFromLine == null) {
        break missingId;
      }

      id = R.id.panelAcceptCall;
      LinearLayout panelAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (panelAcceptCall == null) {
        break missingId;
      }

      id = R.id.panelCallBtns;
      LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = R.id.panelCallType;
      LinearLayout panelCallType = ViewBindings.findChildViewById(rootView, id);
      if (panelCallType == null) {
        break missingId;
      }

      id = R.id.panelDeclineWithMes;
      LinearLayout panelDeclineWithMes = ViewBindings.findChildViewById(rootView, id);
      if (panelDeclineWithMes == null) {
        break missingId;
      }

      id = R.id.panelEndAcceptCall;
      LinearLayout panelEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (panelEndAcceptCall == null) {
        break missingId;
      }

      id = R.id.panelEndCall;
      LinearLayout panelEndCall = ViewBindings.findChildViewById(rootView, id);
      if (panelEndCall == null) {
        break missingId;
      }

      id = R.id.presence_state_view;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.to_line_name;
      TextView toLineName = ViewBindings.findChildViewById(rootView, id);
      if (toLineName == null) {
        break missingId;
      }

      id = R.id.to_line_number;
      TextView toLineNumber = ViewBindings.findChildViewById(rootView, id);
      if (toLineNumber == null) {
        break missingId;
      }

      id = R.id.tvBuddyName;
      TextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.txtAccpetCall;
      TextView txtAccpetCall = ViewBindings.findChildViewById(rootView, id);
      if (txtAccpetCall == null) {
        break missingId;
      }

      id = R.id.txtEndAcceptCall;
      TextView txtEndAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (txtEndAcceptCall == null) {
        break missingId;
      }

      id = R.id.txtEndCall;
      TextView txtEndCall = ViewBindings.findChildViewById(rootView, id);
      if (txtEndCall == null) {
        break missingId;
      }

      id = R.id.txt_for_zra;
      TextView txtForZra = ViewBindings.findChildViewById(rootView, id);
      if (txtForZra == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout, even with every child
      // found.
      return new ZmSipIncomeBinding((ConstraintLayout) rootView, avatar, badgeCallType, btnAcceptCall,
          btnDeclineWithMes, btnEndAcceptCall, btnEndCall, btnIgnore, guideline3, guideline4,
          lastFromLine, panelAcceptCall, panelCallBtns, panelCallType, panelDeclineWithMes,
          panelEndAcceptCall, panelEndCall, presenceStateView, toLineName, toLineNumber,
          tvBuddyName, tvStatus, txtAccpetCall, txtEndAcceptCall, txtEndCall, txtForZra);
    }
    // getResourceName turns the saved id into its full package:type/entry name, so a missing
    // badgeCallType gives a message ending in id/badgeCallType.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees a NullPointerException for any absent view and receives no partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
