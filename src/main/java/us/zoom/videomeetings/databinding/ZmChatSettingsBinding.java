/*
 * Binds the views of the zm_chat_settings layout to typed, non-null fields so callers can reach
 * each one without repeated lookups. The inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind looks up every required id beneath that root in a fixed
 * order, casts each hit to its declared view class and, only once all are found, passes them to
 * the private constructor. If any id is absent, bind stops at the first one and throws
 * NullPointerException naming that resource, so a half-filled binding is never returned. getRoot
 * then gives back the LinearLayout that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, whose getRoot is the only member it overrides here. Instances come only
 * from bind, called directly or through inflate, because the constructor is private. The object
 * holds references into one inflated hierarchy, so it lives as long as callers keep it and adds no
 * lifecycle or threading handling of its own. Work done on these views through the fields follows
 * Android's usual rule that views are touched on the main thread.
 */
public final class ZmChatSettingsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind stores the exact View it was given after casting it to
   * LinearLayout, so getRoot returns that same object rather than a copy or a wrapper.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set once by the constructor from a result of bind.
   * Because bind throws before construction when any lookup is null, callers may dereference these
   * fields without null checks. Each field refers to a live view inside the tree under rootView,
   * so text, visibility or checked state set through a field changes what that tree displays.
   */
  @NonNull
  public final TextView alertOptionTitle;

  /**
   * Declared as TextView, so only TextView members are reachable through this field. bind casts
   * the lookup to TextView, and a layout view with this id that is not a TextView makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView btnTurnOnNotification;

  /**
   * First of thirteen fields, through chkUnreadCount, typed as the project's ZMCheckedTextView.
   * bind casts each lookup to that class, so changing one of these views in the layout to another
   * class makes bind fail with ClassCastException instead of the NullPointerException used for
   * absent ids.
   */
  @NonNull
  public final ZMCheckedTextView chkAlertSound;

  @NonNull
  public final ZMCheckedTextView chkAlertVibrate;

  @NonNull
  public final ZMCheckedTextView chkCallAlertSound;

  @NonNull
  public final ZMCheckedTextView chkCallAlertVibrate;

  @NonNull
  public final ZMCheckedTextView chkCmcUnreadCount;

  @NonNull
  public final ZMCheckedTextView chkDisableInMeeting;

  @NonNull
  public final ZMCheckedTextView chkDropMode;

  @NonNull
  public final ZMCheckedTextView chkNotification4Follow;

  @NonNull
  public final ZMCheckedTextView chkReadReceipt;

  @NonNull
  public final ZMCheckedTextView chkShowLinkPreviewDetail;

  @NonNull
  public final ZMCheckedTextView chkShowMessagePreviewDetail;

  @NonNull
  public final ZMCheckedTextView chkUnreadAtTop;

  @NonNull
  public final ZMCheckedTextView chkUnreadCount;

  /**
   * Bound by its own id like every other field, independent of optionReadReceipt or
   * panelReadReceipt, so moving it elsewhere in the layout does not affect the lookup as long as
   * it stays somewhere below the root.
   */
  @NonNull
  public final TextView descReadReceipt;

  /**
   * First of seven ImageView fields, through imgStartFirst. Each is looked up by its own id, so
   * the binding does not record which container holds which image; callers that need that relation
   * must get it from the view tree itself.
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
  public final ImageView imgStartEnd;

  @NonNull
  public final ImageView imgStartFirst;

  /**
   * Bound from R.id.message_notification_settings, the only id here whose spelling differs from
   * its field name. Renaming that id in the layout requires changing the matching lookup in bind,
   * while this field name can stay as it is.
   */
  @NonNull
  public final LinearLayout messageNotificationSettings;

  @NonNull
  public final TextView messageTranslationTitle;

  /**
   * First of seven LinearLayout fields named option, through optionShowMessagePreviewDetail. They
   * and the chk fields are each found from the root, so the binding keeps no link between a
   * container and any checked view it may contain.
   */
  @NonNull
  public final LinearLayout optionAlertSound;

  @NonNull
  public final LinearLayout optionAlertVibrate;

  @NonNull
  public final LinearLayout optionCallAlertSound;

  @NonNull
  public final LinearLayout optionCallAlertVibrate;

  @NonNull
  public final LinearLayout optionReadReceipt;

  @NonNull
  public final LinearLayout optionShowLinkPreviewDetail;

  @NonNull
  public final LinearLayout optionShowMessagePreviewDetail;

  /**
   * First of ten fields typed as the project's ZMSettingsCategory, through panelViewUnreadMsg. As
   * with every field, the declared class is also the cast target in bind, so the layout must use
   * that class, or a subclass of it, for this id.
   */
  @NonNull
  public final ZMSettingsCategory panelAlertOptions;

  /**
   * First of four ConstraintLayout fields, with panelNoMsg, panelPrivateMsg and
   * panelTargetLanguage. panelAllMsgTitle and panelAllMsgSubTitle are bound as separate fields
   * found from the root, not through this container, so reaching them never requires walking into
   * panelAllMsg.
   */
  @NonNull
  public final ConstraintLayout panelAllMsg;

  @NonNull
  public final TextView panelAllMsgSubTitle;

  @NonNull
  public final TextView panelAllMsgTitle;

  @NonNull
  public final LinearLayout panelCmcUnread;

  @NonNull
  public final LinearLayout panelDisableInMeeting;

  @NonNull
  public final LinearLayout panelDropMode;

  @NonNull
  public final LinearLayout panelExceptionGroups;

  @NonNull
  public final ZMSettingsCategory panelMessageNotificationSettings;

  @NonNull
  public final ConstraintLayout panelNoMsg;

  @NonNull
  public final TextView panelNoMsgSubTitle;

  @NonNull
  public final TextView panelNoMsgTitle;

  @NonNull
  public final LinearLayout panelNotification4Follow;

  @NonNull
  public final LinearLayout panelNotificationContacts;

  @NonNull
  public final ZMSettingsCategory panelNotificationFor;

  @NonNull
  public final LinearLayout panelNotificationIdle;

  @NonNull
  public final LinearLayout panelNotificationInstant;

  @NonNull
  public final LinearLayout panelNotificationKeywords;

  @NonNull
  public final ZMSettingsCategory panelNotificationOtherSettings;

  @NonNull
  public final ZMSettingsCategory panelNotificationWhen;

  /**
   * Typed ScrollView, so scroll methods such as scrollTo and fullScroll can be called on it
   * directly. Views inside it are still bound from the root by their own ids, so scrolling through
   * this field does not change how they are found.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ConstraintLayout panelPrivateMsg;

  @NonNull
  public final TextView panelPrivateMsgSubTitle;

  @NonNull
  public final TextView panelPrivateMsgTitle;

  @NonNull
  public final ZMSettingsCategory panelReadReceipt;

  @NonNull
  public final LinearLayout panelStartEnd;

  @NonNull
  public final LinearLayout panelStartFirst;

  @NonNull
  public final ConstraintLayout panelTargetLanguage;

  @NonNull
  public final ZMSettingsCategory panelTranslationMessageSettings;

  @NonNull
  public final ZMSettingsCategory panelTurnOnNotification;

  @NonNull
  public final LinearLayout panelUnread;

  @NonNull
  public final LinearLayout panelUnreadAtTop;

  @NonNull
  public final ZMSettingsCategory panelUnreadHint;

  @NonNull
  public final ZMSettingsCategory panelViewUnreadMsg;

  /**
   * One of two ZMSettingsLayout fields, with translationSettingsLayout. Both are cast to that
   * class in bind, so the layout must keep that type, or a subclass, for these ids.
   */
  @NonNull
  public final ZMSettingsLayout readReceiptSetting;

  /**
   * Typed as ZMPrismDefaultTopBar from the us.zoom.prism.topbar package. It is cast to that class
   * like every other lookup, so a layout change to another bar class breaks bind with
   * ClassCastException.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMSettingsLayout translationSettingsLayout;

  /**
   * Start of the TextView fields named txt, through txtViewUnreadMsg. They are looked up in bind
   * in the same order as they are declared, so among several missing ones, the exception names the
   * one that comes first here.
   */
  @NonNull
  public final TextView txtDropMode;

  @NonNull
  public final TextView txtGroupNumber;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final TextView txtNotificationContacts;

  @NonNull
  public final TextView txtNotificationFor;

  @NonNull
  public final TextView txtNotificationKeywords;

  @NonNull
  public final TextView txtNotificationWhen;

  @NonNull
  public final TextView txtSelectedTargetLanguage;

  @NonNull
  public final TextView txtTargetLanguageSubTitle;

  @NonNull
  public final TextView txtTargetLanguageTitle;

  @NonNull
  public final TextView txtTurnOnNotification;

  @NonNull
  public final TextView txtUnreadHintDes;

  @NonNull
  public final TextView txtViewUnreadMsg;

  @NonNull
  public final TextView unreadCmcLabel;

  /**
   * Last field bound, and its lookup is the last check in bind. A layout missing only this view
   * passes every earlier lookup before failing, and the exception then names this id.
   */
  @NonNull
  public final TextView unreadLabel;

  /**
   * Private constructor that takes the root and every bound view in declaration order. Many
   * parameters share a type, such as TextView or LinearLayout, so swapping two arguments of the
   * same type still compiles but silently binds the wrong views. The argument list in bind must
   * therefore keep exactly this order.
   */
  private ZmChatSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView alertOptionTitle,
      @NonNull TextView btnTurnOnNotification, @NonNull ZMCheckedTextView chkAlertSound,
      @NonNull ZMCheckedTextView chkAlertVibrate, @NonNull ZMCheckedTextView chkCallAlertSound,
      @NonNull ZMCheckedTextView chkCallAlertVibrate, @NonNull ZMCheckedTextView chkCmcUnreadCount,
      @NonNull ZMCheckedTextView chkDisableInMeeting, @NonNull ZMCheckedTextView chkDropMode,
      @NonNull ZMCheckedTextView chkNotification4Follow, @NonNull ZMCheckedTextView chkReadReceipt,
      @NonNull ZMCheckedTextView chkShowLinkPreviewDetail,
      @NonNull ZMCheckedTextView chkShowMessagePreviewDetail,
      @NonNull ZMCheckedTextView chkUnreadAtTop, @NonNull ZMCheckedTextView chkUnreadCount,
      @NonNull TextView descReadReceipt, @NonNull ImageView imgAllMsg,
      @NonNull ImageView imgNotificationIdle, @NonNull ImageView imgNotificationInstant,
      @NonNull ImageView imgNotificationNo, @NonNull ImageView imgNotificationPrivate,
      @NonNull ImageView imgStartEnd, @NonNull ImageView imgStartFirst,
      @NonNull LinearLayout messageNotificationSettings, @NonNull TextView messageTranslationTitle,
      @NonNull LinearLayout optionAlertSound, @NonNull LinearLayout optionAlertVibrate,
      @NonNull LinearLayout optionCallAlertSound, @NonNull LinearLayout optionCallAlertVibrate,
      @NonNull LinearLayout optionReadReceipt, @NonNull LinearLayout optionShowLinkPreviewDetail,
      @NonNull LinearLayout optionShowMessagePreviewDetail,
      @NonNull ZMSettingsCategory panelAlertOptions, @NonNull ConstraintLayout panelAllMsg,
      @NonNull TextView panelAllMsgSubTitle, @NonNull TextView panelAllMsgTitle,
      @NonNull LinearLayout panelCmcUnread, @NonNull LinearLayout panelDisableInMeeting,
      @NonNull LinearLayout panelDropMode, @NonNull LinearLayout panelExceptionGroups,
      @NonNull ZMSettingsCategory panelMessageNotificationSettings,
      @NonNull ConstraintLayout panelNoMsg, @NonNull TextView panelNoMsgSubTitle,
      @NonNull TextView panelNoMsgTitle, @NonNull LinearLayout panelNotification4Follow,
      @NonNull LinearLayout panelNotificationContacts,
      @NonNull ZMSettingsCategory panelNotificationFor,
      @NonNull LinearLayout panelNotificationIdle, @NonNull LinearLayout panelNotificationInstant,
      @NonNull LinearLayout panelNotificationKeywords,
      @NonNull ZMSettingsCategory panelNotificationOtherSettings,
      @NonNull ZMSettingsCategory panelNotificationWhen, @NonNull ScrollView panelOptions,
      @NonNull ConstraintLayout panelPrivateMsg, @NonNull TextView panelPrivateMsgSubTitle,
      @NonNull TextView panelPrivateMsgTitle, @NonNull ZMSettingsCategory panelReadReceipt,
      @NonNull LinearLayout panelStartEnd, @NonNull LinearLayout panelStartFirst,
      @NonNull ConstraintLayout panelTargetLanguage,
      @NonNull ZMSettingsCategory panelTranslationMessageSettings,
      @NonNull ZMSettingsCategory panelTurnOnNotification, @NonNull LinearLayout panelUnread,
      @NonNull LinearLayout panelUnreadAtTop, @NonNull ZMSettingsCategory panelUnreadHint,
      @NonNull ZMSettingsCategory panelViewUnreadMsg, @NonNull ZMSettingsLayout readReceiptSetting,
      @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMSettingsLayout translationSettingsLayout, @NonNull TextView txtDropMode,
      @NonNull TextView txtGroupNumber, @NonNull TextView txtNoteBubble,
      @NonNull TextView txtNotificationContacts, @NonNull TextView txtNotificationFor,
      @NonNull TextView txtNotificationKeywords, @NonNull TextView txtNotificationWhen,
      @NonNull TextView txtSelectedTargetLanguage, @NonNull TextView txtTargetLanguageSubTitle,
      @NonNull TextView txtTargetLanguageTitle, @NonNull TextView txtTurnOnNotification,
      @NonNull TextView txtUnreadHintDes, @NonNull TextView txtViewUnreadMsg,
      @NonNull TextView unreadCmcLabel, @NonNull TextView unreadLabel) {
    // Plain reference assignments with no checks. The non-null guarantee rests entirely on bind,
    // since the @NonNull annotations are not enforced at run time and a direct call with null
    // would store it.
    this.rootView = rootView;
    this.alertOptionTitle = alertOptionTitle;
    this.btnTurnOnNotification = btnTurnOnNotification;
    this.chkAlertSound = chkAlertSound;
    this.chkAlertVibrate = chkAlertVibrate;
    this.chkCallAlertSound = chkCallAlertSound;
    this.chkCallAlertVibrate = chkCallAlertVibrate;
    this.chkCmcUnreadCount = chkCmcUnreadCount;
    this.chkDisableInMeeting = chkDisableInMeeting;
    this.chkDropMode = chkDropMode;
    this.chkNotification4Follow = chkNotification4Follow;
    this.chkReadReceipt = chkReadReceipt;
    this.chkShowLinkPreviewDetail = chkShowLinkPreviewDetail;
    this.chkShowMessagePreviewDetail = chkShowMessagePreviewDetail;
    this.chkUnreadAtTop = chkUnreadAtTop;
    this.chkUnreadCount = chkUnreadCount;
    this.descReadReceipt = descReadReceipt;
    this.imgAllMsg = imgAllMsg;
    this.imgNotificationIdle = imgNotificationIdle;
    this.imgNotificationInstant = imgNotificationInstant;
    this.imgNotificationNo = imgNotificationNo;
    this.imgNotificationPrivate = imgNotificationPrivate;
    this.imgStartEnd = imgStartEnd;
    this.imgStartFirst = imgStartFirst;
    this.messageNotificationSettings = messageNotificationSettings;
    this.messageTranslationTitle = messageTranslationTitle;
    this.optionAlertSound = optionAlertSound;
    this.optionAlertVibrate = optionAlertVibrate;
    this.optionCallAlertSound = optionCallAlertSound;
    this.optionCallAlertVibrate = optionCallAlertVibrate;
    this.optionReadReceipt = optionReadReceipt;
    this.optionShowLinkPreviewDetail = optionShowLinkPreviewDetail;
    this.optionShowMessagePreviewDetail = optionShowMessagePreviewDetail;
    this.panelAlertOptions = panelAlertOptions;
    this.panelAllMsg = panelAllMsg;
    this.panelAllMsgSubTitle = panelAllMsgSubTitle;
    this.panelAllMsgTitle = panelAllMsgTitle;
    this.panelCmcUnread = panelCmcUnread;
    this.panelDisableInMeeting = panelDisableInMeeting;
    this.panelDropMode = panelDropMode;
    this.panelExceptionGroups = panelExceptionGroups;
    this.panelMessageNotificationSettings = panelMessageNotificationSettings;
    this.panelNoMsg = panelNoMsg;
    this.panelNoMsgSubTitle = panelNoMsgSubTitle;
    this.panelNoMsgTitle = panelNoMsgTitle;
    this.panelNotification4Follow = panelNotification4Follow;
    this.panelNotificationContacts = panelNotificationContacts;
    this.panelNotificationFor = panelNotificationFor;
    this.panelNotificationIdle = panelNotificationIdle;
    this.panelNotificationInstant = panelNotificationInstant;
    this.panelNotificationKeywords = panelNotificationKeywords;
    this.panelNotificationOtherSettings = panelNotificationOtherSettings;
    this.panelNotificationWhen = panelNotificationWhen;
    this.panelOptions = panelOptions;
    this.panelPrivateMsg = panelPrivateMsg;
    this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
    this.panelPrivateMsgTitle = panelPrivateMsgTitle;
    this.panelReadReceipt = panelReadReceipt;
    this.panelStartEnd = panelStartEnd;
    this.panelStartFirst = panelStartFirst;
    this.panelTargetLanguage = panelTargetLanguage;
    this.panelTranslationMessageSettings = panelTranslationMessageSettings;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.panelUnread = panelUnread;
    this.panelUnreadAtTop = panelUnreadAtTop;
    this.panelUnreadHint = panelUnreadHint;
    this.panelViewUnreadMsg = panelViewUnreadMsg;
    this.readReceiptSetting = readReceiptSetting;
    this.topBar = topBar;
    this.translationSettingsLayout = translationSettingsLayout;
    this.txtDropMode = txtDropMode;
    this.txtGroupNumber = txtGroupNumber;
    this.txtNoteBubble = txtNoteBubble;
    this.txtNotificationContacts = txtNotificationContacts;
    this.txtNotificationFor = txtNotificationFor;
    this.txtNotificationKeywords = txtNotificationKeywords;
    this.txtNotificationWhen = txtNotificationWhen;
    this.txtSelectedTargetLanguage = txtSelectedTargetLanguage;
    this.txtTargetLanguageSubTitle = txtTargetLanguageSubTitle;
    this.txtTargetLanguageTitle = txtTargetLanguageTitle;
    this.txtTurnOnNotification = txtTurnOnNotification;
    this.txtUnreadHintDes = txtUnreadHintDes;
    this.txtViewUnreadMsg = txtViewUnreadMsg;
    this.unreadCmcLabel = unreadCmcLabel;
    this.unreadLabel = unreadLabel;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * members on the root without a cast. The same instance is returned on every call.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the field set once in the constructor, which is the view bind received, so the root
    // of the binding never changes after creation.
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, for callers that add the root themselves, for
   * example as an activity's content. With no parent, LayoutInflater applies no parent-based
   * layout params to the root.
   */
  @NonNull
  public static ZmChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. This keeps the null parent from ever
    // reaching the addView call in the three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds the root to parent. When attachToParent is true,
   * parent must be non-null, because the method calls addView on it without a check. When
   * attachToParent is false, a non-null parent is still used by LayoutInflater to build the root's
   * layout params without adding the root.
   */
  @NonNull
  public static ZmChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns the layout's own root rather than
    // parent. bind needs that root to look up the child views and to cast it to LinearLayout; if
    // attachment were left to the inflater, the returned view would be parent.
    View root = inflater.inflate(R.layout.zm_chat_settings, parent, false);
    // Attachment happens here, after inflation and before bind. The view tree is therefore already
    // in parent when the lookups run, though bind searches only from root and is unaffected by
    // that.
    if (attachToParent) {
      // Adds the root with the layout params made during inflation from parent. A parent that
      // already has children receives the root as its last child.
      parent.addView(root);
    }
    // Any missing or mistyped view surfaces here as an exception from bind. When attachToParent is
    // true, the root has already been added to parent by then and remains there.
    return bind(root);
  }

  /**
   * Builds a binding from an already-inflated view, such as one returned by LayoutInflater or the
   * view of a fragment. The root must be a LinearLayout, and every required id must be found
   * beneath it. Otherwise bind throws NullPointerException for the first absent id in its fixed
   * order, or ClassCastException for a found view of the wrong class or a root that is not a
   * LinearLayout.
   */
  @NonNull
  public static ZmChatSettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block whose only normal exit is the return at its end. Every failed lookup breaks
    // out of it, which lets the code after the block assume id holds the view that was missing.
    missingId: {
      id = R.id.alertOptionTitle;
      // ViewBindings.findChildViewById searches the children of rootView in order and returns the
      // first match, never rootView itself. A root that is not a ViewGroup therefore fails here at
      // the first lookup. The explicit cast turns a view of the wrong class into
      // ClassCastException.
      TextView alertOptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertOptionTitle == null) {
        break missingId;
      }

      id = R.id.btnTurnOnNotification;
      TextView btnTurnOnNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.chkAlertSound;
      // The cast targets ZMCheckedTextView. A view with this id that is only a plain TextView is
      // found, so it is not null, yet it fails on the cast before the null check is reached.
      ZMCheckedTextView chkAlertSound = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkAlertSound == null) {
        break missingId;
      }

      id = R.id.chkAlertVibrate;
      ZMCheckedTextView chkAlertVibrate = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkAlertVibrate == null) {
        break missingId;
      }

      id = R.id.chkCallAlertSound;
      ZMCheckedTextView chkCallAlertSound = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkCallAlertSound == null) {
        break missingId;
      }

      id = R.id.chkCallAlertVibrate;
      ZMCheckedTextView chkCallAlertVibrate = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkCallAlertVibrate == null) {
        break missingId;
      }

      id = R.id.chkCmcUnreadCount;
      ZMCheckedTextView chkCmcUnreadCount = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkCmcUnreadCount == null) {
        break missingId;
      }

      id = R.id.chkDisableInMeeting;
      ZMCheckedTextView chkDisableInMeeting = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkDisableInMeeting == null) {
        break missingId;
      }

      id = R.id.chkDropMode;
      ZMCheckedTextView chkDropMode = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkDropMode == null) {
        break missingId;
      }

      id = R.id.chkNotification4Follow;
      ZMCheckedTextView chkNotification4Follow = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkNotification4Follow == null) {
        break missingId;
      }

      id = R.id.chkReadReceipt;
      ZMCheckedTextView chkReadReceipt = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkReadReceipt == null) {
        break missingId;
      }

      id = R.id.chkShowLinkPreviewDetail;
      ZMCheckedTextView chkShowLinkPreviewDetail = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkShowLinkPreviewDetail == null) {
        break missingId;
      }

      id = R.id.chkShowMessagePreviewDetail;
      ZMCheckedTextView chkShowMessagePreviewDetail = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkShowMessagePreviewDetail == null) {
        break missingId;
      }

      id = R.id.chkUnreadAtTop;
      ZMCheckedTextView chkUnreadAtTop = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkUnreadAtTop == null) {
        break missingId;
      }

      id = R.id.chkUnreadCount;
      ZMCheckedTextView chkUnreadCount = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (chkUnreadCount == null) {
        break missingId;
      }

      id = R.id.descReadReceipt;
      TextView descReadReceipt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descReadReceipt == null) {
        break missingId;
      }

      id = R.id.imgAllMsg;
      ImageView imgAllMsg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAllMsg == null) {
        break missingId;
      }

      id = R.id.imgNotificationIdle;
      ImageView imgNotificationIdle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationIdle == null) {
        break missingId;
      }

      id = R.id.imgNotificationInstant;
      ImageView imgNotificationInstant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationInstant == null) {
        break missingId;
      }

      id = R.id.imgNotificationNo;
      ImageView imgNotificationNo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationNo == null) {
        break missingId;
      }

      id = R.id.imgNotificationPrivate;
      ImageView imgNotificationPrivate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationPrivate == null) {
        break missingId;
      }

      id = R.id.imgStartEnd;
      ImageView imgStartEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStartEnd == null) {
        break missingId;
      }

      id = R.id.imgStartFirst;
      ImageView imgStartFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStartFirst == null) {
        break missingId;
      }

      id = R.id.message_notification_settings;
      // Looks up the underscore-style id message_notification_settings but stores the view as
      // messageNotificationSettings. That name is what the constructor parameter and the public
      // field use.
      LinearLayout messageNotificationSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageNotificationSettings == null) {
        break missingId;
      }

      id = R.id.messageTranslationTitle;
      TextView messageTranslationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTranslationTitle == null) {
        break missingId;
      }

      id = R.id.optionAlertSound;
      LinearLayout optionAlertSound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionAlertSound == null) {
        break missingId;
      }

      id = R.id.optionAlertVibrate;
      LinearLayout optionAlertVibrate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionAlertVibrate == null) {
        break missingId;
      }

      id = R.id.optionCallAlertSound;
      LinearLayout optionCallAlertSound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionCallAlertSound == null) {
        break missingId;
      }

      id = R.id.optionCallAlertVibrate;
      LinearLayout optionCallAlertVibrate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionCallAlertVibrate == null) {
        break missingId;
      }

      id = R.id.optionReadReceipt;
      LinearLayout optionReadReceipt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionReadReceipt == null) {
        break missingId;
      }

      id = R.id.optionShowLinkPreviewDetail;
      LinearLayout optionShowLinkPreviewDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionShowLinkPreviewDetail == null) {
        break missingId;
      }

      id = R.id.optionShowMessagePreviewDetail;
      LinearLayout optionShowMessagePreviewDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionShowMessagePreviewDetail == null) {
        break missingId;
      }

      id = R.id.panelAlertOptions;
      // Cast to ZMSettingsCategory. Because the lookup searches all descendants, this can match a
      // view nested at any depth, not only a direct child of the root.
      ZMSettingsCategory panelAlertOptions = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelAlertOptions == null) {
        break missingId;
      }

      id = R.id.panelAllMsg;
      ConstraintLayout panelAllMsg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsg == null) {
        break missingId;
      }

      id = R.id.panelAllMsgSubTitle;
      TextView panelAllMsgSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelAllMsgTitle;
      TextView panelAllMsgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgTitle == null) {
        break missingId;
      }

      id = R.id.panelCmcUnread;
      LinearLayout panelCmcUnread = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelCmcUnread == null) {
        break missingId;
      }

      id = R.id.panelDisableInMeeting;
      LinearLayout panelDisableInMeeting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelDisableInMeeting == null) {
        break missingId;
      }

      id = R.id.panelDropMode;
      LinearLayout panelDropMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelDropMode == null) {
        break missingId;
      }

      id = R.id.panelExceptionGroups;
      LinearLayout panelExceptionGroups = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelExceptionGroups == null) {
        break missingId;
      }

      id = R.id.panelMessageNotificationSettings;
      ZMSettingsCategory panelMessageNotificationSettings = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelMessageNotificationSettings == null) {
        break missingId;
      }

      id = R.id.panelNoMsg;
      ConstraintLayout panelNoMsg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsg == null) {
        break missingId;
      }

      id = R.id.panelNoMsgSubTitle;
      TextView panelNoMsgSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelNoMsgTitle;
      TextView panelNoMsgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgTitle == null) {
        break missingId;
      }

      id = R.id.panelNotification4Follow;
      LinearLayout panelNotification4Follow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelNotification4Follow == null) {
        break missingId;
      }

      id = R.id.panelNotificationContacts;
      LinearLayout panelNotificationContacts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationContacts == null) {
        break missingId;
      }

      id = R.id.panelNotificationFor;
      ZMSettingsCategory panelNotificationFor = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationFor == null) {
        break missingId;
      }

      id = R.id.panelNotificationIdle;
      LinearLayout panelNotificationIdle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationIdle == null) {
        break missingId;
      }

      id = R.id.panelNotificationInstant;
      LinearLayout panelNotificationInstant = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationInstant == null) {
        break missingId;
      }

      id = R.id.panelNotificationKeywords;
      LinearLayout panelNotificationKeywords = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationKeywords == null) {
        break missingId;
      }

      id = R.id.panelNotificationOtherSettings;
      ZMSettingsCategory panelNotificationOtherSettings = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationOtherSettings == null) {
        break missingId;
      }

      id = R.id.panelNotificationWhen;
      ZMSettingsCategory panelNotificationWhen = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationWhen == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      // The ScrollView is found like any other view. Views inside it were or will be found
      // separately from the root, so the order of these lookups does not depend on nesting.
      ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsg;
      ConstraintLayout panelPrivateMsg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsg == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsgSubTitle;
      TextView panelPrivateMsgSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsgTitle;
      TextView panelPrivateMsgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgTitle == null) {
        break missingId;
      }

      id = R.id.panelReadReceipt;
      ZMSettingsCategory panelReadReceipt = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelReadReceipt == null) {
        break missingId;
      }

      id = R.id.panelStartEnd;
      LinearLayout panelStartEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelStartEnd == null) {
        break missingId;
      }

      id = R.id.panelStartFirst;
      LinearLayout panelStartFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelStartFirst == null) {
        break missingId;
      }

      id = R.id.panelTargetLanguage;
      ConstraintLayout panelTargetLanguage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTargetLanguage == null) {
        break missingId;
      }

      id = R.id.panelTranslationMessageSettings;
      ZMSettingsCategory panelTranslationMessageSettings = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelTranslationMessageSettings == null) {
        break missingId;
      }

      id = R.id.panelTurnOnNotification;
      ZMSettingsCategory panelTurnOnNotification = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.panelUnread;
      LinearLayout panelUnread = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelUnread == null) {
        break missingId;
      }

      id = R.id.panelUnreadAtTop;
      LinearLayout panelUnreadAtTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelUnreadAtTop == null) {
        break missingId;
      }

      id = R.id.panelUnreadHint;
      ZMSettingsCategory panelUnreadHint = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelUnreadHint == null) {
        break missingId;
      }

      id = R.id.panelViewUnreadMsg;
      ZMSettingsCategory panelViewUnreadMsg = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
      if (panelViewUnreadMsg == null) {
        break missingId;
      }

      id = R.id.readReceiptSetting;
      ZMSettingsLayout readReceiptSetting = (ZMSettingsLayout) ViewBindings.findChildViewById(rootView, id);
      if (readReceiptSetting == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The top bar is looked up by id like any other view, with no special handling. If the
      // layout omits it, construction fails here with topBar named in the message.
      ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.translationSettingsLayout;
      // Second ZMSettingsLayout lookup, after readReceiptSetting. Both must succeed for the
      // binding to exist, even if a caller only ever uses one of them.
      ZMSettingsLayout translationSettingsLayout = (ZMSettingsLayout) ViewBindings.findChildViewById(rootView, id);
      if (translationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.txtDropMode;
      TextView txtDropMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDropMode == null) {
        break missingId;
      }

      id = R.id.txtGroupNumber;
      TextView txtGroupNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNumber == null) {
        break missingId;
      }

      id = R.id.txtNoteBubble;
      TextView txtNoteBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtNotificationContacts;
      TextView txtNotificationContacts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationContacts == null) {
        break missingId;
      }

      id = R.id.txtNotificationFor;
      TextView txtNotificationFor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationFor == null) {
        break missingId;
      }

      id = R.id.txtNotificationKeywords;
      TextView txtNotificationKeywords = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationKeywords == null) {
        break missingId;
      }

      id = R.id.txtNotificationWhen;
      TextView txtNotificationWhen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationWhen == null) {
        break missingId;
      }

      id = R.id.txtSelectedTargetLanguage;
      TextView txtSelectedTargetLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedTargetLanguage == null) {
        break missingId;
      }

      id = R.id.txtTargetLanguageSubTitle;
      TextView txtTargetLanguageSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTargetLanguageSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTargetLanguageTitle;
      TextView txtTargetLanguageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTargetLanguageTitle == null) {
        break missingId;
      }

      id = R.id.txtTurnOnNotification;
      TextView txtTurnOnNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.txtUnreadHintDes;
      TextView txtUnreadHintDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadHintDes == null) {
        break missingId;
      }

      id = R.id.txtViewUnreadMsg;
      TextView txtViewUnreadMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewUnreadMsg == null) {
        break missingId;
      }

      id = R.id.unreadCmcLabel;
      TextView unreadCmcLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadCmcLabel == null) {
        break missingId;
      }

      id = R.id.unreadLabel;
      // Final lookup. If it succeeds, every required view has been found and the block proceeds to
      // construct the binding, so no path reaches the code after the block with all views present.
      TextView unreadLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView to
      // LinearLayout happens only here, so a root of another ViewGroup class passes all the
      // lookups and then fails with ClassCastException at this point.
      return new ZmChatSettingsBinding((LinearLayout) rootView, alertOptionTitle,
          btnTurnOnNotification, chkAlertSound, chkAlertVibrate, chkCallAlertSound,
          chkCallAlertVibrate, chkCmcUnreadCount, chkDisableInMeeting, chkDropMode,
          chkNotification4Follow, chkReadReceipt, chkShowLinkPreviewDetail,
          chkShowMessagePreviewDetail, chkUnreadAtTop, chkUnreadCount, descReadReceipt, imgAllMsg,
          imgNotificationIdle, imgNotificationInstant, imgNotificationNo, imgNotificationPrivate,
          imgStartEnd, imgStartFirst, messageNotificationSettings, messageTranslationTitle,
          optionAlertSound, optionAlertVibrate, optionCallAlertSound, optionCallAlertVibrate,
          optionReadReceipt, optionShowLinkPreviewDetail, optionShowMessagePreviewDetail,
          panelAlertOptions, panelAllMsg, panelAllMsgSubTitle, panelAllMsgTitle, panelCmcUnread,
          panelDisableInMeeting, panelDropMode, panelExceptionGroups, panelMessageNotificationSettings,
          panelNoMsg, panelNoMsgSubTitle, panelNoMsgTitle, panelNotification4Follow,
          panelNotificationContacts, panelNotificationFor, panelNotificationIdle,
          panelNotificationInstant, panelNotificationKeywords, panelNotificationOtherSettings,
          panelNotificationWhen, panelOptions, panelPrivateMsg, panelPrivateMsgSubTitle,
          panelPrivateMsgTitle, panelReadReceipt, panelStartEnd, panelStartFirst, panelTargetLanguage,
          panelTranslationMessageSettings, panelTurnOnNotification, panelUnread, panelUnreadAtTop,
          panelUnreadHint, panelViewUnreadMsg, readReceiptSetting, topBar, translationSettingsLayout,
          txtDropMode, txtGroupNumber, txtNoteBubble, txtNotificationContacts, txtNotificationFor,
          txtNotificationKeywords, txtNotificationWhen, txtSelectedTargetLanguage,
          txtTargetLanguageSubTitle, txtTargetLanguageTitle, txtTurnOnNotification,
          txtUnreadHintDes, txtViewUnreadMsg, unreadCmcLabel, unreadLabel);
    }
    // Runs only after a break, with id set to the first missing view. For example, if
    // chkAlertSound and topBar were both absent, the break at chkAlertSound leaves id equal to
    // R.id.chkAlertSound, and topBar is never checked. getResourceName gives the full name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which matches the non-null promise of the fields. The
    // message names only one id, so fixing it may reveal the next missing view on the following
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
