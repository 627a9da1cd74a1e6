/*
 * Drives a contact and session picker: a searchable list of recent sessions, contacts and groups,
 * where each pick becomes a chip in an input field, and the OK button acts on the chips. Depending
 * on the flags in the parameter object, OK either hands the picks back to the host activity (or to
 * a tablet fragment result) or acts on them directly: making a group chat, creating a channel,
 * adding members to an existing group, or creating or editing a personal folder. What is selected
 * lives in several id sets plus a map of expanded groups. onItemSelectChanged and a TextWatcher on
 * the chip field keep those sets, the chips and the adapter's checked rows in step. Backend
 * callbacks are registered in onCreateView and removed in onDestroy. Most of them compare the
 * reqId they carry with one stored when a request was sent, and the group and folder results run
 * as EventTask objects pushed onto the fragment's event task manager.
 */
package us.zoom.zimmsg.chats.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.utils.FragmentManagerUtils;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.DebounceClickListener;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.ContactChipHelper;
import us.zoom.zimmsg.contacts.ContactsViewModel;
import us.zoom.zimmsg.contacts.ContactsViewModelFactory;
import us.zoom.zimmsg.contacts.EmailChipSpan;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.ContactSelectConfig;
import us.zoom.zimmsg.contacts.select.biz.ExistingMucModule;
import us.zoom.zimmsg.contacts.select.biz.SelectContactsCallback;
import us.zoom.zimmsg.folder.MMFolderMembersFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zimmsg.utils.FolderNameValidator;
import us.zoom.zimmsg.utils.IMNewChatOptionHelper;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.deeplink.DeepLinkSettings;
import us.zoom.zmsg.deeplink.DeepLinkShareHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.model.ContactDisplayInfo;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.InviteRepositoryFactory;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.util.telemetry.MessageInteractTelemetry;
import us.zoom.zmsg.view.ShareLinkHelper;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.viewmodel.RecentSessionViewModel;
import us.zoom.zmsg.viewmodel.factory.RecentSessionViewModelFactory;

/**
 * The implemented interfaces let this fragment receive keyboard and back events from the host
 * activity, clicks on the invite-by-link row, contacts cache updates, and the adapter's and
 * selection controller's callbacks about checked items, focused groups and finishing.
 */
