/*
 * Shows a contact search screen as a dialog fragment and routes search input, messenger callbacks
 * and list events into an IMSearchView result list. A keyword arrives from the search bar's IME
 * search action or from applyKeyword(). startContactSearch() then toggles the result list, empty
 * panel and IB tip, pushes the search ids into the telemetry tracker and starts the search.
 * Messenger UI and local-search callbacks are registered in onResume and removed in onPause, and
 * each one forwards presence, message and buddy changes to the result view. The event bus is
 * registered in onCreateView and unregistered in onDestroyView, and search events of type 5 toggle
 * the IB tip.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.module.MMCLContextMenu;
import us.zoom.zimmsg.event.SearchEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.DeepLinkSingleton;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zimmsg.telemetry.SearchTelemetry;
import us.zoom.zimmsg.utils.ChatStarter;
import us.zoom.zimmsg.view.mm.EmptyViewUpdateListener;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The interfaces it implements mostly hand control to the host: the activity event hooks do
 * nothing or return false, onClick handles only the back button, and item long clicks open the
 * chat context menu.
 */
public class IMSearchContactsFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.ActivityEventListener, IMSearchView.OnItemActionListener, MMCLContextMenu.ContextMenuListener {

    private static final String LOG_TAG = "IMSearchContactsFragmentIMSearchView";
    /**
     * Argument key that showWithJumpChats writes and onActivityCreated reads back so the boolean
     * can be passed on to the result view.
     */
    public static final String JUMP_CHATS_KEY = "jumpChats";

    private RelativeLayout titleBarPanel;
    private ZMSearchBar searchBar;
    private TextView ibTipsText;
    private IMSearchView searchResultView;
    private TextView emptyTextView;
    private View emptyPanel;

    /**
     * Last submitted keyword, set by applyKeyword or the IME search action; startContactSearch
     * compares it with the view's current filter to decide whether to reset the list.
     */
    private String searchKeyword;
    public DeepLinkViewModel deepLinkViewModel;
    /**
     * Decides whether the title bar is shown and which text updateEmptyPanel checks: the live
     * search bar text when true, searchKeyword when false.
     */
    private boolean showTitleBar;
    /**
     * Set only by search events of type 5; while true, updateEmptyPanel leaves the empty panel
     * untouched and startContactSearch shows the tip in its place.
     */
    private boolean showIbTips = false;
    /**
     * The two ids reach the tracker crosswise: searchSessionId goes to setEventId and
     * searchTraceId goes to setSessionId.
     */
    private String searchTraceId;
    private String searchSessionId;
    /**
     * 搜索的类型，默认是 5。
     */
    private int searchType = 5;

    private MMCLContextMenu contextMenu;
    /**
     * Created on the first onResume and kept, so the same object is added on each resume and
     * removed on each pause.
     */
    private IZoomMessengerUIListener messengerUiListener;

