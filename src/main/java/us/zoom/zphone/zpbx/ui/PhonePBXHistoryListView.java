package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import us.google.protobuf.GeneratedMessageLite;
import us.zoom.asyncview.AsyncViewCallback;
import us.zoom.asyncview.ViewCacheManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.ZmSnackbarUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.PersonalContactSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.CallStateMonitor;
import us.zoom.zphone.ui.ContactInfo;
import us.zoom.zphone.utils.ContactMenuUtils;
import us.zoom.zphone.utils.PbxListUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.phonetab.BasePhoneTabHistoryAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.BuddyVCardRefresher;
import us.zoom.zphone.zpbx.ui.phonetab.CallHistoryAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabDragSelector;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabHistoryViewHolder;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionMenuBuilder;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXShareCallForwardFragment;
import us.zoom.zphone.zpbx.ui.voicemail.forward.ShareCallUtilsKt;

/**
 * Serves as the adapter's item-click listener and UI callback, and as an AsyncViewCallback whose
 * onViewCreated completes setup.
 */
public class PhonePBXHistoryListView extends SwipeRefreshLayout
        implements BasePhoneTabHistoryAdapter.ItemClickListener<CmmSIPCallHistoryItemBean>, BasePhoneTabHistoryAdapter.UiInterface,
        AsyncViewCallback {

    private static final String TAG = "PhonePBXHistoryListView";
    /**
     * Number of rows asked of CallHistoryManager per local page, for both history and trash; the
     * id of the last loaded row marks where the next page starts.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * Debounce in milliseconds for the visible-row display-name check. schedulePullDownRefresh
     * waits twice as long, so 500 here gives a 1000 ms delay there.
     */
    private static final long CHECK_DELAY = 500;
    /**
     * Upper limit on recycled history-row views kept in the RecyclerView pool on phones;
     * onViewCreated picks this value or the tablet value once.
     */
    private static final int PHONE_MAX_RECYCLED_VIEWS = 15;
    private static final int TABLET_MAX_RECYCLED_VIEWS = 20;
    /**
     * Message codes for mHandler. hasMessages on each code lets a second request be dropped while
     * one is still pending.
     */
    private static final int MSG_CHECK_DISPLAY_NAME = 921;
    private static final int MSG_PULL_DOWN_REFRESH = 922;
    /**
     * Request code given to zm_requestPermissions for contact read and write access, and matched
     * again in onRequestPermissionResult.
     */
    private static final int REQUEST_CONTACTS_PERMISSION = 12;

    /**
     * Field initializers run after the SwipeRefreshLayout constructor, so getContext() already
     * returns the context passed in. The themed wrapper applies the phone-tab RecyclerView style
     * to the list.
     */
    private final RecyclerView mRecyclerView = new RecyclerView(
            new ContextThemeWrapper(getContext(), R.style.ZmPhoneTabRecyclerViewStyle));
    /**
     * Vertical layout manager that supplies the first and last visible positions used for paging,
     * presence refresh, summary updates and display-name checks.
     */
    private final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
    /**
     * Created in onViewCreated and null until then; each method that touches it checks for null
     * first.
     */
    @Nullable
    private CallHistoryAdapter mAdapter;
    @Nullable
    private ActionCallback mAccessibilityListener;
    @Nullable
    private WeakReference<BaseContextMenuDialog> mContextMenuDialog;

    @Nullable
    private CallPanelCallbacks mUserVisibleHintCallback;

    /**
     * Last scroll state reported by the scroll listener; display-name checks run only while it is
     * idle (0).
     */
    private int mScrollState = 0;

    /**
     * True while a history or trash sync started by this view is taken to be in flight. It makes
     * onPullDownRefresh stop at once and gives the load-more footer its busy look, and the sync
     * callbacks that finish a request clear it.
     */
    private boolean mIsRequesting = false;

    /**
     * Set by checkUserVisible when the list is shown inside a visible, added parent;
     * markReadIfVisible clears missed calls once and resets it.
     */
    private boolean mNeedMarkRead = false;
    /**
     * Snapshot, taken in loadData, of the same three checks that handleFeatureOptionsChanged
     * evaluates; a later change in their result forces a full reload.
     */
    private boolean mHideZraOption = false;

    @NonNull
    private PbxCallHistorySyncCache mSyncCache = new PbxCallHistorySyncCache();

    /**
     * Filter type and line number in force at the last loadData; isFilterChanged compares them
     * with the manager's current filter.
     */
    private int mFilterType = 0;
    @Nullable
    private String mFilterLineNumber = null;
    /**
     * Number and wait flag for the add-VIP-contact flow (menu action 31). The flag makes the
     * contacts-cache listener act on its next update, and it is cleared after that update or when
     * permission is refused.
     */
    private String mPendingVipNumber;
    private boolean mWaitingContactsUpdate;
    /**
     * Built in onViewCreated over the list and adapter; setSelectMode turns drag selection on and
     * off and checks it for null first.
     */
    private PhoneTabDragSelector mDragSelector;
    /**
     * Taken from the sign service in init and left null when that service is absent; the menu code
     * treats null as not signed on.
     */
    private SignLoginApp mLoginApp;

    /**
     * Used by the display-name check to preload external buddies by jid and to refresh vCards for
     * numbers that have no jid.
     */
    private final BuddyVCardRefresher mVCardRefresher = new BuddyVCardRefresher();

    /**
     * Runs on the main looper, so both delayed jobs touch the adapter on the UI thread; release
     * removes every pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_CHECK_DISPLAY_NAME:
                doCheckAdapterVisibleDatasetDisplayName();
                break;
            case MSG_PULL_DOWN_REFRESH:
                doPullDownToRefresh();
                break;
            default:
                break;
            }
        }
    };
    /**
     * Reacts to data-service events: feature option changes, trash count changes, and item or data
     * changes that need the list redrawn.
     */
    private IDataServiceListenerUI.IDataServiceListener mDataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            handleFeatureOptionsChanged(options);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            // The option list is applied only when the update request succeeded; a failed request
            // changes nothing here.
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, options);
            if (success) {
                handleFeatureOptionsChanged(options);
            }
        }

        @Override
        public void onTrashCountChanged(int total) {
            updateTrashCount(total);
        }

        @Override
        public void onItemsChanged() {
            // Flags every loaded row as changed; the next idle display-name check redraws the
            // visible ones and clears the flag row by row.
            markAllItemsChanged();
        }

        @Override
        public void onDataChanged(boolean isSuccess) {
            super.onDataChanged(isSuccess);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Receives call-history sync events, and each handler first checks the trash filter. The
     * reset, sync-started, sync-result and trash-deleted handlers act only while filter 7 is
     * checked; the invalidated, by-line, trashed-items, more-sync and failed handlers act only
     * while it is not. The media-file, trash-operation and transcript handlers use their own
     * checks.
     */
    ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter mCallRepositoryListener =
            new ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        @Override
        public void onCallHistoryReset(boolean bResetLocalDB) {
            // Only a trash view drops its rows here, and only when the local database was reset;
            // the footer is then recomputed for the empty list.
            if (!CallHistoryManager.getInstance().isCheckedFilterType7()) {
                return;
            }

            if (bResetLocalDB) {
                if (mAdapter == null) {
                    return;
                }

                mAdapter.clearAll();
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onCallHistoryInvalidated(boolean bClearLocalDB) {
            if (CallHistoryManager.getInstance().isCheckedFilterType7()) {
                return;
            }

            // Once the local database is cleared, cached ids and loaded rows are stale, so the
            // sync cache, the manager's local cache and the adapter are all emptied.
            if (bClearLocalDB) {
                mSyncCache.clear();
                CallHistoryManager.getInstance().clearLocalHistoryCache();
                if (mAdapter == null) {
                    return;
                }

                mAdapter.clearAll();
            }
        }

        @Override
        public void onSyncByLineFinished(PhoneProtos.CmmSyncCallHistoryByLineResultProto proto) {
            super.onSyncByLineFinished(proto);

            // The checked filter is read at callback time, because it may differ from the one in
            // force when the by-line sync was requested.
            Pair<Integer, String> currentCheckedPair = CallHistoryManager.getInstance().getCheckedFilter();
            int currentCheckedType = currentCheckedPair.first;
            String currentCheckedLineNumber = currentCheckedPair.second;

            Logger2.e(TAG, "OnCallHistorySyncByLineFinished, result = %d, isMissed = %s, "
                    + "isRecording = %s, resultLineNumber = %s, currentCheckedType = %d, "
                    + "currentCheckedLineNumber = %s, resultSyncTime = %s", proto.getResult(),
                    proto.getIsMissed(), proto.getIsRecording(), proto.getLineNumber(),
                    currentCheckedPair.first, currentCheckedLineNumber, proto.getSyncTime());

            // By-line results never apply to the trash.
            if (currentCheckedType == 7) {
                return;
            }

            //过滤类型与目前获取的类型不符，不处理
            if ((proto.getIsMissed() == true && currentCheckedType != 2)
                    || (proto.getIsRecording() == true && currentCheckedType != 3)
                    || (proto.getIsSummary() == true && currentCheckedType != 8)) {
                return;
            }

            //目前无过滤的号码或目前过滤的号码与服务器请求的号码不符，不处理
            if (StringUtils.isEmptyOrNull(currentCheckedLineNumber)
                    || !StringUtils.isSameString(currentCheckedLineNumber, proto.getLineNumber())) {
                return;
            }

            // Reaching here means the result's missed, recording and summary flags agree with the
            // filter, and its line number equals the non-empty filtered line; for example, a
            // missed-only result is dropped unless type 2 is checked. Result 0 passes the three id
            // lists on as handled. Any other result passes nulls, so the spinner and the request
            // flag still get reset.
            if (proto.getResult() == 0) {
                onMoreSyncFinished(proto.getLatestDataList(), proto.getPastDataList(),
                        proto.getUpdateDataList(), true);
            } else {
                onMoreSyncFinished(null, null, null, false);
            }
        }

        @Override
        public void onTrashedItemsSynced(@Nullable List<String> trashedItemIds, boolean isSuccess) {
            if (CallHistoryManager.getInstance().isCheckedFilterType7()) {
                return;
            }

            // The deletion waits in the sync cache and is drawn now only if the parent is shown;
            // otherwise refreshFromSyncCache applies it later.
            if (isSuccess) {
                if (!CollectionUtils.isEmpty(trashedItemIds)) {
                    mSyncCache.onDeleted(trashedItemIds);
                }
                if (getParentFragment() != null && !getParentFragment().isFragmentHidden()) {
                    updateUIFromMoreSyncCache();
                }
            }
        }

        @Override
        public void onSyncStarted(boolean bTrashCheck) {
            if (!CallHistoryManager.getInstance().isCheckedFilterType7()) {
                return;
            }

            // When a trash sync starts, the loaded trash rows are discarded, local ones are
            // reloaded, and the spinner and footer are reset. An open menu may refer to a row that
            // is about to go, so it is closed first.
            dismissContextMenu();
            if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                clearAndLoadData(false);
                setRefreshState(false);
                mIsRequesting = false;
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onMoreSyncFinished(List<String> addHistoryIds,
                                       List<String> pastHistoryIds,
                                       List<String> updateHistoryIds,
                                       boolean bHandled) {
            if (CallHistoryManager.getInstance().isCheckedFilterType7()) {
                return;
            }

            // Nothing is merged while the parent is not added, but the spinner and the request
            // flag below are reset in every case.
            if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                if (bHandled) {
                    // Ids are cached even while the parent is hidden; they are drawn once it is
                    // shown and updateUIFromMoreSyncCache runs.
                    mSyncCache.onCallHistoryAllSyncToCache(addHistoryIds, pastHistoryIds, updateHistoryIds);
                    if (getParentFragment() != null && !getParentFragment().isFragmentHidden()) {
                        updateUIFromMoreSyncCache();
                    }
                } else {
                    // An unhandled result only redraws the existing rows, so a failed page leaves
                    // the list as it was.
                    if (mAdapter != null && getDataCount() > 0 && !getParentFragment().isFragmentHidden()) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Runs for every non-trash outcome, so a finished request cannot leave the spinner on
            // or block the next pull-down refresh.
            setRefreshState(false);
            mIsRequesting = false;
            updateLoadMoreViewState();
        }

        @Override
        public void onSyncFailed(boolean bGetLatest) {
            if (CallHistoryManager.getInstance().isCheckedFilterType7()) {
                return;
            }

            // After a failed sync the cached ids are dropped and the list is rebuilt from local
            // data.
            dismissContextMenu();
            if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                mSyncCache.clear();
                clearAndLoadData(false);
                setRefreshState(false);
                mIsRequesting = false;
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onSyncResult(List<String> missedHistoryIds,
                                 List<String> recordingHistoryIds,
                                 List<String> summaryHistoryIds,
                                 boolean bHandled) {
            if (!CallHistoryManager.getInstance().isCheckedFilterType7()) {
                return;
            }

            // Each non-empty id list is resolved to rows, and a missing list stays null so the
            // empty test below can tell that nothing arrived.
            if (bHandled && getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                List<CmmSIPCallHistoryItemBean> missedList = null;
                if (missedHistoryIds != null && !missedHistoryIds.isEmpty()) {
                    missedList = CallHistoryManager.getInstance().getCallHistoryListByIds(missedHistoryIds);
                }

                List<CmmSIPCallHistoryItemBean> recordingList = null;
                if (recordingHistoryIds != null && !recordingHistoryIds.isEmpty()) {
                    recordingList = CallHistoryManager.getInstance().getCallHistoryListByIds(recordingHistoryIds);
                }

                List<CmmSIPCallHistoryItemBean> summaryList = null;
                if (summaryHistoryIds != null && !summaryHistoryIds.isEmpty()) {
                    summaryList = CallHistoryManager.getInstance().getCallHistoryListByIds(summaryHistoryIds);
                }

                final boolean isListEmpty = missedList == null
                        && recordingList == null
                        && summaryList == null;
                // With accessibility on, the merge is put off while a snackbar is showing. Both
                // paths pass changeHasRem as true here, while updateUIFromMoreSync passes false.
                if (!isListEmpty) {
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        mergeSyncResultOnAccessibility(missedList, recordingList, summaryList, true);
                    } else {
                        mergeSyncResult(missedList, recordingList, summaryList, true);
                    }
                } else {
                    // No rows arrived, so existing rows are only redrawn and the accessibility
                    // listener is told that the sync ended.
                    if (mAdapter != null && getDataCount() > 0) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mAccessibilityListener != null) {
                        mAccessibilityListener.onAction();
                    }
                }

                setRefreshState(false);
                mIsRequesting = false;
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onTrashCallHistoryDeleted(List<String> trashedHistoryIds, boolean bRemoved) {
            if (!CallHistoryManager.getInstance().isCheckedFilterType7()) {
                return;
            }

            // Removed rows leave the adapter directly; if that empties the list, checkLoadMore
            // fetches the next page.
            if (bRemoved) {
                if (mAdapter == null) {
                    return;
                }

                mAdapter.removeItems(trashedHistoryIds);
                Logger2.e(TAG, "[OnTrashCallHistoryDeleted] calling checkLoadMore");
                checkLoadMore();
            }
        }

        @Override
        public void onMediaFileDownloadFinished(String historyId, PhoneProtos.CmmSIPMediaFileItemProto proto, int result, int extra) {
            super.onMediaFileDownloadFinished(historyId, proto, result, extra);
            // Result 0 copies the finished file state into the matching loaded row, and 201 shows
            // the no-permission download message. 219 shows its message only while the parent
            // fragment is resumed, so a download finishing in the background does not toast. Other
            // results are ignored.
            if (result == 0) {
                setRecordingMediaFileDownloadComplete(proto);
            } else if (result == 201) {
                if (getContext() != null) {
                    ZmToast.show(getContext().getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), Toast.LENGTH_LONG);
                }
            } else if (result == 219) {
                if (mUserVisibleHintCallback instanceof Fragment && ((Fragment) mUserVisibleHintCallback).isResumed() && getContext() != null) {
                    CmmSIPCallManager.getInstance()
                            .showToast(getContext().getString(R.string.zm_sip_recording_PII_failed_566183));
                }
            }
        }

        @Override
        public void onTrashOperateFinished(int serverError, int operateType, int remindType, int totalCount) {
            // Handled only in the trash and only for operateType 1. A total of 0 lets
            // onDataSetChanged update the parent, for example leaving select mode once the list is
            // empty. Otherwise a server error of 2 or 1 picks the remove or recover network
            // message, and a new trash sync is requested with its result stored in mIsRequesting;
            // an empty message shows no toast.
            if (CallHistoryManager.getInstance().isCheckedFilterType7() && operateType == 1) {
                String errorMsg = "";
                if (totalCount == 0) {
                    PhonePBXHistoryListView.this.onDataSetChanged();
                } else {
                    if (serverError == 2) {
                        errorMsg = getResources().getString(R.string.zm_pbx_trash_tips_remove_network_error_232709);
                    } else if (serverError == 1) {
                        errorMsg = getResources().getString(R.string.zm_pbx_trash_tips_recover_network_error_232709);
                    }
                    mIsRequesting = CallHistoryManager.getInstance().requestSyncTrash(true, false, 0);
                }
                if (!StringUtils.isEmptyOrNull(errorMsg)) {
                    CmmSIPCallManager.getInstance().showToast(errorMsg);
                }
            }
        }

        @Override
        public void onMediaFileRequestResult(String historyId, String fileId, int result) {
            super.onMediaFileRequestResult(historyId, fileId, result);
            // As with downloads, the 219 message appears only while the parent fragment is
            // resumed.
            if (result == 219) {
                if (mUserVisibleHintCallback instanceof Fragment && ((Fragment) mUserVisibleHintCallback).isResumed() && getContext() != null) {
                    CmmSIPCallManager.getInstance()
                            .showToast(getContext().getString(R.string.zm_sip_recording_PII_failed_566183));
                }
            }
        }

        @Override
        public void onTranscriptLangUpdated(int errorType, String fileId, String langId, boolean enabled, int transStatus) {
            // Only a successful change that has a file id, a language id and transStatus 1 is
            // copied into the loaded row; anything else leaves the rows as they are.
            if (errorType == 0 && !StringUtils.isEmptyOrNull(fileId)
                    && !StringUtils.isEmptyOrNull(langId) && transStatus == 1) {
                updateTransLang(fileId, langId);
            }
        }
    };

    /**
     * Buddy changes invalidate cached display names and avatars so the next idle check looks them
     * up again. The info handler passes on the changed-jid list, not the updated one.
     */
    private ZMBuddySyncInstance.ZMBuddyListListener mBuddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyInfoUpdate(List<String> infoUpdateJids, List<String> infoChangeJids) {
            clearDisplaySearchNameOnBuddyInfoUpdate(infoChangeJids);
        }

        @Override
        public void onBuddyListUpdate() {
            clearDisplaySearchNameOnBuddyListUpdated();
        }
    };

    private final RecyclerView.OnScrollListener mScrollListener =
            new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Every state change asks for a display-name check, but the check is scheduled
                    // only when the new state is idle.
                    mScrollState = newState;
                    checkAdapterVisibleDatasetDisplayName(0);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (mAdapter == null) {
                        return;
                    }
                    int firstPos = getFirstVisiblePosition();
                    int lastPos = getLastVisiblePosition();
                    // Paging starts when the list is scrolled off the top and the last adapter
                    // position is visible. Example: with 60 adapter items and positions 12 to 59
                    // visible, 59 + 1 == 60, so onLoadMore runs if canLoadMore allows it. A short
                    // list shown from position 0 does not page from here.
                    int visibleCount = lastPos - firstPos + 1;
                    if (firstPos > 0 && lastPos + 1 == mAdapter.getItemCount()) {
                        if (canLoadMore()) {
                            Logger2.e(TAG, "[onScroll], calling onLoadMore.");
                            onLoadMore();
                        }
                    }
                    // At the top of the list, scroll events also request a check, so rows shown
                    // there get their names without waiting for an idle state change.
                    if (firstPos == 0 && visibleCount > 0) {
                        checkAdapterVisibleDatasetDisplayName(0);
                    }
                }
            };

    /**
     * Ties the list to call state: a call start turns pull-to-refresh off and closes the menu, and
     * the end of all calls reloads the list and turns pull-to-refresh back on.
     */
    private CallStateMonitor.SimpleListener mCallStateListener = new CallStateMonitor.SimpleListener() {

        @Override
        public void onCallStarted() {
            super.onCallStarted();
            setPullDownRefreshEnabled(false);
            handleCallStarted();
        }

        @Override
        public void onCallsEnded() {
            super.onCallsEnded();
            // Reloading clears the adapter, which would drop the current selection, so it is
            // skipped while the parent is in select mode.
            if (!isParentInSelectMode()) {
                clearAndLoadData(true);
            }
            setPullDownRefreshEnabled(true);
        }
    };

    /**
     * Numbers whose search results changed lose their cached display name and avatar.
     */
    private ZMPhoneSearchHelper.NumberUpdateListener mNumberUpdateListener = new ZMPhoneSearchHelper.NumberUpdateListener() {
        @Override
        public void onNumbersUpdated(Set<String> numbers) {
            clearDisplaySearchName(numbers);
        }
    };

    /**
     * Presence changes redraw only the visible rows of the affected buddies.
     */
    private SimpleZoomMessengerUIListener mMessengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            super.Indicate_BuddyPresenceChanged(jid);
            refreshPresence(jid);
        }

        @Override
        public void Indicate_OnlineBuddies(List<String> onlineBuddies) {
            super.Indicate_OnlineBuddies(onlineBuddies);
            refreshOnlineBuddies(onlineBuddies);
        }
    };

    /**
     * Finishes the add-VIP-contact flow once the device contacts have been refreshed after the new
     * contact was added.
     */
    private ContactsCacheListener mContactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            // The listener is also registered in onViewCreated, so without this check every
            // contacts refresh would try to add a VIP item.
            if (!mWaitingContactsUpdate) {
                return;
            }

            Logger2.e(TAG, "onContactsCacheUpdated");

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            // An early return here leaves mWaitingContactsUpdate set, so the next cache update
            // tries again.
            if (zoomMessenger == null) {
                return;
            }

            ZoomBuddyGroup group = CmmSIPCallManager.getInstance().findVipAssistantGroup(zoomMessenger);
            if (group == null) {
                return;
            }

            // The pending number is looked up among the device contacts. If no contact is found,
            // no request is sent, but the wait still ends below.
            ZmContact contact = BuddyManager.getInstance().getContactByPhoneNumber(mPendingVipNumber);
            if (contact != null) {
                // The contact is added by name and labelled numbers rather than by jid, with item
                // type 34, as showVipGroupMenu does for device contacts.
                final IMProtos.VipGroupItem.Builder vipBuilder = IMProtos.VipGroupItem.newBuilder()
                        .setFirstName(contact.displayName)
                        .putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact))
                        .setType(34);

                final IMProtos.VipGroup.Builder builder = IMProtos.VipGroup.newBuilder()
                        .setGroupId(group.getXmppGroupID())
                        .addItems(vipBuilder.build());

                zoomMessenger.requestVipGroupAddItems(builder.build());
            }

            mWaitingContactsUpdate = false;
            // The listener is removed after one use; action 31 adds it again for the next VIP
            // flow.
            BuddyManager.getInstance().removeListener(mContactsCacheListener);
        }
    };

    /**
     * Keeps the call-summary state of loaded rows in step with summary detail and summary delete
     * requests.
     */
    private final ISIPAICompanionEventSinkUI.ListenerAdapter mAICompanionListener = new ISIPAICompanionEventSinkUI.ListenerAdapter() {

        @Override
        public void onRequestCallSummaryDetail(int result,
                String seqKey, PhoneProtos.CallSummaryDetailProto callSummary) {
            if (result == 0 && callSummary != null) {
                updateCallItemSummaryStatus(callSummary.getId());
            }
        }

        @Override
        public void onRequestDeleteCallSummary(int result, String callSummaryId, String traceId) {
            if (result == 0) {
                // The trace id is matched against each visible row's call summary id, and the
                // matching row's history id is returned.
                String historyId = updateCallItemSummaryStatus(traceId);

                // In filter 8 the row whose summary was deleted no longer belongs in the list, so
                // its id goes through the sync cache as a deletion.
                if (CallHistoryManager.getInstance().isCheckedFilterType8() && !StringUtils.isEmptyOrNull(historyId)) {
                    List<String> ids = new ArrayList<>(1);
                    ids.add(historyId);
                    mSyncCache.onDeleted(ids);
                    if (getParentFragment() != null && !getParentFragment().isFragmentHidden()) {
                        updateUIFromMoreSyncCache();
                    }
                }
            }
        }
    };

    /**
     * Both constructors run init, which adds the list and starts the async setup.
     */
    public PhonePBXHistoryListView(Context context) {
        super(context);
        init();
    }

    public PhonePBXHistoryListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Local data is used first. A server sync is requested only when the local store has nothing
     * after the last loaded row, the manager reports more remote data, and no sync is already
     * running for that trash or line.
     */
    private void onLoadMore() {
        Logger2.e(TAG, "onLoadMore");
        Pair<Integer, String> currentPair = CallHistoryManager.getInstance().getCheckedFilter();
        // 7: 回收站
        if (currentPair.first == 7) {
            if (hasMoreLocalTrash()) {
                loadTrashHistoryByPage();
            } else {
                if (CallHistoryManager.getInstance().hasMoreTrash() && !CallHistoryManager.getInstance().isTrashSyncing()) {
                    // The request result is kept in mIsRequesting, so the footer shows busy until
                    // a finishing sync callback clears it.
                    mIsRequesting = CallHistoryManager.getInstance().requestSyncTrash(true, false, 0);
                    updateLoadMoreViewState();
                }
            }
        } else if (hasMoreLocalHistory()) {
            loadDataByPage();
        } else {
            if (CallHistoryManager.getInstance().hasMoreCallHistory(currentPair.second) && !CallHistoryManager.getInstance().isSyncingCallHistory(currentPair.second)) {
                Logger2.e(TAG, "[onLoadMore] calling requestSyncCallHistory");
                mIsRequesting = requestSyncCallHistory(currentPair, true, false, 0, 14);
                updateLoadMoreViewState();
            }
        }
    }

    /**
     * Closes any open context menu when a call starts.
     */
    public void handleCallStarted() {
        dismissContextMenu();
    }

    /**
     * Skipped while a request is pending or on a login conflict, and the spinner is cleared at once.
     * When a sync does start, the spinner stays on until a sync callback calls
     * setRefreshState(false).
     */
    private void onPullDownRefresh() {
        // A request already in flight owns the spinner, so a second one is not started.
        if (mIsRequesting) {
            setRefreshState(false);
            return;
        }
        if (CmmSIPCallManager.getInstance().isLoginConflict()) {
            setRefreshState(false);
            return;
        }
        boolean started;
        Pair<Integer, String> currentPair = CallHistoryManager.getInstance().getCheckedFilter();
        // A trash refresh asks for the newest trash page and other filters ask for the newest
        // history page (isLoadMore false); if nothing starts, the spinner is cleared below.
        if (currentPair.first == 7) {
            started = CallHistoryManager.getInstance().requestSyncTrash(false, false, 0);
        } else {
            Logger2.e(TAG, "[onPullDownRefresh] calling requestSyncCallHistory");
            started = requestSyncCallHistory(currentPair, false, false, 0, 14);
        }
        if (!started) {
            setRefreshState(false);
        }
    }

    public void refreshList() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The request is dropped if one is already queued, so repeated calls within the 1000 ms window
     * produce a single refresh.
     */
    public void schedulePullDownRefresh() {
        if (mHandler.hasMessages(MSG_PULL_DOWN_REFRESH)) {
            return;
        }

        mHandler.sendEmptyMessageDelayed(MSG_PULL_DOWN_REFRESH, CHECK_DELAY * 2);
    }

    /**
     * Records the filter so isFilterChanged can tell whether the loaded rows still match it.
     */
    private void saveCurrentFilter() {
        Pair<Integer, String> currentPair = CallHistoryManager.getInstance().getCheckedFilter();
        mFilterType = currentPair.first;
        mFilterLineNumber = currentPair.second;
    }

    /**
     * Resets the per-row view states held by the adapter and redraws every row.
     */
    public void resetItemStates() {
        if (mAdapter == null) {
            return;
        }

        mAdapter.resetItemStates();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Network is checked first. An empty selection produces an empty id list, which
     * deleteFromTrash treats as the whole trash: it sends the all-items flag and clears the
     * adapter.
     */
    public void removeSelectedFromTrash() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            CmmSIPCallManager.getInstance().showToast(getResources().getString(R.string.zm_pbx_trash_tips_remove_network_error_232709));
            return;
        }
        if (mAdapter == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        if (getSelectedCount() > 0) {
            ids.addAll(mAdapter.getSelectedIds());
        }

        deleteFromTrash(ids);
    }

    /**
     * Works like removal but recovers; with no rows selected, every trash row is recovered.
     */
    public void recoverSelectedFromTrash() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            CmmSIPCallManager.getInstance().showToast(getResources().getString(R.string.zm_pbx_trash_tips_recover_network_error_232709));
            return;
        }

        if (mAdapter == null) {
            return;
        }

        List<String> ids = new ArrayList<>();

        if (getSelectedCount() > 0) {
            ids.addAll(mAdapter.getSelectedIds());
        }

        recoverFromTrash(ids);
    }

    /**
     * Forces a contacts refresh only while the VIP flow is waiting, which lets the cache listener
     * finish that flow.
     */
    public void refreshContactsIfWaiting() {
        if (mWaitingContactsUpdate) {
            BuddyManager.getInstance().refresh();
        }
    }

    /**
     * With no more data, the footer is hidden, an empty list is reset with null data, and the
     * parent is told that loading finished. Otherwise the footer is shown, busy while
     * mIsRequesting is true.
     */
    public void updateLoadMoreViewState() {
        final boolean isLoadMoreVisible = isLoadMoreVisible();
        Logger2.e(TAG, "[updateLoadMoreViewState] isLoadMoreVisible: " + isLoadMoreVisible);

        if (mAdapter == null) {
            return;
        }

        if (!isLoadMoreVisible) {
            mAdapter.hideLoadMore();
            if (getDataCount() <= 0) {
                mAdapter.setData((List<CmmSIPCallHistoryItemBean>) null);
            }
            if (mUserVisibleHintCallback != null) {
                mUserVisibleHintCallback.onLoadFinished();
            }
        } else {
            mAdapter.showLoadMore(mIsRequesting);
        }
    }

    @Override
    public void onViewCreated() {
        // The reminder days come from CmmSipApi.getPbxLongValue and serve as both the plural
        // quantity and the format argument; for example, 30 selects the plural form for 30 and
        // inserts 30.
        this.mAdapter = new CallHistoryAdapter(getContext(), this);
        int days = (int) CmmSipApi.getPbxLongValue();
        mAdapter.setTrashReminderText(this.getResources().getQuantityString(R.plurals.zm_pbx_trash_reminder_232709, days, days));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setOnDataItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this::onLoadMoreClicked);
        mAdapter.setOnTrashReminderClickListener(this::onTrashReminderClicked);
        // The pool limit applies only to the history row view type.
        if (ZmDeviceUtils.isTabletNew()) {
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(mAdapter.getHistoryViewType(), TABLET_MAX_RECYCLED_VIEWS);
        } else {
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(mAdapter.getHistoryViewType(), PHONE_MAX_RECYCLED_VIEWS);
        }
        // Pull-down gestures call onPullDownRefresh; setPullDownRefreshEnabled turns the gesture
        // off during calls and in select mode.
        setOnRefreshListener(this::onPullDownRefresh);

        mDragSelector = new PhoneTabDragSelector(mRecyclerView, mAdapter);

        // Every listener added here is removed in release. The anonymous listeners hold a
        // reference to this view, so the singletons keep it reachable until release runs.
        CallHistoryManager.getInstance().addCallHistoryListener(mCallRepositoryListener);
        CallStateMonitor.getInstance().addListener(mCallStateListener);
        ZMPhoneSearchHelper.getInstance().addListener(mNumberUpdateListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(mMessengerUIListener);
        IDataServiceListenerUI.getInstance().addListener(mDataServiceListener);
        BuddyManager.getInstance().addListener(mContactsCacheListener);
        MessengerModule.getInstance().getBuddySyncInstance().addListener(mBuddyListListener);
        ISIPAICompanionEventSinkUI.getInstance().addListener(mAICompanionListener);
    }

    public void release() {
        // Pending display-name checks and pull-down refreshes are dropped, so none runs after
        // release.
        mHandler.removeCallbacksAndMessages(null);

        dismissContextMenu();

        mUserVisibleHintCallback = null;
        CallHistoryManager.getInstance().removeCallHistoryListener(mCallRepositoryListener);
        CallStateMonitor.getInstance().removeListener(mCallStateListener);
        ZMPhoneSearchHelper.getInstance().removeListener(mNumberUpdateListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(mMessengerUIListener);
        IDataServiceListenerUI.getInstance().removeListener(mDataServiceListener);
        BuddyManager.getInstance().removeListener(mContactsCacheListener);
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(mBuddyListListener);
        ISIPAICompanionEventSinkUI.getInstance().removeListener(mAICompanionListener);
    }

    /**
     * Posted to the view's queue, so the count is read after the caller returns. The next page is
     * loaded only when the list is empty and paging is allowed.
     */
    public void checkLoadMore() {
        Logger2.e(TAG, "checkLoadMore()");
        post(new Runnable() {
            @Override
            public void run() {
                int count = getDataCount();
                boolean canLoadMore = canLoadMore();
                Logger2.e(TAG, "checkLoadMore().run, count:%d,canLoadMore:%b", count, canLoadMore);
                if (count == 0 && canLoadMore) {
                    onLoadMore();
                }
            }
        });
    }

    /**
     * The reminder text and the stored count both follow the new trash total.
     */
    private void updateTrashCount(int total) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setTrashReminderText(getResources().getQuantityString(
                R.plurals.zm_pbx_trash_reminder_232709, total, total));
        mAdapter.setTrashCount(total);
    }

    private void markAllItemsChanged() {
        if (mAdapter == null) {
            return;
        }
        final List<CmmSIPCallHistoryItemBean> pbxCallHistoryItems = mAdapter.getDataList();
        for (CmmSIPCallHistoryItemBean item : pbxCallHistoryItems) {
            item.setDataChanged(true);
        }

        checkAdapterVisibleDatasetDisplayName(0);
    }

    /**
     * Only a disabled recently-deleted feature is reported to the parent; enabling it needs no
     * action here.
     */
    private void onTrashFeatureChanged() {
        if (getParentFragment() == null) {
            return;
        }
        if (!us.zoom.zphone.PBXFeatureUtils.isRecentlyDeletedEnabled()) {
            getParentFragment().onTrashDisabled();
        }
    }

    /**
     * Returns Unit because the adapter takes Kotlin function callbacks.
     */
    private Unit onTrashReminderClicked() {
        if (mUserVisibleHintCallback != null) {
            mUserVisibleHintCallback.onTrashReminderClick();
        }
        return Unit.INSTANCE;
    }

    /**
     * Loads the next page or starts a sync, then redraws the footer at once.
     */
    private Unit onLoadMoreClicked() {
        onLoadMore();
        updateLoadMoreViewState();
        return Unit.INSTANCE;
    }

    /**
     * Null and empty line numbers count as the same through safeString. Example: saved (2, null)
     * against current (2, "") is unchanged, while saved (2, null) against current (3, null) is
     * changed.
     */
    public boolean isFilterChanged() {
        Pair<Integer, String> currentPair = CallHistoryManager.getInstance().getCheckedFilter();
        Logger2.e(TAG, "[isFilterChanged]old:%d,%s,new:%d,%s", mFilterType, mFilterLineNumber,
                currentPair.first, currentPair.second);
        if (mFilterType != currentPair.first) {
            return true;
        }

        if (!StringUtils.isSameString(StringUtils.safeString(mFilterLineNumber), StringUtils.safeString(currentPair.second))) {
            return true;
        }

        return false;
    }

    /**
     * Does nothing when rows are already loaded, so callers empty the adapter first, as
     * clearAndLoadData and forceRefreshData do. The trash reminder header is shown or hidden to
     * match the filter.
     */
    public void loadData() {
        Logger2.e(TAG, "[LoadData]%s", this);
        if (mAdapter == null) {
            return;
        }
        if (getDataCount() > 0) {
            return;
        }

        if (CallHistoryManager.getInstance().isCheckedFilterType7()) {
            int days = (int) CmmSipApi.getPbxLongValue();
            mAdapter.showTrashReminder(getResources().getQuantityString(
                    R.plurals.zm_pbx_trash_reminder_232709, days, days));
            loadTrashHistoryByPage();
        } else {
            mAdapter.hideTrashReminder();
            loadDataByPage();
        }

        // Snapshot that handleFeatureOptionsChanged compares against.
        mHideZraOption = CmmSipApi.isKiwiIndexUrlNotEmpty()
                && PbxFeatureOptions.isPbxFeature182()
                && PbxFeatureOptions.isPbxFeature170();
        saveCurrentFilter();
    }

    /**
     * The next page starts after the last loaded row, and an empty list passes an empty id.
     * Example: with 50 rows loaded and a last id X, it asks for up to 50 rows after X. An empty or
     * null result only updates the footer.
     */
    public void loadDataByPage() {
        Logger2.e(TAG, "[loadDataByPage]");
        if (mAdapter == null) {
            return;
        }
        List<CmmSIPCallHistoryItemBean> list = mAdapter.getDataList();
        String lastId = !list.isEmpty() ? list.get(list.size() - 1).getId() : "";
        List<CmmSIPCallHistoryItemBean> items = CallHistoryManager.getInstance().loadCallHistory(lastId, PAGE_SIZE);
        Logger2.e(TAG, "[loadDataByPage],list.size:%d", items != null ? items.size() : -100);
        if (items != null && !items.isEmpty()) {
            appendData(items);
        } else {
            updateLoadMoreViewState();
        }
    }

    /**
     * Unlike history paging, an empty trash page starts a trash sync at once.
     */
    private void loadTrashHistoryByPage() {
        Logger2.e(TAG, "[loadTrashHistoryByPage]");
        if (mAdapter == null) {
            return;
        }
        List<CmmSIPCallHistoryItemBean> list = mAdapter.getDataList();
        String lastId = !list.isEmpty() ? list.get(list.size() - 1).getId() : "";
        List<CmmSIPCallHistoryItemBean> items = CallHistoryManager.getInstance().loadTrashHistory(lastId, PAGE_SIZE);
        Logger2.e(TAG, "[loadTrashHistoryByPage],list.size:%d", items != null ? items.size() : -100);
        if (items != null && !items.isEmpty()) {
            appendData(items);
        } else {
            mIsRequesting = CallHistoryManager.getInstance().requestSyncTrash(true, false, 0);
            updateLoadMoreViewState();
        }
    }

    /**
     * Returns whether a sync started. With no filtered line it asks for a whole-history page; with
     * a line it syncs by line from an anchor time, taken from the first row for a refresh or the
     * last row for load more and converted from seconds to milliseconds. Example: with 30 rows and
     * isLoadMore true, row 29 with createTime 1000 gives syncDate 1,000,000. With no rows it uses
     * the current time and forces isLoadMore.
     */
    private boolean requestSyncCallHistory(@NonNull Pair<Integer, String> currentPair,
            boolean isLoadMore,
            boolean backendMsg,
            int lineDate,
            int height) {
        int type = currentPair.first;
        String filterLineNumber = currentPair.second;

        if (StringUtils.isEmptyOrNull(filterLineNumber)) {
            return CallHistoryManager.getInstance()
                    .requestSyncCallHistoryPageInternal(isLoadMore, backendMsg, lineDate, height);
        }
        ContactInfo info = (mUserVisibleHintCallback != null)
                ? mUserVisibleHintCallback.getLineInfo(filterLineNumber) : null;
        // The line id from the parent's line info is sent as recordingNumber; with no parent or no
        // info, an empty string is sent.
        String recordingNumber = (info != null) ? info.getLineId() : "";
        long syncDate = System.currentTimeMillis();
        if (getDataCount() <= 0) {
            isLoadMore = true;
        } else {
            int index = isLoadMore ? getDataCount() - 1 : 0;
            Logger2.e(TAG, "requestSyncCallHistoryByLine, syncTime index = " + index);
            if (mAdapter != null) {
                CmmSIPCallHistoryItemBean pbxCallHistoryItem = mAdapter.getDataItem(index);
                if (pbxCallHistoryItem != null) {
                    syncDate = pbxCallHistoryItem.getCreateTime() * 1000L;
                }
            }
        }

        // Filter types 2, 3 and 8 map to the missed, recording and summary flags of the by-line
        // request.
        return CallHistoryManager.getInstance()
                .requestCallHistorySyncByLine(recordingNumber, filterLineNumber, syncDate, isLoadMore,
                        type == 2, type == 3, type == 8, backendMsg, lineDate);
    }

    /**
     * The fragment must implement CallPanelCallbacks, or the cast throws ClassCastException.
     */
    public void setParentFragment(ZMDialogFragment parentFragment) {
        mUserVisibleHintCallback = (CallPanelCallbacks) parentFragment;
    }

    public int getSelectedCount() {
        return (mAdapter == null) ? 0 : mAdapter.getSelectedCount();
    }

    public int getDataCount() {
        return (mAdapter == null) ? 0 : mAdapter.getDataCount();
    }

    public CallHistoryAdapter getDataAdapter() {
        return mAdapter;
    }

    /**
     * Empties the adapter before loadData, which would otherwise skip a non-empty list.
     */
    public void forceRefreshData() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.clearAll();
        loadData();
    }

    public void setPullDownRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * The adapter is redrawn only on a real change; pull-to-refresh, the footer and drag selection
     * are updated on every call.
     */
    public void setSelectMode(boolean selectMode) {
        boolean changed = mAdapter != null && mAdapter.isSelectMode() != selectMode;
        if (changed) {
            mAdapter.setSelectMode(selectMode);
            mAdapter.notifyDataSetChanged();
        }

        setPullDownRefreshEnabled(!selectMode);
        updateLoadMoreViewState();

        if (mDragSelector != null) {
            mDragSelector.setDragSelectEnabled(selectMode);
        }
    }

    /**
     * Draws what the sync callbacks cached while the parent was hidden.
     */
    public void refreshFromSyncCache() {
        updateUIFromMoreSyncCache();
        setVerticalScrollBarEnabled(true);
    }

    /**
     * Cached ids are resolved to rows for each kind, and a kind with no ids stays null.
     */
    private void updateUIFromMoreSyncCache() {
        Logger2.e(TAG, "updateUIFromMoreSyncCache");
        Set<String> latestIds = mSyncCache.getLatestData();
        List<CmmSIPCallHistoryItemBean> latestList = null;
        if (!latestIds.isEmpty()) {
            latestList = CallHistoryManager.getInstance().getCallHistoryListByIds(new ArrayList<>(latestIds));
        }
        Set<String> pastIds = mSyncCache.getPastData();
        List<CmmSIPCallHistoryItemBean> pastList = null;
        if (!pastIds.isEmpty()) {
            pastList = CallHistoryManager.getInstance().getCallHistoryListByIds(new ArrayList<>(pastIds));
        }
        Set<String> updatedIds = mSyncCache.getUpdateData();
        List<CmmSIPCallHistoryItemBean> updatedList = null;
        if (!updatedIds.isEmpty()) {
            updatedList = CallHistoryManager.getInstance().getCallHistoryListByIds(new ArrayList<>(updatedIds));
        }
        // With nothing to add, update or remove, visible rows are only redrawn and the
        // accessibility listener is told, both only while the parent is shown.
        if (latestList == null && pastList == null && updatedList == null && mSyncCache.getDeletedData().isEmpty()) {
            if (getDataCount() > 0 && getParentFragment() != null && !getParentFragment().isFragmentHidden()) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            if (mAccessibilityListener != null && getParentFragment() != null && !getParentFragment().isFragmentHidden()) {
                mAccessibilityListener.onAction();
            }
        } else {
            updateUIFromMoreSync(latestList, pastList, updatedList, mSyncCache.getDeletedData());
        }
        // The cache is emptied in both branches, so each id is applied at most once.
        mSyncCache.clear();
    }

    /**
     * Paging is off on a login conflict, in select mode, while sync is blocked, and before the adapter
     * exists.
     */
    private boolean canLoadMore() {
        return !CmmSIPCallManager.getInstance().isLoginConflict()
                && !(mAdapter == null
                || mAdapter.isSelectMode()
                || CmmSIPCallManager.getInstance().isPbxRestricted());
    }

    /**
     * An empty list passes null as the last id.
     */
    private boolean hasMoreLocalHistory() {
        if (mAdapter == null) {
            return false;
        }
        List<CmmSIPCallHistoryItemBean> list = mAdapter.getDataList();
        String lastId = list.isEmpty() ? null : list.get(list.size() - 1).getId();
        return CallHistoryManager.getInstance().hasMoreLocalHistory(lastId);
    }

    private boolean hasMoreLocalTrash() {
        if (mAdapter == null) {
            return false;
        }

        List<CmmSIPCallHistoryItemBean> list = mAdapter.getDataList();
        String lastId = list.isEmpty() ? null : list.get(list.size() - 1).getId();
        return CallHistoryManager.getInstance().hasMoreLocalTrash(lastId);
    }

    private boolean isParentInSelectMode() {
        return (mUserVisibleHintCallback != null && mUserVisibleHintCallback.isInSelectMode());
    }

    /**
     * The reference is cleared only after a live dialog has been dismissed.
     */
    public void dismissContextMenu() {
        if (mContextMenuDialog != null && mContextMenuDialog.get() != null) {
            mContextMenuDialog.get().dismiss();
            mContextMenuDialog = null;
        }
    }

    /**
     * Adapter positions, header rows included.
     */
    private int getFirstVisiblePosition() {
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    private int getLastVisiblePosition() {
        return mLayoutManager.findLastVisibleItemPosition();
    }

    /**
     * Checks run in order: a login conflict ignores taps, select mode toggles the check box, and rows
     * in the trash ignore taps. After that a visible summary opens its cover, then a visible
     * transcription opens its cover, and only if neither opens does the call go out. If no view
     * holder is bound, the call goes out directly.
     */
    @Override
    public void onItemClick(View view, int position, CmmSIPCallHistoryItemBean item) {
        Logger2.e(TAG, "[onItemClick], position= %d", position);
        if (CmmSIPCallManager.getInstance().isLoginConflict()) {
            return;
        }

        // 选择模式
        if (isParentInSelectMode()) {
            toggleItemCheck(position);
            return;
        }
        if (item.isTrashedHistoryItem()) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof PhoneTabHistoryViewHolder) {

            PhoneTabHistoryViewHolder historyViewHolder = (PhoneTabHistoryViewHolder) holder;
            // The icons' visibility on the bound row decides which cover is tried, so a cover
            // opens only for what the row shows.
            if (historyViewHolder.getIvViewSummary().getVisibility() == View.VISIBLE) {
                if (showSummaryCover(position, false)) {
                    return;
                }
            }

            if (historyViewHolder.getIvPlayRecording().getVisibility() == View.VISIBLE) {
                if (showRecordingCover(position, false)) {
                    return;
                }
            }
            // A cover that refuses (login conflict, no data item, a trashed row or an unplayable
            // recording) lets the tap fall through to a call.
            onHistoryItemClick(new PbxCallHistoryItem(item));
        } else {
            onHistoryItemClick(new PbxCallHistoryItem(item));
        }
    }

    /**
     * Empty-state title and summary that the adapter shows when there are no rows.
     */
    public void setEmptyItem(String title, String summary) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setEmptyItem(new PhoneTabEmptyItem(title, summary, 0));
    }

    /**
     * Network and call permission are checked before the number and name are handed to the
     * parent's onLabelUpdate.
     */
    public void callNumber(String number, String displayName) {
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        if (!CmmSIPCallManager.getInstance().checkCallAllowed(getContext())) {
            return;
        }
        if (mUserVisibleHintCallback != null) {
            mUserVisibleHintCallback.onLabelUpdate(number, displayName);
        }
    }

    /**
     * Opens the menu for a row found by id; ids that are not loaded are ignored.
     */
    public void onCoverRequestedById(String itemId, CoverExpandType expandType) {
        if (mAdapter == null) {
            return;
        }

        int location = mAdapter.getPositionById(itemId);
        if (location >= 0) {
            onCoverExpand(location, expandType);
        }
    }

    /**
     * Blocked calling, no network, a disallowed call or a missing parent stop here. Without a line
     * id the number goes through onLabelUpdate; with one it goes through callNumberFromLine.
     */
    private void makeCall(String callId, String displayName, String lineId) {
        if (PbxUtils.isCallBlocked()) {
            return;
        }

        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        if (!CmmSIPCallManager.getInstance().checkCallAllowed(getContext())) {
            return;
        }

        if (getParentFragment() == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(lineId)) {
            getParentFragment().onLabelUpdate(callId, displayName);
        } else {
            getParentFragment().callNumberFromLine(callId, displayName, lineId);
        }
    }

    private boolean showSummaryCover(int position, boolean immediate) {
        if (CmmSIPCallManager.getInstance().isLoginConflict()) {
            return false;
        }

        // The anchor is the row's view and may be null when the row is not on screen; it is still
        // passed to the parent.
        View anchor = getItemView(position);
        if (mAdapter == null) {
            return false;
        }
        CmmSIPCallHistoryItemBean item = mAdapter.getDataItem(position);
        if (item == null || item.isTrashedHistoryItem()) {
            return false;
        }
        PbxCallHistoryItem historyItem = new PbxCallHistoryItem(item);

        if (mUserVisibleHintCallback != null) {
            // Returns true once past the checks, even when there is no parent to open the cover.
            mUserVisibleHintCallback.onItemCoverExpanded(historyItem, anchor, true, CoverExpandType.TYPE_SUMMARY);
        }
        return true;
    }

    public boolean showRecordingCover(int position, boolean immediate) {
        if (CmmSIPCallManager.getInstance().isLoginConflict()) {
            return false;
        }
        View anchor = getItemView(position);
        if (mAdapter == null) {
            return false;
        }
        CmmSIPCallHistoryItemBean item = mAdapter.getDataItem(position);
        if (item == null) {
            return false;
        }
        if (!item.canPlayRecording() || item.isTrashedHistoryItem()) {
            return false;
        }
        PbxCallHistoryItem historyItem = new PbxCallHistoryItem(item);

        // A request from the menu (immediate) is refused under IP restriction, while a tap still
        // opens the transcription cover.
        if (immediate && CmmSipApi.isIpRestricted()) {
            return false;
        }

        if (mUserVisibleHintCallback != null) {
            mUserVisibleHintCallback.onItemCoverExpanded(historyItem, anchor, true, CoverExpandType.TYPE_TRANSCRIPTION);
        }
        return true;
    }

    /**
     * With checkLoadMore, a sync from the top is also requested, trash or history by filter, and
     * its outcome is stored in mIsRequesting.
     */
    public void clearAndLoadData(boolean checkLoadMore) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.clearAll();
        loadData();

        if (checkLoadMore) {
            Pair<Integer, String> currentPair = CallHistoryManager.getInstance().getCheckedFilter();
            if (currentPair.first == 7) {
                mIsRequesting = CallHistoryManager.getInstance().requestSyncTrash(true, false, 0);
            } else {
                Logger2.e(TAG, "[clearAndLoadData] calling requestSyncCallHistory");
                mIsRequesting = requestSyncCallHistory(currentPair, false, false, 0, 14);
            }
        }
    }

    /**
     * Reloads one row from the store, and also the rows that share its call id.
     */
    public void refreshHistoryItem(String closedItemId) {
        CmmSIPCallHistoryItemBean item = loadHistoryItem(closedItemId);
        if (item != null) {
            updateHistoryItem(item);
            updateRelatedHistoryItems(item);
        }
    }

    @Nullable
    public CallPanelCallbacks getParentFragment() {
        return mUserVisibleHintCallback;
    }

    @Override
    public boolean isLoadMoreVisible() {
        // Select mode hides the footer; otherwise it follows the manager's more-data state for the
        // trash or for the filtered line.
        if (mAdapter == null) {
            return false;
        }
        if (mAdapter.isSelectMode()) {
            Logger2.e(TAG, "[isLoadMoreVisible]isSelectMode");
            return false;
        }
        Pair<Integer, String> currentPair = CallHistoryManager.getInstance().getCheckedFilter();
        boolean visible;
        if (currentPair.first == 7) {
            visible = CallHistoryManager.getInstance().hasMoreTrash();
        } else {
            visible = CallHistoryManager.getInstance().hasMoreCallHistory(currentPair.second);
        }
        Logger2.e(TAG, "[isLoadMoreVisible]hasMore:%b", visible);
        return visible;
    }

    /**
     * Each visibility change may arm mark-as-read.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        checkUserVisible();
    }

    /**
     * Updates only the first loaded row whose recording file id matches.
     */
    public void setRecordingMediaFileDownloadComplete(@Nullable PhoneProtos.CmmSIPMediaFileItemProto fileItem) {
        if (fileItem == null || mAdapter == null) {
            return;
        }
        for (CmmSIPCallHistoryItemBean item : mAdapter.getDataList()) {
            CmmSIPMediaFileItemBean file = item.getRecordingFile();
            if (file == null) {
                continue;
            }
            if (StringUtils.isSameString(fileItem.getId(), file.getId())) {
                file.fromProto(fileItem);
                break;
            }
        }
    }

    public void setOnAccessibilityListener(ActionCallback listener) {
        this.mAccessibilityListener = listener;
    }

    /**
     * A blocked caller is not dialled, but the parent is still told which row was chosen and
     * missed calls are still cleared.
     */
    public void onHistoryItemClick(PbxCallHistoryItem item) {
        if (item == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(item.peerPhoneNumber)) {
            if (!item.isCallBlocked) {
                makeCall(item.peerPhoneNumber, item.displayName, item.lineId);
            }

            if (getParentFragment() != null) {
                getParentFragment().onCallerName(item.id);
            }

            if (item.missedCall) {
                CallHistoryManager.getInstance().clearMissedCalls();
            }
        }
    }

    /**
     * Only arms the flag; markReadIfVisible clears the missed-call count later.
     */
    public void checkUserVisible() {
        if (getVisibility() == View.VISIBLE) {
            if (mUserVisibleHintCallback != null) {
                if (mUserVisibleHintCallback.getUserVisibleHint()
                    && mUserVisibleHintCallback.isFragmentAdded()) {
                    mNeedMarkRead = true;
                }
            }
        }
    }

    public void markReadIfVisible() {
        if (mNeedMarkRead) {
            CallHistoryManager.getInstance().clearMissedCalls();
            mNeedMarkRead = false;
        }
    }

    public void setRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }

    /**
     * The message names the trash retention days when recently deleted is on, and warns of
     * permanent deletion otherwise. On confirm, the row is added to the selection, the selection
     * is deleted, and a list left empty pages in more rows.
     */
    public void showDeleteConfirmDialog(@NonNull String callId) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        int count = (int) CmmSipApi.getPbxLongValue();
        ConfirmAlertDialog.show(context, null, us.zoom.zphone.PBXFeatureUtils.isRecentlyDeletedEnabled() ?
                getResources().getQuantityString(R.plurals.zm_pbx_history_delete_dialog_delete_to_trash_742738, count, count) :
                context.getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738),
                context.getString(R.string.zm_btn_delete), context.getString(R.string.zm_btn_cancel),
                new DefaultDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        mAdapter.selectId(callId);
                        deleteSelectedHistory();
                        checkLoadMore();
                    }
                });
    }

    // 无障碍模式下 Snackbar 显示时延迟刷新列表
    private void mergeSyncResultWithRemovedOnAccessibility(@Nullable final List<CmmSIPCallHistoryItemBean> addList,
            @Nullable final List<CmmSIPCallHistoryItemBean> pastList,
            @Nullable final List<CmmSIPCallHistoryItemBean> updateList,
            @Nullable final Set<String> removeIdSet,
            final boolean changeHasRem) {

        // While a snackbar is shown, the merge retries every 5000 ms on the handler with the same
        // lists and runs as soon as no snackbar is visible.
        if (ZmSnackbarUtils.getCurrentSnackbar() != null && ZmSnackbarUtils.getCurrentSnackbar().isShown()) {
            Logger2.e(TAG, "onMoreSyncFinishedOnAccessibility,Snackbar show");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mergeSyncResultWithRemovedOnAccessibility(addList, pastList, updateList, removeIdSet, changeHasRem);
                }
            }, 5000);
        } else {
            Logger2.e(TAG, "onMoreSyncFinishedOnAccessibility,Snackbar not show");
            mergeSyncResultWithRemoved(addList, pastList, updateList, removeIdSet, changeHasRem);
        }
    }

    private void mergeSyncResultOnAccessibility(List<CmmSIPCallHistoryItemBean> addList,
            List<CmmSIPCallHistoryItemBean> pastList,
            List<CmmSIPCallHistoryItemBean> updateList, boolean changeHasRem) {
        mergeSyncResultWithRemovedOnAccessibility(addList, pastList, updateList, null, changeHasRem);
    }

    /**
     * Merges without any removals.
     */
    private void mergeSyncResult(List<CmmSIPCallHistoryItemBean> addList,
            List<CmmSIPCallHistoryItemBean> pastList,
            List<CmmSIPCallHistoryItemBean> updateList, boolean changeHasRem) {
        mergeSyncResultWithRemoved(addList, pastList, updateList, null, changeHasRem);
    }

    /**
     * The ids are copied before removeSelectedItems runs, and the store is asked to delete only
     * when the adapter reports that rows were removed. The store's answer is only logged.
     */
    public void deleteSelectedHistory() {
        if (mAdapter == null) {
            return;
        }
        List<String> checkedIds = new ArrayList<>(mAdapter.getSelectedIds());
        if (!checkedIds.isEmpty() && mAdapter.removeSelectedItems()) {
            if (CallHistoryManager.getInstance().deleteCallHistoryList(checkedIds)) {
                Logger2.e(TAG, "onDeleteHistoryCall success");
            } else {
                Logger2.e(TAG, "onDeleteHistoryCall fail");
            }
        }
    }

    /**
     * The adapter is updated without waiting for the server, and an empty list sends the all-items
     * flag and clears every row. Example: ids [] gives operateTrash([], 2, 1, 1) and clearAll; ids
     * [a, b] gives a last argument of 0 and removes a and b.
     */
    private void deleteFromTrash(List<String> ids) {
        if (mAdapter == null) {
            return;
        }
        CallHistoryManager.getInstance().operateTrash(ids, 2, 1, CollectionUtils.isEmpty(ids) ? 1 : 0);
        if (CollectionUtils.isEmpty(ids)) {
            mAdapter.clearAll();
        } else {
            mAdapter.removeItems(ids);
        }
    }

    /**
     * Same scheme as deleteFromTrash, with 1 as the second argument for recovery.
     */
    private void recoverFromTrash(List<String> ids) {

        if (mAdapter == null) {
            return;
        }
        CallHistoryManager.getInstance().operateTrash(ids, 1, 1, CollectionUtils.isEmpty(ids) ? 1 : 0);
        if (CollectionUtils.isEmpty(ids)) {
            mAdapter.clearAll();
        } else {
            mAdapter.removeItems(ids);
        }
    }

    /**
     * Recovery runs only after the user confirms.
     */
    private void showRecoverDialog(CmmSIPCallHistoryItemBean item) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        ConfirmAlertDialog.show(context, null,
                context.getString(R.string.zm_pbx_history_delete_dialog_recover_call_history_742738),
                context.getString(R.string.zm_pbx_trash_btn_recover_232709), context.getString(R.string.zm_btn_cancel),
                new DefaultDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        recoverHistoryItem(item);
                    }
                });
    }

    /**
     * Carries out the action code of a menu item built in onCoverExpand for the row at position;
     * the row is read again from the adapter at tap time.
     */
    private void onMenuItemSelected(SipMenuItem menuItem, int position) {
        if (menuItem == null || menuItem.isVisible()) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        CmmSIPCallHistoryItemBean callHistory = mAdapter.getDataItem(position);
        if (callHistory == null) {
            return;
        }
        // The peer number and its buddy info serve most actions. info is null when no buddy
        // matches, and the buddy-based actions check for that.
        String callId = callHistory.getPeerPhoneNumber();
        ZmBuddyMetaInfo info = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByJidOrNumber(callHistory.getPeerPhoneJid(), callId);
        switch (menuItem.getAction()) {
            // Call back and delete both need network, and delete still asks for confirmation.
            case 0:
                if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
                    callBack(position);
                }
                break;
            case 1:
                if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
                    showDeleteConfirmDialog(callHistory.getId());
                }
                break;
            // Enters select mode, then ticks this row on the next frame.
            case 2:
                if (getParentFragment() != null) {
                    getParentFragment().enterSelectMode();
                }
                toggleItemCheck(position);
                break;
            case 3:
                blockNumber(callHistory);
                break;
            case 4:
                unblockNumber(callHistory);
                break;
            case 5: {
                // Shows the copied toast and puts the peer number on the clipboard.
                ZmToast.show(getContext().getString(R.string.zm_sip_copy_number_toast_85339), Toast.LENGTH_SHORT);
                ZmMimeTypeUtils.copyText(getContext(), callId);
                break;
            }
            case 6:
                // The profile needs the parent to be a Fragment for its activity; info is passed
                // even when null.
                if (mUserVisibleHintCallback instanceof Fragment) {
                    IMainService imainservice = ServiceBridge.getInstance().getService(IMainService.class);
                    if (imainservice != null) {
                        imainservice.showAddrBookItemDetail(((Fragment) mUserVisibleHintCallback).getActivity(), info);
                    }
                }
                break;
            case 7:
                // Menu path, so IP restriction can refuse the cover.
                showRecordingCover(position, true);
                break;
            case 8:
                showCreateContactMenu(callId);
                break;
            case 9:
                showAddToContactMenu(callId);
                break;
            case 10:
                if (!(mUserVisibleHintCallback instanceof Fragment)) {
                    return;
                }
                MMAddBuddySearchFragment.show((Fragment) mUserVisibleHintCallback);
                break;
            // SMS recipients: with no buddy match the message goes to the raw number; otherwise
            // external cloud numbers and then contact numbers are gathered.
            case 11:
                if (SmsUtils.isSmsNotificationAllowed()) {
                    if (!(mUserVisibleHintCallback instanceof Fragment)) {
                        break;
                    }

                    FragmentActivity activity = ((Fragment) mUserVisibleHintCallback).getActivity();
                    if (activity instanceof ZMActivity) {
                        if (info == null) {
                            PBXSMSActivity.showAsToNumbers((ZMActivity) activity, new ArrayList<>(Collections.singletonList(callId)));
                            break;
                        }
                        ArrayList<String> phoneOptionalList = new ArrayList<>();
                        IBuddyExtendInfo buddyExtendInfo = info.getBuddyExtendInfo();
                        List<String> externalNumberList = null;
                        if (buddyExtendInfo != null) {
                            externalNumberList = buddyExtendInfo.getExternalCloudNumbers();
                        }
                        if (!CollectionUtils.isEmpty(externalNumberList)) {
                            phoneOptionalList.addAll(externalNumberList);
                        }
                        if (info.getContact() != null) {
                            List<String> contactPhoneList = info.getContact().getPhoneNumberList();
                            if (!CollectionUtils.isEmpty(contactPhoneList)) {
                                phoneOptionalList.addAll(contactPhoneList);
                            }
                        }
                        // No numbers means no action, one number opens SMS directly, and several
                        // numbers let the user choose from an action sheet.
                        if (CollectionUtils.isEmpty(phoneOptionalList)) {
                            break;
                        } else if (phoneOptionalList.size() == 1) {
                            PBXSMSActivity.showAsToNumbers((ZMActivity) activity, phoneOptionalList);
                        } else {
                            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                            if (service != null) {
                                service.showPhoneLabelActionSheetFragment(((Fragment) mUserVisibleHintCallback).getChildFragmentManager(), info, true);
                            }
                        }
                    }
                }
                break;
            case 14:
                unmarkSpam(callHistory);
                break;
            case 15:
                showRecoverDialog(callHistory);
                break;
            case 16:
                showDeletePermanentlyDialog(callHistory);
                break;
            case 17: {
                // Meeting with video (17), meeting without video (18) and invite (21) each set a
                // scenario location after starting, using the numbers shown.
                if (mUserVisibleHintCallback instanceof Fragment && info != null) {
                    Fragment f = (Fragment) mUserVisibleHintCallback;
                    PbxUtils.startMeeting(f.getActivity(), info.getJid(), 1);

                    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                    if (service != null) {
                        service.setJoinMeetingScenarioLocation(23);
                    }
                }
                break;
            }
            case 18: {
                if (mUserVisibleHintCallback instanceof Fragment && info != null) {
                    Fragment f = (Fragment) mUserVisibleHintCallback;
                    PbxUtils.startMeeting(f.getActivity(), info.getJid(), 0);

                    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                    if (service != null) {
                        service.setJoinMeetingScenarioLocation(24);
                    }
                }
                break;
            }
            case 19: {
                if (mUserVisibleHintCallback instanceof Fragment && info != null) {
                    Fragment f = (Fragment) mUserVisibleHintCallback;
                    PbxUtils.startChat(f.getActivity(), info);
                }
                break;
            }
            case 21: {
                if (mUserVisibleHintCallback instanceof Fragment && info != null) {
                    PbxUtils.inviteToMeeting(getContext(), info.getJid());
                    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                    if (service != null) {
                        service.setJoinMeetingScenarioLocation(3);
                    }
                }
                break;
            }
            // Star and unstar share one toggle, which reads the current star state itself.
            case 22:
            case 23: {
                if (info != null) {
                    toggleStarContact(info);
                }
                break;
            }
            // On tablets the share sheet opens in the tablet phone tab's fragment manager, and
            // nothing happens if that fragment is missing; on phones it opens over the parent's
            // activity.
            case 24: {
                if (ZmDeviceUtils.isTabletNew(getContext())) {
                    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                    Object tabletPhoneTabFragment = null;
                    if (service != null) {
                        tabletPhoneTabFragment = service.getTabletPhoneTabFragment();
                    }
                    if (!(tabletPhoneTabFragment instanceof PhoneTabFragment)) {
                        return;
                    }
                    PBXShareCallForwardFragment.show(((PhoneTabFragment) tabletPhoneTabFragment).getFragmentManagerByType(2),
                            ShareCallUtilsKt.toShareCallBean(callHistory), callHistory.getDisplayAvatarAddrBookItem());
                    break;
                }
                if (mUserVisibleHintCallback != null) {
                    FragmentActivity activity = ((Fragment) mUserVisibleHintCallback).getActivity();
                    if (activity instanceof ZMActivity) {
                        PBXShareCallForwardFragment.show((ZMActivity) activity,
                                ShareCallUtilsKt.toShareCallBean(callHistory), callHistory.getDisplayAvatarAddrBookItem());
                    }
                }
                break;
            }
            // 29 adds the buddy to a VIP group and 30 removes it from one.
            case 29: {
                showVipGroupMenu(info, true);
                break;
            }
            case 30: {
                showVipGroupMenu(info, false);
                break;
            }
            case 31: {
                // The number is remembered and the contacts listener added before the contact is
                // created, so the refresh that follows can add it as a VIP item. With a parent
                // that is not a ZMDialogFragment, nothing further happens here.
                mPendingVipNumber = callId;
                mWaitingContactsUpdate = true;
                BuddyManager.getInstance().addListener(mContactsCacheListener);

                if (mUserVisibleHintCallback instanceof ZMDialogFragment) {
                    // On Android M and later, a checkSelfPermission result other than 0
                    // (PERMISSION_GRANTED) for either permission asks for both; the answer comes
                    // back through onRequestPermissionResult.
                    if (ZmOsUtils.isAtLeastM() &&
                            (((ZMDialogFragment) mUserVisibleHintCallback).checkSelfPermission(
                                    "android.permission.WRITE_CONTACTS") != 0
                                    || ((ZMDialogFragment) mUserVisibleHintCallback).checkSelfPermission(
                                    "android.permission.READ_CONTACTS") != 0)) {

                        String[] permissions = {
                                "android.permission.WRITE_CONTACTS",
                                "android.permission.READ_CONTACTS"
                        };
                        ((ZMDialogFragment) mUserVisibleHintCallback).zm_requestPermissions(permissions, REQUEST_CONTACTS_PERMISSION);
                    } else {
                        Fragment f = (Fragment) mUserVisibleHintCallback;
                        PbxUtils.addPhoneContact(f.getActivity(), callId, false);
                    }
                }

                break;
            }
            case 32: {
                showTranscribeMenu(callHistory);
                break;
            }
            case 33: {
                // Menu path for the summary cover.
                showSummaryCover(position, true);
                break;
            }
            case 34: {
                exportRecording(callHistory);
                break;
            }
            default:
                break;
        }
    }

    /**
     * AAD contacts carry extra parameters for the star call, and other contacts pass null.
     */
    private void toggleStarContact(ZmBuddyMetaInfo info) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            Bundle bundle = info.isAADContact()
                    && info.getBuddyExtendInfo() != null
                    ? info.getBuddyExtendInfo().getAddAADContactToDBParams()
                    : null;

            zoomMessenger.starSessionSetStarV2(info.getJid(), !zoomMessenger.isStarSession(info.getJid()), bundle);
        }
    }

    /**
     * Adding lists the groups the buddy can join, and removing lists the groups it is in; with no
     * groups no menu appears. One menu row is added per group, in list order, so the tapped index
     * selects the group.
     */
    public void showVipGroupMenu(ZmBuddyMetaInfo info, boolean isAdd) {
        dismissContextMenu();

        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        List<ZoomBuddyGroup> groups = isAdd
                ? manager.getVipGroupsForBuddy(info)
                : manager.getVipBuddyGroups(info);
        // The context must be a ZMActivity, and the cast happens before the empty check.
        FragmentManager supportFragmentManager = ((ZMActivity) getContext()).getSupportFragmentManager();
        if (CollectionUtils.isEmpty(groups)) {
            return;
        }
        ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getItemKey(Object item) {
                return ChatAppHelper.getItemKey(MessengerModule.getInstance(), item);
            }
        };
        for (ZoomBuddyGroup xmppGroup : groups) {
            ZMPhoneSearchHelper helper = ZMPhoneSearchHelper.getInstance();
            String name = xmppGroup.getName();
            String existName = helper.getGroupDisplayName(name, "");
            // The group's display name fills the label, and a null name becomes empty.
            String label = getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284, existName != null ? existName : "");
            menuAdapter.add(new SipMenuItem(label, 29));
        }
        BaseContextMenuDialog zmContextMenuDialog = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int posI) {
                        final ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                        if (zoomMessenger == null) {
                            return;
                        }

                        if (info == null) {
                            return;
                        }

                        GeneratedMessageLite.Builder vipBuilder;
                        // A device contact being added is sent by name and labelled numbers with
                        // type 34; other buddies are sent by jid and name.
                        if (info.isFromPhoneContacts() && isAdd) {
                            final Map<String, String> labelPhoneNumbers =
                                    info.getBuddyExtendInfo() != null
                                            ? info.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface()
                                            : new HashMap<>();

                            vipBuilder = IMProtos.VipGroupItem.newBuilder()
                                    .setFirstName(info.getScreenName())
                                    .putAllLabelPhones(labelPhoneNumbers)
                                    .setType(34);
                        } else {
                            vipBuilder = IMProtos.VipGroupItem.newBuilder()
                                    .setJid(info.getJid())
                                    .setFirstName(info.getScreenName());
                        }
                        // posI indexes the groups in the same order in which the rows were added.
                        final IMProtos.VipGroup.Builder builder = IMProtos.VipGroup.newBuilder()
                                .setGroupId(new ArrayList<>(groups).get(posI).getXmppGroupID())
                                .addItems((IMProtos.VipGroupItem) vipBuilder.build());

                        // Removal wraps the group in a VipGroupList.
                        if (isAdd) {
                            zoomMessenger.requestVipGroupAddItems(builder.build());
                        } else {
                            final IMProtos.VipGroupList.Builder infoBuilder =
                                    IMProtos.VipGroupList
                                            .newBuilder()
                                            .addVipGroupList(builder.build());
                            zoomMessenger.requestVipGroupRemoveItems(infoBuilder.build());
                        }
                    }
                }).build();
        zmContextMenuDialog.showDialog(supportFragmentManager);
        mContextMenuDialog = new WeakReference<>(zmContextMenuDialog);
    }

    /**
     * On grant, the contacts are refreshed and the pending number is added as a device contact,
     * and the contacts-cache listener then completes the flow. On refusal, the VIP flow is
     * abandoned.
     */
    public void onRequestPermissionResult(int requestCode, boolean cmmPermissionResult) {
        if (requestCode == REQUEST_CONTACTS_PERMISSION) {
            if (cmmPermissionResult) {
                BuddyManager.getInstance().refresh();
                PbxUtils.addPhoneContact(getContext(), mPendingVipNumber, false);
            } else {
                mWaitingContactsUpdate = false;
            }
        }
    }

    /**
     * Only visible rows are searched, so a summary for an off-screen row is not updated here.
     */
    private String updateCallItemSummaryStatus(String traceId) {
        if (StringUtils.isEmptyOrNull(traceId)) {
            return null;
        }
        if (mAdapter == null) {
            return null;
        }
        // Positions come from the layout manager, and positions with no data item are skipped.
        for (int position = getFirstVisiblePosition(); position <= getLastVisiblePosition(); position++) {
            CmmSIPCallHistoryItemBean item = mAdapter.getDataItem(position);
            if (item == null) {
                continue;
            }
            if (!StringUtils.isSameString(item.getCallSummaryId(), traceId)) {
                continue;
            }

            item.updateCallSummary();
            mAdapter.notifyItemChanged(position);
            Logger2.e(TAG, "[updateCallItemSummaryStatus] update position: %d, callSummaryStatus: %s",
                    position, item.getCallSummaryStatus());
            return item.getId();
        }
        return null;
    }

    /**
     * Builds and shows the context menu of one row and returns true. It returns false with no menu
     * on a login conflict, a missing context, adapter or row, and for trashed rows without network
     * or web sign-on.
     */
    @Override
    public boolean onCoverExpand(final int position, final CoverExpandType coverType) {
        if (CmmSIPCallManager.getInstance().isLoginConflict() || getContext() == null) {
            return false;
        }
        dismissContextMenu();
        if (mAdapter == null) {
            return false;
        }
        CmmSIPCallHistoryItemBean item = mAdapter.getDataItem(position);
        if (item == null) {
            return false;
        }

        // The network state is read once and gates most menu items.
        boolean isInternetAvailable = NetworkUtils.isNetworkAvailable(getContext());
        BubbleMenuAdapter bubbleMenuAdapter = new BubbleMenuAdapter(getContext(), item.getCallID()) {
            @Override
            protected String getItemKey(Object obj) {
                return ChatAppHelper.getItemKey(MessengerModule.getInstance(), obj);
            }
        };

        List<MenuItem2> menuItemList = new ArrayList<>();

        // An active call or blocked calling hides call back, share, and block or unblock items.
        boolean isCallLocked = CmmSIPCallManager.getInstance().hasActiveCall() || PbxUtils.isCallBlocked();
        boolean isSmsAllow = SmsUtils.isSmsNotificationAllowed();
        boolean isPbxSignedOn = mLoginApp != null && mLoginApp.isWebSignedOn();
        // A non-null coverType, for example from onCoverRequestedById, hides call back, play
        // recording and view summary, and is the only case that offers export recording.
        boolean isItemSelected = coverType != null;

        // Trashed rows get only recover (15) and delete permanently (16), and no extra info view.
        if (item.isTrashedHistoryItem()) {
            if (!isInternetAvailable) {
                CmmSIPCallManager.getInstance().showToast(getContext().getString(R.string.zm_msg_net_error_52777));
                return false;
            }

            if (!isPbxSignedOn) {
                return false;
            }
            SipMenuItem recoverCallHistoryMenuItem = new SipMenuItem(getContext().getString(R.string.zm_pbx_trash_btn_recover_232709), 15);
            menuItemList.add(recoverCallHistoryMenuItem);
            SipMenuItem deletePermanentlyMenuItem = new SipMenuItem(getContext().getString(R.string.zm_lbl_delete), 16);
            menuItemList.add(deletePermanentlyMenuItem);
        } else {
            String phoneNumber = item.getPeerPhoneNumber();
            // Call back needs network, an unrestricted row, no call lock, web sign-on and no cover
            // type.
            if (isInternetAvailable && !item.isRestricted() && !isCallLocked && isPbxSignedOn && !isItemSelected) {
                String callBackHis = getContext().getString(R.string.zm_lbl_context_menu_call_back);
                SipMenuItem callBackMenuItem = new SipMenuItem(callBackHis, 0);
                menuItemList.add(callBackMenuItem);
            }

            // Recording items appear only when the feature for the recording type is on: type 2
            // needs feature 66 and type 1 needs feature 4.
            boolean showRecordingMenu = false;
            final CmmSIPRecordingItemBean it = item.getRecordingExItem();
            if (it != null) {
                int itemType = it.getRecordingType();
                boolean isEnterpriseRecordingAllow = PbxFeatureOptions.isPbxFeature66() && itemType == 2;
                showRecordingMenu = isEnterpriseRecordingAllow || (PbxFeatureOptions.isPbxFeature4() && itemType == 1);
            }

            if (item.isRecordingExist() && isPbxSignedOn
                    && item.getRecordingExItem() != null && !isItemSelected && showRecordingMenu) {
                String playRecordingHis = getContext().getString(R.string.zm_sip_play_recording_104213);
                // Under IP restriction the item is still listed, but marked checked and tagged
                // with the sharing-disabled text.
                if (CmmSipApi.isIpRestricted()) {
                    MenuItem2 playRecordingMenuItem = new SipMenuItem(playRecordingHis, 7);
                    playRecordingMenuItem.setChecked(true);
                    playRecordingMenuItem.setTag(getContext().getString(R.string.zm_pbx_voicemail_sharing_disable_386885));
                    menuItemList.add(playRecordingMenuItem);
                } else {
                    SipMenuItem playRecordingMenuItem = new SipMenuItem(playRecordingHis, 7);
                    menuItemList.add(playRecordingMenuItem);
                }
            }

            if (item.getCallSummaryStatus() > 0 && !isItemSelected) {
                String summaryHis = getContext().getString(R.string.zm_pbx_call_summary_history_view_summary_611081);
                MenuItem2 summaryMenuItem = new SipMenuItem(summaryHis, 33);
                boolean isSummaryIdEmpty = StringUtils.isEmptyOrNull(item.getCallSummaryId());
                // The summary item is marked checked when the row has no summary id.
                summaryMenuItem.setChecked(isSummaryIdEmpty);
                menuItemList.add(summaryMenuItem);
            }

            if (isItemSelected && showRecordingMenu && item.canDownloadRecording()) {
                String exportRecordingHis = getContext().getString(R.string.zm_pbx_history_call_menu_export_recording_711090);
                if (CmmSipApi.isIpRestricted()) {
                    MenuItem2 exportRecordingMenuItem = new SipMenuItem(exportRecordingHis, 34);
                    exportRecordingMenuItem.setChecked(true);
                    exportRecordingMenuItem.setTag(getContext().getString(R.string.zm_pbx_voicemail_sharing_disable_386885));
                    menuItemList.add(exportRecordingMenuItem);
                } else {
                    SipMenuItem exportRecordingMenuItem = new SipMenuItem(exportRecordingHis, 34);
                    menuItemList.add(exportRecordingMenuItem);
                }
            }

            // Contact, messaging, block and VIP items need an unrestricted row.
            if (!item.isRestricted()) {
                boolean isEnableBuddy = MessengerModule.getInstance().hasZoomMessenger();
                final ZmBuddyMetaInfo buddyMetaInfo = ZMPhoneSearchHelper.getInstance()
                        .getBuddyMetaInfoByJidOrNumber(item.getPeerPhoneJid(), phoneNumber);
                boolean isMetaInfo = buddyMetaInfo != null;
                boolean isUserAuthenticated = mLoginApp != null && mLoginApp.isSignedIn();

                // Meeting, invite and chat actions need all of the following: network, messenger,
                // a buddy match, web sign-on, a false isSignedIn result, and a buddy one can meet with.
                if (isInternetAvailable && isEnableBuddy && isMetaInfo && isPbxSignedOn && !isUserAuthenticated
                        && PbxUtils.canMeetWith(buddyMetaInfo)) {
                    // Call status 0, with a meeting licence and a matched user, gives meet with
                    // and without video. Status 2, when no face-to-face meeting is running or
                    // there is no main service, gives invite instead.
                    int callStatus = AppConfigHolder.getInstance().getConfApp().getCallStatus();
                    boolean isNoMeetingLicense = mLoginApp != null && mLoginApp.isNoMeetingLicenseUser();
                    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                    if (callStatus == 0 && !isNoMeetingLicense && buddyMetaInfo.getIsZoomUser()) {
                        SipMenuItem meetWithVideoMenuItem = new SipMenuItem(getContext()
                                .getString(R.string.zm_sip_meet_with_video_284954), 17);
                        menuItemList.add(meetWithVideoMenuItem);
                        SipMenuItem meetWithoutVideoMenuItem = new SipMenuItem(getContext()
                                .getString(R.string.zm_sip_meet_without_video_284954), 18);
                        menuItemList.add(meetWithoutVideoMenuItem);
                    } else if (callStatus == 2
                            && (mainService == null || !mainService.hasF2fMeetingNow())) {
                        SipMenuItem inviteToMeetingMenuItem = new SipMenuItem(getContext()
                                .getString(R.string.zm_sip_invite_to_meeting_284954), 21);
                        menuItemList.add(inviteToMeetingMenuItem);
                    }

                    // Chat is offered unless the buddy is a ZPA or cloud contact.
                    if (!buddyMetaInfo.isZPAContact() && !buddyMetaInfo.isCloudContact()) {
                        SipMenuItem startChatMenuItem = new SipMenuItem(getContext()
                                .getString(R.string.zm_sip_chat_284954), 19);
                        menuItemList.add(startChatMenuItem);
                    }
                }
                if (isInternetAvailable && PbxFeatureOptions.isPbxFeature10NotSignedIn()
                        && isSmsAllow && isPbxSignedOn) {
                    boolean showSendMessage = true;
                    // Personal numbers can always get Send Message. Other numbers need a buddy match
                    // that has cloud or contact numbers and is not a ZPA contact.
                    if (!PbxUtils.isPersonalNumber(phoneNumber)) {
                        if (!isMetaInfo) {
                            showSendMessage = false;
                        } else {
                            IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
                            boolean hasCloudNumbers = buddyExtendInfo != null
                                    && !CollectionUtils.isEmpty(buddyExtendInfo.getExternalCloudNumbers());
                            boolean hasContactNumbers = buddyMetaInfo.getContact() != null
                                    && !CollectionUtils.isEmpty(buddyMetaInfo.getContact().getPhoneNumberList());
                            if ((!hasCloudNumbers && !hasContactNumbers) || buddyMetaInfo.isZPAContact()) {
                                showSendMessage = false;
                            }
                        }
                    }
                    if (showSendMessage) {
                        SipMenuItem sendMessageMenu = new SipMenuItem(getContext()
                                .getString(R.string.zm_sip_send_message_117773), 11);
                        menuItemList.add(sendMessageMenu);
                    }
                }

                // Share call details needs network, sign-on, no call lock, an enabled messenger
                // and the share toggle.
                if (isInternetAvailable && isPbxSignedOn && !isCallLocked
                        && MessengerModule.getInstance().isMessengerEnabled()
                        && us.zoom.zphone.ZPlanPToggle.isShareCallDetailsEnabled()) {
                    SipMenuItem shareCallDetailsMenuItem = new SipMenuItem(getContext()
                            .getString(R.string.zm_pbx_share_call_details_title_502188), 24);
                    menuItemList.add(shareCallDetailsMenuItem);
                }

                // Star or unstar follows the buddy's current star state.
                final ZoomMessenger zoomMsgr = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMsgr != null && isInternetAvailable && isEnableBuddy && isMetaInfo && isPbxSignedOn
                        && PbxUtils.canStarContact(buddyMetaInfo, zoomMsgr)) {
                    if (zoomMsgr.isStarSession(buddyMetaInfo.getJid())) {
                        SipMenuItem unstarContactMenuItem = new SipMenuItem(getContext()
                                .getString(R.string.zm_lbl_unstar_contact_312668), 23);
                        menuItemList.add(unstarContactMenuItem);
                    } else {
                        SipMenuItem starContactMenuItem = new SipMenuItem(getContext()
                                .getString(R.string.zm_lbl_star_contact_312668), 22);
                        menuItemList.add(starContactMenuItem);
                    }
                }
                // Copy number is listed for every unrestricted row.
                String copyNumberHis = getContext().getString(R.string.zm_sip_copy_number_85339);
                SipMenuItem copyNumberMenuItem = new SipMenuItem(copyNumberHis, 5);
                menuItemList.add(copyNumberMenuItem);

                if (isEnableBuddy && isMetaInfo) {
                    String viewProfileHis = getContext().getString(R.string.zm_sip_view_profile_94136);
                    SipMenuItem viewProfileMenuItem = new SipMenuItem(viewProfileHis, 6);
                    menuItemList.add(viewProfileMenuItem);
                }

                // VIP add (29) and remove (30) follow the groups found for the buddy, which may be
                // null here. When neither list has groups, the create-and-add item (31) is offered
                // for numbers missing from the device address book while the phone tab is enabled.
                if (isEnableBuddy && isInternetAvailable && CmmSIPCallManager.getInstance().isDataServiceReady()) {
                    List<ZoomBuddyGroup> addGroups = CmmSIPCallManager.getInstance().getVipGroupsForBuddy(buddyMetaInfo);
                    List<ZoomBuddyGroup> removeGroups = CmmSIPCallManager.getInstance().getVipBuddyGroups(buddyMetaInfo);
                    if (!CollectionUtils.isEmpty(addGroups)) {
                        SipMenuItem addVipMenuItem = new SipMenuItem(getContext()
                                .getString(R.string.zm_mi_add_vip_contact_362284), 29);
                        menuItemList.add(addVipMenuItem);
                    }
                    if (!CollectionUtils.isEmpty(removeGroups)) {
                        SipMenuItem removeVipMenuItem = new SipMenuItem(getContext()
                                .getString(R.string.zm_mi_remove_vip_contact_362284), 30);
                        menuItemList.add(removeVipMenuItem);
                    }
                    boolean isVipGroupEmpty = CollectionUtils.isEmpty(addGroups) && CollectionUtils.isEmpty(removeGroups);

                    if (isVipGroupEmpty) {
                        boolean isNotInPhoneContacts = ZMPhoneSearchHelper.getInstance()
                                .getContactFromPabByNumber(phoneNumber) == null;
                        if (isNotInPhoneContacts && CmmSIPCallManager.getInstance().isEnablePhoneTab()) {
                            SipMenuItem addVipContactMenuItem = new SipMenuItem(getContext()
                                    .getString(R.string.zm_mi_add_vip_contact_362284), 31);
                            menuItemList.add(addVipContactMenuItem);
                        }
                    }
                }

                // Contact creation, invite and block items are offered only for personal numbers.
                if (PbxUtils.isPersonalNumber(phoneNumber)) {
                    boolean isShowContactMenu = false;
                    if (zoomMsgr != null) {
                        boolean isPersonalContactNotExist = zoomMsgr.personalContactsGetOption() == 1
                                && zoomMsgr.enableCreatePersonalContacts()
                                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber);

                        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

                        boolean isPhoneContactNotExist = ZMPhoneSearchHelper.getInstance()
                                .getContactFromPabByNumber(phoneNumber) == null;

                        // Create (8) and add-to (9) appear when a personal contact can be created,
                        // the number is missing from the address book, or cloud contacts are
                        // enabled.
                        if (isPersonalContactNotExist || isPhoneContactNotExist || (mainService != null && mainService.enableCloudContact())) {
                            isShowContactMenu = true;
                        }
                    }

                    if (isShowContactMenu) {
                        SipMenuItem createContactHis = new SipMenuItem(getContext()
                                .getString(R.string.zm_mm_contact_menu_item_create_title_836058), 8);
                        menuItemList.add(createContactHis);
                        SipMenuItem addToContactHis = new SipMenuItem(getContext()
                                .getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197), 9);
                        menuItemList.add(addToContactHis);
                    }
                    if (isInternetAvailable && isPbxSignedOn) {
                        // Invite is offered when no buddy matches or the buddy is not yet a
                        // contact.
                        if (isEnableBuddy && (!isMetaInfo || !buddyMetaInfo.isMyContact())) {
                            SipMenuItem inviteAsZoomContactMenuItem = new SipMenuItem(getContext()
                                    .getString(R.string.zm_im_invite_as_zoom_contact_221346), 10);
                            menuItemList.add(inviteAsZoomContactMenuItem);
                        }
                        IMainService imainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (!isCallLocked && (imainService == null || !imainService.policyHideZoomPhoneBlockNumber())) {
                            boolean blockCallerFeature = PbxFeatureOptions.isPbxFeature34();
                            boolean unblockCallerFeature = PbxFeatureOptions.isPbxFeature81();
                            boolean markNotSpamFeature = PbxFeatureOptions.isPbxFeature78();
                            // Spam call types 2 and 3 count as spam, for these block items.
                            boolean isCallerSpam = item.getSpamCallType() == 2 || item.getSpamCallType() == 3;
                            // Block status 0 or 1 may offer block and not-spam. Status 2 or 3
                            // offers unblock under the feature that fits the spam state, and
                            // status 5 offers unblock when both the unblock and mark-not-spam
                            // features are on.
                            switch (item.getBlockStatus()) {
                                case 0:
                                case 1:
                                    if (unblockCallerFeature || blockCallerFeature) {
                                        SipMenuItem blockMenuItem = new SipMenuItem(getContext().getString(R.string.zm_sip_block_number_233217), 3);
                                        menuItemList.add(blockMenuItem);
                                    }
                                    if (blockCallerFeature && isCallerSpam) {
                                        SipMenuItem markNotSpamItem = new SipMenuItem(getContext().getString(R.string.zm_sip_mark_not_spam_183009), 14);
                                        menuItemList.add(markNotSpamItem);
                                    }
                                    break;
                                case 2:
                                case 3:
                                    if (isCallerSpam && blockCallerFeature) {
                                        SipMenuItem unblockNumberMenuItem = new SipMenuItem(getContext()
                                                .getString(R.string.zm_sip_unblock_number_233217), 4);
                                        menuItemList.add(unblockNumberMenuItem);
                                    }

                                    if (!isCallerSpam && unblockCallerFeature) {
                                        SipMenuItem unblockNumberMenuItem = new SipMenuItem(getContext()
                                                .getString(R.string.zm_sip_unblock_number_233217), 4);
                                        menuItemList.add(unblockNumberMenuItem);
                                    }
                                    break;
                                case 5:
                                    if (unblockCallerFeature && markNotSpamFeature) {
                                        SipMenuItem unblockNumberMenuItem = new SipMenuItem(getContext()
                                                .getString(R.string.zm_sip_unblock_number_233217), 4);
                                        menuItemList.add(unblockNumberMenuItem);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
            // Transcribe needs network, more than one language, a recording whose transcription
            // status is not 6, and feature 156.
            List<String> languages = CmmSipApi.getSortedTranscriptLanguages();
            if (isInternetAvailable && languages != null && languages.size() > 1) {
                CmmSIPRecordingItemBean recordingItem = item.getRecordingExItem();
                if (recordingItem != null
                        && recordingItem.getRecordingTransStatus() != 6
                        && PbxFeatureOptions.isPbxFeature156()) {
                    String transcribeMenu = getContext().getString(R.string.zm_pbx_voicemail_transcribe_to_511356);
                    SipMenuItem tranTransMenuItem = new SipMenuItem(transcribeMenu, 32, true);
                    menuItemList.add(tranTransMenuItem);
                }
            }

            // Delete is shown in the error text color and needs network and sign-on.
            if (isInternetAvailable && isPbxSignedOn) {
                String recordingHis = getContext().getString(R.string.zm_sip_delete_item_61381);
                SipMenuItem deleteItemMenuItem = new SipMenuItem(recordingHis, 1, getResources().getColor(R.color.text_text_alternative_error));
                menuItemList.add(deleteItemMenuItem);
            }
        }

        bubbleMenuAdapter.addAll(menuItemList);

        // Extra lines under the name, in order: pickup-park note, duration, missed reason, park
        // time and encryption note.
        List<String> lineDataList = new ArrayList<>();
        if (item.isPickupParkCall()) {
            String pickupParkedCalls = getContext().getString(R.string.zm_sip_pickup_parked_call_131324);
            lineDataList.add(pickupParkedCalls);
        }
        String duration = getContext().getString(R.string.zm_pbx_info_call_duration_179220, DateTimeUtils.formatDuration(item.getCallDuration()));
        lineDataList.add(duration);

        String reasonForResultString;
        // The reason string is fetched inside the condition. A missed call shows the missed label
        // joined to the reason with " - "; other calls show the reason alone, if there is one.
        if (item.isMissedCall() && !StringUtils.isEmptyOrNull(reasonForResultString = item.getReasonForResultString(true))) {
            String missCallStr = getContext().getResources().getString(R.string.zm_sip_history_missed_106004) + " - " + reasonForResultString;
            lineDataList.add(missCallStr);
        } else {
            if (!StringUtils.isEmptyOrNull(reasonForResultString = item.getReasonForResultString(true))) {
                lineDataList.add(reasonForResultString);
            }
        }

        // Park time is when the call ended, (createTime + callDuration) seconds times 1000.
        // Example: 1000 s plus 60 s gives 1,060,000 ms.
        if (item.isParkerType()) {
            String parkerTimeStr = getContext()
                    .getResources()
                    .getString(R.string.zm_sip_park_time_131324,
                            DateTimeUtils.formatDateAndTimeWithDay(getContext(),
                                    (item.getCreateTime() + item.getCallDuration()) * 1000L));
            lineDataList.add(parkerTimeStr);
        }

        if (item.isE2EEncrypted()) {
            String e2eEncryptedText = getContext().getString(R.string.zm_pbx_e2ee_call_title_267074);
            lineDataList.add(e2eEncryptedText);
        }

        // The parent is told about the row for every menu, trash included.
        String id = item.getId();
        if (getParentFragment() != null) {
            getParentFragment().onCallerName(id);
        }
        FragmentManager manager = ((ZMActivity) getContext()).getSupportFragmentManager();

        // For non-contacts, spam types 3 and 2 replace the name with the maybe-spam and spam
        // labels.
        String displayUserName = item.getDisplayName();
        if (!item.isMyContact()) {
            switch (item.getSpamCallType()) {
                case 3: {
                    displayUserName = getContext().getString(R.string.zm_sip_history_maybe_spam_183009);
                    break;
                }
                case 2: {
                    displayUserName = getContext().getString(R.string.zm_sip_history_spam_183009);
                    break;
                }
                default:
                    break;
            }
        }

        // With no name, the formatted number is used.
        if (StringUtils.isEmptyOrNull(displayUserName)) {
            displayUserName = item.getDisplayPhoneNumber();
        }
        View contentView = DialogUtils.createListDialogView(getContext(), lineDataList,
                displayUserName);
        if (contentView != null && VerifiedIconHelper.isVerifiable(
                item.getPeerPhoneNumber(),
                item.getPeerAttestLevel(),
                item.getSpamCallType()
        )) {
            TextView nameView = contentView.findViewById(R.id.txtName);
            VerifiedIconHelper.setVerifiedIcon(getContext(), nameView, R.dimen.zm_padding_normal);
        }
        BaseContextMenuDialog menuDialog = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(bubbleMenuAdapter, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int posI) {
                        // The menu index maps to a SipMenuItem, and the row position captured when
                        // the menu opened is used, not a fresh lookup.
                        SipMenuItem menuItem = (SipMenuItem) bubbleMenuAdapter.getItem(posI);
                        if (menuItem != null) {
                            onMenuItemSelected(menuItem, position);
                        }
                    }
                })
                .setExtraInfoView(item.isTrashedHistoryItem() ? null : contentView)
                .build();
        menuDialog.showDialog(manager);
        // Stored so dismissContextMenu can close it later.
        mContextMenuDialog = new WeakReference<>(menuDialog);
        return true;
    }

    /**
     * Option codes 1001, 1000 and 1002 are added when a personal contact can be created, cloud
     * contacts are enabled, and the number is missing from the address book; ContactMenuUtils
     * shows them. Without a messenger, no menu appears.
     */
    private void showCreateContactMenu(String phoneNumber) {
        List<Integer> items = new ArrayList<>();

        ZoomMessenger zoomMsgr = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMsgr == null) {
            return;
        }

        boolean isPersonalContactNotExist = zoomMsgr.personalContactsGetOption() == 1
                && zoomMsgr.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber);
        if (isPersonalContactNotExist) {
            items.add(1001);
        }

        IMainService imainsv = ServiceBridge.getInstance().getService(IMainService.class);
        if (imainsv != null && imainsv.enableCloudContact()) {
            items.add(1000);
        }

        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance()
                .getContactFromPabByNumber(phoneNumber) == null) {
            items.add(1002);
        }

        ContactMenuUtils.showCreateContactMenu(getContext(), items, phoneNumber);
    }

    /**
     * Uses the same option rules as showCreateContactMenu, shown as an add-to-contact menu.
     */
    private void showAddToContactMenu(String phoneNumber) {
        List<Integer> items = new ArrayList<>();

        ZoomMessenger zoomMsgr = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMsgr == null) {
            return;
        }

        boolean isPersonalContactNotExist = zoomMsgr.personalContactsGetOption() == 1
                && zoomMsgr.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber);
        if (isPersonalContactNotExist) {
            items.add(1001);
        }

        IMainService imainsv = ServiceBridge.getInstance().getService(IMainService.class);
        if (imainsv != null && imainsv.enableCloudContact()) {
            items.add(1000);
        }

        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance()
                .getContactFromPabByNumber(phoneNumber) == null) {
            items.add(1002);
        }

        ContactMenuUtils.showAddToContactMenu(getContext(), items, phoneNumber);
    }

    /**
     * Returns null for an id with no stored row.
     */
    private CmmSIPCallHistoryItemBean loadHistoryItem(String closedItemId) {
        List<String> historyId2update = new ArrayList<>();
        historyId2update.add(closedItemId);
        List<CmmSIPCallHistoryItemBean> items = CallHistoryManager.getInstance().getCallHistoryListByIds(historyId2update);
        return (items == null || items.size() == 0) ? null : items.get(0);
    }

    /**
     * Stores the new language on the first loaded row whose recording id matches; no redraw is
     * requested.
     */
    private void updateTransLang(String recordingId, String langId) {
        if (StringUtils.isEmptyOrNull(recordingId) || StringUtils.isEmptyOrNull(langId)) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        for (CmmSIPCallHistoryItemBean item : mAdapter.getDataList()) {
            if (item.getRecordingExItem() != null
                    && StringUtils.isSameString(item.getRecordingExItem().getId(), recordingId)) {
                item.getRecordingExItem().setTransLang(langId);
                return;
            }
        }
    }

    /**
     * Header rows are subtracted from the first visible position, with a floor of 0, before data
     * items are read. Example: first visible 0 with one header gives a start of 0. Each matching
     * row is refreshed and reported to the parent.
     */
    private void refreshPresence(String jid) {
        if (getDataCount() <= 0 || StringUtils.isEmptyOrNull(jid)) {
            return;
        }

        if (mAdapter == null) {
            return;
        }
        int firstPos = Math.max(getFirstVisiblePosition() - mAdapter.getHeaderCount(), 0);

        for (int i = firstPos; i <= getLastVisiblePosition(); i++) {
            CmmSIPCallHistoryItemBean item = mAdapter.getDataItem(i);
            if (item != null && item.getDisplayAvatarAddrBookItem() != null
                    && StringUtils.isSameString(jid, item.getDisplayAvatarAddrBookItem().getJid())) {
                mAdapter.refreshItem(i);
                if (getParentFragment() != null) {
                    getParentFragment().onItemUpdated(item);
                }
            }
        }
    }

    /**
     * The first visible match causes one full redraw, and the scan stops there.
     */
    private void refreshOnlineBuddies(final List<String> jids) {
        if (getDataCount() <= 0 || CollectionUtils.isEmpty(jids) || mAdapter == null) {
            return;
        }

        int firstPos = Math.max(getFirstVisiblePosition() - mAdapter.getHeaderCount(), 0);

        for (int i = firstPos; i <= getLastVisiblePosition(); i++) {
            CmmSIPCallHistoryItemBean item = mAdapter.getDataItem(i);
            String currJid = null;
            if (item != null && item.getDisplayAvatarAddrBookItem() != null) {
                currJid = item.getDisplayAvatarAddrBookItem().getJid();
            }
            if (currJid != null && jids.contains(currJid)) {
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * On success the row is updated locally (block status 1, spam type 1) and redrawn; on failure
     * a toast names the number.
     */
    private void unblockNumber(CmmSIPCallHistoryItemBean item) {
        if (getContext() == null) return;
        if (item == null) return;
        if (mAdapter == null) return;

        CallNumberInfo callNumberInfo = new CallNumberInfo(item.getId(), item.getPeerPhoneNumber(), item.getDisplayName(), 0);

        boolean unblockSuccess = CallHistoryManager.getInstance().unblockPhoneNumber(callNumberInfo);
        if (unblockSuccess) {
            item.setBlockStatus(1);
            item.setSpamCallType(1);
            mAdapter.notifyDataSetChanged();
        } else {
            String msg = getContext().getString(R.string.zm_sip_unblock_number_fail_183009, callNumberInfo.getDisplayText());
            CmmSIPCallManager.getInstance().showToast(msg);
        }
    }

    /**
     * Success sets only spam type 1.
     */
    private void unmarkSpam(CmmSIPCallHistoryItemBean item) {
        if (getContext() == null) return;
        if (item == null) return;
        if (mAdapter == null) return;
        CallNumberInfo callNumberInfo = new CallNumberInfo(item.getId(), item.getPeerPhoneNumber(), item.getDisplayName(), 0);
        boolean cancelMarkSuccess = CallHistoryManager.getInstance().markPhoneNumbersNotSpam(callNumberInfo);
        if (cancelMarkSuccess) {
            item.setSpamCallType(1);
            mAdapter.notifyDataSetChanged();
        } else {
            String msg = getContext().getString(R.string.zm_sip_unmark_spam_number_fail_183009, callNumberInfo.getDisplayText());
            CmmSIPCallManager.getInstance().showToast(msg);
        }
    }

    /**
     * Blocking is handed to the parent through onItemSelected.
     */
    private void blockNumber(CmmSIPCallHistoryItemBean item) {
        if (getContext() == null) {
            return;
        }
        if (item == null) {
            return;
        }
        PbxCallHistoryItem historyItem = new PbxCallHistoryItem(item);
        if (getParentFragment() != null) {
            getParentFragment().onItemSelected(historyItem);
        }
    }

    /**
     * Deletes permanently only after the user confirms.
     */
    private void showDeletePermanentlyDialog(@NonNull CmmSIPCallHistoryItemBean item) {
        final Context context = getContext();
        if (context == null) return;
        ConfirmAlertDialog.show(context, null,
                context.getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738),
                context.getString(R.string.zm_btn_delete), context.getString(R.string.zm_btn_cancel),
                new DefaultDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        deleteHistoryItem(item);
                    }
                });
    }

    /**
     * Merges sync rows into a copy of the adapter list in a fixed order: latest rows through
     * mergeLatestList, updates through mergeById, past rows appended at the end, then removals.
     * setData runs only when something changed. Example: on [a, b] with only past [z] and remove
     * {b}, z is appended, b is found and removed, and [a, z] is set.
     */
    private void mergeSyncResultWithRemoved(@Nullable final List<CmmSIPCallHistoryItemBean> addList,
                   @Nullable final List<CmmSIPCallHistoryItemBean> pastList,
                   @Nullable final List<CmmSIPCallHistoryItemBean> updateList,
                   @Nullable final Set<String> removeIdSet,
                   final boolean changeHasRem) {

        if (mAdapter == null) {
            return;
        }
        List<CmmSIPCallHistoryItemBean> dataList = new ArrayList<>(mAdapter.getDataList());

        boolean dataChanged = false;
        if (!CollectionUtils.isEmpty(addList)) {
            dataList = PbxListUtils.mergeLatestList(addList, dataList, changeHasRem);
            dataChanged = true;
        }

        if (!CollectionUtils.isEmpty(updateList)) {
            dataList = PbxListUtils.mergeById(dataList, updateList);
            dataChanged = true;
        }

        // Either merge helper may return null, and an empty list takes its place.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        if (!CollectionUtils.isEmpty(pastList)) {
            dataList.addAll(pastList);
            dataChanged = true;
        }

        // The removal set is used up as ids are found, and index i steps back after each removal
        // so the next row is not skipped. When the set becomes empty, the list is set at once and
        // the scan ends.
        if (!CollectionUtils.isEmpty(removeIdSet)) {
            for (int i = 0; i < dataList.size(); i++) {
                CmmSIPCallHistoryItemBean item = dataList.get(i);
                String itemId = item.getId();
                if (removeIdSet.contains(itemId)) {
                    removeIdSet.remove(itemId);
                    dataList.remove(i--);

                    if (removeIdSet.isEmpty()) {
                        setData(dataList);
                        return;
                    }
                    dataChanged = true;
                }
            }
        }
        if (!dataChanged) {
            return;
        }
        setData(dataList);
    }

    private void setData(@Nullable List<CmmSIPCallHistoryItemBean> dataList) {
        if (mAdapter == null) return;
        mAdapter.setData(dataList);
    }

    /**
     * Clears the cached name and avatar of rows whose peer jid is in the list, then asks for a
     * delayed check.
     */
    private void clearDisplaySearchNameOnBuddyInfoUpdate(List<String> infoUpdateJids) {
        Logger2.e(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate]");
        if (mAdapter == null) {
            return;
        }

        if (CollectionUtils.isEmpty(infoUpdateJids)) {
            Logger2.e(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] infoChangeJids is empty.");
            return;
        }

        boolean needNotify = false;
        for (CmmSIPCallHistoryItemBean item : mAdapter.getDataList()) {
            if (item == null) {
                continue;
            }

            Logger2.e(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] hasSearchedDisplayName:%b, hasDisplayAvatar:%b, getPeerPhoneNumber:%s",
                    item.hasSearchedDisplayName(),
                    item.hasDisplayAvatar(),
                    item.getPeerPhoneNumber());

            if (infoUpdateJids.contains(item.getPeerPhoneJid())) {
                item.clearDisplaySearchName();
                item.clearDisplayAvatar();
                needNotify = true;
            }
        }
        if (needNotify) {
            checkAdapterVisibleDatasetDisplayName(CHECK_DELAY);
        }
    }

    /**
     * Only rows still showing the default search name are cleared; avatars are kept.
     */
    private void clearDisplaySearchNameOnBuddyListUpdated() {
        Logger2.e(TAG, "[clearDisplaySearchNameOnBuddyListUpdated]");
        if (mAdapter == null) {
            return;
        }

        boolean needNotify = false;
        for (CmmSIPCallHistoryItemBean item : mAdapter.getDataList()) {
            if (item == null) {
                continue;
            }

            Logger2.e(TAG, "[clearDisplaySearchNameOnBuddyListUpdated] isDisplaySearchNameInDefault:%b, getPeerPhoneNumber:%s",
                    item.isDisplaySearchNameInDefault(),
                    item.getPeerPhoneNumber());

            if (item.isDisplaySearchNameInDefault()) {
                item.clearDisplaySearchName();
                needNotify = true;
            }
        }
        if (needNotify) {
            checkAdapterVisibleDatasetDisplayName(CHECK_DELAY);
        }
    }

    /**
     * Permanent delete of a trashed row goes through the trash delete path with a one-id list, so
     * the all-items flag is not sent.
     */
    private void deleteHistoryItem(CmmSIPCallHistoryItemBean item) {
        List<String> histories = new ArrayList<>();
        histories.add(item.getId());
        deleteFromTrash(histories);
    }

    /**
     * Recovery uses the trash recover path with a one-id list.
     */
    private void recoverHistoryItem(CmmSIPCallHistoryItemBean item) {
        List<String> histories = new ArrayList<>();
        histories.add(item.getId());
        recoverFromTrash(histories);
    }

    /**
     * Rows from the same call but with other history ids are reloaded from the store one by one.
     */
    private void updateRelatedHistoryItems(@Nullable final CmmSIPCallHistoryItemBean currentHistory) {
        if (currentHistory == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (getDataCount() <= 0) {
            return;
        }

        for (CmmSIPCallHistoryItemBean item : mAdapter.getDataList()) {
            if (StringUtils.isSameString(currentHistory.getCallID(), item.getCallID())
                    && !StringUtils.isSameString(currentHistory.getId(), item.getId())) {
                updateHistoryItem(loadHistoryItem(item.getId()));
            }
        }
    }

    /**
     * Ignored when the row is not loaded; the avatar check runs before the adapter replaces the
     * row.
     */
    private void updateHistoryItem(@Nullable CmmSIPCallHistoryItemBean item2Update) {
        if (item2Update == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        int position = mAdapter.getPositionById(item2Update.getId());
        if (position < 0) {
            return;
        }
        item2Update.checkNeedUpdateAvatar();
        mAdapter.updateItem(position, item2Update);
    }

    /**
     * The row's recording file is tried first, then the media file of its recording item. A file
     * not yet on disk shows a still-downloading toast; otherwise the local file is shared.
     */
    private void exportRecording(@Nullable CmmSIPCallHistoryItemBean history) {
        if (history == null) {
            return;
        }

        CmmSIPMediaFileItemBean file = history.getRecordingFile();
        if (file == null && history.getRecordingExItem() != null) {
            file = history.getRecordingExItem().getMediaFile();
        }

        if (file == null) {
            return;
        }
        if (!file.isFileExist()) {
            ZmToast.show(R.string.zm_sip_audio_downloading_warn_61381, Toast.LENGTH_SHORT);
            return;
        }

        String filePath = file.getLocalFileName();
        if (filePath != null) {
            File tmpFile = new File(filePath);
            ZmMimeTypeUtils.shareFile(getContext(), tmpFile, true);
        }
    }

    /**
     * Only rows with a recording item get the transcription menu, built from the recording id and
     * its current language.
     */
    private void showTranscribeMenu(CmmSIPCallHistoryItemBean item) {
        if (item == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        dismissContextMenu();
        FragmentManager supportFragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        CmmSIPRecordingItemBean recordingExItem = item.getRecordingExItem();
        if (recordingExItem != null) {
            BaseContextMenuDialog dialog = new TranscriptionMenuBuilder(context)
                    .createMenuDialog(1, recordingExItem.getId(), recordingExItem.getTransLang());
            if (dialog != null) {
                dialog.showDialog(supportFragmentManager);
                mContextMenuDialog = new WeakReference<>(dialog);
            }
        }
    }

    /**
     * Reacts to changed feature bits. With neither 4 nor 66, any of 78, 81 or 134 redraws the
     * rows, and otherwise bit 40 alone checks the trash feature. With 4 or 66, the recording
     * options are refreshed, the recording filter (3) reloads fully while other filters redraw,
     * and the menu is closed.
     */
    private void handleFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        if (mAdapter == null) {
            return;
        }
        if (!PbxFeatureOptions.hasFeatureBit(options, 4) && !PbxFeatureOptions.hasFeatureBit(options, 66)) {
            if (!PbxFeatureOptions.hasFeatureBit(options, 78) && !PbxFeatureOptions.hasFeatureBit(options, 81)
                    && !PbxFeatureOptions.hasFeatureBit(options, 134)) {
                if (PbxFeatureOptions.hasFeatureBit(options, 40)) {
                    onTrashFeatureChanged();
                }
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter.refreshRecordingOptions();
            if (CallHistoryManager.getInstance().getCheckedFilter().first == 3) {
                forceRefreshData();
            } else {
                mAdapter.notifyDataSetChanged();
            }
            dismissContextMenu();
        }
        // Bits 46, 134 and 156 also close any open menu.
        if (PbxFeatureOptions.hasFeatureBit(options, 46) || PbxFeatureOptions.hasFeatureBit(options, 134)
                || PbxFeatureOptions.hasFeatureBit(options, 156)) {
            dismissContextMenu();
        }
        // Recomputes the loadData snapshot, and reloads fully only when the result changes.
        if (PbxFeatureOptions.hasFeatureBit(options, 182) || PbxFeatureOptions.hasFeatureBit(options, 170)) {
            boolean hideZraOption = CmmSipApi.isKiwiIndexUrlNotEmpty()
                    && PbxFeatureOptions.isPbxFeature182()
                    && PbxFeatureOptions.isPbxFeature170();
            if (mHideZraOption != hideZraOption) {
                Logger2.log(TAG, "need forceRefreshData from hideZRAOption changed");
                forceRefreshData();
            }
        }
    }

    public void smoothScrollTo(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * Trashed rows are not called back.
     */
    private void callBack(int position) {
        if (mAdapter == null) {
            return;
        }
        CmmSIPCallHistoryItemBean item = mAdapter.getDataItem(position);
        if (item != null && !item.isTrashedHistoryItem()) {
            onHistoryItemClick(new PbxCallHistoryItem(item));
        }
    }

    /**
     * Ticks the row through a posted click on its check box, so the box's own click handling runs;
     * rows not on screen are ignored.
     */
    private void toggleItemCheck(int position) {
        View view = getItemView(position);
        if (view == null) {
            return;
        }
        CheckBox box = view.findViewById(R.id.checkSelectItem);
        if (box == null) {
            return;
        }
        post(() -> box.performClick());
    }

    /**
     * Shows the spinner before onPullDownRefresh, which clears it if no sync starts; skipped when
     * the parent is not added.
     */
    private void doPullDownToRefresh() {
        Logger2.e(TAG, "doPullDownToRefresh");
        if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
            setRefreshState(true);
            onPullDownRefresh();
        }
    }

    /**
     * Also resets the manager's sync state and clears missed calls.
     */
    public void clearData() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.clearAll();
        CallHistoryManager.getInstance().resetSyncState();
        CallHistoryManager.getInstance().clearMissedCalls();
    }

    /**
     * Only an idle, non-empty list schedules a check, and a pending check absorbs later requests.
     * Example: three requests within 500 ms produce one check.
     */
    private void checkAdapterVisibleDatasetDisplayName(long delay) {
        Logger2.e(TAG, "[checkAdapterVisibleDatasetDisplayName]scrollState:%d", mScrollState);
        if (mScrollState == RecyclerView.SCROLL_STATE_IDLE && getDataCount() > 0) {
            if (mHandler.hasMessages(MSG_CHECK_DISPLAY_NAME)) {
                return;
            }
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_DISPLAY_NAME, delay);
        }
    }

    /**
     * For each visible row, refreshes the name and avatar and redraws rows whose data or name
     * changed. It also collects external buddy jids and jid-less numbers for vCard lookups. Rows
     * that changed while off screen are handled when they scroll into view and a check runs.
     */
    private void doCheckAdapterVisibleDatasetDisplayName() {
        Logger2.e(TAG, "[doCheckAdapterVisibleDatasetDisplayName]scrollState:%d,dataCount:%d",
                mScrollState, getDataCount());

        if (mAdapter == null) {
            return;
        }
        if (mScrollState == RecyclerView.SCROLL_STATE_IDLE && getDataCount() > 0) {
            int start = getFirstVisiblePosition();
            int end = getLastVisiblePosition();
            final List<String> externalJids = new ArrayList<>();
            final List<String> searchNumbers = new ArrayList<>();
            for (int i = start; i <= end; i++) {
                final CmmSIPCallHistoryItemBean item = mAdapter.getDataItem(i);
                if (item != null) {
                    boolean replaceItem = item.checkDisplayName();
                    if (item.checkNeedUpdateAvatar()) {
                        Logger2.e(TAG, "[doCheckAdapterVisibleDatasetDisplayName] "
                                        + "update avatar position: %d, displayName: %s",
                                i, item.getDisplayName());
                        replaceItem = true;
                    }

                    // A data-changed row updates its display number and clears the flag before the
                    // redraw.
                    if (item.isDataChanged()) {
                        Logger2.e(TAG, "[doCheckAdapterVisibleDatasetDisplayName] "
                                        + "update data position: %d, displayName: %s",
                                i, item.getDisplayName());
                        item.updateDisplayPhoneNumber();
                        item.setDataChanged(false);

                        mAdapter.notifyItemChanged(i);
                    } else if (replaceItem) {
                        mAdapter.notifyItemChanged(i);
                    }

                    // Non-local contacts at the external level are preloaded by jid, and rows
                    // without a jid have their number looked up.
                    if (!item.isLocalContact()) {
                        if (item.isPeerExternalLevel()) {
                            final String jid = item.getPeerPhoneJid();
                            if (!StringUtils.isEmptyOrNull(jid)) {
                                externalJids.add(jid);
                            }
                        }
                    }
                    if (StringUtils.isEmptyOrNull(item.getPeerPhoneJid())) {
                        final String number = item.getPeerPhoneNumber();
                        if (!StringUtils.isEmptyOrNull(number)) {
                            searchNumbers.add(number);
                        }
                    }
                }
            }
            if (!CollectionUtils.isEmpty(externalJids)) {
                mVCardRefresher.preloadSearch(externalJids);
            }
            if (!CollectionUtils.isEmpty(searchNumbers)) {
                mVCardRefresher.refreshVCards(searchNumbers);
            }
        }
    }

    /**
     * Clears the name and the avatar separately for rows whose peer number is in the set.
     */
    private void clearDisplaySearchName(@NonNull Set<String> updatedNumbers) {
        Logger2.e(TAG, "[clearDisplaySearchName]");
        if (mAdapter == null) {
            return;
        }

        boolean needNotify = false;
        for (CmmSIPCallHistoryItemBean item : mAdapter.getDataList()) {
            if (item == null) {
                continue;
            }

            Logger2.e(TAG, "[clearDisplaySearchName]"
                            + "hasSearchedDisplayName:%b, hasDisplayAvatar:%b, getPeerPhoneNumber:%s",
                    item.hasSearchedDisplayName(),
                    item.hasDisplayAvatar(),
                    item.getPeerPhoneNumber());

            if (item.hasSearchedDisplayName()
                    && updatedNumbers.contains(item.getPeerPhoneNumber())) {
                item.clearDisplaySearchName();
                needNotify = true;
            }

            if (item.hasDisplayAvatar()
                    && updatedNumbers.contains(item.getPeerPhoneNumber())) {
                item.clearDisplayAvatar();
                needNotify = true;
            }
        }

        if (needNotify) {
            checkAdapterVisibleDatasetDisplayName(CHECK_DELAY);
        }
    }

    /**
     * 通过pos获取对应adapter的view,不存在返回null
     */
    public View getItemView(int pos) {
        // Positions outside the data range give null; without an adapter, the layout manager is
        // asked directly.
        if (mAdapter != null && !mAdapter.isDataPosition(pos)) {
            return null;
        }
        return mLayoutManager.findViewByPosition(pos);
    }

    private void appendData(List<CmmSIPCallHistoryItemBean> newDataSet) {
        if (mAdapter == null) {
            return;
        }

        mAdapter.appendData(newDataSet);
    }

    /**
     * The parent is told of every change, and an emptied list leaves select mode; a delayed
     * display-name check follows.
     */
    @Override
    public void onDataSetChanged() {
        if (mAdapter == null) {
            return;
        }

        CallPanelCallbacks parent = getParentFragment();
        if (parent != null) {
            parent.onHistoryDataChanged();
            if (mAdapter.getDataCount() <= 0 && parent.isInSelectMode()) {
                parent.exitSelectMode();
            }
        }

        checkAdapterVisibleDatasetDisplayName(CHECK_DELAY);
    }

    /**
     * Empty inputs skip the merge; this path passes changeHasRem as false.
     */
    private void updateUIFromMoreSync(List<CmmSIPCallHistoryItemBean> latestList,
            List<CmmSIPCallHistoryItemBean> pastList,
            List<CmmSIPCallHistoryItemBean> updateList, Set<String> removeIdSet) {
        Logger2.e(TAG, "updateUIFromMoreSync");
        if (!CollectionUtils.isEmpty(latestList) || !CollectionUtils.isEmpty(pastList)
                || !CollectionUtils.isEmpty(updateList) || !CollectionUtils.isEmpty(removeIdSet)) {
            if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                mergeSyncResultWithRemovedOnAccessibility(latestList, pastList, updateList, removeIdSet, false);
            } else {
                mergeSyncResultWithRemoved(latestList, pastList, updateList, removeIdSet, false);
            }
        }
    }

    /**
     * Adds the list at full size and hooks up the scroll listener before anything can scroll.
     */
    public void init() {
        addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.addOnScrollListener(mScrollListener);

        // With no item animator, notifyItemChanged redraws rows without animation.
        mRecyclerView.setItemAnimator(null);

        // mLoginApp stays null when the sign service is absent.
        IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (service != null) {
            mLoginApp = service.getLoginApp();
        }

        // Hands this callback to ViewCacheManager; onViewCreated finishes the setup.
        ViewCacheManager.Companion.getInstance().runOrQueue(this);
    }
}
