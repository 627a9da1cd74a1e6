/*
 * Wraps one history row's layout in an object whose twenty-five public final fields point at its
 * children: avatar, presence and indicator views, icons, two layout barriers, a selection
 * checkbox, and text fields for name, number, date, time and status notes. inflate only creates
 * the view tree; bind does the work. bind resolves every child by id in declaration order and
 * calls the private constructor only after all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. No state is kept besides these references, and
 * the layout root must be a ZMPrismConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmSipPbxHistoryItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ZMPrismConstraintLayout type, so callers can use
   * layout-specific methods without casting.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * The two Barrier fields are ConstraintLayout helper views, yet bind treats them like any other
   * child: if either id is absent, binding fails.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTopicTop;

  @NonNull
  public final CheckBox checkSelectItem;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismImageView imgOutCall;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMPrismLinearLayout indicatorsPanel;

  @NonNull
  public final ZMPrismImageView ivBubble;

  @NonNull
  public final ZMPrismImageView ivPlayRecording;

  @NonNull
  public final ZMPrismImageView ivVideomail;

  @NonNull
  public final ZMPrismImageView ivViewSummary;

  @NonNull
  public final ZMPrismRelativeLayout layoutAvatar;

  @NonNull
  public final ZMPrismLinearLayout linearTime;

  @NonNull
  public final ZMPrismImageView showDialog;

  @NonNull
  public final ZMPrismTextView tvVoicemailTopics;

  @NonNull
  public final ZMSimpleEmojiTextView txtBuddyName;

  @NonNull
  public final ZMPrismTextView txtCallNo;

  @NonNull
  public final ZMPrismTextView txtDate;

  @NonNull
  public final ZMPrismTextView txtEmergencyInfo;

  @NonNull
  public final ZMPrismTextView txtSlaInfo;

  @NonNull
  public final ZMPrismTextView txtSpamInfo;

  @NonNull
  public final ZMPrismTextView txtTime;

  @NonNull
  public final ZMPrismTextView txtTrashLeftDay;

  @NonNull
  public final ZMPrismTextView txtZRA;

  /**
   * Called only from bind, after each of the twenty-five lookups has returned a non-null view. The
   * argument order must match the field order, because several neighbours share a type; swapping
   * two ZMPrismTextView arguments would compile and silently mislabel fields.
   */
  private ZmSipPbxHistoryItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierTopicTop, @NonNull CheckBox checkSelectItem,
      @NonNull ZMPrismView divider, @NonNull ZMPrismImageView imgOutCall,
      @NonNull IMPresenceStateView imgPresence, @NonNull ZMPrismLinearLayout indicatorsPanel,
      @NonNull ZMPrismImageView ivBubble, @NonNull ZMPrismImageView ivPlayRecording,
      @NonNull ZMPrismImageView ivVideomail, @NonNull ZMPrismImageView ivViewSummary,
      @NonNull ZMPrismRelativeLayout layoutAvatar, @NonNull ZMPrismLinearLayout linearTime,
      @NonNull ZMPrismImageView showDialog, @NonNull ZMPrismTextView tvVoicemailTopics,
      @NonNull ZMSimpleEmojiTextView txtBuddyName, @NonNull ZMPrismTextView txtCallNo,
      @NonNull ZMPrismTextView txtDate, @NonNull ZMPrismTextView txtEmergencyInfo,
      @NonNull ZMPrismTextView txtSlaInfo, @NonNull ZMPrismTextView txtSpamInfo,
      @NonNull ZMPrismTextView txtTime, @NonNull ZMPrismTextView txtTrashLeftDay,
      @NonNull ZMPrismTextView txtZRA) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.barrierTopicTop = barrierTopicTop;
    this.checkSelectItem = checkSelectItem;
    this.divider = divider;
    this.imgOutCall = imgOutCall;
    this.imgPresence = imgPresence;
    this.indicatorsPanel = indicatorsPanel;
    this.ivBubble = ivBubble;
    this.ivPlayRecording = ivPlayRecording;
    this.ivVideomail = ivVideomail;
    this.ivViewSummary = ivViewSummary;
    this.layoutAvatar = layoutAvatar;
    this.linearTime = linearTime;
    this.showDialog = showDialog;
    this.tvVoicemailTopics = tvVoicemailTopics;
    this.txtBuddyName = txtBuddyName;
    this.txtCallNo = txtCallNo;
    this.txtDate = txtDate;
    this.txtEmergencyInfo = txtEmergencyInfo;
    this.txtSlaInfo = txtSlaInfo;
    this.txtSpamInfo = txtSpamInfo;
    this.txtTime = txtTime;
    this.txtTrashLeftDay = txtTrashLeftDay;
    this.txtZRA = txtZRA;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the row has no container layout params until a
   * caller adds it somewhere.
   */
  @NonNull
  public static ZmSipPbxHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is invoked on it directly.
   */
  @NonNull
  public static ZmSipPbxHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that fit that
    // parent, and still returns the row root rather than the parent.
    View root = inflater.inflate(R.layout.zm_sip_pbx_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup helper infers its return type from the variable it is assigned to. A view found
   * under an id but of a different class therefore fails with ClassCastException at that
   * assignment, before the null check runs.
   */
  @NonNull
  public static ZmSipPbxHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // With twenty-five sequential checks, only the first missing id is ever reported. If
    // avatarView and txtZRA were both absent, the break after the avatarView lookup leaves the
    // block at once and txtZRA is never examined.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // A Barrier found here only confirms the id is present in the layout; nothing else about the
      // barrier is inspected.
      id = R.id.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrierTopicTop;
      Barrier barrierTopicTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopicTop == null) {
        break missingId;
      }

      id = R.id.checkSelectItem;
      CheckBox checkSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (checkSelectItem == null) {
        break missingId;
      }

      id = R.id.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgOutCall;
      ZMPrismImageView imgOutCall = ViewBindings.findChildViewById(rootView, id);
      if (imgOutCall == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.indicatorsPanel;
      ZMPrismLinearLayout indicatorsPanel = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsPanel == null) {
        break missingId;
      }

      id = R.id.ivBubble;
      ZMPrismImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.ivPlayRecording;
      ZMPrismImageView ivPlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRecording == null) {
        break missingId;
      }

      id = R.id.ivVideomail;
      ZMPrismImageView ivVideomail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideomail == null) {
        break missingId;
      }

      id = R.id.ivViewSummary;
      ZMPrismImageView ivViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivViewSummary == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.linearTime;
      ZMPrismLinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.showDialog;
      ZMPrismImageView showDialog = ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      id = R.id.tvVoicemailTopics;
      ZMPrismTextView tvVoicemailTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicemailTopics == null) {
        break missingId;
      }

      // Unlike its ZMPrismTextView neighbours, this child must be a ZMSimpleEmojiTextView for the
      // assignment to succeed.
      id = R.id.txtBuddyName;
      ZMSimpleEmojiTextView txtBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = R.id.txtCallNo;
      ZMPrismTextView txtCallNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCallNo == null) {
        break missingId;
      }

      id = R.id.txtDate;
      ZMPrismTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtEmergencyInfo;
      ZMPrismTextView txtEmergencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyInfo == null) {
        break missingId;
      }

      id = R.id.txtSlaInfo;
      ZMPrismTextView txtSlaInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSlaInfo == null) {
        break missingId;
      }

      id = R.id.txtSpamInfo;
      ZMPrismTextView txtSpamInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSpamInfo == null) {
        break missingId;
      }

      id = R.id.txtTime;
      ZMPrismTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTrashLeftDay;
      ZMPrismTextView txtTrashLeftDay = ViewBindings.findChildViewById(rootView, id);
      if (txtTrashLeftDay == null) {
        break missingId;
      }

      // Last of the checks; reaching the constructor below means no id in the list was missing.
      id = R.id.txtZRA;
      ZMPrismTextView txtZRA = ViewBindings.findChildViewById(rootView, id);
      if (txtZRA == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ZMPrismConstraintLayout, otherwise
      // ClassCastException is thrown even though every child was found.
      return new ZmSipPbxHistoryItemBinding((ZMPrismConstraintLayout) rootView, avatarView,
          barrierBottom, barrierTopicTop, checkSelectItem, divider, imgOutCall, imgPresence,
          indicatorsPanel, ivBubble, ivPlayRecording, ivVideomail, ivViewSummary, layoutAvatar,
          linearTime, showDialog, tvVoicemailTopics, txtBuddyName, txtCallNo, txtDate,
          txtEmergencyInfo, txtSlaInfo, txtSpamInfo, txtTime, txtTrashLeftDay, txtZRA);
    }
    // Runs only after a break, so id is always the failed lookup's id; getResourceName turns it
    // into a readable package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
