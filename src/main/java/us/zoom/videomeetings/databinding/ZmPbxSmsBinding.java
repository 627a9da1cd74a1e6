/*
 * Turns an inflated zm_pbx_sms layout into one object whose final fields hold typed references to
 * its required child views, so callers look each view up once. Either inflate overload inflates
 * the layout, optionally adds it to a parent, and hands the root to bind. bind looks up every id
 * in a fixed order under that root and, if all are found, passes them with the root to the private
 * constructor. The first id that finds nothing ends the search and raises a NullPointerException
 * naming that id's resource, so a returned binding never holds a null view. Instances share no
 * state; each holds the views of one view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.mm.VoiceRecordView;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduledMessageBannerView;

/**
 * Holds no logic beyond lookup: every field is final and set once by the constructor, so a binding
 * stays tied to the view tree it was built from, and inflating the layout again needs a new
 * binding.
 */
public final class ZmPbxSmsBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the very view handed to bind, cast to FrameLayout, so it
   * is the outermost view of the layout rather than one of its children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ProgressBar autoReplyProgressBar;

  /**
   * A ViewStub field keeps pointing at the stub object itself; once the stub is inflated, Android
   * replaces it in its parent with the inflated view, so code that needs the inflated content must
   * use the view returned by inflate rather than this field.
   */
  @NonNull
  public final ViewStub bannerSpamViewStub;

  /**
   * Same stub rule as bannerSpamViewStub: after inflation this reference no longer sits in the
   * hierarchy.
   */
  @NonNull
  public final ViewStub bannerViewStub;

  @NonNull
  public final ZMPrismButton btnBack;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismButton btnInfo;

  @NonNull
  public final ZMPrismButton btnJump;

  @NonNull
  public final ZMPrismButton btnPhoneCall;

  /**
   * Typed as ZMPrismEditText, an editable text view, while the other btn-prefixed fields here are
   * ZMPrismButton, so it offers text-editing methods.
   */
  @NonNull
  public final ZMPrismEditText btnSearch;

  @NonNull
  public final ConstraintLayout constraintLayoutToolTip;

  @NonNull
  public final PBXDirectorySearchListView directoryListView;

  @NonNull
  public final EditText etSelectedContact;

  @NonNull
  public final Button generalTransferBtn;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final RelativeLayout layoutAutoReplyContent;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDisableMsg;

  @NonNull
  public final SmsScheduledMessageBannerView layoutScheduleMsgTips;

  @NonNull
  public final LinearLayout layoutSelectContact;

  @NonNull
  public final LinearLayout layoutSelectSenderNumber;

  @NonNull
  public final FrameLayout panelActions;

  @NonNull
  public final LinearLayout panelBottomHint;

  @NonNull
  public final LinearLayout panelMsgContextEmptyView;

  @NonNull
  public final LinearLayout panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout panelTitleCenter;

  @NonNull
  public final ZMPrismFrameLayout panelTitleLeft;

  @NonNull
  public final ZMPrismLinearLayout panelTitleRight;

  @NonNull
  public final VoiceRecordView panelVoiceRcdHint;

  @NonNull
  public final LinearLayout panelWarnMsg;

  @NonNull
  public final ZMPrismTextView presenceStatusSharingScreenView;

  @NonNull
  public final Button releaseBtn;

  @NonNull
  public final ConstraintLayout releaseLayout;

  /**
   * Typed as plain View, so only base View methods are reachable without a cast, and bind accepts
   * any view class under this id.
   */
  @NonNull
  public final View releaseLayoutDivider;

  @NonNull
  public final Button replyBtn;

  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final RelativeLayout rlTipSession;

  @NonNull
  public final PbxSmsRecyleView smsRecyleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Also a ViewStub, so the same rule applies as for the banner stubs.
   */
  @NonNull
  public final ViewStub tipsViewStub;

  @NonNull
  public final Button transferBtn;

  @NonNull
  public final TextView tvAutoReplyContent;

  @NonNull
  public final TextView tvSenderNumber;

  @NonNull
  public final TextView tvTipsNewSession;

  @NonNull
  public final TextView txtBottomHint;

  @NonNull
  public final TextView txtBottomReplyDown;

  @NonNull
  public final TextView txtBottomReplyUp;

  @NonNull
  public final TextView txtDisableMsg;

  @NonNull
  public final TextView txtMarkUnread;

  @NonNull
  public final TextView txtMention;

  @NonNull
  public final TextView txtMsgContextContentLoading;

  @NonNull
  public final TextView txtMsgContextLoadingError;

  @NonNull
  public final TextView txtNewMsgMark;

  /**
   * Declared with its own subclass so callers reach ZMDynTextSizeTextView methods without casting.
   */
  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtWarnMsg;

  private ZmPbxSmsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionsLayout,
      @NonNull ProgressBar autoReplyProgressBar, @NonNull ViewStub bannerSpamViewStub,
      @NonNull ViewStub bannerViewStub, @NonNull ZMPrismButton btnBack,
      @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismButton btnInfo,
      @NonNull ZMPrismButton btnJump, @NonNull ZMPrismButton btnPhoneCall,
      @NonNull ZMPrismEditText btnSearch, @NonNull ConstraintLayout constraintLayoutToolTip,
      @NonNull PBXDirectorySearchListView directoryListView, @NonNull EditText etSelectedContact,
      @NonNull Button generalTransferBtn, @NonNull IMPresenceStateView imgPresence,
      @NonNull ZMKeyboardDetector keyboardDetector, @NonNull RelativeLayout layoutAutoReplyContent,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutDisableMsg,
      @NonNull SmsScheduledMessageBannerView layoutScheduleMsgTips,
      @NonNull LinearLayout layoutSelectContact, @NonNull LinearLayout layoutSelectSenderNumber,
      @NonNull FrameLayout panelActions, @NonNull LinearLayout panelBottomHint,
      @NonNull LinearLayout panelMsgContextEmptyView, @NonNull LinearLayout panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMPrismLinearLayout panelTitleCenter, @NonNull ZMPrismFrameLayout panelTitleLeft,
      @NonNull ZMPrismLinearLayout panelTitleRight, @NonNull VoiceRecordView panelVoiceRcdHint,
      @NonNull LinearLayout panelWarnMsg,
      @NonNull ZMPrismTextView presenceStatusSharingScreenView, @NonNull Button releaseBtn,
      @NonNull ConstraintLayout releaseLayout, @NonNull View releaseLayoutDivider,
      @NonNull Button replyBtn, @NonNull ConstraintLayout replyLayout,
      @NonNull RelativeLayout rlTipSession, @NonNull PbxSmsRecyleView smsRecyleView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewStub tipsViewStub,
      @NonNull Button transferBtn, @NonNull TextView tvAutoReplyContent,
      @NonNull TextView tvSenderNumber, @NonNull TextView tvTipsNewSession,
      @NonNull TextView txtBottomHint, @NonNull TextView txtBottomReplyDown,
      @NonNull TextView txtBottomReplyUp, @NonNull TextView txtDisableMsg,
      @NonNull TextView txtMarkUnread, @NonNull TextView txtMention,
      @NonNull TextView txtMsgContextContentLoading, @NonNull TextView txtMsgContextLoadingError,
      @NonNull TextView txtNewMsgMark, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtWarnMsg) {
    // Each field is final, so this is its only assignment; the order of these lines does not
    // matter because none reads another.
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.autoReplyProgressBar = autoReplyProgressBar;
    this.bannerSpamViewStub = bannerSpamViewStub;
    this.bannerViewStub = bannerViewStub;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnInfo = btnInfo;
    this.btnJump = btnJump;
    this.btnPhoneCall = btnPhoneCall;
    this.btnSearch = btnSearch;
    this.constraintLayoutToolTip = constraintLayoutToolTip;
    this.directoryListView = directoryListView;
    this.etSelectedContact = etSelectedContact;
    this.generalTransferBtn = generalTransferBtn;
    this.imgPresence = imgPresence;
    this.keyboardDetector = keyboardDetector;
    this.layoutAutoReplyContent = layoutAutoReplyContent;
    this.layoutContent = layoutContent;
    this.layoutDisableMsg = layoutDisableMsg;
    this.layoutScheduleMsgTips = layoutScheduleMsgTips;
    this.layoutSelectContact = layoutSelectContact;
    this.layoutSelectSenderNumber = layoutSelectSenderNumber;
    this.panelActions = panelActions;
    this.panelBottomHint = panelBottomHint;
    this.panelMsgContextEmptyView = panelMsgContextEmptyView;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleLeft = panelTitleLeft;
    this.panelTitleRight = panelTitleRight;
    this.panelVoiceRcdHint = panelVoiceRcdHint;
    this.panelWarnMsg = panelWarnMsg;
    this.presenceStatusSharingScreenView = presenceStatusSharingScreenView;
    this.releaseBtn = releaseBtn;
    this.releaseLayout = releaseLayout;
    this.releaseLayoutDivider = releaseLayoutDivider;
    this.replyBtn = replyBtn;
    this.replyLayout = replyLayout;
    this.rlTipSession = rlTipSession;
    this.smsRecyleView = smsRecyleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipsViewStub = tipsViewStub;
    this.transferBtn = transferBtn;
    this.tvAutoReplyContent = tvAutoReplyContent;
    this.tvSenderNumber = tvSenderNumber;
    this.tvTipsNewSession = tvTipsNewSession;
    this.txtBottomHint = txtBottomHint;
    this.txtBottomReplyDown = txtBottomReplyDown;
    this.txtBottomReplyUp = txtBottomReplyUp;
    this.txtDisableMsg = txtDisableMsg;
    this.txtMarkUnread = txtMarkUnread;
    this.txtMention = txtMention;
    this.txtMsgContextContentLoading = txtMsgContextContentLoading;
    this.txtMsgContextLoadingError = txtMsgContextLoadingError;
    this.txtNewMsgMark = txtNewMsgMark;
    this.txtTitle = txtTitle;
    this.txtWarnMsg = txtWarnMsg;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to FrameLayout, so callers get the
   * concrete class; this holds because bind already cast the root to FrameLayout before
   * construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a standalone view tree with no parent and nothing attached.
   */
  @NonNull
  public static ZmPbxSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout_width and layout_height attributes are not applied until the view is added to a
    // container that supplies its own.
    return inflate(inflater, null, false);
  }

  /**
   * Callers must pass a non-null parent whenever attachToParent is true, because the parent is
   * then used directly to add the view.
   */
  @NonNull
  public static ZmPbxSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the inflated view, and bind needs the layout's own root. The parent is still passed so
    // the root gets layout parameters generated by that parent.
    View root = inflater.inflate(R.layout.zm_pbx_sms, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned root the layout's own root while
      // giving the parent the same child it would get from inflating with attachToRoot true.
      parent.addView(root);
    }
    // Lookup failures in bind propagate from here, so a layout missing any required id makes both
    // inflate overloads throw after the view was inflated and, if requested, already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view as long as it is a FrameLayout whose descendants carry
   * every id looked up below; otherwise it throws.
   */
  @NonNull
  public static ZmPbxSmsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is declared outside the labeled block so the code
    // after the block can name the id that failed.
    int id;
    // Labeled block used as a single exit: any break jumps past the return to the error path, and
    // the block ends only by returning or breaking.
    missingId: {
      id = R.id.actionsLayout;
      // findChildViewById searches the children of rootView and their descendants and returns the
      // match with an unchecked cast to the declared type, so a view found under this id but of
      // another class raises ClassCastException here, not the missing-view error.
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      // Stopping at the first null means later views are not looked up at all, so the exception
      // reports only the earliest missing id in this order.
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.autoReplyProgressBar;
      ProgressBar autoReplyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyProgressBar == null) {
        break missingId;
      }

      id = R.id.bannerSpamViewStub;
      ViewStub bannerSpamViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bannerSpamViewStub == null) {
        break missingId;
      }

      id = R.id.bannerViewStub;
      ViewStub bannerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewStub == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ZMPrismButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ZMPrismButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnJump;
      ZMPrismButton btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnPhoneCall;
      ZMPrismButton btnPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCall == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ZMPrismEditText btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.constraintLayoutToolTip;
      ConstraintLayout constraintLayoutToolTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutToolTip == null) {
        break missingId;
      }

      id = R.id.directoryListView;
      PBXDirectorySearchListView directoryListView = ViewBindings.findChildViewById(rootView, id);
      if (directoryListView == null) {
        break missingId;
      }

      // The resource name here is et_selected_contact while the field is etSelectedContact, so a
      // failure message shows the layout's snake_case name; search the XML by that name.
      id = R.id.et_selected_contact;
      EditText etSelectedContact = ViewBindings.findChildViewById(rootView, id);
      if (etSelectedContact == null) {
        break missingId;
      }

      id = R.id.generalTransferBtn;
      Button generalTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (generalTransferBtn == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = R.id.layout_auto_reply_content;
      RelativeLayout layoutAutoReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoReplyContent == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDisableMsg;
      LinearLayout layoutDisableMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableMsg == null) {
        break missingId;
      }

      id = R.id.layout_schedule_msg_tips;
      SmsScheduledMessageBannerView layoutScheduleMsgTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleMsgTips == null) {
        break missingId;
      }

      id = R.id.layout_select_contact;
      LinearLayout layoutSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectContact == null) {
        break missingId;
      }

      id = R.id.layout_select_sender_number;
      LinearLayout layoutSelectSenderNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectSenderNumber == null) {
        break missingId;
      }

      id = R.id.panelActions;
      FrameLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.panelBottomHint;
      LinearLayout panelBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomHint == null) {
        break missingId;
      }

      id = R.id.panelMsgContextEmptyView;
      LinearLayout panelMsgContextEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelMsgContextEmptyView == null) {
        break missingId;
      }

      id = R.id.panelSearch;
      LinearLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTitleCenter;
      ZMPrismLinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = R.id.panelTitleLeft;
      ZMPrismFrameLayout panelTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleLeft == null) {
        break missingId;
      }

      id = R.id.panelTitleRight;
      ZMPrismLinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.panelVoiceRcdHint;
      VoiceRecordView panelVoiceRcdHint = ViewBindings.findChildViewById(rootView, id);
      if (panelVoiceRcdHint == null) {
        break missingId;
      }

      id = R.id.panelWarnMsg;
      LinearLayout panelWarnMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelWarnMsg == null) {
        break missingId;
      }

      id = R.id.presence_status_sharing_screen_view;
      ZMPrismTextView presenceStatusSharingScreenView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStatusSharingScreenView == null) {
        break missingId;
      }

      id = R.id.releaseBtn;
      Button releaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (releaseBtn == null) {
        break missingId;
      }

      id = R.id.releaseLayout;
      ConstraintLayout releaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (releaseLayout == null) {
        break missingId;
      }

      // Any View subclass under this id passes the lookup because the local is typed as View.
      id = R.id.releaseLayoutDivider;
      View releaseLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (releaseLayoutDivider == null) {
        break missingId;
      }

      id = R.id.replyBtn;
      Button replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      ConstraintLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.rl_tip_session;
      RelativeLayout rlTipSession = ViewBindings.findChildViewById(rootView, id);
      if (rlTipSession == null) {
        break missingId;
      }

      id = R.id.smsRecyleView;
      PbxSmsRecyleView smsRecyleView = ViewBindings.findChildViewById(rootView, id);
      if (smsRecyleView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Stubs are looked up like any other view, so bind expects a tree where the stub has not yet
      // been inflated; once inflated, the stub is no longer in the hierarchy to be found.
      id = R.id.tipsViewStub;
      ViewStub tipsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipsViewStub == null) {
        break missingId;
      }

      id = R.id.transferBtn;
      Button transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_content;
      TextView tvAutoReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_sender_number;
      TextView tvSenderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNumber == null) {
        break missingId;
      }

      id = R.id.tv_tips_new_session;
      TextView tvTipsNewSession = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsNewSession == null) {
        break missingId;
      }

      id = R.id.txtBottomHint;
      TextView txtBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomHint == null) {
        break missingId;
      }

      id = R.id.txtBottomReplyDown;
      TextView txtBottomReplyDown = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomReplyDown == null) {
        break missingId;
      }

      id = R.id.txtBottomReplyUp;
      TextView txtBottomReplyUp = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomReplyUp == null) {
        break missingId;
      }

      id = R.id.txtDisableMsg;
      TextView txtDisableMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDisableMsg == null) {
        break missingId;
      }

      id = R.id.txtMarkUnread;
      TextView txtMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkUnread == null) {
        break missingId;
      }

      id = R.id.txtMention;
      TextView txtMention = ViewBindings.findChildViewById(rootView, id);
      if (txtMention == null) {
        break missingId;
      }

      id = R.id.txtMsgContextContentLoading;
      TextView txtMsgContextContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContextContentLoading == null) {
        break missingId;
      }

      id = R.id.txtMsgContextLoadingError;
      TextView txtMsgContextLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContextLoadingError == null) {
        break missingId;
      }

      id = R.id.txtNewMsgMark;
      TextView txtNewMsgMark = ViewBindings.findChildViewById(rootView, id);
      if (txtNewMsgMark == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last check; reaching the return below means all required views were found, since every
      // earlier null broke out of the block.
      id = R.id.txtWarnMsg;
      TextView txtWarnMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtWarnMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout; it runs only after
      // every lookup succeeded, so a missing id is reported before a wrong root type.
      return new ZmPbxSmsBinding((FrameLayout) rootView, actionsLayout, autoReplyProgressBar,
          bannerSpamViewStub, bannerViewStub, btnBack, btnCancel, btnInfo, btnJump, btnPhoneCall,
          btnSearch, constraintLayoutToolTip, directoryListView, etSelectedContact,
          generalTransferBtn, imgPresence, keyboardDetector, layoutAutoReplyContent, layoutContent,
          layoutDisableMsg, layoutScheduleMsgTips, layoutSelectContact, layoutSelectSenderNumber,
          panelActions, panelBottomHint, panelMsgContextEmptyView, panelSearch, panelTitleBar,
          panelTitleCenter, panelTitleLeft, panelTitleRight, panelVoiceRcdHint, panelWarnMsg,
          presenceStatusSharingScreenView, releaseBtn, releaseLayout, releaseLayoutDivider,
          replyBtn, replyLayout, rlTipSession, smsRecyleView, swipeRefreshLayout, tipsViewStub,
          transferBtn, tvAutoReplyContent, tvSenderNumber, tvTipsNewSession, txtBottomHint,
          txtBottomReplyDown, txtBottomReplyUp, txtDisableMsg, txtMarkUnread, txtMention,
          txtMsgContextContentLoading, txtMsgContextLoadingError, txtNewMsgMark, txtTitle,
          txtWarnMsg);
    }
    // Converts the numeric id left by the failed lookup into its full resource name of the form
    // package:id/entry; for example, if btnJump were absent, every earlier lookup succeeded, id
    // still equals R.id.btnJump, and the name ends in id/btnJump. This String shares its name with
    // the label, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to catch
    // it; the message joins a fixed prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