    /**
     * Forwards local contact search responses from the callback singleton; it is registered only
     * between onResume and onPause.
     */
    private IMCallbackUI.IIMCallbackUIListener localSearchListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String reqId, List<String> jids) {
            IMSearchContactsFragment.this.Indicate_LocalSearchContactResponse(reqId, jids);
        }
    };

    /**
     * The null check drops responses that arrive before onCreateView has set the result view.
     */
    private void Indicate_LocalSearchContactResponse(String reqId, List<String> jids) {
        Logger2.d(LOG_TAG,"Indicate_LocalSearchContactResponse: ");
        if (this.searchResultView != null) {
            this.searchResultView.onLocalSearchContactResponse(reqId, jids);
        }
    }

    /**
     * Same as showWithJumpChats with jumpChats set to false.
     */
    public static void show(Fragment fragment, int requestCode) {
        showWithJumpChats(fragment, false, requestCode);
    }

    /**
     * Uses the activity as the ViewModel owner, so every caller inside the same activity gets one
     * shared instance; requireActivity() throws if the fragment is not attached.
     */
    private DeepLinkViewModel getDeepLinkViewModel() {
        if (this.deepLinkViewModel == null) {
            this.deepLinkViewModel = new ViewModelProvider(requireActivity(), new DeepLinkViewModelFactory(DeepLinkSingleton.getInstance(), MessengerModule.getInstance())).get(DeepLinkViewModel.class);
        }
        return this.deepLinkViewModel;
    }

    private void dismissSelf() {
        dismiss();
    }

    /**
     * Does nothing when the keyword is empty or the view has not been created yet, so neither
     * visibility nor telemetry changes in those cases.
     */
    private void startContactSearch() {
        Logger2.d(LOG_TAG,"startContactSearch: " + this.searchKeyword);
        if (!TextUtils.isEmpty(this.searchKeyword) && this.searchResultView != null) {
            // A keyword different from the view's current filter resets the list and shows it.
            // Searching the same keyword again while isResultEmpty() is true hides the list and shows
            // either the IB tip or the empty panel, never both.
            if (!TextUtils.equals(this.searchKeyword, this.searchResultView.getFilter())) {
                this.emptyPanel.setVisibility(View.GONE);
                this.searchResultView.resetSearch();
                this.searchResultView.setVisibility(View.VISIBLE);
            } else if (this.searchResultView.isResultEmpty()) {
                this.searchResultView.setVisibility(View.GONE);
                if (this.showIbTips) {
                    this.ibTipsText.setVisibility(View.VISIBLE);
                    this.emptyPanel.setVisibility(View.GONE);
                } else {
                    this.ibTipsText.setVisibility(View.GONE);
                    this.emptyPanel.setVisibility(View.VISIBLE);
                }
            } else {
                this.searchResultView.setVisibility(View.VISIBLE);
                this.emptyPanel.setVisibility(View.GONE);
            }
            // Only non-empty ids overwrite the tracker; otherwise the tracker keeps whatever
            // values it already held.
            SearchTelemetry.Tracker c = SearchTelemetry.Tracker.getInstance();
            if (!StringUtils.isEmptyOrNull(this.searchSessionId)) {
                c.setEventId(this.searchSessionId);
            }
            if (!StringUtils.isEmptyOrNull(this.searchTraceId)) {
                c.setSessionId(this.searchTraceId);
            }
            // The third flag is true only when searchType is 4; with the default of 5 it is false.
            this.searchResultView.startSearch(this.searchKeyword, true, this.searchType == 4, true);
        }
    }

    /**
     * Shows the empty panel only for an empty result with a non-blank query. Example: a search bar
     * holding "  " trims to empty, so the panel stays hidden even when the result is empty.
     */
    private void updateEmptyPanel() {
        if (!this.showIbTips) {
            boolean isShowing = this.searchResultView.isResultEmpty();
            if (this.showTitleBar) {
                // Both operands are plain booleans with no side effects, so the non-short-circuit
                // & gives the same result as &&.
                isShowing = (!this.searchBar.getText().trim().isEmpty()) & isShowing;
            } else {
                isShowing = (!TextUtils.isEmpty(this.searchKeyword)) & isShowing;
            }
            this.emptyPanel.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        }
    }

    private void updateTitleBarVisibility() {
        if (this.showTitleBar) {
            this.titleBarPanel.setVisibility(View.VISIBLE);
        } else {
            this.titleBarPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Null lists are skipped and the rest are merged. Example: 6 + 5 = 11 ids exceeds 10, so one
     * bulk presence update replaces per-buddy refreshes; 5 + 5 = 10 refreshes each buddy.
     */
    public void Indicate_GetContactsPresence(List<String> list, List<String> list2) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            arrayList.addAll(list);
        }
        if (list2 != null) {
            arrayList.addAll(list2);
        }
        // Too many changes at once: refresh the whole list instead of each buddy
        if (arrayList.size() > 10) {
            this.searchResultView.setPresenceUpdate(false);
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.searchResultView.refreshBuddy((String) it.next());
        }
    }

    /**
     * Applies the same limit of 10 as Indicate_GetContactsPresence to a single list; a null list
     * is ignored.
     */
    public void Indicate_OnlineBuddies(List<String> list) {
        if (list != null) {
            if (list.size() > 10) {
                this.searchResultView.setPresenceUpdate(false);
                return;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                this.searchResultView.refreshBuddy((String) it.next());
            }
        }
    }

    /**
     * Calls made before onCreateView are dropped entirely, field included, and onCreateView then
     * sets the view to type 5.
     */
    public void updateSearchType(int searchType) {
        if (this.searchResultView != null) {
            this.searchType = searchType;
            this.searchResultView.setSearchType(searchType);
        }
    }

    /**
     * Hides the keyboard first while the view still exists, then finishes with RESULT_CANCELED, so
     * closing through dismiss always reports a cancel.
     */
    @Override
    public void dismiss() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity(), getView());
        }
        finishFragment(Activity.RESULT_CANCELED);
    }

    /**
     * Expects onCreateView to have run, since searchResultView is used without a check;
     * refreshBuddyPicture below does the same.
     */
    public void refreshBuddyPresence(String jid) {
        this.searchResultView.refreshBuddy(jid);
    }

    public void refreshBuddyPicture(String jid) {
        this.searchResultView.refreshBuddy(jid);
    }

    /**
     * Picks ids from the tracker state. If flagged, the tracker's event id is reused, the flag is
     * cleared and the new id goes unused. If marked, the new id becomes both trace and session id
     * and the mark is cleared. Otherwise only the session id changes and any earlier trace id is
     * kept.
     */
    public void applyKeyword(String keyword) {
        this.searchKeyword = keyword;
        String createSearchSessionId = ChatStarter.newSearchId();
        SearchTelemetry.Tracker c = SearchTelemetry.Tracker.getInstance();
        if (c.isFlagged()) {
            this.searchSessionId = c.getEventId();
            c.setFlagged(false);
        } else if (c.isMarked()) {
            this.searchTraceId = createSearchSessionId;
            this.searchSessionId = createSearchSessionId;
            c.setMarked(false);
        } else {
            this.searchSessionId = createSearchSessionId;
        }
        startContactSearch();
    }

    public void refreshBuddyList() {
        this.searchResultView.reloadBuddies();
    }

    public void indicate_BuddyBlockedByIB(List<String> list) {
        this.searchResultView.setBlockedBuddies(list);
    }

    /**
     * On non-tablets the soft input mode is set before super so the window resizes and the
     * keyboard is forced visible. The footer type 1 set in onCreateView is replaced by 0 here.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        if (!ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        super.onActivityCreated(bundle);
        // The second argument is true when the system is not in night mode, and the locked state
        // of the status bar color is passed through.
        StatusBarUtils.applyStatusBarStyle(getActivity(), !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(getActivity()));
        boolean jumpChats = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            jumpChats = arguments.getBoolean(JUMP_CHATS_KEY);
            if (this.searchResultView != null) {
                this.searchResultView.setJumpChats(jumpChats);
            }
        }
        if (this.searchResultView != null) {
            this.searchResultView.setFooterType(0);
        }
        updateTitleBarVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles request 104 by wrapping the buddy's single jid in a list and adding it to the
        // returned group's XMPP group id.
        ZoomMessenger zoomMessenger;
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 104 with RESULT_OK is handled. Both extras and the messenger must be
        // present, otherwise nothing is added.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) intent.getSerializableExtra("EXTRA_BUDDY_IN_CUSTOM_GROUP");
                MMZoomBuddyGroup mMZoomBuddyGroup = (MMZoomBuddyGroup) intent.getSerializableExtra("RESULT_GROUP");
                if (zmBuddyMetaInfo != null && mMZoomBuddyGroup != null && (zoomMessenger = MessengerModule.getInstance().getZoomMessenger()) != null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(zmBuddyMetaInfo.getJid());
                    zoomMessenger.addBuddyToPersonalBuddyGroup(arrayList, mMZoomBuddyGroup.getXmppGroupID());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            dismissSelf();
        }
    }

    public void onConfirm_MessageSent(String sessionId, String messageId, int result) {
        this.searchResultView.onConfirmMessageSent(sessionId, messageId, result);
    }

    /**
     * Registers this fragment as a result target under the id from getFragmentResultTargetId.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentResultHelper.setResultTarget(this, getFragmentResultTargetId());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.zm_im_search_contact, viewGroup, false);
        this.titleBarPanel = (RelativeLayout) inflate.findViewById(R.id.panelTitleBar);
        this.searchBar = (ZMSearchBar) inflate.findViewById(R.id.panelSearchBar);
        this.ibTipsText = (TextView) inflate.findViewById(R.id.txtIBTipsCenter);
        this.searchResultView = (IMSearchView) inflate.findViewById(R.id.searchResultListView);
        this.searchResultView.setFooterType(1);
        this.emptyTextView = (TextView) inflate.findViewById(R.id.txtEmptyView);
        this.searchResultView.setEmptyView(this.emptyTextView);
        this.searchResultView.setSearchType(5);
        this.searchResultView.setShowSearchAll(false);
        this.emptyPanel = inflate.findViewById(R.id.panelEmptyView);
        inflate.findViewById(R.id.btnBack).setOnClickListener(this);
        this.searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The IME search action trims the text and always makes a fresh session id,
                // without the tracker flag and mark logic of applyKeyword. Returning false leaves
                // the action unconsumed, so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    IMSearchContactsFragment.this.searchKeyword = IMSearchContactsFragment.this.searchBar.getText().trim();
                    IMSearchContactsFragment.this.searchSessionId = ChatStarter.newSearchId();
                    IMSearchContactsFragment.this.startContactSearch();
                }
                return false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onClearSearch() {
            }
        });
        // The listener ignores the flag it is given and recomputes the panel from the current
        // state.
        this.searchResultView.setUpdateEmptyViewListener(new EmptyViewUpdateListener() {
            @Override
            public void onEmptyViewUpdated(boolean z) {
                IMSearchContactsFragment.this.updateEmptyPanel();
            }
        });
        // Balanced by the unregister in onDestroyView, so search events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        this.searchResultView.setOnItemClickListener(this);
        this.deepLinkViewModel = getDeepLinkViewModel();
        // The context menu gets the same activity-scoped view model stored just above.
        this.contextMenu = new MMCLContextMenu(this, getDeepLinkViewModel());
        this.contextMenu.attach(this, new MMViewOwner(this));
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops search events from touching views that are being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Forwards to the result view and always returns false.
     */
    public boolean onIndicateMessageReceived(String sessionId, String messageId, String senderId) {
        this.searchResultView.onIndicateMessageReceived(sessionId, messageId, senderId);
        return false;
    }

    public void onNotify_ChatSessionListUpdate() {
        this.searchResultView.notifySessionListChanged();
    }

    @Override
    public void onPause() {
        if (this.messengerUiListener != null) {
            MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUiListener);
        }
        IMCallbackSingleton.getInstance().removeListener(this.localSearchListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reusing the one instance lets onPause remove exactly the object that was added.
        if (this.messengerUiListener == null) {
            this.messengerUiListener = new SimpleZoomMessengerUIListener() {

                @Override
                public void onConfirm_MessageSent(String sessionId, String messageId, int result) {
                    IMSearchContactsFragment.this.onConfirm_MessageSent(sessionId, messageId, result);
                }

                @Override
                public boolean onIndicateMessageReceived(String sessionId, String messageId, String senderId) {
                    return IMSearchContactsFragment.this.onIndicateMessageReceived(sessionId, messageId, senderId);
                }

                @Override
                public void onNotify_ChatSessionListUpdate() {
                    IMSearchContactsFragment.this.onNotify_ChatSessionListUpdate();
                }

                @Override
                public void indicate_BuddyBlockedByIB(List<String> list) {
                    IMSearchContactsFragment.this.indicate_BuddyBlockedByIB(list);
                }

                @Override
                public void Indicate_GetContactsPresence(List<String> list, List<String> list2) {
                    IMSearchContactsFragment.this.Indicate_GetContactsPresence(list, list2);
                }

                @Override
                public void Indicate_OnlineBuddies(List<String> list) {
                    IMSearchContactsFragment.this.Indicate_OnlineBuddies(list);
                }

                @Override
                public void Indicate_BuddyPresenceChanged(String jid) {
                    IMSearchContactsFragment.this.refreshBuddyPresence(jid);
                }

                @Override
                public void onIndicateInfoUpdatedWithJID(String jid) {
                    IMSearchContactsFragment.this.refreshBuddyPresence(jid);
                }

                @Override
                public void onSearchBuddyPicDownloaded(String jid) {
                    IMSearchContactsFragment.this.refreshBuddyPicture(jid);
                }

                @Override
                public void onRemoveBuddy(String jid, int result) {
                    IMSearchContactsFragment.this.onBuddyRemoved(jid, result);
                }

                @Override
                public void onIndicateBuddyListUpdated() {
                    IMSearchContactsFragment.this.refreshBuddyList();
                }

                // Only the key and result code are forwarded; the other strings and the messenger
                // instance are dropped.
                @Override
                public void onSearchBuddyByKeyV2(String str, String str2, String str3, int i, MessengerInstance messengerInstance) {
                    IMSearchContactsFragment.this.onBuddySearchUpdated(str, i);
                }
            };
        }
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUiListener);
        IMCallbackSingleton.getInstance().addListener(this.localSearchListener);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    public void onBuddyRemoved(String jid, int result) {
        this.searchResultView.removeBuddy(jid, result);
    }

    /**
     * Refreshes the empty panel after each search result, because the result may have become
     * empty.
     */
    public void onBuddySearchUpdated(String key, int result) {
        this.searchResultView.onSearchBuddyByKey(key, result);
        updateEmptyPanel();
    }

    /**
     * Packs jumpChats into the argument bundle and launches this class through SimpleActivity with
     * the caller's request code and a final argument of 2.
     */
    public static void showWithJumpChats(Fragment fragment, boolean jumpChats, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(JUMP_CHATS_KEY, jumpChats);
        SimpleActivity.show(fragment, IMSearchContactsFragment.class.getName(), bundle, requestCode, 2);
    }

    /**
     * This hook and the ones below do nothing or return false, which leaves back, search and
     * tip-layer handling to the host.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    /**
     * Ignores null events and events that arrive while the fragment is not added. Type 5 sets both
     * the flag and the tip's visibility, but the empty panel is not changed here.
     */
    @Subscribe
    public void onSearchEvent(SearchEvent searchEvent) {
        if (!isAdded() || searchEvent == null) {
            return;
        }
        if (searchEvent.type == 5) {
            this.showIbTips = searchEvent.value;
            this.ibTipsText.setVisibility(searchEvent.value ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A buddy is resolved to its chat session by jid, and a missing messenger, session, list item
     * or menu returns false. A ChatListItem goes straight to the menu, and any other type returns
     * false; otherwise the result of showMenu is returned.
     */
    @Override
    public boolean onItemLongClick(Object obj) {
        ChatListItem create;
        if (obj instanceof ZmBuddyMetaInfo) {
            String jid = ((ZmBuddyMetaInfo) obj).getJid();
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }
            ZoomChatSession sessionById = zoomMessenger.getSessionById(jid);
            if (sessionById == null) {
                return false;
            }
            create = ChatListItem.create(sessionById, zoomMessenger, getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
            if (this.contextMenu == null || create == null) {
                return false;
            }
            return this.contextMenu.showMenu(create);
        } else if (!(obj instanceof ChatListItem)) {
            return false;
        } else {
            ChatListItem chatListItem = (ChatListItem) obj;
            if (this.contextMenu != null) {
                return this.contextMenu.showMenu(chatListItem);
            }
            return false;
        }
    }
}
