/*
 * Holds typed references to every child view of one notification settings layout. inflate builds
 * the view tree from R.layout.zm_setting_notification_v2, attaches it to a parent if asked, then
 * hands it to bind. bind looks up each required child by resource id in a fixed order. It either
 * passes all of them to the private constructor or throws, naming the first id it could not find.
 * The instance keeps no other state: all its fields are final and are set once in the constructor.
 * The root is exposed through getRoot, so the caller can place it on screen.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

/**
 * An instance exists only if bind found every child view listed below, so a caller can use any
 * public field without a null check. A layout variant that leaves out even one of these ids cannot
 * be bound at all; bind throws instead.
 */
public final class ZmSettingNotificationV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and holds the view that bind found under the resource id of the
   * same or snake_case name. Reassigning a view means creating a new binding.
   */
  @NonNull
  public final TextView btnTurnOnNotification;

  @NonNull
  public final ZMCheckedTextView chkAlertSound;

  @NonNull
  public final ZMCheckedTextView chkAlertVibrate;

  @NonNull
  public final ZMCheckedTextView chkDisableInMeeting;

  @NonNull
  public final ZMCheckedTextView chkHideIncomingCallInMeeting;

  @NonNull
  public final ZMCheckedTextView chkOthers;

  @NonNull
  public final ZMCheckedTextView chkPromotions;

  /**
   * The five ImageView fields share a type, so a mix-up in constructor argument order among them
   * would still compile.
   */
  @NonNull
  public final ImageView imgAllMsg;

  @NonNull
  public final ImageView imgNotificationIdle;

  @NonNull
  public final ImageView imgNotificationInstant;

  @NonNull
  public final ImageView imgNotificationNo;

  @NonNull
  public final ImageView imgNotificationPrivate;

  @NonNull
  public final LinearLayout informationalLayout;

  @NonNull
  public final LinearLayout meetingSettingsLayout;

  /**
   * This field and viewBlurSnapshot share the type RoundedPrismLinearLayout, so swapping them in
   * the constructor call would compile but bind each view to the other field.
   */
  @NonNull
  public final RoundedPrismLinearLayout newMessageNotificationSettings;

  @NonNull
  public final ZMPrismLinearLayout optionAlertSound;

  @NonNull
  public final ZMPrismLinearLayout optionAlertVibrate;

  @NonNull
  public final ZMPrismLinearLayout optionHideIncomingCallInMeeting;

  /**
   * This option row is a plain LinearLayout, while the other option rows are prism linear layouts.
   * Code that treats all option rows as one type must allow for this.
   */
  @NonNull
  public final LinearLayout optionOthers;

  @NonNull
  public final ZMPrismLinearLayout optionPromotions;

  @NonNull
  public final ZMPrismLinearLayout optionRingtone;

  @NonNull
  public final ZMPrismLinearLayout optionUpcomingMeetingReminder;

  @NonNull
  public final LinearLayout panelAlertOptions;

  @NonNull
  public final ZMPrismConstraintLayout panelAllMsg;

  @NonNull
  public final TextView panelAllMsgSubTitle;

  @NonNull
  public final TextView panelAllMsgTitle;

  @NonNull
  public final ZMPrismLinearLayout panelCalls;

  @NonNull
  public final LinearLayout panelDisableInMeeting;

  @NonNull
  public final ZMPrismLinearLayout panelExceptionGroups;

  @NonNull
  public final ZMPrismConstraintLayout panelNoMsg;

  @NonNull
  public final TextView panelNoMsgSubTitle;

  @NonNull
  public final TextView panelNoMsgTitle;

  @NonNull
  public final ZMPrismLinearLayout panelNotificationContacts;

  @NonNull
  public final LinearLayout panelNotificationForLayout;

  @NonNull
  public final ZMPrismLinearLayout panelNotificationIdle;

  @NonNull
  public final ZMPrismLinearLayout panelNotificationInstant;

  @NonNull
  public final ZMPrismLinearLayout panelNotificationKeywords;

  @NonNull
  public final LinearLayout panelNotificationOtherSettingsLayout;

  @NonNull
  public final LinearLayout panelNotificationWhen;

  /**
   * A ScrollView, so this field is the scrolling container among the bound views rather than one
   * row inside it.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismConstraintLayout panelPrivateMsg;

  @NonNull
  public final TextView panelPrivateMsgSubTitle;

  @NonNull
  public final TextView panelPrivateMsgTitle;

  @NonNull
  public final LinearLayout panelTurnOnNotification;

  @NonNull
  public final LinearLayout settingsParentLayout;

  /**
   * The top bar's own class defines its contents. This binding only keeps a reference to the bar
   * view.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView txtCalls;

  @NonNull
  public final TextView txtGroupNumber;

  @NonNull
  public final ZMDynTextSizeTextView txtHideIncomingCallInMeeting;

  @NonNull
  public final ZMPrismTextView txtMeetingReminderSelection;

  @NonNull
  public final TextView txtNotificationContacts;

  @NonNull
  public final ZMPrismTextView txtNotificationFor;

  @NonNull
  public final TextView txtNotificationKeywords;

  /**
   * The field name is in camelCase, but bind looks it up under R.id.view_blurSnapshot. That
   * resource name is what appears in the missing-view message.
   */
  @NonNull
  public final RoundedPrismLinearLayout viewBlurSnapshot;

  /**
   * Only bind calls this constructor. The arguments are positional, and many share a type, such as
   * the plain TextView and LinearLayout ones. So the argument order here, the order in the call at
   * the end of bind, and the field names must stay matched; the compiler cannot catch a swap.
   */
  private ZmSettingNotificationV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTurnOnNotification, @NonNull ZMCheckedTextView chkAlertSound,
      @NonNull ZMCheckedTextView chkAlertVibrate, @NonNull ZMCheckedTextView chkDisableInMeeting,
      @NonNull ZMCheckedTextView chkHideIncomingCallInMeeting,
      @NonNull ZMCheckedTextView chkOthers, @NonNull ZMCheckedTextView chkPromotions,
      @NonNull ImageView imgAllMsg, @NonNull ImageView imgNotificationIdle,
      @NonNull ImageView imgNotificationInstant, @NonNull ImageView imgNotificationNo,
      @NonNull ImageView imgNotificationPrivate, @NonNull LinearLayout informationalLayout,
      @NonNull LinearLayout meetingSettingsLayout,
      @NonNull RoundedPrismLinearLayout newMessageNotificationSettings,
      @NonNull ZMPrismLinearLayout optionAlertSound, @NonNull ZMPrismLinearLayout optionAlertVibrate,
      @NonNull ZMPrismLinearLayout optionHideIncomingCallInMeeting,
      @NonNull LinearLayout optionOthers, @NonNull ZMPrismLinearLayout optionPromotions,
      @NonNull ZMPrismLinearLayout optionRingtone,
      @NonNull ZMPrismLinearLayout optionUpcomingMeetingReminder,
      @NonNull LinearLayout panelAlertOptions, @NonNull ZMPrismConstraintLayout panelAllMsg,
      @NonNull TextView panelAllMsgSubTitle, @NonNull TextView panelAllMsgTitle,
      @NonNull ZMPrismLinearLayout panelCalls, @NonNull LinearLayout panelDisableInMeeting,
      @NonNull ZMPrismLinearLayout panelExceptionGroups, @NonNull ZMPrismConstraintLayout panelNoMsg,
      @NonNull TextView panelNoMsgSubTitle, @NonNull TextView panelNoMsgTitle,
      @NonNull ZMPrismLinearLayout panelNotificationContacts,
      @NonNull LinearLayout panelNotificationForLayout,
      @NonNull ZMPrismLinearLayout panelNotificationIdle,
      @NonNull ZMPrismLinearLayout panelNotificationInstant,
      @NonNull ZMPrismLinearLayout panelNotificationKeywords,
      @NonNull LinearLayout panelNotificationOtherSettingsLayout,
      @NonNull LinearLayout panelNotificationWhen, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismConstraintLayout panelPrivateMsg, @NonNull TextView panelPrivateMsgSubTitle,
      @NonNull TextView panelPrivateMsgTitle, @NonNull LinearLayout panelTurnOnNotification,
      @NonNull LinearLayout settingsParentLayout, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMPrismTextView txtCalls, @NonNull TextView txtGroupNumber,
      @NonNull ZMDynTextSizeTextView txtHideIncomingCallInMeeting,
      @NonNull ZMPrismTextView txtMeetingReminderSelection,
      @NonNull TextView txtNotificationContacts, @NonNull ZMPrismTextView txtNotificationFor,
      @NonNull TextView txtNotificationKeywords,
      @NonNull RoundedPrismLinearLayout viewBlurSnapshot) {
    // getRoot returns this reference. It is the view a caller attaches to a window or parent.
    this.rootView = rootView;
    this.btnTurnOnNotification = btnTurnOnNotification;
    this.chkAlertSound = chkAlertSound;
    this.chkAlertVibrate = chkAlertVibrate;
    this.chkDisableInMeeting = chkDisableInMeeting;
    this.chkHideIncomingCallInMeeting = chkHideIncomingCallInMeeting;
    this.chkOthers = chkOthers;
    this.chkPromotions = chkPromotions;
    this.imgAllMsg = imgAllMsg;
    this.imgNotificationIdle = imgNotificationIdle;
    this.imgNotificationInstant = imgNotificationInstant;
    this.imgNotificationNo = imgNotificationNo;
    this.imgNotificationPrivate = imgNotificationPrivate;
    this.informationalLayout = informationalLayout;
    this.meetingSettingsLayout = meetingSettingsLayout;
    this.newMessageNotificationSettings = newMessageNotificationSettings;
    this.optionAlertSound = optionAlertSound;
    this.optionAlertVibrate = optionAlertVibrate;
    this.optionHideIncomingCallInMeeting = optionHideIncomingCallInMeeting;
    this.optionOthers = optionOthers;
    this.optionPromotions = optionPromotions;
    this.optionRingtone = optionRingtone;
    this.optionUpcomingMeetingReminder = optionUpcomingMeetingReminder;
    this.panelAlertOptions = panelAlertOptions;
    this.panelAllMsg = panelAllMsg;
    this.panelAllMsgSubTitle = panelAllMsgSubTitle;
    this.panelAllMsgTitle = panelAllMsgTitle;
    this.panelCalls = panelCalls;
    this.panelDisableInMeeting = panelDisableInMeeting;
    this.panelExceptionGroups = panelExceptionGroups;
    this.panelNoMsg = panelNoMsg;
    this.panelNoMsgSubTitle = panelNoMsgSubTitle;
    this.panelNoMsgTitle = panelNoMsgTitle;
    this.panelNotificationContacts = panelNotificationContacts;
    this.panelNotificationForLayout = panelNotificationForLayout;
    this.panelNotificationIdle = panelNotificationIdle;
    this.panelNotificationInstant = panelNotificationInstant;
    this.panelNotificationKeywords = panelNotificationKeywords;
    this.panelNotificationOtherSettingsLayout = panelNotificationOtherSettingsLayout;
    this.panelNotificationWhen = panelNotificationWhen;
    this.panelOptions = panelOptions;
    this.panelPrivateMsg = panelPrivateMsg;
    this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
    this.panelPrivateMsgTitle = panelPrivateMsgTitle;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.settingsParentLayout = settingsParentLayout;
    this.topBar = topBar;
    this.txtCalls = txtCalls;
    this.txtGroupNumber = txtGroupNumber;
    this.txtHideIncomingCallInMeeting = txtHideIncomingCallInMeeting;
    this.txtMeetingReminderSelection = txtMeetingReminderSelection;
    this.txtNotificationContacts = txtNotificationContacts;
    this.txtNotificationFor = txtNotificationFor;
    this.txtNotificationKeywords = txtNotificationKeywords;
    this.viewBlurSnapshot = viewBlurSnapshot;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout. Callers get the
   * root's real type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingNotificationV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment. The caller must add the returned root to a container
    // itself. With no parent during inflation, the layout_ attributes of the root element are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is wanted. With true,
    // LayoutInflater would return the parent rather than the inflated root, and bind needs the
    // root. Passing parent still lets its type produce matching layout params for the root.
    View root = inflater.inflate(R.layout.zm_setting_notification_v2, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent here throws
    // NullPointerException from addView. With attachToParent false, parent may be null and is used
    // only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. So if a required view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a LinearLayout. A different view type passes every
   * lookup only if it happens to contain all the ids, and then fails with ClassCastException at
   * the cast in the final constructor call.
   */
  @NonNull
  public static ZmSettingNotificationV2Binding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error message.
    int id;
    // The labeled block lets one failure path serve all lookups. A break skips the return and
    // falls through to the throw below, while id still holds the resource id that failed.
    missingId: {
      // id is assigned before each lookup so that, at a break, it always names the view just
      // sought. For example, if btnTurnOnNotification is found but chkAlertSound is not, the block
      // exits with id equal to R.id.chkAlertSound. The later lookups are never tried, so only the
      // first missing view is reported.
      id = R.id.btnTurnOnNotification;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no match exists. Its result is generic, so a view with the right id but a different
      // class fails with ClassCastException here, not with the missing-view message.
      TextView btnTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.chkAlertSound;
      ZMCheckedTextView chkAlertSound = ViewBindings.findChildViewById(rootView, id);
      if (chkAlertSound == null) {
        break missingId;
      }

      id = R.id.chkAlertVibrate;
      ZMCheckedTextView chkAlertVibrate = ViewBindings.findChildViewById(rootView, id);
      if (chkAlertVibrate == null) {
        break missingId;
      }

      id = R.id.chkDisableInMeeting;
      ZMCheckedTextView chkDisableInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (chkDisableInMeeting == null) {
        break missingId;
      }

      id = R.id.chkHideIncomingCallInMeeting;
      ZMCheckedTextView chkHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (chkHideIncomingCallInMeeting == null) {
        break missingId;
      }

      id = R.id.chkOthers;
      ZMCheckedTextView chkOthers = ViewBindings.findChildViewById(rootView, id);
      if (chkOthers == null) {
        break missingId;
      }

      id = R.id.chkPromotions;
      ZMCheckedTextView chkPromotions = ViewBindings.findChildViewById(rootView, id);
      if (chkPromotions == null) {
        break missingId;
      }

      id = R.id.imgAllMsg;
      ImageView imgAllMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgAllMsg == null) {
        break missingId;
      }

      id = R.id.imgNotificationIdle;
      ImageView imgNotificationIdle = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationIdle == null) {
        break missingId;
      }

      id = R.id.imgNotificationInstant;
      ImageView imgNotificationInstant = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationInstant == null) {
        break missingId;
      }

      id = R.id.imgNotificationNo;
      ImageView imgNotificationNo = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationNo == null) {
        break missingId;
      }

      id = R.id.imgNotificationPrivate;
      ImageView imgNotificationPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationPrivate == null) {
        break missingId;
      }

      id = R.id.informationalLayout;
      LinearLayout informationalLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationalLayout == null) {
        break missingId;
      }

      id = R.id.meetingSettingsLayout;
      LinearLayout meetingSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingSettingsLayout == null) {
        break missingId;
      }

      // The resource id uses snake_case while the local and field use camelCase. Searching the
      // layout XML for the field name will not find this view; search for the resource name
      // instead.
      id = R.id.new_message_notification_settings;
      RoundedPrismLinearLayout newMessageNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (newMessageNotificationSettings == null) {
        break missingId;
      }

      id = R.id.optionAlertSound;
      ZMPrismLinearLayout optionAlertSound = ViewBindings.findChildViewById(rootView, id);
      if (optionAlertSound == null) {
        break missingId;
      }

      id = R.id.optionAlertVibrate;
      ZMPrismLinearLayout optionAlertVibrate = ViewBindings.findChildViewById(rootView, id);
      if (optionAlertVibrate == null) {
        break missingId;
      }

      id = R.id.optionHideIncomingCallInMeeting;
      ZMPrismLinearLayout optionHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (optionHideIncomingCallInMeeting == null) {
        break missingId;
      }

      // The local is declared as LinearLayout to match the field. A prism layout subclass in the
      // XML would still be accepted here, since the check is only that the found view is a
      // LinearLayout.
      id = R.id.optionOthers;
      LinearLayout optionOthers = ViewBindings.findChildViewById(rootView, id);
      if (optionOthers == null) {
        break missingId;
      }

      id = R.id.optionPromotions;
      ZMPrismLinearLayout optionPromotions = ViewBindings.findChildViewById(rootView, id);
      if (optionPromotions == null) {
        break missingId;
      }

      id = R.id.optionRingtone;
      ZMPrismLinearLayout optionRingtone = ViewBindings.findChildViewById(rootView, id);
      if (optionRingtone == null) {
        break missingId;
      }

      // Another snake_case resource id mapped to a camelCase field. The error message for a
      // missing view uses this resource name.
      id = R.id.option_upcoming_meeting_reminder;
      ZMPrismLinearLayout optionUpcomingMeetingReminder = ViewBindings.findChildViewById(rootView, id);
      if (optionUpcomingMeetingReminder == null) {
        break missingId;
      }

      id = R.id.panelAlertOptions;
      LinearLayout panelAlertOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelAlertOptions == null) {
        break missingId;
      }

      id = R.id.panelAllMsg;
      ZMPrismConstraintLayout panelAllMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsg == null) {
        break missingId;
      }

      id = R.id.panelAllMsgSubTitle;
      TextView panelAllMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelAllMsgTitle;
      TextView panelAllMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgTitle == null) {
        break missingId;
      }

      id = R.id.panelCalls;
      ZMPrismLinearLayout panelCalls = ViewBindings.findChildViewById(rootView, id);
      if (panelCalls == null) {
        break missingId;
      }

      id = R.id.panelDisableInMeeting;
      LinearLayout panelDisableInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelDisableInMeeting == null) {
        break missingId;
      }

      id = R.id.panelExceptionGroups;
      ZMPrismLinearLayout panelExceptionGroups = ViewBindings.findChildViewById(rootView, id);
      if (panelExceptionGroups == null) {
        break missingId;
      }

      id = R.id.panelNoMsg;
      ZMPrismConstraintLayout panelNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsg == null) {
        break missingId;
      }

      id = R.id.panelNoMsgSubTitle;
      TextView panelNoMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelNoMsgTitle;
      TextView panelNoMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgTitle == null) {
        break missingId;
      }

      id = R.id.panelNotificationContacts;
      ZMPrismLinearLayout panelNotificationContacts = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationContacts == null) {
        break missingId;
      }

      id = R.id.panelNotificationForLayout;
      LinearLayout panelNotificationForLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationForLayout == null) {
        break missingId;
      }

      id = R.id.panelNotificationIdle;
      ZMPrismLinearLayout panelNotificationIdle = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationIdle == null) {
        break missingId;
      }

      id = R.id.panelNotificationInstant;
      ZMPrismLinearLayout panelNotificationInstant = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationInstant == null) {
        break missingId;
      }

      id = R.id.panelNotificationKeywords;
      ZMPrismLinearLayout panelNotificationKeywords = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationKeywords == null) {
        break missingId;
      }

      id = R.id.panelNotificationOtherSettingsLayout;
      LinearLayout panelNotificationOtherSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationOtherSettingsLayout == null) {
        break missingId;
      }

      id = R.id.panelNotificationWhen;
      LinearLayout panelNotificationWhen = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationWhen == null) {
        break missingId;
      }

      // The ScrollView is found through the same descendant search as the views it may contain.
      // The lookup order only sets which missing id gets reported first, not how the tree is
      // nested.
      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsg;
      ZMPrismConstraintLayout panelPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsg == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsgSubTitle;
      TextView panelPrivateMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsgTitle;
      TextView panelPrivateMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgTitle == null) {
        break missingId;
      }

      id = R.id.panelTurnOnNotification;
      LinearLayout panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.settingsParentLayout;
      LinearLayout settingsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsParentLayout == null) {
        break missingId;
      }

      // The top bar is required like every other view here. A layout without it cannot be bound,
      // even though this class never calls anything on it.
      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtCalls;
      ZMPrismTextView txtCalls = ViewBindings.findChildViewById(rootView, id);
      if (txtCalls == null) {
        break missingId;
      }

      id = R.id.txtGroupNumber;
      TextView txtGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNumber == null) {
        break missingId;
      }

      // Declared as ZMDynTextSizeTextView, a narrower type than the plain TextView used for most
      // text. The view in the XML must be that class or a subclass, or the assignment fails with a
      // cast error.
      id = R.id.txtHideIncomingCallInMeeting;
      ZMDynTextSizeTextView txtHideIncomingCallInMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtHideIncomingCallInMeeting == null) {
        break missingId;
      }

      // The resource name txt_meeting_reminder_selection differs in case style from the field
      // txtMeetingReminderSelection. Renaming either one means updating this lookup.
      id = R.id.txt_meeting_reminder_selection;
      ZMPrismTextView txtMeetingReminderSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingReminderSelection == null) {
        break missingId;
      }

      id = R.id.txtNotificationContacts;
      TextView txtNotificationContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationContacts == null) {
        break missingId;
      }

      id = R.id.txtNotificationFor;
      ZMPrismTextView txtNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationFor == null) {
        break missingId;
      }

      id = R.id.txtNotificationKeywords;
      TextView txtNotificationKeywords = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationKeywords == null) {
        break missingId;
      }

      // This is the last lookup. Reaching past it means every earlier lookup returned a view, so
      // the constructor call below receives only non-null arguments.
      id = R.id.view_blurSnapshot;
      RoundedPrismLinearLayout viewBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurSnapshot == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. The cast of rootView
      // to LinearLayout happens only here, after all lookups have succeeded.
      return new ZmSettingNotificationV2Binding((LinearLayout) rootView, btnTurnOnNotification,
          chkAlertSound, chkAlertVibrate, chkDisableInMeeting, chkHideIncomingCallInMeeting,
          chkOthers, chkPromotions, imgAllMsg, imgNotificationIdle, imgNotificationInstant,
          imgNotificationNo, imgNotificationPrivate, informationalLayout, meetingSettingsLayout,
          newMessageNotificationSettings, optionAlertSound, optionAlertVibrate,
          optionHideIncomingCallInMeeting, optionOthers, optionPromotions, optionRingtone,
          optionUpcomingMeetingReminder, panelAlertOptions, panelAllMsg, panelAllMsgSubTitle,
          panelAllMsgTitle, panelCalls, panelDisableInMeeting, panelExceptionGroups, panelNoMsg,
          panelNoMsgSubTitle, panelNoMsgTitle, panelNotificationContacts,
          panelNotificationForLayout, panelNotificationIdle, panelNotificationInstant,
          panelNotificationKeywords, panelNotificationOtherSettingsLayout, panelNotificationWhen,
          panelOptions, panelPrivateMsg, panelPrivateMsgSubTitle, panelPrivateMsgTitle,
          panelTurnOnNotification, settingsParentLayout, topBar, txtCalls, txtGroupNumber,
          txtHideIncomingCallInMeeting, txtMeetingReminderSelection, txtNotificationContacts,
          txtNotificationFor, txtNotificationKeywords, viewBlurSnapshot);
    }
    // Reached only through a break, so id holds the first missing view's resource id.
    // getResourceName turns it into the full package:type/entry form, which lets the message point
    // to the exact layout id even when the field name differs.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a checked exception, so callers of inflate and
    // bind get no compile-time prompt to handle it. No partial binding is returned or kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
