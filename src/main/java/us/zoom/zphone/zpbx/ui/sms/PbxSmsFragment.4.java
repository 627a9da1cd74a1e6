package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.ui.BigRoundListDialog;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

public class PbxSmsFragment extends ZMDialogFragment
    implements SmsScheduleCallback, ZMKeyboardDetector.KeyboardListener, 
    View.OnClickListener, PbxSmsRecyleView.ItemActionListener, 
    SmsScheduledMessageBannerView.SessionActionListener,
    SmsContactListener,
        PBXMessageReplyBottomSheet.ReplyListener,
        PBXMessageReleaseBottomSheet.ReleaseListener,
    TabletRouteReceiver {

  private static final String TAG = "PbxSmsFragment";

  public static final String SESSION_ID_ARG = "sessionid";

  public static final String SCHEDULE_MESSAGE_ID_ARG = "scheduleMessageId";

  public static final String INPUT_MESSAGE_ID_ARG = "inputMessageId";

  public static final String SMS_LAUNCH_PARAM_ARG = "smsLaunchSessionParam";

  private View actionsLayout;

  private RelativeLayout bannerLayout;

  private TextView bannerText;

  private PbxSmsRecyleView messageListView;

  private EditText inputEditText;

  private View contentPanel;

  private PBXDirectorySearchListView directoryListView;

  private View progressContainer;

  private Button retryButton;

  private View headerView;

  private View blankView;

  @Nullable
  private BigRoundListDialog confirmDialog;

  private ZMKeyboardDetector keyboardDetector;

  private Handler handler = new Handler();

  private ZmPhoneChatInputFragment chatInputFragment;

  private SwipeRefreshLayout refreshLayout;
  
  private TextView titleText;

  private View disableMsgLayout;

  private ZMAlertView alertView;

  private SmsLaunchSessionParam sessionInfo;

  private String pendingMessageId;

  private boolean isLoadingDisabled;

  private boolean isInputVisible;

  private String draftMessage;

  private String pendingMessage;

  private boolean finishAfterSchedule;

  // clears the contact search list
  private Runnable clearSearchTask = new Runnable() {
    @Override
    public void run() {
      directoryListView.clearSearch();
      updateSearchListVisibility();
    }
  };

  @Nullable
  private String sessionId;

  private ArrayList<String> selectedNumbers;

  private List<SelectableContactItem> contactItems = new ArrayList<>();

  private boolean allowAutoReply = true;

  private String lastInputText;

  private String draftText;

  private int messageMode = 0;

  @Nullable
  private SelectableContactItem activeSession;

  private ArrayList<String> memberJids;

  private IPBXMessageDataStorageSinkUI.EmptyLoadListener dataStorageListener =
      new IPBXMessageDataStorageSinkUI.EmptyLoadListener() {
        @Override
        public void onSessionMessagesLoaded(String sessionId) {
          PbxSmsFragment.this.handleSessionMessagesLoaded(sessionId);
        }
      };

  /**
   * On tablets outside preview mode, closing is routed through the type-1 fragment manager's
   * result. If that manager is null, nothing closes.
   */
  private void closeScreen() {
    // first check the tablet mode
    if(ZmDeviceUtils.isTabletNew(getActivity())) {
      if (isLoadingDisabled) {
        finishFragment(true);
      } else {
        FragmentManager fragmentManager = this.getFragmentManagerByType(1);
        if (fragmentManager == null) {
          return;
        }
        Bundle result = new Bundle();
        result.putString("route_action", "fragment_route_close");
        fragmentManager.setFragmentResult("tablet_phone_fragment_route", result);
      }
    } else {
      finishFragment(true);
    }
  }

  /**
   * Acts only when the event's session matches the current one, or no session is set yet, and
   * errorCode is non-empty. The errorCode value is what is passed to setSessionIdAndLoad.
   */
  private void reloadSessionIfMatch(String errorCode, String sessionId) {
    if ((TextUtils.equals(sessionId, this.sessionId) || TextUtils.isEmpty(this.sessionId)) && !TextUtils.isEmpty(errorCode)) {
      this.setSessionIdAndLoad(errorCode);
      RecyclerView.Adapter adapter = messageListView.getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }

  // moves any text found between contact spans to the end of the input
  private void normalizeRecipientSpans() {
    Editable editable = inputEditText.getEditableText();
    ContactSpan[] spans = StringUtils.getSpans(editable, ContactSpan.class);
    if (spans == null || spans.length <= 0) {
      return;
    }
    SpannableStringBuilder newText = new SpannableStringBuilder(editable);
    boolean hasChanged = false;
    for (int i = 0; i < spans.length; i++) {
      // Span positions are read again from newText on each pass, because earlier replace calls
      // shift everything after them.
      int spanStart = newText.getSpanStart(spans[i]);
      int spaceStart;
      if (i == 0) {
        spaceStart = 0;
      } else {
        spaceStart = newText.getSpanEnd(spans[i - 1]);
      }

      // A gap exists when this span does not start where the previous one ended, or at 0 for the
      // first span.
      if (spanStart != spaceStart) {
        CharSequence spaceStr = newText.subSequence(spaceStart, spanStart);
        newText.replace(spaceStart, spanStart, "");
        int lastEnd = newText.getSpanEnd(spans[spans.length - 1]);
        newText.replace(lastEnd, lastEnd, spaceStr);
        hasChanged = true;
      }
    }
    // setText runs only when something moved. The posted afterTextChanged pass calls this method
    // again, so an unconditional setText would repost forever.
    if (hasChanged) {
      inputEditText.setText(newText);
      inputEditText.setSelection(newText.length());
    }
  }

  /**
   * Returns the 117773 label only when the session has a self contact with a non-empty number that
   * matches no line. Every other path returns the 545827 label.
   */
  private String getRecipientLabel() {
    String label = getString(R.string.zm_sip_sms_no_match_number_545827);
    if (!StringUtils.isEmptyOrNull(sessionId)) {
      PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);

      SmsSession smsSession;
      if (session == null) {
        smsSession = SmsSession.create(sessionId);
        if (smsSession == null) {
          return label;
        }
      } else {
        smsSession = SmsSession.fromSession(session);
      }

      PhoneProtos.PBXMessageContact self = smsSession.getSelfContact();
      if (self == null) {
        return label;
      }
      String selfNumber = self.getPhoneNumber();
      if (StringUtils.isEmptyOrNull(selfNumber)) {
        return label;
      }
      if (!CollectionUtils.isEmpty(SipLineManager.getInstance().getMatchedLines(selfNumber))) {
        return label;
      }

      return getString(R.string.zm_sip_lbl_no_match_number_117773);
    }
    return label;
  }

  @Nullable
  private SelectableContactItem getSelectedItem() {
    // Returns null only when there are no items. If none is selected, the first item is returned.
    // If several are selected, the last one wins.
    if (contactItems.size() == 0) {
      return null;
    }

    SelectableContactItem selectedItem = contactItems.get(0);
    for (SelectableContactItem item : contactItems) {
      if (item.isSelected()) {
        selectedItem = item;
      }
    }

    return selectedItem;
  }

  /**
   * The draft is always cleared. In compose mode with no contact items the screen exits. Otherwise
   * the sender label is refreshed and any open confirm dialog is closed.
   */
  private void onConfirmAction() {
    clearDraftInput();
    if (allowAutoReply) {
      if (contactItems.size() == 0) {
        exitSmsAndCall();
        return;
      }
      // refresh the UI
      refreshSenderLabel();
      if (confirmDialog != null && confirmDialog.isShowing()) {
        confirmDialog.dismiss();
      }
    } else {
      updateContactHeader(true);
    }
  }

  /**
   * Switches from the recipient-entry layout back to the header only if progressContainer is still
   * visible.
   */
  private void refreshHeaderState() {
    if (progressContainer.getVisibility() == View.VISIBLE) {
      progressContainer.setVisibility(View.GONE);
      directoryListView.setVisibility(View.GONE);
      blankView.setVisibility(View.GONE);
      headerView.setVisibility(View.VISIBLE);
    }
    if (!StringUtils.isEmptyOrNull(sessionId)) {
      PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
      if (session == null) {
        updateHeaderView(SmsSession.create(sessionId));
      } else {
        updateHeaderView(SmsSession.fromSession(session));
      }
    }
  }

  private void setupInputListeners() {
    if (!isAdded()) {
      return;
    }

    progressContainer.setVisibility(View.VISIBLE);

    directoryListView.setFilterType(2);
    directoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The number is chosen in this order: the clicked row's String tag, a single external
        // cloud number, then a single phone-contact number. If none applies, a picker sheet is
        // shown.
        Object object = directoryListView.getItem(position);
        if (object instanceof ZmBuddyMetaInfo) {
          ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) object;
          String contactType = zmBuddyMetaInfo.getContact() == null ?
              "unsaved_contact" : "saved_contact";
          CmmSIPCallManager.getInstance().trackEvent(55, 5, 0, 42, 6, contactType);
          if (view.getTag() instanceof String) {
            String phoneNumber = (String) view.getTag();
            if (!TextUtils.isEmpty(phoneNumber)) {
              updateRecipientSpan(new PBXMessageContact(phoneNumber, zmBuddyMetaInfo), true);
              return;
            }
          }
          IBuddyExtendInfo buddyExtendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
          if (buddyExtendInfo != null) {
            List<String> phoneNumbers = buddyExtendInfo.getExternalCloudNumbers(false);
            if (!CollectionUtils.isEmpty(phoneNumbers) && phoneNumbers.size() == 1) {
              updateRecipientSpan(new PBXMessageContact(phoneNumbers.get(0), zmBuddyMetaInfo), true);
              return;
            }
          }
          if (zmBuddyMetaInfo.isFromPhoneContacts() && zmBuddyMetaInfo.getContact() != null) {
            List<String> numbers = zmBuddyMetaInfo.getContact().getPhoneNumberList();
            if (numbers != null && numbers.size() == 1) {
              updateRecipientSpan(new PBXMessageContact(numbers.get(0), zmBuddyMetaInfo), true);
              return;
            }
          }
          ServiceBridge.getInstance().getService(IMainService.class).
              showPhoneLabelActionSheetFragment(
                  getFragmentManagerByType(2),
                  zmBuddyMetaInfo, true);
        } 
      }
    });

    inputEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // The work is posted so it runs after the current edit has finished. It is skipped if the
        // fragment is no longer resumed by then.
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (!isResumed()) {
              return;
            }

            normalizeRecipientSpans();

            Editable editable = inputEditText.getText();
            ContactSpan[] spans = editable.getSpans(0, editable.length(), ContactSpan.class);
            // At 10 or more recipient spans, any typed text after the last span is deleted and the
            // search list is hidden.
            if (spans.length >= 10) {
              editable.delete(editable.getSpanEnd(spans[spans.length - 1]),
                  editable.length());
              directoryListView.setVisibility(View.GONE);
              headerView.setVisibility(View.VISIBLE);
            } else {
              // Debounce: pending search and clear tasks are dropped so that only the last
              // keystroke within 300 ms starts a search.
              handler.removeCallbacks(searchContactTask);
              handler.removeCallbacks(clearSearchTask);
              handler.postDelayed(searchContactTask, 300L);
            }

            onRecipientsChanged();
            if (hasPbxMember()) {
              addRecipientFromInput();
            }
          }
        });
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
        Spanned spanned = inputEditText.getText();
        // Only deletions matter here, where fewer characters replace more (after < count).
        if (after >= count) {
          return;
        }

        // This range is the part of the replaced text that actually disappears. For example,
        // start=4, count=3, after=1 gives 5..7. Spans are captured now, before the edit removes
        // them, and are handled once the edit is done.
        final ContactSpan[] spans = spanned.getSpans(after + start, start + count, ContactSpan.class);

        if (spans.length <= 0) {
          return;
        }

        handler.post(new Runnable() {
          @Override
          public void run() {
            if (!isResumed()) {
              return;
            }
            for (ContactSpan span : spans) {
              updateRecipientSpan(span.getContact(), false);
            }
          }
        });
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    inputEditText.setMovementMethod(com.belrozo.videobox.view.ZMLinkMovementMethod.getInstance());
    inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // DONE is always consumed. The keyboard mode is restored only when nothing was turned into
        // a recipient.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          if (!addRecipientFromInput() && chatInputFragment != null) {
            chatInputFragment.restoreKeyboardMode();
          }
          return true;
        }
        return false;
      }
    });

    inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
          if (hasFocus && chatInputFragment != null) {
            chatInputFragment.resetInputModeDebounced();
          }
          // On losing focus, typed text becomes a recipient unless directoryListView reports it is
          // being interacted with.
          if (!hasFocus) {
            if (!directoryListView.isInteracting()) {
              addRecipientFromInput();
            }
          }
        }
      }
    });

    refreshSenderLabel();
  }

  /**
   * Continues only when oldId equals the current sessionId.
   */
  private void onSessionIdChanged(String oldId) {
    if (!StringUtils.isSameString(oldId, sessionId)) {
      return;
    }
    // With opt-in enabled and no session found, the previous messageMode is kept. With opt-in
    // disabled, the mode is always reset to 0.
    if (PbxFeatureOptions.isSmsOptInEnabled()) {
      IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
      if (session != null) {
        messageMode = session.getMessageMode();
      }
    } else {
      messageMode = 0;
    }
    updateContactHeader(false);
    refreshSessionView();
  }

  private void initInputFragment() {
    FragmentManager fragmentManager = getFragmentManagerByType(2);
    if (fragmentManager == null) {
      Logger2.error("PbxSmsFragment", "initInputFragment failed");
      return;
    }
    // The input fragment is created and added once. Its arguments, scheduled message, session id
    // and initial content are reapplied on every call.
    if (chatInputFragment == null) {
      chatInputFragment = new ZmPhoneChatInputFragment();
      chatInputFragment.setChatListener(this);
      chatInputFragment.setKeyboardDetector(keyboardDetector);

      FragmentOperator op = new FragmentOperator(fragmentManager);
      op.execute(transaction -> {
        transaction.setReorderingAllowed(true);
        transaction.add(R.id.panelActions, chatInputFragment);
      });
    }
    Bundle inputFragmentArgs = new Bundle();
    inputFragmentArgs.putString("sessionId", sessionId);
    inputFragmentArgs.putString("scheduleMessageId", pendingMessage);
    chatInputFragment.setArguments(inputFragmentArgs);
    chatInputFragment.loadScheduledMessage(pendingMessage);
    chatInputFragment.setSessionId(sessionId);
    if (this.sessionInfo != null) {
      chatInputFragment.setInitialContent(this.sessionInfo.getInputMessageText(),
          this.sessionInfo.getInputImagePathListValue());
    }
  }

  private void onSessionEvent(String sessionId, int event) {
    if (!isAdded()) {
      return;
    }
    // 7011 and 7513 reopen the current session with the other contacts' non-empty numbers. 7509
    // opens a new session from selectedNumbers and then clears them, so a repeated event does
    // nothing.
    switch (event) {
      case 7011:
      case 7513: {
        if (activeSession == null) {
          return;
        }
        SmsSession session = CmmSIPMessageManager.getInstance().getSmsSessionById(this.sessionId);
        if (session == null) {
          return;
        }
        List<PhoneProtos.PBXMessageContact> contacts = session.getOtherContacts();
        if (CollectionUtils.isEmpty(contacts)) {
          return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        for (PhoneProtos.PBXMessageContact other : contacts) {
          if (other == null) {
            continue;
          }
          String number = other.getPhoneNumber();
          if (StringUtils.isEmptyOrNull(number)) {
            continue;
          }
          numbers.add(number);
        }
        openSessionActivity(sessionId, numbers, activeSession.getLine().getNumber(), true);
      }
        break;
      case 7509:
        if (activeSession == null) {
          return;
        }
        if (CollectionUtils.isEmpty(selectedNumbers)) {
          return;
        }
        openSessionActivity(null, selectedNumbers, activeSession.getLine().getNumber(), false);
        selectedNumbers.clear();
        break;
      default:
        break;
    }
  }

  private void readLaunchArguments() {
    Bundle args = getArguments();
    boolean needMatchSenderNumber = false;
    boolean needMatchSession = true;
    ArrayList<String> toNumbers = null;
    String senderNumber = null;
    if (args != null) {
      SmsLaunchSessionParam smsSessionParam = args.getParcelable(SMS_LAUNCH_PARAM_ARG);
      // Arguments without the launch param return here, before any view setup or input fragment
      // creation.
      if (smsSessionParam == null) {
        return;
      }
      this.sessionInfo = smsSessionParam;
      sessionId = smsSessionParam.getSessionIdValue();
      // init preview params
      pendingMessageId = smsSessionParam.getPreViewMsgId();
      // A non-empty preview message id puts the screen in preview mode, and the actions panel is
      // hidden below.
      isLoadingDisabled = !StringUtils.isEmptyOrNull(pendingMessageId);
      isInputVisible = smsSessionParam.isPreViewMsgIsLocalFlag();
      draftMessage = smsSessionParam.getMsgId();
      // init schedule message
      pendingMessage = smsSessionParam.getScheduleMessageIdValue();
      finishAfterSchedule = smsSessionParam.isScheduleMessageIsAllModeFlag();
      // init initial recipients
      toNumbers = smsSessionParam.getToNumbersList();
      senderNumber = smsSessionParam.getSenderNumberValue();
      needMatchSenderNumber = smsSessionParam.isNeedMatchSenderNumberValue();
      needMatchSession = smsSessionParam.isNeedMatchSessionValue();
    }
    Logger2.info("PbxSmsFragment", "mIsPreviewMode: %s, mPreviewMsgId:%s, mPreviewMsgIsLocal\uff1a%s, mMsgId:%s", isLoadingDisabled,
        pendingMessageId, isInputVisible, draftMessage);

    if (isLoadingDisabled) {
      actionsLayout.setVisibility(View.GONE);
    } else if (!StringUtils.isEmptyOrNull(senderNumber)) {
      // use sender number directly
      buildContactItems(PbxUtils.normalizeNumber(senderNumber));
      if (needMatchSession) {
        sessionId = resolveDisplayName(toNumbers, senderNumber);
      }
      initInputFragment();
    } else if (StringUtils.isEmptyOrNull(sessionId) && needMatchSenderNumber) {
      // no session id yet, so the sender number is matched from the recipients first
      String matchedSenderNumber = findSessionForNumbers(toNumbers);
      Logger2.info("PbxSmsFragment", "initUI: matchedSenderNumber:%s", matchedSenderNumber);
      buildContactItems(PbxUtils.normalizeNumber(matchedSenderNumber));
      initInputFragment();
    } else {
      initInputFragment();
      clearDraftInput();
    }
    // No session id means composing a new message: recipient entry is set up, and pull-to-refresh
    // is disabled.
    if (StringUtils.isEmptyOrNull(sessionId)) {
      allowAutoReply = true;
      refreshLayout.setEnabled(false);
      setupInputListeners();
      updateHeaderView((SmsSession) null);
      updateContactHeader(false);
      addRecipients(toNumbers);

    } else {
      allowAutoReply = false;
      titleText.setText("");
      loadSession();
    }

    // After 300 ms the input is focused and the keyboard shown. This happens only outside preview
    // mode, when progressContainer is visible (as setupInputListeners leaves it) and there are no
    // memberJids.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isLoadingDisabled && progressContainer.getVisibility() == View.VISIBLE
            && CollectionUtils.isEmpty(memberJids)) {
          inputEditText.requestFocus();
          KeyboardUtils.showSoftInput(getActivity(), inputEditText);
        }
      }
    }, 300L);
  }

  /**
   * Message modes 2 and 4 block sending. Every other mode allows it.
   */
  private boolean canSendInMode() {
    if (messageMode == 2 || messageMode == 4) {
        return false;
    } else {
      return true;
    }
  }

  @Override
  public void onSendingStarted() {
    draftText = CmmSIPMessageManager.getInstance().getDraft(sessionId);
    retryButton.setEnabled(false);
  }

  /**
   * Priority order: a visible disable or alert view hides the banner, then the 10DLC tip, then the
   * opt-in tip for messageMode. Mode 0 shows nothing.
   */
  public void updateBannerVisibility() {
    if (isLoadingDisabled) {
      return;
    }
    if (bannerLayout == null || bannerText == null) {
      return;
    }
    // first check the error displaying
    if (disableMsgLayout.getVisibility() == View.VISIBLE || alertView != null && alertView.getVisibility() == View.VISIBLE) {
      bannerLayout.setVisibility(View.GONE);
      return;
    }
    if (activeSession != null && CmmSIPMessageManager.getInstance().shouldShow10dlcTip(activeSession.getLabel())) {
      bannerLayout.setVisibility(View.VISIBLE);
      bannerText.setText(R.string.zm_message_pbx_sms_10dlc_tip_448513);
      return;
    } else if (messageMode != 0) {
      // A session counts as new only when in compose mode with no session id yet.
      boolean newSession = allowAutoReply && StringUtils.isEmptyOrNull(sessionId);
      int resId = 0;
      // pick the opt-in tip for the current message mode
      switch (messageMode) {
        case 4:
          if (newSession) {
            resId = R.string.zm_pbx_opt_in_none_tip_475135;
          } else {
            resId = R.string.zm_pbx_opt_in_refuse_tip_475135;
          }
          break;
        case 2:
          resId = R.string.zm_pbx_opt_in_wait_tip_475135;
          break;
        // Mode 3 shows a tip only for a new session, but the reply state is refreshed either way.
        case 3:
          if (newSession) {
            resId = R.string.zm_pbx_opt_in_any_tip_475135;
          }
          this.refreshReplyState(false, false);
          break;
        case 1:
          resId = R.string.zm_pbx_opt_in_begin_tip_475135;
          break;
        default:
          break;
      }

      if (resId != 0) {
        bannerLayout.setVisibility(View.VISIBLE);
        bannerText.setText(resId);
      } else {
        bannerLayout.setVisibility(View.GONE);
      }
      return;
    }
    bannerLayout.setVisibility(View.GONE);
  }

  @Override
  public void dismiss() {
    // When the keyboard was showing, closing waits 100 ms after hiding it.
    if (hideKeyboardIfShown(getView())) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          closeScreen();
        }
      }, 100L);
    } else {
      closeScreen();
    }
  }

  @Override
  public void onEditSchedule(String scheduleId) {
    if (!isAdded()) {
      return;
    }
    if (StringUtils.isEmptyOrNull(scheduleId)) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    PhoneProtos.PBXSmsScheduleMessage message = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleId);
    if (message == null || StringUtils.isEmptyOrNull(message.getScheduleId())) {
      return;
    }
    SmsScheduledMsgDateTimePickerFragment.show(activity,
        SmsScheduleMessageItem.toScheduleInfo(SmsScheduleMessageItem.fromProto(message)));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    readLaunchArguments();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 1001 with RESULT_OK triggers a refresh.
    if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
      refreshSessionState(false);
    }
  }

  public boolean onBackPressed() {
    // While a schedule message is being edited, back resets the schedule input instead of going to
    // the input fragment's own back handling.
    if (!StringUtils.isEmptyOrNull(pendingMessage) && this.chatInputFragment != null) {
      return this.chatInputFragment.resetScheduleInput();
    }
    if (chatInputFragment != null && chatInputFragment.isAdded()) {
      return chatInputFragment.onBackPressed();
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnBack || id == R.id.btnCancel) {
      exitSmsAndCall();
    } else if (id == R.id.tv_sender_number) {
      showSenderNumberPicker();
    } else if (id == R.id.btnPhoneCall) {
      onJumpTagClicked();
    } else if (id == R.id.btnInfo) {
      openSessionInfo();
    } else if (id == R.id.replyBtn) {
      showReplyOptions();
    } else if (id == R.id.releaseBtn) {
      showReleaseOptions();
    } else if (id == R.id.transferBtn || id == R.id.generalTransferBtn) {
      openSelectGroupMember();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentResultHelper.registerResultListener(this, getFragmentResultTargetId());
  }
}