public class MMSelectRecentSessionAndBuddyFragment extends MMAbsSelectContactsFragment<SelectContactsPresenter>
    implements SimpleActivity.ActivityEventListener, View.OnClickListener, ContactsCacheListener,
               BaseChannelAdapter.CheckInResponse, SelectContactsCallback {
    public static final String TAG = "MMSelectRecentSessionAndBuddyFragment";

    /**
     * intent key
     */
    public static final String EXTRA_SELECTED_ITEM = "selectedItem";
    /**
     * Extra keys that finishWithSelectedItem writes into the result intent: the picked jid and
     * whether it is a group.
     */
    public static final String EXTRA_IS_GROUP = "isgroup";

    /**
     * onActivityResult compares the number of members picked inside a group with this value. Fewer
     * than 5 become one chip each. Five or more are folded into one summary chip that can be
     * clicked to reopen the member picker.
     */
    public static final int MAX_INLINE_BUDDIES = 5;

    /**
     * Read from the "recent_session_parameter" argument. It can be null, so every use checks it
     * first. Its flags (isGroup, isCreateChannelGroup, isCreateFolder, isUpdateFolder, isNewChat,
     * isNotReturnSelectedData) decide what onClickOk and the returnXxxResult methods do.
     */
    private SelectRecentSessionParameter parameter;
    /**
     * Optional intent read from the "actionSendIntent" argument and passed on when a group chat is
     * opened after it is made.
     */
    private Intent mActionSendIntent;

    /**
     * Ids of requests sent to the messenger. Each matching callback compares its reqId with one of
     * these, so results of requests not sent by this fragment are ignored. The make-group and
     * add-buddy ids are cleared to "" once their result is handled.
     */
    private String mMakeGroupReqId;
    private String mAddBuddyReqId;
    private String mCreateFolderReqID;
    private String mAddFolderMemberReqID;
    private String mDeleteFolderMemberReqID;
    private String mUpdateFolderReqID;
    private String mChannelMemberSearchReqId;
    /**
     * Set by queryChannelUsers. On_NotifyAddedInfo only copies members into mChannelMemberJids
     * when its reqId equals this value.
     */
    private String channelUsersQueryReqId;

    private MMSelectRecentSessionsRecyclerView mRecyclerView;
    private ViewGroup mResetLinkLayout;
    private BaseChannelAdapter mAdapter;
    private View mSearchBarDividerView;
    private View mRecentView;
    private FrameLayout mListContainer;
    /**
     * Read from the "max" and "min" int arguments, and 0 when those are absent. The max bounds the
     * expanded selection in onClickOk, and the min is the count updateOkButton and updateChatTopic
     * test against.
     */
    private int mMaxCount;
    private int mMinCount;
    /**
     * From the "containGroup" argument, default true. When it is false, or when single-group
     * selection is on, the existing-group list of the selection controller is shown and refreshed
     * as the selection changes.
     */
    private boolean mContainGroup;
    private boolean mGroupSelectionSingle;
    private Button mBtnOK;
    private TextView txtEmptyView;
    private TextView txtIBTipCenterView;
    private View mEmptyLinear;
    private TextView mSelectHintText;
    private ZMEditText mSelectedEdit;
    private EditText mChatTopicEditText;
    private TextView mInviteByLinkText;
    private ZMPrismDefaultTopBar mPrismTopBar;
    private View mInviteByLinkLayout;
    private RecentSessionViewModel mRecentSessionViewModel;
    private String mTitleName;
    private String mReachMaxText;
    /**
     * Holds the alert dialog shown when the selection is over a limit in onClickOk, so that
     * onDestroy can close it if it is still showing.
     */
    private Dialog mWaitingDialog;
    private LinearLayout processLinear;

    /**
     * Created lazily by scheduleRefresh and then reused, so that hasCallbacks and removeCallbacks
     * always refer to the same object.
     */
    private Runnable mRefreshRunnable = null;

    /**
     * Set true after returnSelectedResult hands results back. In single-group mode, late group
     * search results are then no longer passed to the selection controller.
     */
    private boolean mbResultSubmitted = false;

    private boolean mbHasShownKeyboard = false;

    /**
     * Last value pushed by the contacts view model. setBuddyListVisible returns early when the
     * value does not change, and shouldShowInviteByLink reads it when the user is in the same org
     * as the group owner.
     */
    private boolean mbBuddyListVisible = true;

    private boolean mShareSpaceSupport = true;

    /**
     * From the "invitingMember" argument. It makes updateSelectHint prefer the external-user hint,
     * and lets setBuddyListVisible forward visibility to the presenter.
     */
    private boolean mInvitingMember = false;

    /**
     * When true, onClickOk adds every preselected id to the count, and onActivityCreated does not
     * turn preselected ids into chips.
     */
    private boolean mPreSelectedDisable = false;

    private ContactsViewModel mContactsViewModel = null;

    /**
     * Translucent overlay laid over the list container while the search field holds no keyword or
     * the filter finds nothing. It is built in onCreateView from a color resource.
     */
    private Drawable mDimmedForeground = null;

    /**
     * Created as a field, so it runs on the thread that builds the fragment. Search debounces,
     * delayed refreshes and chip-sync work all post here. dismiss clears every pending message.
     */
    private Handler mHandler = new Handler();

    // 已选择的原来文件夹对应的成员,仅在创建或编辑私人文件夹的时候用到
    private Set<String> mSelectedFolderMemberJids = new LinkedHashSet<>();

    // 已选择的buddyjid
    private Set<String> mSelectedBuddyJids = new HashSet<>();

    // 已选择的groupjid
    private Set<String> mSelectedGroupJids = new HashSet<>();

    /**
     * Despite the name, this holds the account emails of contacts added by email, not jids. They
     * go to the backend as a separate email list.
     */
    private Set<String> mSelectedEmailJids = new HashSet<>();

    // 已选择的所有分组，分组下的buddyjid。key分组id，value子成员id
    private Map<String, List<String>> mSelectedSpanGroups = new HashMap<>();

    /**
     * Id of the last online buddy search. onSearchBuddyByKeyV2 drops responses whose reqId
     * differs, so only the latest search reaches the adapter.
     */
    private String mSearchReqID = "";

    // 在线搜索的关键字和结果
    // key 搜索的字符，value 搜到的结果
    private Map<String, List<String>> mChannelMemberJidsMap = new HashMap<>();

    /**
     * Jids that the channel-users query confirmed as already in the group. They are filled once
     * and then used to lock matching rows as checked and disabled.
     */
    private List<String> mChannelMemberJids = new ArrayList<>();

    // 预先选择的会话
    private ArrayList<String> mPreSelectedJids = new ArrayList<>();

    /**
     * Debounced filter, posted 300 ms after each text change. It applies the current keyword to
     * the adapter and then decides whether the list is dimmed.
     */
    private final Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            BaseChannelAdapter sessionAdapter = mAdapter;
            if (sessionAdapter == null) {
                return;
            }

            String newSearchString = getSearchKeyword();

            sessionAdapter.setFilter(newSearchString);
            // Dims the list when the keyword is empty or nothing matches, but only when the top
            // bar is missing or hidden. For example, with a visible top bar and keyword "jo"
            // giving zero rows, the code falls through and the overlay is cleared.
            if (newSearchString.length() <= 0 || sessionAdapter.getDataCount() <= 0) {
                if (mPrismTopBar == null || mPrismTopBar.getVisibility() != View.VISIBLE) {
                    mListContainer.setForeground(mDimmedForeground);
                    return;
                }
            }
            mListContainer.setForeground(null);
        }
    };

    /**
     * Online search for the current keyword, posted by searchMore with a 300 ms debounce. The
     * adapter is told a remote search is running only when the messenger returned a non-empty
     * request id.
     */
    private Runnable searchMoreRunnable = new Runnable() {
        @Override
        public void run() {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                Logger2.e(TAG, "doSearchMore, cannot get messenger");
                return;
            }
            mSearchReqID = zoomMessenger.searchBuddyByKeyV2(getSearchKeyword(),
                "IMClient_MMSelectRecentSessionAndBuddyFragment", false);
            if (!StringUtils.isEmptyOrNull(mSearchReqID)) {
                if (dataSource != null) {
                    dataSource.setSearchingMore(true);
                }
            }
        }
    };

    /**
     * Forwards personal-folder backend results to the fragment's own handlers, which first check
     * the request id and the folder mode.
     */
    private ZoomPersonalFolderUI.IZoomPersonalFolderUIListener mPersonalFolderUIListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
        @Override
        public void On_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param, String reqId, int result) {
            MMSelectRecentSessionAndBuddyFragment.this.onAddMemberToFolder(param, reqId, result);
        }

        @Override
        public void On_CreateFolder(List<IMProtos.CreatePersonalFolderParam> param, String reqId, int result) {
            MMSelectRecentSessionAndBuddyFragment.this.onCreateFolder(param, reqId, result);
        }

        @Override
        public void On_DeleteMemberFromFolder(String folderId, List<String> memberJids, String reqId, int result) {
            MMSelectRecentSessionAndBuddyFragment.this.onDeleteMemberFromFolder(folderId, memberJids, reqId, result);
        }

        @Override
        public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders, String reqId, int result) {
            MMSelectRecentSessionAndBuddyFragment.this.onUpdateFolder(folders, reqId, result);
        }
    };

    /**
     * Messenger events the fragment reacts to. Most forward to private methods of the fragment.
     * The channel-membership and group-search replies are handled inline, and the session-list and
     * system-message callbacks are left empty.
     */
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void onGroupAction(int reason, GroupAction groupAction, String reserv, MessengerInstance instance) {
            MMSelectRecentSessionAndBuddyFragment.this.onGroupAction(reason, groupAction, reserv);
        }

        @Override
        public void onBeginConnect() {
            MMSelectRecentSessionAndBuddyFragment.this.onBeginConnect();
        }

        @Override
        public void onConnectReturn(int ret, MessengerInstance instance) {
            MMSelectRecentSessionAndBuddyFragment.this.handleConnectReturn(ret);
        }

        @Override
        public void onIndicateBuddyListUpdated() {
            MMSelectRecentSessionAndBuddyFragment.this.onIndicateBuddyListUpdated();
        }

        @Override
        public void Indicate_BuddyPresenceChanged(String buddyJid) {
            MMSelectRecentSessionAndBuddyFragment.this.onBuddyInfoUpdated(buddyJid);
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String groupID) {
            MMSelectRecentSessionAndBuddyFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupID);
        }

        @Override
        public void onSearchBuddyByKeyV2(String searchKey, String response, String reqId, int result, MessengerInstance instance) {
            MMSelectRecentSessionAndBuddyFragment.this.onSearchBuddyByKeyV2(searchKey, response, reqId, result);
        }

        @Override
        public void On_NotifyAddedInfo(int result, String reqId, List<String> buddyJids) {
            // The waiting dialog shown by queryChannelUsers is closed for any successful or failed
            // notice. Member data is only taken from a successful reply to the stored
            // channel-users query that carries at least one jid.
            if (!isAdded()) {
                return;
            }
            dismissWaitingDialog();
            if (result == 0) {
                if (StringUtils.isSameStringNonNull(reqId, channelUsersQueryReqId)) {
                    if (!CollectionUtils.isEmpty(buddyJids)) {
                        // The known member list is replaced rather than merged, then rows already
                        // on screen are re-marked.
                        mChannelMemberJids.clear();
                        mChannelMemberJids.addAll(buddyJids);
                        refreshChannelMemberItems();
                    }
                }
            }
        }

        @Override
        public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String reqId) {
            // Once results have been submitted in single-group mode the picker is finishing, so
            // later group search results are ignored.
            if (mbResultSubmitted) {
                if (mGroupSelectionSingle) {
                    return;
                }
            }
            if (selectionController != null) {
                selectionController.onSearchResult(result, reqId);
            }
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            MMSelectRecentSessionAndBuddyFragment.this.onBuddyInfoUpdated(jid);
        }

        @Override
        public void onNotify_ChatSessionListUpdate() {
        }

        @Override
        public void Indicate_AddSystemMessage(String string) {
        }
    };

    private IMCallbackUI.IIMCallbackUIListener iMCallbackUIListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String reqId, List<String> jids) {
            MMSelectRecentSessionAndBuddyFragment.this.Indicate_LocalSearchContactResponse(reqId, jids);
        }

        @Override
        public void Indicate_SearchChannelMemberResponse(String reqId, int result, IMProtos.ChannelMemberSearchResponse response) {
            MMSelectRecentSessionAndBuddyFragment.this.Indicate_SearchChannelMemberResponse(reqId, result, response);
        }
    };

    private final SharedSpaceHelperUI.SharedSpacesUICallback mSharedSpaceHelper = new SharedSpaceHelperUI.SharedSpacesUICallback() {
        @Override
        public void NotifySharedSpacePropertyUpdate(int result, IMProtos.SharedSpacesResultInfo info) {
            // Only a shared space that maps to a known session id triggers a group refresh. That
            // id is what the adapter keys its group rows on.
            if (info == null) {
                return;
            }
            String sharedSpaceId = info.getSharedSpaceID();
            Logger2.i(TAG, "NotifySharedSpacePropertyUpdate updatedSharedSpaceId=" + sharedSpaceId + " updatedName"
                + info.getPropertyInfo().getSharedSpacesName());
            String groupId = ChatMessageUtils.getSessionIdBySharedSpace(MessengerModule.getInstance(), sharedSpaceId);
            if (!StringUtils.isEmptyOrNull(groupId)) {
                MMSelectRecentSessionAndBuddyFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupId);
            }
        }
    };

    /**
     * Debounced by 800 ms so a double tap on OK cannot send the make-group or add-member request
     * twice.
     */
    private final DebounceClickListener mOKClickListener = new DebounceClickListener(800L) {

        @Override
        public void onDebouncedClick(View v) {
            onClickOk();
        }

    };

    /**
     * Group ids currently focused in single-group mode. The presenter is only given a focused id
     * when exactly one remains, and null when none remain.
     */
    private HashSet<String> mFocusedBuddyJids = new HashSet<>();

    /**
     * Maps the messenger connection state to the title. States -1, 0 and 1 show the configured
     * title, state 2 shows the connecting text, and any other state leaves the title as it is.
     */
    private void updateTitle() {
        int state = MessengerModule.getInstance().getMessengerUIListenerMgr().getConnectionState();
        if (state != -1 && state != 0 && state != 1) {
            if (state == 2) {
                if (mPrismTopBar != null) {
                    mPrismTopBar.setTitle(getString(R.string.zm_mm_title_chats_connecting));
                }
            }
        } else {
            if (mPrismTopBar != null) {
                mPrismTopBar.setTitle(mTitleName);
            }
        }
    }

    /**
     * Coalesces bursts of buddy updates into one adapter refresh after 1 second. The runnable
     * skips the refresh if the fragment is no longer resumed when it fires.
     */
    private void scheduleRefresh() {
        if (mRefreshRunnable == null) {
            mRefreshRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isResumed()) {
                        return;
                    }

                    BaseChannelAdapter sessionAdapter = mAdapter;
                    if (sessionAdapter != null) {
                        sessionAdapter.refreshData();
                    }
                }
            };
        }
        // On Android Q and later an already pending refresh is kept, so ten updates inside a
        // second still refresh once, 1 s after the first. On older versions each call removes and
        // reposts, so the refresh moves to 1 s after the last update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mRefreshRunnable)) {
                return;
            }
        }
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.postDelayed(mRefreshRunnable, 1000);
    }

    private void onBuddyInfoUpdated(String jid) {
        if (mAdapter == null) {
            return;
        }
        // The adapter reports whether the jid belongs to a row it holds. Only then is a refresh
        // scheduled, and only while resumed.
        if (mAdapter.onBuddyInfoChanged(jid)) {
            if (isResumed()) {
                scheduleRefresh();
            }
        }
    }

    /**
     * Only records that the keyboard has been shown once, and only while the fragment has a view.
     */
    @Override
    public void onKeyboardOpen() {
        View v = getView();
        if (v == null) {
            return;
        }
        if (mbHasShownKeyboard) {
            return;
        }
        mbHasShownKeyboard = true;
    }

    @Override
    public void onKeyboardClosed() {
        // Clears the dim overlay, then posts a layout request so the list measures again after the
        // window has resized for the closed keyboard.
        mListContainer.setForeground(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.requestLayout();
            }
        });
    }

    private void onBeginConnect() {
        Activity activity = getActivity();
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (isResumed()) {
                updateTitle();
            }
        }
    }

    private void hideProgress() {
        if (processLinear != null) {
            processLinear.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        if (processLinear != null) {
            processLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes local search results to the adapter. When rows are now present, the overlay that the
     * empty-search state may have set is removed.
     */
    private void Indicate_LocalSearchContactResponse(String reqId, List<String> groupIds) {
        BaseChannelAdapter sessionAdapter = mAdapter;
        if (sessionAdapter != null) {
            sessionAdapter.onLocalSearchContactResponse(reqId, groupIds);
            if (mAdapter.getDataCount() > 0) {
                mListContainer.setForeground(null);
            }
        }
    }

    /**
     * For large groups only, locks every row whose id is a known member, or a server match for the
     * current keyword, as checked and disabled. The predicate returns true only for rows it
     * changed, so rows that were already locked are not reported again.
     */
    public void refreshChannelMemberItems() {
        if (mRecyclerView == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (parameter == null) {
            return;
        }
        if (MessengerModule.getInstance().isLargeGroup(parameter.groupId)) {
            mAdapter.updateItems(buddyItem -> {
                if (buddyItem instanceof MMSelectContactsListItem) {
                    MMSelectContactsListItem item = (MMSelectContactsListItem) buddyItem;
                    if (item.getItemId() == null) {
                        return false;
                    }
                    boolean isChanged = false;
                    // Rows already both disabled and checked are skipped, so the lambda reports a
                    // change only when a row's state actually flips.
                    if (mChannelMemberJids.contains(item.getItemId())) {
                        // 已在群组里的条目不可用
                        if (!(item.isDisable() && item.isChecked())) {
                            item.setDisable(true);
                            item.setIsChecked(true);
                            isChanged = true;
                        }
                    }
                    String keyword = getSearchKeyword();
                    if (!StringUtils.isEmptyOrNull(keyword)) {
                        // Server-side matches are cached per keyword, so only the list for the
                        // text typed now is consulted.
                        List<String> jidSet = mChannelMemberJidsMap.get(keyword);
                        if (!CollectionUtils.isEmpty(jidSet) && jidSet.contains(item.getItemId())) {
                            if (!(item.isDisable() && item.isChecked())) {
                                item.setDisable(true);
                                item.setIsChecked(true);
                                isChanged = true;
                            }
                        }
                    }
                    return isChanged;
                }
                return false;
            });
        }
    }

    /**
     * Asks the backend which of the given jids are already in a large group, showing the waiting
     * dialog while the request runs. It is skipped for small groups, for an empty list, and once
     * members are already known.
     */
    public void queryChannelUsers(String groupId, List<String> buddyJids) {
        if (!isAdded()) {
            return;
        }
        if (MessengerModule.getInstance().isLargeGroup(groupId)) {
            if (buddyJids.size() <= 0) {
                return;
            }
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            // Because the query only runs while mChannelMemberJids is empty, a later call after a
            // successful reply sends nothing.
            if (CollectionUtils.isEmpty(mChannelMemberJids)) {
                showWaitingDialog();
                channelUsersQueryReqId = zoomMessenger.queryIfUsersInChannelRequest(groupId, buddyJids);
            }
        }
    }

    /**
     * Starts a server search for channel members matching the current keyword, with a progress
     * row. Keywords already holding cached results are not searched again.
     */
    public void searchChannelMembers(String groupId) {
        if (!isAdded()) {
            return;
        }
        if (MessengerModule.getInstance().isLargeGroup(groupId)) {
            if (CollectionUtils.isEmpty(mChannelMemberJidsMap.get(getSearchKeyword()))) {
                SearchMgr sm = MessengerModule.getInstance().getSearchMgr();
                if (sm != null) {
                    IMProtos.ChannelMemberSearchFilter.Builder builder = IMProtos.ChannelMemberSearchFilter.newBuilder();
                    builder.setKeyWord(getSearchKeyword());
                    builder.setChannelId(groupId);
                    // Only the first page is requested, with a page size of 500 (1000 / 2), so at
                    // most that many matches are cached for one keyword.
                    builder.setPageNum(1);
                    builder.setPageSize(1000 / 2);

                    mChannelMemberSearchReqId = sm.searchChannelMember(builder.build());
                    showProgress();
                }
            }
        }
    }

    /**
     * Handles the reply to searchChannelMembers. Progress is hidden for any reply with the stored
     * id, even a failed one. A successful non-empty reply is cached and the rows are re-marked.
     */
    public void Indicate_SearchChannelMemberResponse(String reqId, int result, IMProtos.ChannelMemberSearchResponse response) {
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isSameString(reqId, mChannelMemberSearchReqId)) {
            hideProgress();
        }
        if (!StringUtils.isEmptyOrNull(reqId) && result == 0) {
            if (StringUtils.isSameString(reqId, mChannelMemberSearchReqId)) {
                if (response == null) {
                    return;
                }
                List<IMProtos.ChannelMemberSearchResult> resultList = response.getMembersList();
                if (CollectionUtils.isEmpty(resultList)) {
                    return;
                }

                List<String> results = new ArrayList<>();
                for (IMProtos.ChannelMemberSearchResult r : resultList) {
                    results.add(r.getJid());
                }
                // Results are stored under the keyword typed at the moment the reply arrives.
                // refreshChannelMemberItems then looks them up by that same keyword.
                mChannelMemberJidsMap.put(getSearchKeyword(), results);
                refreshChannelMemberItems();
            }
        }
    }

    // 已在频道里的成员设置为不可点
    public void markChannelMembers(List<MMBuddyItem> returnItemList) {
        // Same locking rule as refreshChannelMemberItems, applied to a list of items before they
        // are shown, so nothing needs to be reported as changed.
        if (parameter == null) {
            return;
        }
        if (MessengerModule.getInstance().isLargeGroup(parameter.groupId)) {
            String keyword = getSearchKeyword();
            for (MMBuddyItem item : returnItemList) {
                if (!(item instanceof MMSelectContactsListItem)) {
                    continue;
                }
                MMSelectContactsListItem i = (MMSelectContactsListItem) item;
                if (i.getItemId() == null) {
                    continue;
                }
                if (mChannelMemberJids.contains(i.getItemId())) {
                    if (!(i.isDisable() && i.isChecked())) {
                        i.setDisable(true);
                        i.setIsChecked(true);
                    }
                }
                if (!StringUtils.isEmptyOrNull(keyword)) {
                    List<String> list = mChannelMemberJidsMap.get(keyword);
                    if (!CollectionUtils.isEmpty(list) && list.contains((i.getItemId()))) {
                        if (!(i.isDisable() && i.isChecked())) {
                            i.setDisable(true);
                            i.setIsChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the latest online search, identified by mSearchReqID, is handed to the adapter together
     * with the key and result code.
     */
    private void onSearchBuddyByKeyV2(String searchKey, String response, String reqId, int result) {
        if (!StringUtils.isSameString(reqId, mSearchReqID)) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.onSearchBuddyByKey(searchKey, result);
        }
    }

    @Override
    public void onSelectionDone() {
        dismiss();
    }

    /**
     * Tracks focus only in single-group mode. For example, checking g1 then g2 leaves the
     * presenter's focus on g1, because it is only set when the set size is exactly one. Unchecking
     * both resets it to null.
     */
    @Override
    public void onGroupFocusChanged(boolean checked, String itemId) {
        if (mGroupSelectionSingle) {
            if (checked) {
                mFocusedBuddyJids.add(itemId);
            } else {
                mFocusedBuddyJids.remove(itemId);
            }
            if (mFocusedBuddyJids.isEmpty()) {
                dataSource.setFocusedGroupId(null);
            } else if (mFocusedBuddyJids.size() == 1) {
                dataSource.setFocusedGroupId(mFocusedBuddyJids.iterator().next());
            }
            if (mAdapter != null) {
                mAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Returns one picked item to the host activity with RESULT_OK. Any "resultData" bundle from
     * the arguments is merged into the same intent, so the caller receives back what it passed in.
     */
    public void finishWithSelectedItem(String buddyJid, boolean isGroup) {
        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_ITEM, buddyJid);
        data.putExtra(EXTRA_IS_GROUP, isGroup);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Bundle resultData = arguments.getBundle("resultData");
            if (resultData != null) {
                data.putExtras(resultData);
            }
        }

        Activity a = getActivity();
        if (a != null) {
            a.setResult(Activity.RESULT_OK, data);
        }

        dismiss();
    }

    /**
     * Debounces online searching: a new call within 300 ms cancels the pending search before
     * posting a fresh one.
     */
    public void searchMore() {
        mHandler.removeCallbacks(searchMoreRunnable);
        mHandler.postDelayed(searchMoreRunnable, 300L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for fragment results under this fragment's target id. The member picker opened
        // with request 114 reports back through that id.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * Builds the view, reads every argument into fields and into the shared config, wires the chip
     * field, registers the backend listeners and creates the existing-group selection controller.
     * The presenter and adapter exist before the arguments are read, because the arguments are
     * applied to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_mm_recent_session_buddy_list, container, false);
        mRecyclerView = (MMSelectRecentSessionsRecyclerView) rootView.findViewById(R.id.sessionsListView);
        mSearchBarDividerView = rootView.findViewById(R.id.searchBarDivideLine);
        mListContainer = (FrameLayout) rootView.findViewById(R.id.listContainer);
        mBtnOK = (Button) rootView.findViewById(R.id.btnOK);
        mChatTopicEditText = (EditText) rootView.findViewById(R.id.chatTopicEditText);
        mEmptyLinear = rootView.findViewById(R.id.emptyLinear);
        mSelectedEdit = (ZMEditText) rootView.findViewById(R.id.edtSelected);
        txtIBTipCenterView = (TextView) rootView.findViewById(R.id.txtIBTipsCenter);
        txtEmptyView = (TextView) rootView.findViewById(R.id.txtEmptyView);
        mSelectHintText = (TextView) rootView.findViewById(R.id.select_contact_hint_tv);
        processLinear = (LinearLayout) rootView.findViewById(R.id.processLinear);
        mRecentView = rootView.findViewById(R.id.recent_view);
        mInviteByLinkLayout = rootView.findViewById(R.id.invite_by_link_layout);
        mInviteByLinkText = (TextView) rootView.findViewById(R.id.tvInviteByLink);
        mResetLinkLayout = (ViewGroup) rootView.findViewById(R.id.reset_link_layout);

        mPrismTopBar = (ZMPrismDefaultTopBar) rootView.findViewById(R.id.topBar);
        if (mPrismTopBar != null) {
            Context context = ZmBaseApplication.getAppContext();
            // On tablets the top bar shows a close action instead of back. Both actions go through
            // onClickBack.
            if (ZmDeviceUtils.isTabletNew(context)) {
                mPrismTopBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }
            mPrismTopBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {

                @Override
                public void onBack() {
                    onClickBack();
                }

                @Override
                public void onCancel() {
                    onClickBack();
                }

            });
        }

        // With deep links off, the invite row gets the label for inviting to the chat via link.
        if (!DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance())) {
            if (mInviteByLinkText != null) {
                mInviteByLinkText.setText(R.string.zm_mm_share_invite_link_invite_to_chat_via_link_570838);
            }
        }
        mInviteByLinkLayout.setOnClickListener(this);
        mRecyclerView.setEnableQuickSearch(false);
        mRecyclerView.setEmptyView(mEmptyLinear);
        // One config object is shared by the presenter and the adapter, so the flags set on it
        // below apply to both.
        ContactSelectConfig config = new ContactSelectConfig();
        dataSource = new SelectContactsPresenter(config);
        mAdapter = new BaseChannelAdapter(requireContext(), config);
        mAdapter.setDataSource(dataSource);
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mContainGroup = arguments.getBoolean("containGroup", true);
            mGroupSelectionSingle = arguments.getBoolean("groupSelectionSingle", false);
            mShareSpaceSupport = arguments.getBoolean("isSharedSpaceSupport", true);
            mActionSendIntent = (Intent) arguments.getParcelable("actionSendIntent");
            parameter = (SelectRecentSessionParameter) arguments.getSerializable("recent_session_parameter");

            if (dataSource != null) {
                config.containBlock = arguments.getBoolean("containBlock");
                dataSource.setContainE2E(arguments.getBoolean("containE2E"));
                dataSource.setContainGroup(arguments.getBoolean("containGroup"));
                dataSource.setContainSubCmc(arguments.getBoolean("containSubCmc"));
            }

            mPreSelectedJids.clear();
            ArrayList<String> temp = SelectSessionRequestBuilder.jids;
            // When the static preselection list holds more than 5000 ids, it is used instead of
            // the "preSelected" argument.
            if (temp.size() > 5000) {
                mPreSelectedJids.addAll(temp);
            } else {
                ArrayList<String> preSelectedItem = arguments.getStringArrayList("preSelected");
                if (preSelectedItem != null) {
                    mPreSelectedJids.addAll(preSelectedItem);
                }
            }
            boolean isNewChat = false;
            if (parameter != null && parameter.isNewChat) {
                isNewChat = true;
            }
            // Warnings, the chat-topic field and the warning hint are active only when the
            // parameter marks a new chat.
            showWarnings = isNewChat;
            if (dataSource != null) {
                config.isNewChat = isNewChat;
                config.preSelectedDisable = arguments.getBoolean("preSelectedDisable");
                config.onlySameOrg = arguments.getBoolean("onlysameorg", true);
                config.externalUsersCanAddExternalUsers = arguments.getBoolean("mIsExternalUsersCanAddExternalUsers", true);
                config.onlyAdminCanAddExternalUsers = parameter != null && parameter.isOnlyAdminCanAddExternalUsers;
                config.onlyAccountAdminCanAddExternalUsersInAdminPortal = parameter != null && parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
                config.externalCollabCanAddExternal = parameter != null && parameter.isExternalCollabCanAddExternal;
                config.externalCollabCanOnlySameOrg = parameter != null && parameter.isExternalCollabCanOnlySameOrg;
                // External-collaboration settings are copied from the parameter and default to
                // false and 0 without one. The contacts view model later overwrites them once
                // account settings load.
                config.externalOwnerExternalCollabAccountSetting = parameter != null ? parameter.mExternalOwnerExternalCollabAccountSetting : 0;

                dataSource.setPreSelectedJids(mPreSelectedJids);
                dataSource.setGroupId(parameter != null ? parameter.groupId : "");
                dataSource.setSessionGroupId(parameter != null ? parameter.groupId : "");
                // Folder mode is on for both creating and updating a folder. The folder id is only
                // passed in those modes.
                dataSource.setFolderMode(parameter != null && (parameter.isCreateFolder || parameter.isUpdateFolder));
                if (parameter != null) {
                    dataSource.setGroupContactSelect(parameter.isGroupContactSelect);
                }
                dataSource.setContainMyNotes(arguments.getBoolean("containMyNotes"));
                dataSource.setSharedSpaceSupport(mShareSpaceSupport);
                if (parameter != null && (parameter.isCreateFolder || parameter.isUpdateFolder)) {
                    dataSource.setFolderId(parameter.folderId);
                }
                dataSource.setGroupSelectionSingle(mGroupSelectionSingle);
            }

            if (mResetLinkLayout != null) {
                mResetLinkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showResetLinkDialog();
                    }
                });
                // The reset-link row is shown only when the parameter enables it. A missing
                // parameter hides it.
                if (parameter == null || !parameter.isResetLinkEnabled) {
                    mResetLinkLayout.setVisibility(View.GONE);
                } else {
                    mResetLinkLayout.setVisibility(View.VISIBLE);
                }
            }

            mInvitingMember = arguments.getBoolean("invitingMember", false);
            if (mAdapter != null) {
                mAdapter.setGroupId(parameter != null ? parameter.groupId : null);
                mAdapter.setGroupSelectionSingle(mGroupSelectionSingle);
            }

            mMaxCount = arguments.getInt("max");
            mMinCount = arguments.getInt("min");

            mPreSelectedDisable = arguments.getBoolean("preSelectedDisable");
            // Title and max-reached text fall back to string resources, the hint and OK label to
            // "", and an empty OK label keeps the layout's text.
            mTitleName = arguments.getString("titleName", getString(R.string.zm_mm_title_invite_member_146753));
            mReachMaxText = arguments.getString("reachMax", getString(R.string.zm_alert_select_count_reach_max_59554));
            String edtSelectedHint = arguments.getString("editHint", "");
            mSelectedEdit.setHint(edtSelectedHint);
            String btnoktext = arguments.getString("buttonOkTxt", "");
            if (!StringUtils.isEmptyOrNull(btnoktext)) {
                mBtnOK.setText(btnoktext);
            }
        }
        mBtnOK.setOnClickListener(mOKClickListener);

        if (dataSource != null) {
            dataSource.setCallback(this);
            // When information-barrier filtering leaves the list empty, the barrier tip replaces
            // the plain empty text, and the reverse otherwise.
            dataSource.setOnInfoBarriesListener(new SelectContactsPresenter.OnInfoBarriesListener() {

                @Override
                public void onInfoBarriesChanged(boolean empty) {
                    if (empty) {
                        txtEmptyView.setVisibility(View.GONE);
                        txtIBTipCenterView.setVisibility(View.VISIBLE);
                    } else {
                        txtEmptyView.setVisibility(View.VISIBLE);
                        txtIBTipCenterView.setVisibility(View.GONE);
                    }
                }

            });
        }

        if (mSelectedEdit != null) {
            mSelectedEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        int iTopVisible;

                        // On focus the existing-group list is shown only when the controller has
                        // items, and only in the modes that use it.
                        if (selectionController == null || selectionController.getAdapterItems().isEmpty()) {
                            iTopVisible = View.GONE;
                        } else {
                            iTopVisible = View.VISIBLE;
                        }
                        if (!mContainGroup || mGroupSelectionSingle) {
                            setExistingMucVisibility(iTopVisible);
                        }
                    }
                }
            });
            mSelectedEdit.setOnClickListener(this);
            mSelectedEdit.setSelected(true);

            mSelectedEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // 删除了联系人标签时，在列表中取消对应的选择
                    if (after < count) {
                        EmailChipSpan[] spans = mSelectedEdit.getText().getSpans(start + after, start + count, EmailChipSpan.class);
                        if (spans.length <= 0) {
                            return;
                        }
                        mHandler.post(() -> {
                            if (!isResumed()) {
                                return;
                            }
                            for (EmailChipSpan span : spans) {
                                MMSelectContactsListItem contactsListItem = span.getItem();
                                if (mAdapter != null && contactsListItem != null) {
                                    mAdapter.removeSelectedItem(contactsListItem);
                                    setExistingMucVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Posted so it runs after the edit is committed. Nothing runs if the fragment
                    // is no longer resumed.
                    mHandler.post(() -> {
                        if (!isResumed()) {
                            return;
                        }
                        // Typed text is moved behind the last chip first, so getSearchKeyword
                        // below reads only the text after the chips.
                        reorderSpans();
                        mInviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);
                        String searchKeyword = getSearchKeyword();
                        mHandler.removeCallbacks(searchRunnable);
                        mHandler.postDelayed(searchRunnable, 300);
                        // With only chips and no typed text the existing-group list may show
                        // again. Any typed keyword hides it.
                        if (searchKeyword.isEmpty()) {
                            int iTopVisible;

                            if (selectionController == null || selectionController.getAdapterItems().isEmpty()) {
                                iTopVisible = View.GONE;
                            } else {
                                iTopVisible = View.VISIBLE;
                            }
                            if (!mContainGroup || mGroupSelectionSingle) {
                                setExistingMucVisibility(iTopVisible);
                            }
                        } else if (!searchKeyword.isEmpty() || !s.toString().isEmpty()) {
                            setExistingMucVisibility(View.GONE);
                        }
                        // The adapter's selection is rebuilt from the chips each time: cleared,
                        // then each chip's id marked. In single-group mode the first chip becomes
                        // the focused group. With no chips at all, selection and focus are
                        // cleared.
                        EmailChipSpan[] spans = s.getSpans(0, s.length(), EmailChipSpan.class);
                        if (spans != null && spans.length != 0) {
                            if (mAdapter != null) {
                                mAdapter.clearSelectedItems();
                            }
                            if (dataSource != null && mGroupSelectionSingle) {
                                dataSource.setFocusedGroupId(spans[0].getItem().getItemId());
                            }
                            for (EmailChipSpan span : spans) {
                                MMBuddyItem contactsListItem = span.getItem();
                                String buddyId = contactsListItem != null ? contactsListItem.getItemId() : null;
                                if (StringUtils.isEmptyOrNull(buddyId)) {
                                    continue;
                                }
                                if (mAdapter != null) {
                                    mAdapter.setItemSelected(buddyId);
                                }
                            }
                        } else {
                            if (mAdapter != null) {
                                mAdapter.clearSelectedItems();
                            }
                            if (dataSource != null) {
                                dataSource.setFocusedGroupId(null);
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.notifyDataChanged();
                        }
                    });
                }
            });
        }

        if (mChatTopicEditText != null) {
            mChatTopicEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setExistingMucVisibility(View.GONE);
                    }
                }
            });
        }
        if (mInviteByLinkText != null) {
            mInviteByLinkText.setContentDescription(getString(R.string.zm_accessibility_button_99142, mInviteByLinkText.getText()));
        }

        // Starts with no dim overlay and a fresh layout pass.
        onKeyboardClosed();

        // These four listeners stay registered until onDestroy, including while the fragment is
        // paused.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        MessengerModule.getInstance().getSharedSpaceHelperUI().addListener(mSharedSpaceHelper);
        ZoomPersonalFolderUI.getInstance().addListener(mPersonalFolderUIListener);
        IMCallbackSingleton.getInstance().addListener(iMCallbackUIListener);

        Resources resources = getResources();
        mDimmedForeground = new ColorDrawable(resources.getColor(R.color.zm_dimmed_forground));

        // Without a messenger instance there is nothing to search, so the search field and its
        // divider are hidden.
        if (!MessengerModule.getInstance().hasZoomMessenger()) {
            mSelectedEdit.setVisibility(View.GONE);
            mSearchBarDividerView.setVisibility(View.GONE);
        }
        MMViewOwner owner = new MMViewOwner(getViewLifecycleOwner());
        // The existing-group module asks this fragment for the current selection and is bound to
        // the view lifecycle owner and the root view. In single-group mode it starts in searching
        // state.
        this.selectionController = new ExistingMucModule(this) {
            @Override
            protected List<MMSelectContactsListItem> getSelectedContacts() {
                return MMSelectRecentSessionAndBuddyFragment.this.getSelectedContacts();
            }
        };
        this.selectionController.attach(this, owner);
        this.selectionController.bindViews(rootView);
        selectionController.setSearching(mGroupSelectionSingle);
        return rootView;

    }

    /**
     * Hides the soft keyboard before the host activity is finished.
     */
    private void onClickBack() {
        KeyboardUtils.hideSoftInput(getActivity(), mSelectedEdit);
        dismiss();
    }

    /**
     * After a reconnect attempt, updates the title and reloads the adapter, but only while resumed
     * and while a messenger exists.
     */
    private void handleConnectReturn(int ret) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }

        updateTitle();
        if (mAdapter != null) {
            mAdapter.reloadData();
        }
    }

    /**
     * The adapter always updates the group's row data, but it only redraws while resumed.
     */
    private void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        if (mAdapter != null) {
            mAdapter.onGroupInfoUpdated(groupId);
            if (isResumed()) {
                mAdapter.refreshData();
            }
        }
    }

    private void onIndicateBuddyListUpdated() {
        if (!isResumed()) {
            return;
        }

        if (mAdapter != null) {
            mAdapter.notifyDataChanged();
        }
    }

    private void setExistingMucVisibility(int visibility) {
        if (selectionController != null) {
            selectionController.setListVisibility(visibility);
        }
    }

    private void refreshExistingMuc() {
        if (selectionController != null) {
            selectionController.searchExistingGroups();
        }
    }

    /**
     * Returns false, so back presses are left to the host activity.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    /**
     * These getters return the live sets, so a caller's changes also change what onClickOk sends.
     */
    public Set<String> getSelectedBuddyJids() {
        return mSelectedBuddyJids;
    }

    public Set<String> getSelectedGroupJids() {
        return mSelectedGroupJids;
    }

    @Override
    public void onContactsCacheUpdated() {
        if (mAdapter != null) {
            mAdapter.notifyDataChanged();
        }
    }

    /**
     * The dialog is tagged "WaitingAddGroupDialog" so dismissWaitingDialog can find it again by
     * tag. Nothing is shown when no fragment manager is available.
     */
    public void showWaitingDialog() {
        FragmentManager fragmentManager = FragmentManagerUtils.getFragmentManager(this);
        if (fragmentManager == null) {
            return;
        }
        WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(fragmentManager, "WaitingAddGroupDialog");
    }

    /**
     * Returns true only when a dialog with that tag was found and dismissed. Dismissing with
     * allowed state loss lets it run after state has been saved.
     */
    private boolean dismissWaitingDialog() {
        FragmentManager fragmentManager = FragmentManagerUtils.getFragmentManager(this);
        if (fragmentManager == null) {
            return false;
        }
        Fragment dialogFragment = fragmentManager.findFragmentByTag("WaitingAddGroupDialog");
        if (dialogFragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) dialogFragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Checks limits on the full selection, expands picked groups into members, and then dispatches
     * to the folder, add-by-email or general result path.
     */
    private void onClickOk() {
        Activity a = getActivity();
        if (a == null) {
            return;
        }

        if (mGroupSelectionSingle) {
            // 只选了一个群组
            if (mSelectedGroupJids.size() == 1) {
                String groupId = mSelectedGroupJids.iterator().next();
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                ZoomChatSession session = zoomMessenger != null ? zoomMessenger.getSessionById(groupId) : null;
                if (session != null && session.isGroup()) {
                    if (parameter != null) {
                        parameter.isNotReturnSelectedData = false;
                    }
                    returnSelectedResult(null, new ArrayList<String>(Collections.singletonList(groupId)), null);
                    return;
                }
            }
        }
        // Unique people counted against mMaxCount. For example, buddies {a,b}, group {g}, and span
        // group g2 → [b,c] not itself in the group set gives {a,b,g,c}, size 4. So max 3 shows the
        // reach-max alert and stops.
        Set<String> buddies = new HashSet<String>(mSelectedBuddyJids);
        buddies.addAll(mSelectedGroupJids);
        if (mPreSelectedDisable) {
            buddies.addAll(mPreSelectedJids);
        }
        for (Map.Entry<String, List<String>> entry : mSelectedSpanGroups.entrySet()) {
            if (!mSelectedGroupJids.contains(entry.getKey())) {
                buddies.addAll(entry.getValue());
            }
        }
        if (buddies.size() > mMaxCount) {
            mWaitingDialog = DialogUtils2.showTitledAlertDialog((Activity) getActivity(), (String) null, mReachMaxText);
            return;
        }

        KeyboardUtils.hideSoftInput(getActivity(), getView());
        // Group count for the 500 check: picked groups plus the members of span groups not already
        // counted as groups. For example, 2 groups plus a span group with 498 members gives 500,
        // which is refused.
        int groupCount = mSelectedGroupJids.size();
        if (mSelectedSpanGroups != null && !mSelectedSpanGroups.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : mSelectedSpanGroups.entrySet()) {
                if (!mSelectedGroupJids.contains(entry.getKey())) {
                    groupCount += entry.getValue().size();
                }
            }
        }

        // The message depends on whether the picker is adding to an existing group (non-empty
        // groupId) or creating a new one.
        if (groupCount >= 500) {
            if (parameter != null && !StringUtils.isEmptyOrNull(parameter.groupId)) {
                mWaitingDialog = DialogUtils2.showTitledAlertDialog((Activity) getActivity(), (String) null,
                    getString(R.string.zm_msg_announcements_add_exceed_500_178459));
            } else {
                mWaitingDialog = DialogUtils2.showTitledAlertDialog((Activity) getActivity(), (String) null,
                    getString(R.string.zm_msg_announcements_create_exceed_500_178459));
            }
            return;
        }

        // 分组选择状态下增加扩展人员
        for (Map.Entry<String, List<String>> entry : mSelectedSpanGroups.entrySet()) {
            // From here on, members of span groups are merged into mSelectedBuddyJids itself, so
            // they stay in the set even if the flow stops below.
            if (!mSelectedGroupJids.contains(entry.getKey())) {
                mSelectedBuddyJids.addAll(entry.getValue());
            }
        }
        if (parameter != null && (parameter.isCreateFolder || parameter.isUpdateFolder)) {
            returnFolderResult(new ArrayList<String>(mSelectedFolderMemberJids));
        } else {
            // 新建聊天时只选了一个邮箱，打开AddBuddySearch
            if (parameter != null && parameter.isNewChat && CollectionUtils.isEmpty(mSelectedBuddyJids)
                && CollectionUtils.isEmpty(mSelectedGroupJids) && mSelectedEmailJids.size() == 1) {
                List<String> emailJids = new ArrayList<>(mSelectedEmailJids);
                String email = emailJids.get(0);
                openAddBuddySearch(email);
                return;
            }
            returnSelectedResult(new ArrayList<String>(mSelectedBuddyJids), new ArrayList<String>(mSelectedGroupJids),
                new ArrayList<String>(mSelectedEmailJids));
        }
    }

    /**
     * Opens the add-buddy search pre-filled with the email, as a dialog on tablets and as a
     * fragment on phones, then finishes this picker.
     */
    private void openAddBuddySearch(String email) {
        if (StringUtils.isEmptyOrNull(email)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("invite_contact_email", email);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            IMNewChatOptionHelper helper = ServiceLocator.getService(IMNewChatOptionHelper.class);
            if (helper != null) {
                helper.openAddBuddySearchDialogFragment(getFragmentManagerByType(1), bundle);
            }
        } else {
            MMAddBuddySearchFragment.show(this, bundle);
        }
        dismiss();
    }

    @Override
    public boolean onSearchRequested() {
        // Moves focus to the chip field and opens the keyboard. Returning true tells the caller
        // the search request was handled.
        mSelectedEdit.requestFocus();
        KeyboardUtils.showSoftInput(getActivity(), mSelectedEdit);
        return true;
    }

    /**
     * Refreshes rows, title, OK state and hints on each resume. The buddy cache listener is only
     * active between resume and pause, and a refresh is started when the buddy manager says one is
     * needed.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter != null) {
            mAdapter.notifyDataChanged();
        }
        updateTitle();
        updateOkButton();
        updateWarningHint();
        updateChatTopic();
        BuddyManager.getInstance().addListener(this);
        if (BuddyManager.getInstance().needsRefresh()) {
            BuddyManager.getInstance().refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BuddyManager.getInstance().removeListener(this);
    }

    /**
     * In new-chat mode, the topic field appears once people plus emails exceed mMinCount. For
     * example, with min 1, buddies {a} and span group [b] give 1 and then 2, which is over 1, so
     * the field shows. Otherwise it is cleared and hidden.
     */
    private void updateChatTopic() {
        if (mChatTopicEditText == null) {
            return;
        }
        String buddySearchRequiredTip;
        if (showWarnings) {
            if (mSelectedBuddyJids.size() + mSelectedEmailJids.size() > mMinCount) {
                mChatTopicEditText.setVisibility(View.VISIBLE);
            } else {
                buddySearchRequiredTip = null;
                Set<String> showBuddyJids = new HashSet<String>(mSelectedBuddyJids);
                boolean cannotChat = false;
                for (Map.Entry<String, List<String>> entry : mSelectedSpanGroups.entrySet()) {
                    showBuddyJids.addAll(entry.getValue());
                    if (showBuddyJids.size() + mSelectedEmailJids.size() > mMinCount) {
                        mChatTopicEditText.setVisibility(View.VISIBLE);
                        cannotChat = true;
                        break;
                    }
                }
                if (!cannotChat) {
                    mChatTopicEditText.setText(buddySearchRequiredTip);
                    mChatTopicEditText.setVisibility(View.GONE);
                }
            }
        } else {
            mChatTopicEditText.setText(null);
            mChatTopicEditText.setVisibility(View.GONE);
        }
    }

    /**
     * In new-chat mode the warning text is used. Otherwise the view model builds the external-user
     * hint for the group, and null is returned before the view model or parameter exist.
     */
    private String getExternalHint() {
        if (showWarnings) {
            return buildWarningMessage();
        }
        if (mContactsViewModel != null && parameter != null) {
            return mContactsViewModel.buildExternalHint(parameter.groupId, parameter.isRestrictSameOrg);
        }
        return null;
    }

    /** The typed text after the last contact chip of the selection input; "" when none. */
    private String getSearchKeyword() {
        if (mSelectedEdit == null) {
            return "";
        }
        Editable editable = mSelectedEdit.getText();
        if (editable == null) {
            return "";
        }
        EmailChipSpan[] spans = editable.getSpans(0, editable.length(), EmailChipSpan.class);
        int start = 0;
        // The keyword starts at the largest chip end. For example, chips ending at 4 and 9 in an
        // 11-character text leave the last 2 characters as the keyword. With no chips the whole
        // text is returned.
        for (EmailChipSpan span : spans) {
            start = Math.max(start, editable.getSpanEnd(span));
        }
        return editable.subSequence(start, editable.length()).toString();
    }

    /**
     * Enables OK when the selection is large enough for the mode. Creating a folder needs at least
     * mMinCount members. Updating a folder needs a new name with enough members, or, when there
     * were no original members, at least one member meeting the minimum. With original members,
     * any change to the set is enough.
     */
    private void updateOkButton() {
        if (parameter != null && (parameter.isUpdateFolder || parameter.isCreateFolder)) {
            if (parameter.isCreateFolder && mSelectedFolderMemberJids.size() >= mMinCount) {
                mBtnOK.setEnabled(true);
                return;
            } else if (parameter.isUpdateFolder) {
                boolean enable = false;

                if (!StringUtils.isEmptyOrNull(parameter.createFolderName) && mSelectedFolderMemberJids.size() >= mMinCount) {
                    enable = true;
                } else {
                    List<String> orgList = parameter.orgFolderMembers;
                    if (CollectionUtils.isEmpty(orgList)) {
                        if (mSelectedFolderMemberJids.size() >= mMinCount && mSelectedFolderMemberJids.size() > 0) {
                            enable = true;
                        }
                    } else {
                        // 文件夹成员有变更时可用
                        if (!(mSelectedFolderMemberJids.size() == orgList.size() && mSelectedFolderMemberJids.containsAll(orgList))) {
                            enable = true;
                        }
                    }
                }
                if (enable) {
                    mBtnOK.setEnabled(true);
                    return;
                }
            }
            mBtnOK.setEnabled(false);

        } else {
            // The quick total counts raw entries. If it is still too small, the span-group members
            // are added to a deduplicated set until the minimum is reached.
            int total = mSelectedBuddyJids.size() + mSelectedGroupJids.size() + mSelectedEmailJids.size();
            if (total >= mMinCount) {
                mBtnOK.setEnabled(true);
                return;
            }
            // 加上分组展开的成员后，判断是否满足最小数量
            Set<String> selectAll = new HashSet<String>(mSelectedBuddyJids);
            if (!CollectionUtils.isEmpty(mSelectedGroupJids)) {
                selectAll.addAll(mSelectedGroupJids);
            }
            if (!CollectionUtils.isEmpty(mSelectedEmailJids)) {
                selectAll.addAll(mSelectedEmailJids);
            }
            for (Map.Entry<String, List<String>> entry : mSelectedSpanGroups.entrySet()) {
                if (!mSelectedGroupJids.contains(entry.getKey())) {
                    selectAll.addAll(entry.getValue());
                    if (selectAll.size() >= mMinCount) {
                        mBtnOK.setEnabled(true);
                        return;
                    }
                }
            }
            mBtnOK.setEnabled(false);
        }
    }

    /**
     * Only new-chat mode shows the warning text, hiding the hint when the text is empty.
     */
    private void updateWarningHint() {
        if (showWarnings) {
            String selectHintStr = buildWarningMessage();
            if (StringUtils.isEmptyOrNull(selectHintStr)) {
                mSelectHintText.setVisibility(View.GONE);
            } else {
                mSelectHintText.setVisibility(View.VISIBLE);
                mSelectHintText.setText(selectHintStr);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads adapter data each time the fragment starts, including after returning from the
        // member picker.
        if (mAdapter != null) {
            mAdapter.reloadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecentSessionViewModelFactory recentViewModelFactory = new RecentSessionViewModelFactory(
            InviteRepositoryFactory.Companion.create(MessengerModule.getInstance()));

        // The recent-session view model is scoped to the activity, so it is shared with other
        // fragments of that activity. Its hidden flag controls the recent header and feeds the
        // share-link check.
        mRecentSessionViewModel = new ViewModelProvider(requireActivity(), recentViewModelFactory).get(RecentSessionViewModel.class);

        if (mRecentSessionViewModel.isRecentHidden()) {
            mRecentView.setVisibility(View.GONE);
        } else {
            mRecentView.setVisibility(View.VISIBLE);
        }

        mInviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);
        initViewModel();
        updateSelectHint();
    }

    private String getExternalCompanyHint() {
        return ResourceHelper.getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929);
    }

    /**
     * Creates the contacts view model for this group, or for the user's own jid when there is no
     * group. It observes buddy-list visibility, account settings and per-contact external
     * settings, then starts the loads that feed those observers.
     */
    private void initViewModel() {
        String groupId = getSessionGroupId();
        ContactsViewModelFactory viewModelFactory
            = new ContactsViewModelFactory(groupId);
        mContactsViewModel
            = new ViewModelProvider(this, viewModelFactory).get(ContactsViewModel.class);
        mContactsViewModel.getBuddyListVisible().observe(getViewLifecycleOwner(),
            (isExternal) -> setBuddyListVisible(isExternal));
        // When account settings change, the parameter and the shared config get the new
        // external-user flags. The hint is only rebuilt when the user is in the same account as
        // the group owner.
        mContactsViewModel.getAccountSettingUpdated().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (parameter != null) {
                    parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal
                        = mContactsViewModel.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
                    parameter.isExternalCollabCanOnlySameOrg = mContactsViewModel.isExternalCollabCanOnlySameOrg();
                    parameter.isExternalCollabCanAddExternal = mContactsViewModel.isExternalCollabCanAddExternal();
                    if (dataSource != null) {
                        dataSource.config.onlyAccountAdminCanAddExternalUsersInAdminPortal = parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
                        dataSource.config.externalCollabCanAddExternal = parameter.isExternalCollabCanAddExternal;
                        dataSource.config.externalCollabCanOnlySameOrg = parameter.isExternalCollabCanOnlySameOrg;
                    }
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        boolean iStis = ZmMessengerHelper.amISameAccountWithGroupOwner(zoomMessenger, parameter.groupId);
                        if (iStis) {
                            updateSelectHint();
                        }
                    }
                }
            }
        });
        // Only the entry for this group id is used. Its external-collab setting updates the config
        // and the parameter, then the invite row, the hint and the presenter's external filtering
        // are refreshed.
        mContactsViewModel.getContactInfoMap().observe(getViewLifecycleOwner(), externalCollabMap -> {
            if (!(dataSource == null || parameter == null)) {
                ContactDisplayInfo externalCollabDisplayInfo = externalCollabMap.get(groupId);
                if (externalCollabDisplayInfo != null) {
                    dataSource.config.externalOwnerExternalCollabAccountSetting = externalCollabDisplayInfo.getExternalCollabSetting();
                    parameter.mExternalOwnerExternalCollabAccountSetting = externalCollabDisplayInfo.getExternalCollabSetting();

                    mInviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);

                    updateSelectHint();

                    Context context = getContext();
                    if (context != null) {
                        dataSource.refreshExternalSetting(context);
                    }
                }
            }
        });

        // Settings loads come first, then the group setting query and the refresh, whose results
        // arrive through the observers above.
        mContactsViewModel.loadAccountSettings();
        mContactsViewModel.loadExternalSettings();

        if (mContactsViewModel != null) {
            mContactsViewModel.queryGroupSetting(groupId);
            mContactsViewModel.refresh();
        }
    }

    /**
     * Decides whether the invite-by-link row is shown. It needs a group id, the recent view model,
     * a messenger and a known group, and the manager must not say linking is off. The rest depends
     * on the deep-link setting.
     */
    private boolean shouldShowInviteByLink() {
        if (parameter == null || parameter.groupId == null) {
            return false;
        }
        if (mRecentSessionViewModel == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        DeepLinkV2Manager mDeepLinkMgr = zoomMessenger.getDeepLinkManager();
        if (mDeepLinkMgr != null) {
            // Boolean.FALSE.equals treats a null answer as not disabled, so only an explicit false
            // hides the row.
            if (Boolean.FALSE.equals(mDeepLinkMgr.isLinkingEnable(parameter.groupId, "", 0L))) {
                return false;
            }
        }
        ZoomGroup group = zoomMessenger.getGroupById(parameter.groupId);
        if (group == null) {
            return false;
        }
        // With deep links off, the shared helper rules on the share link using the owner and org
        // checks. When the user is in the same org as the owner it is passed the buddy-list
        // visibility, and otherwise whether the owner's external-collab setting is 0.
        if (!DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance())) {
            IMProtos.zGroupProperty groupProperty = group.getGroupProperty();
            if (groupProperty == null) {
                return false;
            }
            boolean isOwnerOrSubAdmin = MessengerModule.getInstance().isChannelOwnerOrSubAdmin(
                parameter.groupId);
            boolean sameOrgWithOwner = MessengerModule.getInstance().amISameOrgWithOwner(
                parameter.groupId);
            if (!DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance())) {
                if (!ShareLinkHelper.Companion.canShowShareLink(MessengerModule.getInstance(), parameter.groupId,
                    parameter.isGroup, mRecentSessionViewModel.isRecentHidden(),
                    groupProperty.getIsCanMakeShareLink(), isOwnerOrSubAdmin,
                    sameOrgWithOwner, sameOrgWithOwner ? mbBuddyListVisible : parameter.mExternalOwnerExternalCollabAccountSetting == 0, parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal)) {
                    return false;
                }
            } else if (group.isArchiveChannel() ||
                group.isBroadcast() || group.isPersistentMeetingGroup()
                || ChatMessageUtils.isRestrictedGroup(
                MessengerModule.getInstance(), parameter.groupId) || !group.isRoom()) {
                return false;
            }
            // Even when allowed, the row shows only while the chip field is completely empty and
            // the group is not an open shared-space channel.
            boolean isNotChat = mSelectedEdit.getText().toString().isEmpty();
            return isNotChat && !group.isSharedSpaceOpenChannel();
        } else {
            // With deep links on, any non-meeting room that is not restricted shows the row.
            if (!group.isPersistentMeetingGroup() && group.isRoom()
                && !ChatMessageUtils.isRestrictedGroup(
                MessengerModule.getInstance(), parameter.groupId)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Falls back to the user's own jid when there is no parameter or the group id is empty. The
     * contacts view model is keyed by this id.
     */
    private String getSessionGroupId() {
        String id;
        if (parameter != null) {
            id = parameter.groupId;
        } else {
            id = null;
        }
        return StringUtils.isEmptyOrNull(id) ? MessengerModule.getInstance().getBuddyCache().getMySelfJid() : id;
    }

    /**
     * Ignores repeated values. On a change, rebuilds the hint and the invite row, and when
     * inviting members, tells the presenter whether external buddies may be listed.
     */
    private void setBuddyListVisible(boolean visible) {
        if (mbBuddyListVisible == visible) {
            return;
        }
        mbBuddyListVisible = visible;
        updateSelectHint();
        mInviteByLinkLayout.setVisibility(shouldShowInviteByLink() ? View.VISIBLE : View.GONE);

        SelectContactsPresenter presenter = this.dataSource;
        if (presenter == null) {
            return;
        }
        if (mInvitingMember) {
            presenter.setExternalBuddyVisible(visible);
        }
    }

    /**
     * Prefers the external-user hint when inviting members, then the "hint" argument. An empty
     * result hides the hint view.
     */
    private void updateSelectHint() {
        String selectHintStr = null;
        if (mInvitingMember) {
            selectHintStr = getExternalHint();
        }
        if (TextUtils.isEmpty(selectHintStr)) {
            selectHintStr = getHintFromArguments();
        }
        if (StringUtils.isEmptyOrNull(selectHintStr)) {
            mSelectHintText.setVisibility(View.GONE);
        } else {
            mSelectHintText.setVisibility(View.VISIBLE);
            mSelectHintText.setText(selectHintStr);
        }
    }

    private String getHintFromArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }

        return arguments.getString("hint", "");
    }

    // 把夹在标签之间的文字移到最后一个标签之后
    private void reorderSpans() {
        Editable editable = mSelectedEdit.getEditableText();
        EmailChipSpan[] spans = StringUtils.getSpans(editable, EmailChipSpan.class);
        if (spans == null || spans.length <= 0) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(editable);
        boolean moved = false;
        for (int index = 0; index < spans.length; index++) {
            int start = builder.getSpanStart(spans[index]);
            int previousEnd = index == 0 ? 0 : builder.getSpanEnd(spans[index - 1]);
            if (start != previousEnd) {
                CharSequence stringBuilder = builder.subSequence(previousEnd, start);
                builder.replace(previousEnd, start, "");
                int lastEnd = builder.getSpanEnd(spans[spans.length - 1]);
                builder.replace(lastEnd, lastEnd, stringBuilder);
                moved = true;
            }
        }
        if (moved) {
            mSelectedEdit.setText(builder);
            // The cursor is moved to the end only when that position exists in the edit field
            // after setText.
            if (builder.length() <= mSelectedEdit.length()) {
                mSelectedEdit.setSelection(builder.length());
            }
        }
    }

    /**
     * 加入群组、创建频道、编辑群组成员都会调用，主要处理这个动作的通知结果。
     */
    private void onGroupAction(int result, GroupAction action, String groupId) {
        if (action == null) {
            return;
        }
        // When the picker works on an existing group, actions on other groups are ignored.
        if (parameter != null && parameter.isGroup && !StringUtils.isSameString(action.getGroupId(), parameter.groupId)) {
            return;
        }
        // 只处理自己发出的操作
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return;
        }
        // Type 0 goes to handleMakeGroupAction and type 3 to handleAddBuddiesAction, each only
        // when the current user is the action's owner. They are queued as event tasks aimed at
        // this fragment.
        if (action.getActionType() == 0) {
            if (!StringUtils.isSameString(zoomBuddy.getJid(), action.getActionOwnerId())) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().push(new EventTask("GroupAction.ACTION_MAKE_GROUP") {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) target).handleMakeGroupAction(result, action);
                    }
                }
            });
        } else if (action.getActionType() == 3) {
            if (!StringUtils.isSameString(zoomBuddy.getJid(), action.getActionOwnerId())) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().push(new EventTask("GroupAction.ACTION_ADD_BUDDIES") {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) target).handleAddBuddiesAction(result, action);
                    }
                }
            });
        }

        // Every action that passes the group filter also updates the adapter, and the list redraws
        // while resumed.
        if (mAdapter != null) {
            mAdapter.onGroupAction(result, action, groupId);
            if (isResumed()) {
                mAdapter.refreshData();
            }
        }
    }

    /**
     * The waiting dialog is closed for any add action. The sent-link toast shows when emails were
     * invited and share links are on. Success or failure is only handled when the reqId matches
     * mAddBuddyReqId, which is then cleared so it cannot match again.
     */
    private void handleAddBuddiesAction(int result, GroupAction action) {
        dismissWaitingDialog();
        if (parameter != null && parameter.isClickedOnAddExternalContactShareLink
            && ShareLinkHelper.Companion.isShareLinkEnabled(MessengerModule.getInstance())) {
            ZmToast.show(getString(R.string.zm_mm_share_invite_link_invite_link_sent_459929), Toast.LENGTH_LONG);
        }
        if (parameter != null && !StringUtils.isEmptyOrNull(parameter.groupId)) {
            if (StringUtils.isSameStringNonNull(mAddBuddyReqId, action.getReqId())) {
                mAddBuddyReqId = "";
            } else {
                return;
            }

            if (result != 0) {
                Logger2.e(TAG, "handleGroupActionAddBuddies, add buddies to group failed. groupId=%s", parameter.groupId);
                // A failure keeps the picker open and shows the error. Success finishes the host
                // activity.
                handleAddBuddiesError(result, action.getMaxAllowed());
            } else {
                dismiss();
            }
        }
    }

    /**
     * Turns preselected ids into chips and selection entries before the base class runs, unless
     * preselected items are disabled. Ids with no session are skipped.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        if (!mPreSelectedDisable) {
            ArrayList<String> preSelectedList = new ArrayList<>(mPreSelectedJids);
            if (!CollectionUtils.isEmpty(preSelectedList)) {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    for (String id : preSelectedList) {
                        ZoomChatSession session = zoomMessenger.getSessionById(id);
                        if (session != null) {
                            if (session.isGroup()) {
                                // Groups get a chip built from the group name, prefixed with the
                                // general-channel label for shared-space general channels. People
                                // get a chip built from the session's buddy.
                                String display = getGroupName(id);
                                ZoomGroup group = zoomMessenger.getGroupById(id);
                                if (group != null && group.isSharedSpaceGeneralChannel()) {
                                    display = getResources().getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + display + ")";
                                }
                                ContactChipHelper.updateChip(getActivity(), mSelectedEdit, true, createFakeItem(id, id, display));
                                mSelectedGroupJids.add(id);
                                if (parameter != null && (parameter.isCreateFolder || parameter.isUpdateFolder)) {
                                    mSelectedFolderMemberJids.add(id);
                                }
                            } else {
                                ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(session.getSessionBuddy(), MessengerModule.getInstance());
                                ContactChipHelper.updateChip(getActivity(), mSelectedEdit, true,
                                    new MMSelectContactsListItem(info));
                                mSelectedBuddyJids.add(id);
                                if (parameter != null && (parameter.isCreateFolder || parameter.isUpdateFolder)) {
                                    mSelectedFolderMemberJids.add(id);
                                }
                            }
                        }
                    }
                }
            }
        }
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Returns "" when the messenger or the group is unavailable, so chip labels never see null
     * from these checks.
     */
    private String getGroupName(String groupId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return "";
        }
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return "";
        }
        return group.getGroupName();
    }

    /**
     * Finishing the host activity ends the picker. Clearing all handler work stops pending
     * searches, refreshes and chip syncs from running afterwards.
     */
    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            ArrayList<ZmBuddyMetaInfo> addrBookItems = new ArrayList<>();
            ArrayList<String> buddyJids = new ArrayList<>();

            // Picked jids arrive through a static field on the picker activity. They are copied
            // and the field is reset to null so the next result starts empty.
            if (MMSelectContactsActivity.JIDS != null) {
                buddyJids.addAll(MMSelectContactsActivity.JIDS);
                MMSelectContactsActivity.JIDS = null;
            }
            String groupId = data.getStringExtra("groupId");
            boolean allCheck = data.getBooleanExtra("isallchecked", false);

            for (String id : buddyJids) {
                ZmBuddyMetaInfo metaInfo = MessengerModule.getInstance().getBuddyCache().getBuddyByJid(id);
                addrBookItems.add(metaInfo);
            }

            // The key of the temporary chip for a partial group selection, which is also its key
            // in mSelectedSpanGroups.
            String fakeKey = "fake_id_" + groupId;
            // With every member checked, the group itself becomes a chip and is selected as a
            // group. Its members are remembered under the real group id, and any earlier partial
            // chip is removed.
            if (allCheck) {
                mSelectedGroupJids.add(groupId);
                ContactChipHelper.updateChip(getActivity(), mSelectedEdit, true, createFakeItem(groupId, groupId, getGroupName(groupId)));
                mSelectedSpanGroups.put(groupId, buddyJids);
                // 移除临时条目
                ContactChipHelper.updateChip(getActivity(), mSelectedEdit, false, createFakeItem(fakeKey, fakeKey, ""));
                mSelectedSpanGroups.remove(fakeKey);
            } else {
                // Fewer than MAX_INLINE_BUDDIES members replace the partial chip with one chip per
                // person, added directly to the selected buddies.
                if (addrBookItems.size() < MAX_INLINE_BUDDIES) {
                    ContactChipHelper.updateChip(getActivity(), mSelectedEdit, false, createFakeItem(fakeKey, fakeKey, ""));
                    mSelectedBuddyJids.addAll(buddyJids);
                    for (ZmBuddyMetaInfo item : addrBookItems) {
                        ContactChipHelper.updateChip(getActivity(), mSelectedEdit, true,
                            new MMSelectContactsListItem(item));
                    }
                } else {
                    // Five or more members stay grouped under the temporary key and are shown as
                    // one summary chip. Tapping it reopens the picker for that group with the
                    // current members preselected.
                    mSelectedSpanGroups.put(fakeKey, buddyJids);
                    ContactChipHelper.updateChip(getActivity(), mSelectedEdit, true,
                        createFakeItem(fakeKey, fakeKey, buildGroupNameSummary(addrBookItems)), new ClickableSpan() {

                            String groupIdSpan = groupId;
                            String groupNameSpan = getGroupName(groupId);

                            @Override
                            public void onClick(View widget) {

                                ArrayList<String> preSelectedSpanItems = new ArrayList<>();
                                Bundle bundle = getArguments();
                                boolean isonlysameorg;
                                boolean mIsExternalUsersCanAddExternalUsers;
                                if (bundle != null) {
                                    isonlysameorg = bundle.getBoolean("onlysameorg", true);
                                    mIsExternalUsersCanAddExternalUsers = bundle.getBoolean("mIsExternalUsersCanAddExternalUsers", true);
                                    preSelectedSpanItems.addAll(mPreSelectedJids);
                                } else {
                                    isonlysameorg = false;
                                    mIsExternalUsersCanAddExternalUsers = true;
                                }

                                SelectContactsParamter paramter = new SelectContactsParamter();
                                paramter.title = groupNameSpan;
                                paramter.btnOkText = getString(R.string.zm_btn_done_43757);
                                paramter.mFilterZoomRooms = true;
                                paramter.includeRobot = false;
                                paramter.mableToDeselectPreSelected = true;
                                paramter.isExternalUsersCanAddExternalUsers = mIsExternalUsersCanAddExternalUsers;
                                paramter.isContainsAllInGroup = false;
                                paramter.preSelectedItems = preSelectedSpanItems;
                                // The members picked earlier are passed back as preselected, so
                                // the picker opens with them still checked.
                                paramter.preSelectedSpanItems = mSelectedSpanGroups.get(fakeKey);
                                paramter.groupId = groupIdSpan;
                                paramter.inviteChannel = true;
                                paramter.isOnlySameOrganization = isonlysameorg;
                                paramter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = mContactsViewModel == null ? false : mContactsViewModel.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
                                paramter.isExternalCollabCanAddExternal = mContactsViewModel == null ? true : mContactsViewModel.isExternalCollabCanAddExternal();
                                paramter.isExternalCollabCanOnlySameOrg = mContactsViewModel == null ? false : mContactsViewModel.isExternalCollabCanOnlySameOrg();
                                paramter.externalOwnerExternalCollabAccountSetting = mContactsViewModel == null ? 0 : mContactsViewModel.getExternalOwnerExternalCollabAccountSetting(groupIdSpan);

                                BuddyMetaInfoHelper.showSelectContacts(
                                    MMSelectRecentSessionAndBuddyFragment.this,
                                    paramter,
                                    null,
                                    getFragmentResultTargetId(),
                                    114);

                            }
                        });
                }
            }

            // Whether or not a result came back, the adapter reloads afterwards. OK state and
            // hints are only updated for a real result.
            updateOkButton();
            updateChatTopic();
            updateWarningHint();
        }
        if (mAdapter != null) {
            mAdapter.reloadData();
        }
    }

    // 生成一个只用于显示标签的条目
    private MMSelectContactsListItem createFakeItem(String buddyJid, String itemId, String screenName) {
        MMSelectContactsListItem item = new MMSelectContactsListItem();
        item.setBuddyJid(buddyJid);
        item.setItemId(itemId);
        item.setScreenName(screenName);
        item.setFakeContactsListItem(true);
        return item;
    }

    /**
     * Needs at least two items. Its only caller passes five or more. For example, the names Ann
     * and Bob give "Ann,Bob & others".
     */
    private String buildGroupNameSummary(ArrayList<ZmBuddyMetaInfo> addrBookItems) {
        // 默认展示前两个人
        String nameTemplate = "%s,%s";
        String groupName = String.format(nameTemplate, addrBookItems.get(0).getScreenName(), addrBookItems.get(1).getScreenName());
        groupName += " & others";
        return groupName;
    }

    /**
     * Closes any over-limit alert, releases the presenter, and unregisters the listeners added in
     * onCreateView before the view model is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        if (dataSource != null) {
            dataSource.release();
        }
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        MessengerModule.getInstance().getSharedSpaceHelperUI().removeListener(mSharedSpaceHelper);
        ZoomPersonalFolderUI.getInstance().removeListener(mPersonalFolderUIListener);
        IMCallbackSingleton.getInstance().removeListener(iMCallbackUIListener);
        if (mContactsViewModel != null) {
            mContactsViewModel.removeListeners();
            mContactsViewModel.release();
        }

    }

    /**
     * Sends the create-folder request with the chosen members, only in create-folder mode with a
     * good connection. The waiting dialog shows only when a request id came back.
     */
    private void createFolderIfNeeded(ArrayList<String> selectedBuddyList) {
        if (parameter == null || !parameter.isCreateFolder) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393).show(fm, "createFolderNetwork");
            return;
        }

        mCreateFolderReqID = FolderNameValidator.createFolder(parameter.createFolderName, selectedBuddyList);
        if (mCreateFolderReqID != null) {
            showWaitingDialog();
        }
    }

    /**
     * Sends a rename if a name is set, and then member changes. With no original members, the
     * whole selection is added. Otherwise the difference is sent: for example, original [a,b] and
     * selected [b,c] delete a and add c. Each request stores its own id for matching the results.
     */
    private void updateFolderMembers(ArrayList<String> selectedBuddyList) {
        if (parameter == null || !parameter.isUpdateFolder) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (folderMgr == null) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393).show(fm, "updateFolderNetwork");
            return;
        }
        if (parameter.createFolderName != null) {
            IMProtos.PersonalFolderInfo.Builder builder = IMProtos.PersonalFolderInfo.newBuilder();
            builder.setFolderId(parameter.folderId);
            builder.setName(parameter.createFolderName);
            builder.setIndex(FolderNameValidator.getFolderIndex(parameter.folderId));
            List<IMProtos.PersonalFolderInfo> updateList = new ArrayList<>();
            updateList.add(builder.build());
            mUpdateFolderReqID = folderMgr.updateFolder(updateList);
        }
        List<String> orgMemberList = parameter.orgFolderMembers;
        ArrayList<String> deleteList = new ArrayList<>();
        ArrayList<String> addList = new ArrayList<>();
        if (CollectionUtils.isEmpty(orgMemberList)) {
            mAddFolderMemberReqID = folderMgr.addMemberToFolder(parameter.folderId, FolderNameValidator.buildAddMemberList(zoomMessenger, null, selectedBuddyList), new ArrayList<>(), FolderNameValidator.buildAddSessionList(folderMgr, selectedBuddyList));
        } else {
            // An empty selection against existing members deletes them all.
            if (CollectionUtils.isEmpty(selectedBuddyList)) {
                deleteList.addAll(orgMemberList);
            } else {
                // 从原来的成员中分析出删除和新增的文件夹成员
                for (String jid : selectedBuddyList) {
                    if (!orgMemberList.contains(jid)) {
                        addList.add(jid);
                    }
                }
                for (String jid : orgMemberList) {
                    if (!selectedBuddyList.contains(jid)) {
                        deleteList.add(jid);
                    }
                }
            }
            if (!CollectionUtils.isEmpty(deleteList)) {
                mDeleteFolderMemberReqID = folderMgr.deleteMemberFromFolder(parameter.folderId, deleteList);
            }
            if (!CollectionUtils.isEmpty(addList)) {
                mAddFolderMemberReqID = folderMgr.addMemberToFolder(parameter.folderId,
                    FolderNameValidator.buildAddMemberList(zoomMessenger, parameter.folderId, addList), new ArrayList<>(), FolderNameValidator.buildAddSessionList(folderMgr, addList));
            }
        }
    }

    /**
     * Runs the folder request only when the parameter says not to return data. Otherwise it does
     * nothing, and the picker stays open.
     */
    public void returnFolderResult(ArrayList<String> selectedBuddyList) {
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (parameter != null && parameter.isNotReturnSelectedData) {
            if (parameter.isUpdateFolder) {
                updateFolderMembers(selectedBuddyList);
            } else if (parameter.isCreateFolder) {
                createFolderIfNeeded(selectedBuddyList);
            }
        }
    }

    /**
     * Either acts on the selection itself (add to group, create channel, or make a chat) or
     * returns it in the activity result. On tablets the same lists also go into a copy of the
     * arguments set as a fragment result.
     */
    public void returnSelectedResult(ArrayList<String> selectedBuddyList, ArrayList<String> selectedGroupList,
            ArrayList<String> selectedEmails) {
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (parameter != null && parameter.isNotReturnSelectedData) {
            if (parameter.isGroup) {
                addBuddiesToGroup(selectedBuddyList, selectedGroupList, selectedEmails);
            } else if (parameter.isCreateChannelGroup) {
                createChannel(selectedBuddyList, selectedGroupList, selectedEmails);
            } else {
                makeGroupWithBuddies(selectedBuddyList, selectedGroupList, selectedEmails);
            }
        } else {
            Intent data = new Intent();
            data.putExtra("selectedContacts", selectedBuddyList);
            data.putExtra("selectedGroups", selectedGroupList);
            data.putExtra("selectedEmails", selectedEmails);
            // The chat topic is only included in new-chat mode.
            if (showWarnings) {
                if (mChatTopicEditText != null) {
                    data.putExtra("chatTopic", mChatTopicEditText.getText().toString());
                }
            }
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, data);
            }
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle bundle = new Bundle(getArguments());
                bundle.putSerializable("selectedContacts", selectedBuddyList);
                bundle.putSerializable("selectedGroups", selectedGroupList);
                bundle.putSerializable("selectedEmails", selectedEmails);
                if (showWarnings) {
                    if (mChatTopicEditText != null) {
                        bundle.putSerializable("chatTopic", mChatTopicEditText.getText().toString());
                    }
                }
                setTabletFragmentResult(bundle);
            }
            mbResultSubmitted = true;
            dismiss();
        }
    }

    /**
     * Drops null and empty ids, and always returns a new list, empty for null input.
     */
    private ArrayList<String> filterEmpty(List<String> ids) {
        ArrayList<String> result = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                if (StringUtils.isEmptyOrNull(id)) {
                    continue;
                }
                result.add(id);
            }
        }
        return result;
    }

    /**
     * Needs a successful result carrying a folder id and a folder name. The outcome goes to a
     * tablet fragment result or the activity result. On phones it can then open the new folder's
     * member list if jump2FolderMember is set.
     */
    private void handleCreateFolder(List<IMProtos.CreatePersonalFolderParam> param, int result) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (result != 0) {
            ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
            return;
        }
        if (CollectionUtils.isEmpty(param)) {
            return;
        }
        IMProtos.CreatePersonalFolderParam createParam = param.get(0);
        if (createParam == null) {
            return;
        }

        if (createParam.getInfo() == null || StringUtils.isEmptyOrNull(createParam.getInfo().getFolderId())) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.report(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> handleCreateFolder: " + getActivity()));
            return;
        }
        ZMActivity parentActivity = (ZMActivity) getActivity();
        if (parameter == null || StringUtils.isEmptyOrNull(parameter.createFolderName)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle(getArguments());
            bundle.putBoolean("makeFolderSuccess", true);
            bundle.putString("folderId", createParam.getInfo().getFolderId());
            if (parameter != null) {
                bundle.putString("folderName", parameter.createFolderName);
            }
            setTabletFragmentResult(bundle);
        } else {
            Intent data = new Intent();
            data.putExtra("makeFolderSuccess", true);
            parentActivity.setResult(Activity.RESULT_OK, data);
        }
        dismiss();
        if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext()) && parameter.jump2FolderMember) {
            MMFolderMembersFragment.showFolderMembers(parentActivity, createParam.getInfo().getFolderId(), parameter.createFolderName, createParam.getInfo().getSortType(), 0);
        }
    }

    /**
     * Shows a toast on failure and keeps the picker open. On success it reports a flag through the
     * tablet result or the activity result, then finishes.
     */
    private void handleAddMemberToFolder(int result) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (result != 0) {
            ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
            return;
        }
        Activity parentActivity = getActivity();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle(getArguments());
            bundle.putBoolean("addFolderMemberSuccess", true);
            setTabletFragmentResult(bundle);
        } else {
            Intent data = new Intent();
            data.putExtra("addFolderMemberSuccess", true);
            parentActivity.setResult(Activity.RESULT_OK, data);
        }
        dismiss();
    }

    private void handleUpdateFolder(int result) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (result != 0) {
            ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
            return;
        }
        Activity parentActivity = getActivity();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle(getArguments());
            bundle.putBoolean("updateFolderNameSuccess", true);
            setTabletFragmentResult(bundle);
        } else {
            Intent data = new Intent();
            data.putExtra("updateFolderNameSuccess", true);
            parentActivity.setResult(Activity.RESULT_OK, data);
        }
        dismiss();
    }

    private void handleDeleteFolderMember(int result) {
        dismissWaitingDialog();
        if (getActivity() == null) {
            return;
        }
        if (result != 0) {
            ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
            return;
        }
        Activity parentActivity = getActivity();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle(getArguments());
            bundle.putBoolean("removeFolderMemberSuccess", true);
            setTabletFragmentResult(bundle);
        } else {
            Intent data = new Intent();
            data.putExtra("removeFolderMemberSuccess", true);
            parentActivity.setResult(Activity.RESULT_OK, data);
        }
        dismiss();
    }

    /**
     * Only update mode matches member-add results here, using mAddFolderMemberReqID. The handling
     * runs as an event task.
     */
    private void onAddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param, String reqId, int result) {
        if (parameter != null && parameter.isUpdateFolder && TextUtils.equals(reqId, mAddFolderMemberReqID)) {
            getNonNullEventTaskManagerOrThrowException().push(new EventTask("onAddMemberToFolder") {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) target).handleAddMemberToFolder(result);
                    }
                }
            });
        }
    }

    /**
     * Delete results are only handled in update mode, and only when their reqId equals
     * mDeleteFolderMemberReqID.
     */
    private void onDeleteMemberFromFolder(String folderId, List<String> memberJids, String reqId, int result) {
        if (parameter != null && parameter.isUpdateFolder && TextUtils.equals(reqId, mDeleteFolderMemberReqID)) {
            getNonNullEventTaskManagerOrThrowException().push(new EventTask("onDeleteMemberFromFolder") {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) target).handleDeleteFolderMember(result);
                    }
                }
            });
        }
    }

    /**
     * Create results are matched by mCreateFolderReqID, only in create mode.
     */
    private void onCreateFolder(List<IMProtos.CreatePersonalFolderParam> folders, String reqId, int result) {
        if (parameter != null && parameter.isCreateFolder && TextUtils.equals(reqId, mCreateFolderReqID)) {
            getNonNullEventTaskManagerOrThrowException().push(new EventTask("onCreateFolder") {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) target).handleCreateFolder(folders, result);
                    }
                }
            });
        }
    }

    /**
     * Rename results are matched by mUpdateFolderReqID, only in update mode.
     */
    private void onUpdateFolder(List<IMProtos.PersonalFolderInfo> folders, String reqId, int result) {
        if (parameter != null && parameter.isUpdateFolder && TextUtils.equals(reqId, mUpdateFolderReqID)) {
            getNonNullEventTaskManagerOrThrowException().push(new EventTask("onUpdateFolder") {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof MMSelectRecentSessionAndBuddyFragment) {
                        ((MMSelectRecentSessionAndBuddyFragment) target).handleUpdateFolder(result);
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation, then sends a reset-invite-link request for the group. The toast shows
     * on confirm even when no deep-link manager is available.
     */
    private void showResetLinkDialog() {
        Context c = getContext();
        if (c == null) {
            return;
        }
        if (parameter == null) {
            return;
        }
        new ZmAlertDialog.Builder(c)
            .setMessage(getString(R.string.zm_lbl_advanced_permissions_reset_invite_link_description_858973))
            .setTitle(getString(R.string.zm_lbl_advanced_permissions_reset_invite_link_858973))
            .setNegativeButton(R.string.zm_btn_cancel_160917, null)
            .setPositiveButton(R.string.zm_lbl_advanced_permissions_reset_invite_link_reset_858973, (dialog, which) -> {

                DeepLinkV2Manager deepLinkV2Manager = null;
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    deepLinkV2Manager = zoomMessenger.getDeepLinkManager();
                }
                if (deepLinkV2Manager != null) {
                    deepLinkV2Manager.sendResetInviteLinkRequest(parameter.groupId, 0L);
                }
                ToastHelper.Companion.show(getString(R.string.zm_lbl_reset_invite_link_938267), 1);
            })
            .create()
            .show();
    }

    /**
     * Makes a group chat from the picked people, plus parameter.buddyId and the user's own jid. An
     * existing reusable group is opened at once. Otherwise the waiting dialog is shown until
     * handleMakeGroupAction receives the reply.
     */
    private void makeGroupWithBuddies(ArrayList<String> selectedBuddyList, ArrayList<String> selectedGroupList,
            ArrayList<String> selectedEmails) {
        if (parameter == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ArrayList<String> buddiesInChat = new ArrayList<String>();
        List<String> emailsInChat = new ArrayList<String>();
        if (!CollectionUtils.isEmpty(selectedEmails)) {
            emailsInChat.addAll(selectedEmails);
        }
        if (selectedBuddyList != null) {
            for (String buddyId : selectedBuddyList) {
                if (StringUtils.isEmptyOrNull(buddyId)) {
                    continue;
                }
                buddiesInChat.add(buddyId);
            }
        }
        if (!StringUtils.isEmptyOrNull(parameter.buddyId)) {
            buddiesInChat.add(parameter.buddyId);
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        // 把自己添加进去
        String myId = myself.getJid();
        if (StringUtils.isEmptyOrNull(myId)) {
            return;
        }

        // Adding the user's own jid only when missing keeps the member count used for the limit
        // check exact.
        if (!buddiesInChat.contains(myId)) {
            buddiesInChat.add(myId);
        }
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedError();
            return;
        }

        int limit =
            zoomMessenger.getGroupLimitCount(false);
        // Over the limit, the local too-many-buddies error code 40 is shown without contacting the
        // backend.
        if (buddiesInChat.size() > limit) {
            handleMakeGroupError(40, 0);
            return;
        }

        long groupOption = 80L;
        PTAppProtos.MakeGroupResult makeGroupResult = zoomMessenger.makeGroup(
            buddiesInChat, "", groupOption, null, selectedGroupList, emailsInChat);

        if (makeGroupResult != null && makeGroupResult.getResult()) {
            String validReplaceGroupID = null;
            // A valid result names a group that can be reused, so no async reply is awaited and
            // the chat opens directly.
            if (makeGroupResult.getValid()) {
                validReplaceGroupID = makeGroupResult.getReusableGroupId();
                if (getActivity() == null) {
                    return;
                }
                if (!(getActivity() instanceof ZMActivity)) {
                    ThrowUtils.report(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> makeGroupWithNewBuddies: " + getActivity()));
                    return;
                }
                ZMActivity parentActivity = (ZMActivity) getActivity();
                if (parentActivity == null) {
                    return;
                }
                if (StringUtils.isEmptyOrNull(validReplaceGroupID)) {
                    return;
                }
                openGroupChat(parentActivity, validReplaceGroupID);
            } else {
                mMakeGroupReqId = makeGroupResult.getReqID();
                showWaitingDialog();
            }
        } else {
            // When no result object is returned, error code 1 is used, which falls through to the
            // generic failure message.
            int errorCode = makeGroupResult != null ? ChatAppHelper.convertErrorCode(makeGroupResult.getError()) : 1;
            handleMakeGroupError(errorCode, zoomMessenger.getGroupInviteLimit());
        }
    }

    /**
     * Creates a channel named by the parameter, with the picked people, groups and emails. Nothing
     * is sent without a name or a good connection, and the reply is awaited through
     * mMakeGroupReqId.
     */
    private void createChannel(ArrayList<String> selectedBuddyList, ArrayList<String> selectedGroupList,
            ArrayList<String> selectedEmails) {
        if (parameter == null) {
            return;
        }
        List<String> emailsInChat = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectedEmails)) {
            emailsInChat.addAll(selectedEmails);
        }
        ArrayList<String> groupIds = filterEmpty(selectedGroupList);
        ArrayList<String> buddyIds = filterEmpty(selectedBuddyList);
        boolean isPrivateGroup = parameter.isPrivateGroup;
        if (StringUtils.isEmptyOrNull(parameter.createChannelName)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedError();
            return;
        }
        MessageInteractTelemetry.trackCreateChannel(MessengerModule.getInstance());
        // 频道属性的位标志
        long groupOption;
        // The options start from one base value for a public channel and another for a private
        // one. Each parameter switch below then ORs in its own bit.
        if (!isPrivateGroup) {
            groupOption = 10L;
        } else {
            groupOption = 8L;
        }
        if (!parameter.isCanMakeShareLink) {
            groupOption |= 0x1000000000L;
        }
        if (parameter.isAccessHistory) {
            groupOption |= 0x20L;
        }
        if (parameter.isOnlyAdminCanAddMembers) {
            groupOption |= 0x200000L;
        }
        if (parameter.isRestrictSameOrg) {
            groupOption |= 4L;
        }
        if (parameter.isOnlyAdminCanAddExternalUsers) {
            groupOption |= 0x400000L;
        }
        if (!parameter.isExternalUsersCanAddExternalUsers) {
            groupOption |= 0x400L;
        }
        if (parameter.isPostByAdmin) {
            groupOption |= 0x100L;
        }
        if (parameter.isAllowEveryoneToReply) {
            groupOption |= 0x400000000000L;
        }
        // Disabling @all takes precedence, so the restricted-to-admins bit is only set when @all
        // is not disabled.
        if (parameter.isAtAllDisabled) {
            groupOption |= 2147483648L;
        } else if (parameter.isAtAllRestrictedToAdmins) {
            groupOption |= 1073741824L;
        }
        int whoCanAddAppInChat = parameter.whoCanAddAppInChat;
        if (whoCanAddAppInChat == 2) {
            groupOption |= 8589934592L;
        } else if (whoCanAddAppInChat == 1) {
            groupOption |= 72057594037927936L;
        }
        int whoCanUseWorkFlow = parameter.whoCanUseWorkFlow;
        if (whoCanUseWorkFlow == 1) {
            groupOption |= 2251799813685248L;
        } else if (whoCanUseWorkFlow == 2) {
            groupOption |= 4503599627370496L;
        }
        if (parameter.whoCanEditTabs == 0) {
            groupOption |= 0x400000000000000L;
        }
        if (!parameter.isRequireApprovalToInviteLink) {
            groupOption |= 0x800000000000000L;
        }
        ArrayList<String> buddiesInChat = new ArrayList<>(buddyIds);
        Logger2.e(TAG, "buddies size:" + buddiesInChat.size());
        Logger2.e(TAG, "groupids:" + groupIds.size());
        int instantMeetingLimit = zoomMessenger.getChannelInstantMeetingLimitMembers();
        // A limit of 0 or less means no limit. For example, with a limit of 200 and 250 people,
        // the option is treated as off, and the else branch sets its bit.
        boolean overInstantMeetingLimit = instantMeetingLimit > 0 && buddiesInChat.size() > instantMeetingLimit;
        if (parameter.isInstantMeetingOptionEnable && !overInstantMeetingLimit) {
            if (parameter.whoCanChannelInstantMeeting == 2) {
                groupOption |= 4611686018427387904L;
            }
        } else {
            groupOption |= 2305843009213693952L;
        }
        // The size limit depends on whether the channel is public.
        int groupLimitCount = zoomMessenger.getGroupLimitCount(!isPrivateGroup);
        if (buddiesInChat.size() > groupLimitCount) {
            handleMakeGroupError(40, 0);
            return;
        }
        PTAppProtos.MakeGroupResult makeGroupResult = zoomMessenger.makeGroup(buddiesInChat, parameter.createChannelName,
            groupOption, null, groupIds, emailsInChat, parameter.classificationId);
        if (makeGroupResult != null && makeGroupResult.getResult()) {
            mMakeGroupReqId = makeGroupResult.getReqID();
            showWaitingDialog();
        } else {
            Logger2.e(TAG, "makeGroup, selected item has no jid. groupName=%s", parameter.createChannelName);
            handleMakeGroupError(makeGroupResult != null ? ChatAppHelper.convertErrorCode(makeGroupResult.getError()) : 1,
                zoomMessenger.getGroupInviteLimit());
        }
    }

    /**
     * Finishes this picker before navigating to the chat, passing along any share intent.
     */
    private void openGroupChat(ZMActivity parentActivity, String groupId) {
        dismiss();
        ChatNavigator.startGroupChat(this, groupId, mActionSendIntent, false);
    }

    private void handleMakeGroupAction(int result, GroupAction groupAction) {
        // The waiting dialog is closed for any make-group action. The rest runs only when the
        // reqId matches mMakeGroupReqId, which is then cleared.
        dismissWaitingDialog();
        if (groupAction == null) {
            return;
        }
        if (StringUtils.isSameStringNonNull(mMakeGroupReqId, groupAction.getReqId())) {
            mMakeGroupReqId = "";
        } else {
            return;
        }

        String groupId = groupAction.getGroupId();
        if (result == 0) {
            if (getActivity() == null) {
                return;
            }
            if (!(getActivity() instanceof ZMActivity)) {
                ThrowUtils.report(new ClassCastException("MMSelectRecentSessionAndBuddyFragment-> handleGroupActionMakeGroup: " + getActivity()));
                return;
            }
            ZMActivity parentActivity = (ZMActivity) getActivity();
            if (parentActivity == null) {
                return;
            }
            if (StringUtils.isEmptyOrNull(groupId)) {
                return;
            }
            // On success the result is reported through the tablet fragment result or the activity
            // result, and then the new chat opens.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle bundle = new Bundle(getArguments());
                bundle.putBoolean("makeGroupSuccess", true);
                setTabletFragmentResult(bundle);
            } else {
                Intent data = new Intent();
                data.putExtra("makeGroupSuccess", true);
                parentActivity.setResult(Activity.RESULT_OK, data);
            }
            openGroupChat(parentActivity, groupId);
        } else if (result == 54) {
            FragmentManager fm = FragmentManagerUtils.getFragmentManager(this);
            if (fm == null) {
                return;
            }
            SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(getString(R.string.zm_lbl_create_group_fail_due_to_classification_deleted_285659));
            dialog.show(fm, SimpleMessageDialog.class.getName());
        } else {
            Logger2.e(TAG, "handleGroupActionMakeGroup, make group failed. groupId=%s", groupId);
            handleMakeGroupError(result, groupAction.getMaxAllowed());
        }
    }

    /**
     * Chooses the message for a make-group failure. 10 shows the disconnected dialog, 40 too many
     * buddies, 46 with a positive maximum names that maximum, and 55 to 57 share one message.
     * Anything else shows the generic failure.
     */
    private void handleMakeGroupError(int resultCode, int maxAllowed) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String errorMessage = activity.getString(R.string.zm_mm_msg_make_group_failed_302262);
        if (resultCode == 10) {
            showDisconnectedError();
            return;
        } else if (resultCode == 40) {
            errorMessage = activity.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262);
        } else if (resultCode == 46 && maxAllowed > 0) {
            errorMessage = activity.getString(R.string.zm_mm_msg_max_allowed_buddies_302262, maxAllowed);
        } else if (resultCode == 57 || resultCode == 56 || resultCode == 55) {
            errorMessage = activity.getString(R.string.zm_mm_msg_unable_create_channel_383011);
        }

        showErrorMessage(errorMessage);
    }

    /**
     * Empty messages and a missing fragment manager show nothing.
     */
    private void showErrorMessage(String errorMessage) {
        if (StringUtils.isEmptyOrNull(errorMessage)) {
            return;
        }
        FragmentManager fm = FragmentManagerUtils.getFragmentManager(this);
        if (fm == null) {
            return;
        }

        SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(errorMessage);
        dialog.show(fm, SimpleMessageDialog.class.getName());
    }

    private void showDisconnectedError() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        showErrorMessage(activity.getString(R.string.zm_msg_disconnected_try_again_302262));
    }

    /**
     * Adds the picked people, groups and emails to the existing group. The connection and free
     * capacity are checked first, and the reply is awaited through mAddBuddyReqId.
     */
    private void addBuddiesToGroup(ArrayList<String> selectedBuddyList, ArrayList<String> selectedGroupList,
            ArrayList<String> selectedEmails) {
        if (parameter == null || StringUtils.isEmptyOrNull(parameter.groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup group = zoomMessenger.getGroupById(parameter.groupId);
        if (group == null) {
            return;
        }
        MessageInteractTelemetry.sendSource107Event(MessengerModule.getInstance());
        ArrayList<String> buddiesInChat = new ArrayList<String>();
        List<String> emailsInChat = new ArrayList<String>();
        if (!CollectionUtils.isEmpty(selectedEmails)) {
            emailsInChat.addAll(selectedEmails);
        }
        if (selectedBuddyList != null) {
            for (String buddyId : selectedBuddyList) {
                if (StringUtils.isEmptyOrNull(buddyId)) {
                    continue;
                }
                buddiesInChat.add(buddyId);
            }
        }

        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedError();
            return;
        }

        int limit = zoomMessenger.getGroupLimitCount(group.isPublicRoom());
        int addCount = buddiesInChat.size();
        // Free capacity is the limit minus current members. For example, a limit of 500 with 480
        // members lets 20 be added, so 21 picked gives error 40.
        if (addCount > limit - group.getBuddyCount()) {
            handleAddBuddiesError(40, 0);
            return;
        }

        // Remembered so handleAddBuddiesAction can show the link-sent toast when emails were
        // invited.
        parameter.isClickedOnAddExternalContactShareLink =
            selectedEmails == null || selectedEmails.isEmpty() ? false : true;

        IMProtos.AddBuudyToGroupResult result = zoomMessenger.addBuddyToGroup(
            parameter.groupId, buddiesInChat, selectedGroupList, emailsInChat);
        if (result != null && result.getResult()) {
            mAddBuddyReqId = result.getReqID();
            showWaitingDialog();
        } else {
            int errorCode = 1;
            if (result != null) {
                errorCode = ChatAppHelper.convertErrorCode(result.getErrorCode());
            }
            handleAddBuddiesError(errorCode, zoomMessenger.getGroupInviteLimit());
        }
    }

    /**
     * Chooses the message for an add-members failure. For 50, the group's admin card is refreshed
     * and the text depends on whether the group is a channel or a chat. 46 with a positive maximum
     * names that maximum.
     */
    private void handleAddBuddiesError(int resultCode, int maxAllowed) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (resultCode == 10) {
            showDisconnectedError();
            return;
        } else if (resultCode == 40) {
            showErrorMessage(activity.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262));
        } else if (resultCode == 50) {
            if (parameter == null || StringUtils.isEmptyOrNull(parameter.groupId)) {
                return;
            }
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomGroup group = zoomMessenger.getGroupById(parameter.groupId);
            if (group == null) {
                return;
            }
            group.refreshAdminVcard();
            int messageId;
            if (group.isRoom()) {
                messageId = R.string.zm_mm_lbl_cannot_add_member_to_channel_358252;
            } else {
                messageId = R.string.zm_mm_lbl_cannot_add_member_to_muc_358252;
            }
            String msg = activity.getString(messageId);
            showErrorMessage(msg);
        } else {
            String errorMessage = activity.getString(R.string.zm_mm_msg_add_buddies_to_group_failed_302262);
            if (resultCode == 46 && maxAllowed > 0) {
                errorMessage = activity.getString(R.string.zm_mm_msg_add_max_allowed_buddies_302262, maxAllowed);
            }
            showErrorMessage(errorMessage);
        }
    }

    /**
     * In single-group mode, a group opened from the list is focused (or unfocused when unchecked)
     * and shown as a chip with an empty click handler. OK state and hints are then updated.
     */
    private void selectSingleGroup(SelectContactsParamter paramter) {
        if (dataSource != null) {
            dataSource.setFocusedGroupId(paramter.isChecked ? paramter.groupId : null);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataChanged();
        }
        String groupId = paramter.groupId;
        ContactChipHelper.updateChip(getActivity(), mSelectedEdit, true, createFakeItem(groupId, groupId, paramter.title), new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        });
        updateOkButton();
        updateChatTopic();
        updateWarningHint();
        if (mAdapter != null) {
            mAdapter.refreshData();
        }
    }

    @Override
    public void dismissWithResult(Bundle bundle) {
        // Forwards a finished selection to the tablet fragment result.
        setTabletFragmentResult(bundle);
    }

    /**
     * In single-group mode a group becomes the picked item directly. Otherwise the member picker
     * opens with request 114, and its result arrives in onActivityResult.
     */
    @Override
    public void onOpenGroupMembers(SelectContactsParamter paramter) {
        if (mGroupSelectionSingle) {
            selectSingleGroup(paramter);
        } else {
            BuddyMetaInfoHelper.showSelectContacts(this, paramter, null, getFragmentResultTargetId(), 114);
        }
    }

    /**
     * Keeps chips and id sets in step with one list item. Real contacts are added or removed by
     * item id, or by account email for email contacts. Checked groups are only added in the
     * allowed modes. Anything else unchecked is removed from the group sets and span map.
     */
    @Override
    public void onItemSelectChanged(boolean checked, MMBuddyItem item) {
        // Fake items only draw chips, so they take the group and other branches instead of this
        // one.
        if (item instanceof MMSelectContactsListItem && !((MMSelectContactsListItem) item).isFakeContactsListItem()) {
            MMSelectContactsListItem contactsItem = (MMSelectContactsListItem) item;
            if (checked) {
                if (dataSource != null) {
                    dataSource.addSelectedItem(contactsItem);
                }
            } else {
                if (dataSource != null) {
                    dataSource.removeSelectedItem(contactsItem);
                }
            }
            ContactChipHelper.updateChip(getActivity(), mSelectedEdit, checked, contactsItem);
            ZmBuddyMetaInfo addrBookItem = contactsItem.getAddrBookItem();
            if (addrBookItem != null && addrBookItem.ismIsExtendEmailContact()) {
                if (checked) {
                    mSelectedEmailJids.add(addrBookItem.getAccountEmail());
                } else {
                    mSelectedEmailJids.remove(addrBookItem.getAccountEmail());
                }
            } else if (checked) {
                mSelectedBuddyJids.add(item.getItemId());
                if (parameter != null && (parameter.isUpdateFolder || parameter.isCreateFolder)) {
                    mSelectedFolderMemberJids.add(item.getItemId());
                }
            } else {
                mSelectedBuddyJids.remove(item.getItemId());
                if (parameter != null && (parameter.isUpdateFolder || parameter.isCreateFolder)) {
                    mSelectedFolderMemberJids.remove(item.getItemId());
                }
            }
        } else if (checked) {
            // A checked group becomes a chip and a selected group only in folder mode, when
            // group-contact selection is off, or in single-group mode.
            if (item instanceof MMSelectGroupsListItem) {
                if (parameter != null && (parameter.isUpdateFolder || parameter.isCreateFolder
                    || !parameter.isGroupContactSelect || mGroupSelectionSingle)) {
                    String groupName = getGroupName(item.getItemId());
                    String display = ((MMSelectGroupsListItem) item).isGeneralSharedSpaceChannel()
                        ? getResources().getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupName + ")"
                        : groupName;
                    ContactChipHelper.updateChip(getActivity(), mSelectedEdit, checked,
                        createFakeItem(item.getItemId(), item.getItemId(), display));
                    mSelectedGroupJids.add(item.getItemId());
                    if (parameter.isUpdateFolder || parameter.isCreateFolder) {
                        mSelectedFolderMemberJids.add(item.getItemId());
                    }
                }
            }
        } else {
            // The chip is matched by the item's buddy jid. The sets and span map are matched by
            // its item id.
            ContactChipHelper.updateChip(getActivity(), mSelectedEdit, checked,
                createFakeItem(item.getBuddyJid(), item.getBuddyJid(), item.getScreenName()));
            mSelectedGroupJids.remove(item.getItemId());
            if (parameter != null && (parameter.isUpdateFolder || parameter.isCreateFolder)) {
                mSelectedFolderMemberJids.remove(item.getItemId());
            }
            mSelectedSpanGroups.remove(item.getItemId());
        }
        updateOkButton();
        updateChatTopic();
        updateWarningHint();
        // The existing-group search is re-run after each change in the modes that show that list.
        if (!mContainGroup || mGroupSelectionSingle) {
            refreshExistingMuc();
        }
    }

    @Override
    public void onGroupChecked(SelectContactsParamter paramter) {
        if (mGroupSelectionSingle) {
            if (dataSource != null) {
                dataSource.setFocusedGroupId(paramter.isChecked ? paramter.groupId : null);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * With deep links off, the invite dialog opens for the group. Otherwise the invite link is
     * shared through the activity. Both need a group id.
     */
    @Override
    public void onClick(View view) {
        if (view == mInviteByLinkLayout) {
            if (!DeepLinkSettings.isDeepLinkEnabled(MessengerModule.getInstance())) {
                if (parameter != null && !StringUtils.isEmptyOrNull(parameter.groupId)) {
                    DeepLinkViewHelper.Companion.showInviteLink(MessengerModule.getInstance(),
                        NavigationServiceImpl.getInstance().getThreadsNavigator(), this, parameter.groupId, 0L);
                }
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (parameter != null) {
                    String groupId = parameter.groupId;
                    if (groupId != null) {
                        DeepLinkShareHelper.shareInviteLink(groupId, MessengerModule.getInstance(), activity);
                    }
                }
            }
        }
    }

}
