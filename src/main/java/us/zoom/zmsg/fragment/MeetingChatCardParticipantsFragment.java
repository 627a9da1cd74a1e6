/*
 * Shows the participant list of one meeting chat card message and lets the user filter it by a
 * search key. onCreateView reads the session, message and meeting IDs from the arguments, fills
 * the adapter from the participants already stored on the message, and may send a participant sync
 * request whose ID it keeps. Sync and search results are converted by toBuddyMetaInfos, while
 * presence and info updates go through containsBuddy, and all of them end in the
 * ParticipantListAdapter. The messenger UI listener is added in onCreateView and removed in
 * onDestroyView, so callbacks reach this fragment only while its view exists.
 */
package us.zoom.zmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.SortKeyUtil;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.FragmentManagerUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.MccParticipant;
import us.zoom.zmsg.model.MCCSyncContext;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ParticipantListAdapter;

/**
 * Acts as the click listener for the back, close, cancel and dummy search views, and onClick tells
 * them apart by identity.
 */
public abstract class MeetingChatCardParticipantsFragment extends ZMDialogFragment implements View.OnClickListener,
    ChatContext {
  private View backButton;
  private View closeButton;
  private TextView titleView;
  private RecyclerView recyclerView;
  private ParticipantListAdapter adapter;
  private ZMDialogFragment waitingDialog;
  private String sessionId;
  private String messageId;
  private String meetingId;
  private String meetingTopic;
  private RelativeLayout searchBarPanel;
  private ZMSearchBar searchBar;
  private Button cancelButton;
  private ZMSearchBar dummySearchBar;
  private LinearLayout titleBar;
  private TextView emptyView;
  /**
   * ID returned by the last sync request. MCC_OnSyncParticipant drops responses with any other ID,
   * so a foreign or stale sync cannot overwrite the list.
   */
  private String syncRequestId;
  /**
   * Trimmed, lower-cased key of the current search, null before the first search. While it is
   * non-empty, sync results are ignored so they do not replace the filtered rows.
   */
  private String searchKey;
  /**
   * Created in onCreateView only when the search bar exists, and used to debounce searchRunnable.
   */
  private Handler searchHandler;
  /**
   * Read from the arguments (0 when absent) and shown in the title. It is not recomputed from the
   * loaded list.
   */
  private int participantsCount;

  /**
   * Reads the search bar text when it runs rather than when it is posted, so only the latest text
   * is searched.
   */
  private Runnable searchRunnable = new Runnable() {

    @Override
    public void run() {
      String filter = searchBar.getText();

      onSearchKeyChanged(filter);
    }
  };

  /**
   * Forwards the three messenger callbacks this screen handles to the private methods of the same
   * names.
   */
  private IZoomMessengerUIListener messengerUiListener = new SimpleZoomMessengerUIListener() {
    @Override
    public void MCC_OnSyncParticipant(String requestId, ZMsgProtos.MCCSyncParticipantResp resp) {
      MeetingChatCardParticipantsFragment.this.MCC_OnSyncParticipant(requestId, resp);
    }

    @Override
    public void Indicate_BuddyPresenceChanged(String jid) {
      MeetingChatCardParticipantsFragment.this.Indicate_BuddyPresenceChanged(jid);
    }

    @Override
    public void onIndicateInfoUpdatedWithJID(String jid) {
      MeetingChatCardParticipantsFragment.this.onIndicateInfoUpdatedWithJID(jid);
    }

  };

  /**
   * Refreshes the matching adapter row, if any, with the repository's current data for that JID.
   */
  private void Indicate_BuddyPresenceChanged(String jid) {
    if (StringUtils.isEmptyOrNull(jid)) {
      return;
    }
    containsBuddy(jid);
  }


  /**
   * Replaces the adapter data with a sync response. Example: with syncRequestId "r1", a response
   * for "r2" is dropped, and a response for "r1" with three participants gives three rows built by
   * toBuddyMetaInfos. An empty result list sets empty data.
   */
  private void MCC_OnSyncParticipant(String requestId, ZMsgProtos.MCCSyncParticipantResp resp) {
    if (!StringUtils.isEmptyOrNull(searchKey)) {
      // do nothing while searching
      return;
    }

    if (!StringUtils.isSameString(requestId, syncRequestId)) {
      return;
    }

    if (resp == null) {
      return;
    }

    // The request parameters are not read further. Only their presence is checked.
    ZMsgProtos.MCCSyncParticipantParam reqParam = resp.getReqParam();

    if (reqParam == null) {
      return;
    }

    List<MccParticipant> participants = new ArrayList<>();
    List<ZMsgProtos.MCCParticipantInfo> list = resp.getResultList();

    if (!CollectionUtils.isEmpty(list)) {
      for (ZMsgProtos.MCCParticipantInfo info : list) {
        MccParticipant participantInfo = MccParticipant.of(info);
        participants.add(participantInfo);
      }
    }

    List<ZmBuddyMetaInfo> zmBuddyMetaInfos = toBuddyMetaInfos(participants);

    if (adapter != null) {
      adapter.setData(zmBuddyMetaInfos);
    }
  }

  @Override
  public void dismiss() {
    finishFragment(true);
  }

  @Override public void onClick(View v) {
    if (v == null) {
      return;
    }

    if (v == backButton || v == closeButton) {
      dismiss();
    } else if (v == dummySearchBar) {

      // Tapping the dummy bar hides the title bar and the dummy bar, shows the real search panel,
      // focuses it and raises the keyboard.
      if (titleBar != null) {
        titleBar.setVisibility(View.GONE);
      }

      if (dummySearchBar != null) {
        dummySearchBar.setVisibility(View.GONE);
      }

      if (searchBarPanel != null) {
        searchBarPanel.setVisibility(View.VISIBLE);
      }

      if (searchBar != null) {
        searchBar.requestFocus();
      }

      showSoftInput();
    } else if (v == cancelButton) {
      // Reverses the dummy-bar branch: it clears the key, hides the keyboard and restores the
      // title bar and the dummy bar.
      if (searchBar != null) {
        searchBar.setText("");
      }

      hideSoftInput();

      if (searchBarPanel != null) {
        searchBarPanel.setVisibility(View.GONE);
      }

      if (titleBar != null) {
        titleBar.setVisibility(View.VISIBLE);
      }

      if (dummySearchBar != null) {
        dummySearchBar.setVisibility(View.VISIBLE);
      }
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // On phones the window switches to pan mode, so the keyboard shifts the content. onDestroyView
    // sets resize mode and a hidden keyboard back.
    if (getActivity() != null) {
      if (!ZmDeviceUtils.isTabletNew(getActivity())) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      }
    }

    // Missing arguments leave the IDs null and the count 0. loadParticipantsFromMessage then
    // returns at once because messageId is empty.
    Bundle arguments = getArguments();
    if (arguments != null) {
      sessionId = arguments.getString("sessionID");
      messageId = arguments.getString("messageID");
      meetingId = arguments.getString("meetingID");
      meetingTopic = arguments.getString("meetingTopic");
      participantsCount = arguments.getInt("meetingParticipantsCount");
    }

    View view = inflater.inflate(R.layout.zm_meeting_chat_participants, container, false);
    titleBar = view.findViewById(R.id.panelTitleBar);
    backButton = view.findViewById(R.id.btnBack);
    closeButton = view.findViewById(R.id.btnClose);
    titleView = view.findViewById(R.id.txtTitle);
    emptyView = view.findViewById(R.id.txtEmptyView);
    searchBarPanel = view.findViewById(R.id.panelSearchBar);
    searchBar = view.findViewById(R.id.edtSearch);
    cancelButton = view.findViewById(R.id.btnCancel);
    dummySearchBar = view.findViewById(R.id.edtSearchDummy);

    // Keeps the dummy bar unfocused so that it acts only as a tap target for opening the real
    // search panel.
    dummySearchBar.clearFocus();

    this.recyclerView = view.findViewById(R.id.members_recycler_view);
    this.adapter = new ParticipantListAdapter(getMessengerInst(), getContext(), getNavContext());

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    if (recyclerView != null) {
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adapter);

      // Each scroll that leaves the first item visible, and each return to idle, asks the
      // messenger to refresh vCards for the JIDs the adapter lists.
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);

          // refresh vCards when the list is scrolled to the top
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = manager.findFirstVisibleItemPosition();
            // getItemCount is the total item count, not the number of items on screen, so this
            // test only checks that the list is non-empty.
            int visibleItemCount = layoutManager.getItemCount();

            if (firstVisibleItem == 0 && visibleItemCount > 0) {
              refreshVCards();
            }

          }

        }

        @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          // After the vCard refresh, the adapter is also told that scrolling stopped.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshVCards();

            if (adapter == null) {
              return;
            }

            adapter.onScrollIdle();
          }
        }
      });
    }


    // On tablets the title bar gets a white background and primary text colour, and a close button
    // replaces the back button. Both buttons lead to dismiss.
    if (ZmDeviceUtils.isTabletNew(getContext())) {
      view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
      if (titleView != null) {
        titleView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
      }
      if (closeButton != null) {
        closeButton.setVisibility(View.VISIBLE);
      }
      if (backButton != null) {
        backButton.setVisibility(View.GONE);
      }
    }

    if (titleView != null) {
      // Example: with meetingParticipantsCount 12 in the arguments, 12 is formatted into the title
      // string.
      titleView.setText(getResources().getString(R.string.zm_lbl_meeting_chat_total_participants_in_meeting_377277, participantsCount));
    }

    if (backButton != null) {
      backButton.setOnClickListener(this);
    }

    if (closeButton != null) {
      closeButton.setOnClickListener(this);
    }

    if (cancelButton != null) {
      cancelButton.setOnClickListener(this);
    }

    if (dummySearchBar != null) {
      dummySearchBar.setOnClickListener(this);
    }

    if (searchBar != null) {
      // The no-argument Handler binds to the looper of the thread running onCreateView, which is
      // the UI thread.
      searchHandler = new Handler();
      TextView editText = searchBar.getEditText();
      if (editText != null) {
        editText.addTextChangedListener(new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable s) {

            // Removing the pending runnable first restarts a 300 ms wait on each change. Example:
            // typing "a" then "b" within 300 ms runs one search, for "ab". An emptied field
            // searches at once with delay 0.
            searchHandler.removeCallbacks(searchRunnable);
            searchHandler.postDelayed(searchRunnable, (s == null || s.length() == 0) ? 0 : 300);
          }
        });
      }
    }

    // Registered before the load below sends its sync request, so the response to that request can
    // be matched.
    getMessengerInst().getMessengerUIListenerMgr().addListener(messengerUiListener);

    loadParticipantsFromMessage();

    return view;
  }

  /**
   * Shows the participants cached on the message, then decides whether to sync. The lookup chain
   * (messenger, session, message) stops silently at the first null. A sync context with status 1
   * ends here without a request. Otherwise a request is sent only when needsSync is set, and its
   * returned ID is stored for MCC_OnSyncParticipant.
   */
  private void loadParticipantsFromMessage() {
    if (StringUtils.isEmptyOrNull(messageId)) {
      return;
    }

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ZoomChatSession sessionById = zoomMessenger.findSessionById(sessionId);
    if (sessionById == null) {
      return;
    }

    ZoomMessage zoomMessage = sessionById.getMessageById(messageId);
    if (zoomMessage == null) {
      return;
    }

    List<MccParticipant> participants = zoomMessage.MCCGetParticipantVec();
    // An empty cached list leaves the adapter untouched rather than clearing it.
    if (!CollectionUtils.isEmpty(participants)) {
      List<ZmBuddyMetaInfo> zmBuddyMetaInfos = toBuddyMetaInfos(participants);

      if (adapter != null) {
        adapter.setData(zmBuddyMetaInfos);
      }
    }

    MCCSyncContext participantSyncCtx = zoomMessage.MCCGetParticipantSyncCtx();
    if (participantSyncCtx != null &&
        participantSyncCtx.status == 1) {
      return;
    }
    
    if (participantSyncCtx != null && participantSyncCtx.needsSync) {
      ZMsgProtos.MCCSyncParticipantParam reqParam = ZMsgProtos.MCCSyncParticipantParam.newBuilder()
          .setSessionId(sessionId)
          .setMessageId(messageId)
          .setMeetingID(meetingId)
          .build();
      syncRequestId = zoomMessenger.MCCSyncParticipant(reqParam);
    }
  }

  private void onIndicateInfoUpdatedWithJID(String jid) {
    containsBuddy(jid);
  }

  /**
   * Returns true only when the JID is non-empty, the repository knows it and the adapter reports
   * that it updated a row.
   */
  private boolean containsBuddy(String jid) {
    if (StringUtils.isEmptyOrNull(jid)) {
      return false;
    }
    ZmBuddyMetaInfo buddyByJid = getMessengerInst().getBuddyRepository().getBuddyByJid(jid);
    if (buddyByJid == null) {
      return false;
    }
    return adapter != null && adapter.updateBuddy(buddyByJid);
  }

  /**
   * Maps participants to buddy records in input order. A known JID reuses the repository's record.
   * An unknown one gets a new record holding the participant's JID and screen name. Returns null
   * when the messenger or the current user is unavailable, and an empty list for empty input.
   */
  private List<ZmBuddyMetaInfo> toBuddyMetaInfos(List<MccParticipant> participants) {

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }

    ZoomBuddy myself = zoomMessenger.getMyself();

    if (myself == null) {
      return null;
    }

    List<ZmBuddyMetaInfo> result = new ArrayList<>();

    for (MccParticipant participant : participants) {
      ZmBuddyMetaInfo claimingBuddy = getMessengerInst().getBuddyRepository().getBuddyByJid(StringUtils.safeString(participant.jid));

      if (claimingBuddy == null) {
        claimingBuddy = new ZmBuddyMetaInfo(getMessengerInst());
        claimingBuddy.setJid(participant.jid);
        claimingBuddy.setScreenName(participant.screenName);
      }

      if (StringUtils.isSameString(participant.jid, myself.getJid())) {
        // Use own screen name for myself when it is available
        String screenName = myself.getScreenName();
        if (!StringUtils.isEmptyOrNull(screenName)) {
          claimingBuddy.setScreenName(screenName);
        }
      }

      // The sort key is taken from the final screen name in the display locale, so it reflects the
      // override for the current user above.
      String sortKey = SortKeyUtil.getSortKey(claimingBuddy.getScreenName(), LocaleRegionUtils.getDisplayLocale());
      claimingBuddy.setSortKey(sortKey);

      result.add(claimingBuddy);

    }

    return result;
  }

  /**
   * Restores resize mode with a hidden keyboard on phones, closes the keyboard, and unregisters
   * the listener so that later callbacks do not touch the released views.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();

    if (getActivity() != null) {
      if (!ZmDeviceUtils.isTabletNew(getActivity())) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      }
    }

    hideSoftInput();

    getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerUiListener);
  }

  /**
   * Looks up the dialog by the tag that showWaitingDialog uses and dismisses it even after state
   * is saved. Returns whether one was found.
   */
  private boolean dismissWaitingDialog() {
    FragmentManager fm = FragmentManagerUtils.getFragmentManager(this);
    if (fm == null) {
      return false;
    }

    Fragment fragment = fm.findFragmentByTag("WaitingDialog");
    if (fragment instanceof ZMDialogFragment) {
      ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
      return true;
    }
    return false;
  }

  /**
   * Shows a cancelable waiting dialog under the tag "WaitingDialog", which dismissWaitingDialog
   * looks up.
   */
  private void showWaitingDialog() {
    FragmentManager fm = FragmentManagerUtils.getFragmentManager(this);
    if (fm == null) {
      return;
    }
    WaitingDialog dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
    dialog.setCancelable(true);
    dialog.show(fm, "WaitingDialog");
  }

  /**
   * Shows nothing when the fragment has no activity.
   */
  private void showDisconnectedToast() {
    if (getActivity() == null) {
      return;
    }
    ZmToast.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
  }

  /**
   * Closes the keyboard each time the screen resumes.
   */
  @Override public void onResume() {
    super.onResume();
    hideSoftInput();
  }

  /**
   * Normalizes the key and searches only when it differs from the last one. Example: "  Ann "
   * becomes "ann", and typing "ANN" next gives the same key, so it returns without a search. Null
   * counts as empty.
   */
  public void onSearchKeyChanged(String key) {
    if (key == null) {
      key = "";
    }
    key = key.trim().toLowerCase(LocaleRegionUtils.getDisplayLocale());

    String oldKey = searchKey != null ? searchKey : "";
    searchKey = key;

    if (StringUtils.isSameString(oldKey, key)) {
      // key has not changed
      return;
    }

    updateSearchResults();
  }

  /**
   * Clears the adapter, then runs a local search over this message's participants with the current
   * key. A null result hides the list and shows the empty view. Any non-null result, even an empty
   * one, shows the list with the converted rows.
   */
  private void updateSearchResults() {
    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();

    if (zoomMessenger == null) {
      return;
    }

    if (adapter != null) {
      adapter.clear();
    }

    ZMsgProtos.MCCLocalSearchParticipantParam param = ZMsgProtos.MCCLocalSearchParticipantParam.newBuilder()
        .setKey(searchKey)
        .setSessionId(sessionId)
        .setMessageId(messageId)
        .build();

    List<MccParticipant> participants = zoomMessenger.MCCLocalSearchParticipant(param);

    if (participants == null) {

      if (recyclerView != null) {
        recyclerView.setVisibility(View.GONE);
      }

      if (emptyView != null) {
        emptyView.setVisibility(View.VISIBLE);
      }

      adapter.clear();

      return;
    }

    List<ZmBuddyMetaInfo> zmBuddyMetaInfos = toBuddyMetaInfos(participants);

    if (recyclerView != null) {
      recyclerView.setVisibility(View.VISIBLE);
    }

    if (emptyView != null) {
      emptyView.setVisibility(View.GONE);
    }

    adapter.setData(zmBuddyMetaInfos);
  }

  /**
   * Sends nothing when the adapter reports no JIDs or the messenger is unavailable.
   */
  private void refreshVCards() {
    if (adapter == null) {
      return;
    }

    List<String> jids = adapter.getJidsToRefresh();

    if (CollectionUtils.isEmpty(jids)) {
      return;
    }

    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    zoomMessenger.refreshBuddyVCards(jids);
  }

  /**
   * Clears focus from the search bar, then hides the keyboard using the search bar's window token,
   * but only while the input method manager is active.
   */
  private void hideSoftInput() {
    if (getActivity() == null) {
      return;
    }

    if (searchBar != null) {
      searchBar.clearFocus();
    }

    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }

    if (imm.isActive()) {
      KeyboardUtils.hideSoftInput(imm, searchBar.getWindowToken(), 0);
    }
  }

  /**
   * SHOW_IMPLICIT makes this an implicit request for the keyboard rather than a forced one.
   */
  private void showSoftInput() {
    if (getActivity() == null || this.searchBar == null) {
      return;
    }
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }

    if (this.searchBar != null) {
      imm.showSoftInput(this.searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
