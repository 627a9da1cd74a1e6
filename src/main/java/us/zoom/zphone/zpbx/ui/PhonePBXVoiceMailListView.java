/*
 * Displays a paged list of voicemails in a RecyclerView wrapped by this swipe-to-refresh layout,
 * and turns repository, contact, presence, crypto and AI-companion events into list changes. Rows
 * come from CallHistoryManager in pages of PAGE_SIZE anchored on pagingLoadId. Scrolling to the
 * end or tapping the footer calls loadMore, which reads local pages first and asks for a server
 * sync only when the local store has nothing past the anchor. Incremental results gather in
 * syncCache and are merged into the adapter by updateUIFromMoreSyncCache through
 * onMoreSyncFinished. Display-name, avatar and can-decrypt checks are debounced through uiHandler
 * messages and run only while scrolling is idle. A long press builds a context menu in
 * onCoverExpand whose action ids are dispatched by onContextMenuItemClick.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import us.zoom.asyncview.CacheableView;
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
import us.zoom.libtools.utils.UiUtils;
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
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ToastHelper;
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
import us.zoom.zphone.PersonalContactSearchHelper;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPAICompanionManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.CallStateMonitor;
import us.zoom.zphone.utils.ContactMenuUtils;
import us.zoom.zphone.utils.PbxListUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPKbVoicemailCryptoManager;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.PbxVoiceMailHistory;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.phonetab.BasePhoneTabHistoryAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.BuddyVCardRefresher;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabDragSelector;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem;
import us.zoom.zphone.zpbx.ui.phonetab.VoicemailHistoryAdapter;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionMenuBuilder;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;
import us.zoom.zphone.zpbx.ui.voicemail.task.VoicemailTaskManager;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;

/**
 * Voicemail list for the phone tab. It shows either the inbox or the trash, depending on
 * CmmPBXVoicemailManager.getFilter16Enabled() (the recently-deleted filter, type 16). Rows are paged from CallHistoryManager's local store, and
 * a server sync is requested once local data runs out. Sync callbacks are merged through
 * syncCache. Listeners are added in initialize() and removed in release(). Changes that arrive
 * while the parent fragment is hidden stay in syncCache until onShow() flushes them.
 */
public class PhonePBXVoiceMailListView extends SwipeRefreshLayout
        implements BasePhoneTabHistoryAdapter.ItemClickListener<PbxVoiceMailHistory>, BasePhoneTabHistoryAdapter.UiInterface,
            CacheableView {

    /**
     * Caps on pooled row views of the voicemail view type, applied in init; tablets keep 20 spare
     * rows and phones 15, so fast scrolling reuses views instead of inflating new ones.
     */
    private static final int PHONE_MAX_RECYCLED_VIEWS = 15;
    private static final int TABLET_MAX_RECYCLED_VIEWS = 20;
    /**
     * Debounce delays for the display-name and can-decrypt checks: SCROLL_REFRESH_DELAY_MS after
     * scroll events, LOAD_REFRESH_DELAY_MS after loads or name resets. A check is not queued while
     * one of the same kind is pending, so several triggers inside 500 ms collapse into one pass
     * that runs 500 ms after the first.
     */
    private static final long SCROLL_REFRESH_DELAY_MS = 500L;
    private static final long LOAD_REFRESH_DELAY_MS = 500L;
    private static final String TAG = "PhonePBXVoiceMailListView";
    /**
     * Request code for the contacts permission request made by menu action 31; onPermissionResult
     * acts only when this same code comes back.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 12;
    /**
     * What-codes for uiHandler. Each kind of deferred work has its own code, so hasMessages(code)
     * tells whether that kind is already queued and a duplicate can be skipped; release removes
     * all of them at once.
     */
    private static final int MSG_CHECK_DISPLAY_NAME = 921;
    private static final int MSG_PULL_DOWN_REFRESH = 922;
    private static final int MSG_CHECK_CAN_DECRYPT = 923;
    private static final int MSG_JUMP_TO_VOICEMAIL = 924;
    /**
     * Rows read per local page by loadVoicemails and loadTrashVoicemails.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Host callbacks. release sets this to null, so listener and posted code that needs the host
     * checks it before use.
     */
    private CallPanelCallbacks parentFragment;
    /**
     * Phone number chosen with menu action 31; read later by contactsCacheListener to find the
     * created contact, or by onPermissionResult to create it.
     */
    private String contactNumber;
    /**
     * True from menu action 31 until contactsCacheListener has handled a cache update with a
     * messenger and VIP group present, or until permission is refused. While true, onParentPause
     * cancels and onParentStart restarts BuddyManager loading so the awaited update still arrives.
     */
    private boolean contactsCacheWaiting;
    /**
     * Key returned by requestVoicemailById for a deep-link lookup. onRequestVoicemailByIdDone
     * ignores results whose key differs and resets this to "" once its own result arrives, so a
     * second result with the old key is dropped.
     */
    private String requestId;
    /**
     * When set, the next matching lookup result is consumed without jumping.
     * setCancelDisplayCoverViewForDeepLink sets it only while requestId is non-empty, so it cannot
     * be left set after the lookup has finished and swallow a later one.
     */
    private boolean cancelDisplayCoverForDeepLink;
    /**
     * True between scrollToPosition and the posted runnable in scrollToAndShowVoiceMail.
     * onScrolled does not page while it is set, so a jump to a row near the end does not start
     * loadMore and shift rows under the pending cover expansion.
     */
    private boolean jumpInProgress;
    /**
     * Weak so the view does not keep a closed dialog alive. dismissContextMenu closes the dialog
     * it points at and clears it; each new menu replaces it.
     */
    @Nullable
    private WeakReference<BaseContextMenuDialog> menuDialogRef;
    @Nullable
    private ActionCallback accessibilityListener;
    /**
     * Drag selection helper created in init; setSelectMode switches drag selection on only while
     * in select mode.
     */
    @Nullable
    private PhoneTabDragSelector dragSelector;
    /**
     * Field initializers run after the SwipeRefreshLayout constructor has stored the context, so
     * getContext() is usable here; the wrapper applies the phone-tab RecyclerView style to the
     * list.
     */
    @NonNull
    private final RecyclerView recyclerView = new RecyclerView(new ContextThemeWrapper(getContext(),
            R.style.ZmPhoneTabRecyclerViewStyle));
    /**
     * Passes this as both the row click listener and the UI interface the adapter calls back, for
     * example isLoadMoreVisible, onCoverExpand and onDataSetChanged.
     */
    @NonNull
    private final VoicemailHistoryAdapter adapter = new VoicemailHistoryAdapter(getContext(), this);
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    /**
     * Latest RecyclerView scroll state. The deferred checks return unless it equals
     * SCROLL_STATE_IDLE (0), so lookups and rebinds wait until motion stops.
     */
    private int scrollState = 0;
    /**
     * True while a server sync started here is outstanding. It drives the footer spinner through
     * showLoadMore(loadMorePending), makes onPullDownRefresh stop at once, and is cleared by each
     * sync-finished callback whatever its result.
     */
    private boolean loadMorePending = false;
    /**
     * Holds added, past, updated and deleted ids from callbacks until updateUIFromMoreSyncCache
     * applies and clears them. While the host is hidden the ids pile up here, and onShow applies
     * all of them in one merge.
     */
    private PbxCallHistorySyncCache syncCache = new PbxCallHistorySyncCache();
    /**
     * Snapshot of the selected filter types, and below it the checked share ids, taken by
     * saveFilterState after each first-page load; shouldReload compares the current values against
     * them, and jumpToVoiceMailItem reads the filter snapshot.
     */
    private Set<Integer> voicemailFilterTypes = new HashSet<>();
    private Set<String> checkedShareIds = new HashSet<>();
    /**
     * Deep-link targets inserted out of paging order, keyed by id. findPagingLoadId skips pinned
     * rows so paging anchors on a regularly loaded row; entries leave when loadDataByPage or
     * removePinnedDuplicates meets the same voicemail in a regular page.
     */
    private final HashMap<String, PbxVoiceMailHistory> pinnedItems = new HashMap<>();
    /**
     * Id of the last loaded voicemail, used as anchor for loading the next page.
     */
    private String pagingLoadId = null;
    @NonNull
    private final BuddyVCardRefresher buddyVCardRefresher = new BuddyVCardRefresher();
    @NonNull
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            // Stored before queuing the checks, because both queue work only when the state is
            // idle; a drag or fling state makes them return.
            scrollState = newState;
            checkAdapterVisibleDatasetDisplayName(SCROLL_REFRESH_DELAY_MS);
            checkVoicemailCanDecrypt(SCROLL_REFRESH_DELAY_MS);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            // Paging needs the last adapter position on screen (it may be the load-more footer), a
            // list scrolled past its first row, canLoadMore() and no jump in progress. With 60
            // adapter items showing positions 10 to 59, 59 + 1 == 60 and loadMore runs; a short
            // list whose rows all fit has first visible 0 and does not page from here.
            int firstVisible = getFirstVisiblePosition();
            int lastVisible = getLastVisiblePosition();
            int visibleCount = lastVisible - firstVisible + 1;
            if (firstVisible > 0 && lastVisible + 1 == adapter.getItemCount() && canLoadMore() && !jumpInProgress) {
                loadMore();
            }
            // At the top of the list the checks are queued here too, since reaching the top may
            // not produce a separate idle state change.
            if (firstVisible == 0 && visibleCount > 0) {
                checkAdapterVisibleDatasetDisplayName(SCROLL_REFRESH_DELAY_MS);
                checkVoicemailCanDecrypt(SCROLL_REFRESH_DELAY_MS);
            }
        }
    };
    /**
     * Reacts to repository events. Trash callbacks return unless trash mode (getFilter16Enabled())
     * is on, and inbox callbacks return when it is on, so only the list being shown reacts.
     */
    ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter callRepositoryListener = new ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        @Override
        public void onTrashVoicemailFullSyncFinished(boolean success) {
            if (!CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                return;
            }

            // A full sync replaces the rows, so an open menu bound to a row position is closed
            // before the reload.
            dismissContextMenu();
            if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                // Reloads the first local page, stops the spinner and clears the pending flag
                // before the footer is recomputed, so the footer cannot keep a stale spinner.
                refreshData(false);
                setRefreshState(false);
                loadMorePending = false;
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onVoicemailFullSyncFinished(boolean success) {
            if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                return;
            }
            dismissContextMenu();
            if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                refreshData(false);
                setRefreshState(false);
                loadMorePending = false;
                // While the host is hidden the footer is left as is; onShow recomputes it.
                if (!parentFragment.isFragmentHidden()) {
                    updateLoadMoreViewState();
                }
            }
        }

        @Override
        public void onMoreVoicemailSyncFinished(List<String> addedIds, List<String> pastIds, List<String> updatedIds, boolean success) {
            if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                return;
            }
            if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                // On success the ids are queued in syncCache and applied now only if the host is
                // visible; otherwise they wait for onShow. On failure a visible, non-empty list is
                // just rebound so row state shown is current.
                if (success) {
                    syncCache.onCallHistoryAllSyncToCache(addedIds, pastIds, updatedIds);
                    if (getParentFragment() != null && !getParentFragment().isFragmentHidden()) {
                        updateUIFromMoreSyncCache();
                    }
                } else if (!getParentFragment().isFragmentHidden() && adapter.getDataCount() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
            // Runs whatever the outcome or visibility, so a failed or ignored sync still ends the
            // spinner and frees loadMore and pull-down refresh.
            setRefreshState(false);
            loadMorePending = false;
            if (parentFragment != null && !parentFragment.isFragmentHidden()) {
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onMoreTrashVoicemailSyncFinished(List<String> addedIds, List<String> pastIds, List<String> updatedIds, boolean success) {
            if (!CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                return;
            }
            if (success && getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                List<PbxVoiceMailHistory> addedList = null;
                if (addedIds != null && !addedIds.isEmpty()) {
                    addedList = CallHistoryManager.getInstance().getVoicemailHistoryListById(addedIds);
                }
                List<PbxVoiceMailHistory> pastList = null;
                if (pastIds != null && !pastIds.isEmpty()) {
                    pastList = CallHistoryManager.getInstance().getVoicemailHistoryListById(pastIds);
                }
                List<PbxVoiceMailHistory> updatedList = null;
                if (updatedIds != null && !updatedIds.isEmpty()) {
                    updatedList = CallHistoryManager.getInstance().getVoicemailHistoryListById(updatedIds);
                }
                if (addedList == null && pastList == null && updatedList == null) {
                    if (adapter.getDataCount() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    PhonePBXVoiceMailListView.this.onMoreSyncFinished(addedList, pastList, updatedList, true);
                }
            }
            // As in the inbox path, the spinner and pending flag reset whether or not the sync
            // succeeded or the host is attached.
            setRefreshState(false);
            loadMorePending = false;
            if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onTrashVoicemailChanged(List<String> changeIDs, boolean success) {
            if (!CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                return;
            }
            if (success) {
                adapter.removeItems(changeIDs);
                checkLoadMore();
            }
        }

        @Override
        public void onRequestVoicemailByIdDone(int result, String id, String requestKey) {
            if (!StringUtils.isSameString(requestKey, requestId)) {
                return;
            }

            // Cleared before the cancel and empty-id checks, so the request counts as finished on
            // every path below.
            requestId = "";
            if (cancelDisplayCoverForDeepLink) {
                cancelDisplayCoverForDeepLink = false;
                return;
            }
            if (StringUtils.isEmptyOrNull(id)) {
                return;
            }
            Context context = getContext();

            // The jump is retried with requestIfMissing false, so a voicemail that is still absent
            // locally does not start another lookup. A non-zero result with a context shows the
            // not-found toast instead.
            if (result == 0 || context == null) {
                jumpToVoiceMailItem(id, false);
            } else {
                CmmSIPCallManager.getInstance().showToast(context.getString(R.string.zm_sip_voicemail_deep_link_jump_to_not_find_text_791737), 3);
            }
        }

        @Override
        public void onVoicemailSettingsChanged() {
            super.onVoicemailSettingsChanged();
            onVoicemailSettingsUpdated();
        }

        @Override
        public void onTrashEmptied(boolean success) {
            if (!CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                return;
            }
            if (success) {
                adapter.clearAll();
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onVoicemailStatusUpdated(PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto voicemailUpdateInfo) {
            // Failed updates, trash mode and a released host (null parent) end here.
            if (voicemailUpdateInfo == null || voicemailUpdateInfo.getResult() != 0) {
                return;
            }
            if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                return;
            }
            if (getParentFragment() == null) {
                return;
            }
            List<String> voicemails = voicemailUpdateInfo.getUpdateDataList();
            // The route depends on the selected filters: with type 2 selected the ids go through
            // onUnreadStateChanged, with type 4 and not 2 through onFollowUpStateChanged, and both
            // may add or drop rows from the filtered list. With neither, the ids are queued as
            // updated rows to re-read and rebind.
            List<Integer> typeList = CmmPBXVoicemailManager.getInstance().getSelectedFilterTypes();
            if (typeList.contains(2)) {
                onUnreadStateChanged(voicemails, voicemailUpdateInfo.getIsUnread());
            } else if (typeList.contains(4)) {
                onFollowUpStateChanged(voicemails, voicemailUpdateInfo.getIsFollowUp());
            } else {
                syncCache.onCallHistoryAllSyncToCache(null, null, voicemails);
            }
            // In the first two routes the helper already flushed when visible, so this flush finds
            // the cache empty and at most rebinds a non-empty list.
            if (!getParentFragment().isFragmentHidden()) {
                updateUIFromMoreSyncCache();
            }
        }

        @Override
        public void onVoicemailDeleted(List<String> callIDs, boolean success, int result) {
            if (!CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                if (result == 201) {
                    CmmSIPCallManager.getInstance()
                            .showToast(getContext().getString(R.string.zm_sip_unable_to_delete_voice_mail_181739));
                    return;
                }
                if (success) {
                    if (!CollectionUtils.isEmpty(callIDs)) {
                        syncCache.onDeleted(callIDs);
                    }
                    if (getParentFragment() != null && !getParentFragment().isFragmentHidden()) {
                        updateUIFromMoreSyncCache();
                    }
                    notifyParentListUpdated();
                }
            }
        }

        @Override
        public void onTrashOperationDone(int operateType, int filterType, int count, int errCode) {
            if (!CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                return;
            }
            if (filterType != 2) {
                return;
            }

            String toastStr = "";
            // Success only notifies the host, since recoverFromTrash and removeFromTrash already
            // removed the rows from the adapter before sending.
            if (errCode == 0) {
                onDataSetChanged();
            } else if (errCode == 201) {
                if (operateType == 2) {
                    toastStr = getResources().getString(R.string.zm_pbx_trash_tips_remove_options_error_232709);
                } else if (operateType == 1) {
                    toastStr = getResources().getString(R.string.zm_pbx_trash_tips_recover_options_error_232709);
                }
                if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
                    refreshData(false);
                    setRefreshState(false);
                    loadMorePending = false;
                    updateLoadMoreViewState();
                }
            } else {
                if (operateType == 2) {
                    toastStr = getResources().getString(R.string.zm_pbx_trash_tips_remove_network_error_232709);
                } else if (operateType == 1) {
                    toastStr = getResources().getString(R.string.zm_pbx_trash_tips_recover_network_error_232709);
                }

                loadMorePending = CallHistoryManager.getInstance().requestSyncTrashVoicemails(false, false, 0);
            }
            // No toast when the operation type is neither 1 nor 2, or when the operation
            // succeeded.
            if (!StringUtils.isEmptyOrNull(toastStr)) {
                CmmSIPCallManager.getInstance().showToast(toastStr);
            }
        }

        @Override
        public void onDownloadVoicemailDone(String requestKey, PhoneProtos.CmmSIPMediaFileItemProto mediaFileItem, int result,
                int downloadMode) {
            super.onDownloadVoicemailDone(requestKey, mediaFileItem, result, downloadMode);
            if (result == 0) {
                setVoiceMailMediaFileDownloadComplete(mediaFileItem);
            } else if (result == 201) {
                if (getContext() != null) {
                    ZmToast.show(getContext().getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), 1);
                }
            } else if (result == 219) {
                if (parentFragment instanceof Fragment && ((Fragment) parentFragment).isResumed()) {
                    if (getContext() != null) {
                        CmmSIPCallManager.getInstance().showToast((CharSequence)
                                getContext().getString(R.string.zm_sip_voicemail_PII_failed_566183));
                    }
                }
            }
        }

        @Override
        public void onMediaFileDownloaded(String requestKey, int result, int type, PhoneProtos.CmmSIPMediaFileItemProto mediaFileItem) {
            super.onMediaFileDownloaded(requestKey, result, type, mediaFileItem);
            if (result == 0) {
                setVoiceMailMediaFileDownloadComplete(mediaFileItem);
            }
        }

        @Override
        public void onVoicemailUrlReady(int result, String voicemailId, String voicemailUrl, boolean isDownload, int requestCode) {
            if (result != 0
                    || StringUtils.isEmptyOrNull(voicemailId)
                    || StringUtils.isEmptyOrNull(voicemailUrl)
                    || requestCode != 0) {
                return;
            }
            adapter.updateVoicemailUrl(voicemailId, voicemailUrl);
        }

        @Override
        public void onRequestMediaGrantDone(String requestKey, String mediaUrl, int result,
                String grantUrl) {
            super.onRequestMediaGrantDone(requestKey, mediaUrl, result, grantUrl);
            if (result == 219) {
                if (parentFragment instanceof Fragment && ((Fragment) parentFragment).isResumed()) {
                    if (getContext() != null) {
                        CmmSIPCallManager.getInstance().showToast((CharSequence)
                                getContext().getString(R.string.zm_sip_voicemail_PII_failed_566183));
                    }
                }
            }
        }

        @Override
        public void onTranscriptTaskUpdated(int result, @NonNull String callId, PhoneProtos.CmmSIPCallTranscriptTaskProto taskItem, int taskStatusCode) {
            super.onTranscriptTaskUpdated(result, callId, taskItem, taskStatusCode);
            if (taskItem == null) {
                return;
            }
            int status = taskItem.getTaskStatus();
            if (result == 0 && VoicemailTaskManager.INSTANCE.isPending(callId)) {
                // taskStatusCode 2 shows a plain success toast. Code 0 shows a toast whose
                // highlighted part links to the voicemail when the list is on screen and its host
                // not hidden, and a plain toast otherwise.
                if (taskStatusCode == 2) {
                    String toast = getContext().getString(R.string.zm_pbx_voicemail_task_toast_success_update_548782);
                    ToastHelper.Companion.show(toast, 1);
                } else if (taskStatusCode == 0) {
                    if (isShown() && (parentFragment == null || !parentFragment.isFragmentHidden())) {
                        final CharSequence strText =
                                Html.fromHtml(getContext().getString(R.string.zm_pbx_voicemail_task_toast_success_add_with_view_548782));
                        SpannableStringBuilder builder = new SpannableStringBuilder(strText);
                        // Html.fromHtml returns a Spanned. The link is added only when the text is
                        // Spannable and has exactly one ForegroundColorSpan; otherwise the text is
                        // shown without a link.
                        if (strText instanceof Spannable) {
                            int length = strText.length();
                            Spanned spanText = (Spannable) strText;

                            // The colored part of the text becomes a link to the voicemail.
                            ForegroundColorSpan[] spans = spanText.getSpans(0, length, ForegroundColorSpan.class);
                            if (spans.length == 1) {
                                ForegroundColorSpan span = spans[0];
                                int start = spanText.getSpanStart(span);
                                int end = spanText.getSpanEnd(span);

                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        // Looked up when the link is tapped, as the row may have
                                        // moved or gone since the toast appeared; -1 skips
                                        // scrolling and only dismisses the toast.
                                        int position = adapter.getPositionById(callId);
                                        if (position != -1) {
                                            smoothScrollTo(position);

                                            PbxVoiceMailHistory data = adapter.findItemById(callId);
                                            // Trashed or vanished rows are scrolled to but not
                                            // selected or expanded, and the toast stays until it
                                            // times out.
                                            if (data == null || data.isTrashed()) {
                                                return;
                                            }

                                            parentFragment.setSelectedItemId(data.getId());
                                            if (data.getMediaFiles() != null && !data.getMediaFiles().isEmpty()) {
                                                PbxCallHistoryItem callHistoryItem = new PbxCallHistoryItem(data);
                                                parentFragment.onItemCoverExpanded(callHistoryItem,
                                                        getItemView(position), data.isUnread(), null);
                                            }
                                        }
                                        ToastHelper.Companion.dismiss();
                                    }
                                };

                                // Overlays the action text color on the same range as the
                                // clickable span, so the linked words look like an action.
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                                        getContext().getColor(R.color.zm_v2_txt_action));
                                builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                        // With spoken feedback on, the linked toast gets duration 15000 instead of
                        // 1, so it stays long enough to be reached with a screen reader.
                        int duration = AccessibilityUtils.isSpokenFeedbackEnabled(getContext()) ? 15000 : 1;
                        ToastHelper.Companion.show(builder, duration);
                    } else {
                        String toast = getContext().getString(
                                R.string.zm_pbx_voicemail_task_toast_success_add_548782);
                        ToastHelper.Companion.show(toast, 1);
                    }
                }
            }
            // Any task status other than 0, 2 or 7 ends the pending mark, so later updates for
            // that voicemail no longer pass the isPending check and produce no toast.
            if (status != 0 && status != 2 && status != 7) {
                VoicemailTaskManager.INSTANCE.removePending(callId);
            }
        }
    };
    /**
     * Handles voicemail detail lookups by call id, adding the voicemail to the list when it is not
     * shown yet.
     */
    CmmVoicemailServiceSinkUI.VoicemailRequestListener voicemailServiceListener = new CmmVoicemailServiceSinkUI.VoicemailRequestListenerAdapter() {
        @Override
        public void onRequestDone(int result, String callId, String vmName) {
            if (StringUtils.isEmptyOrNull(callId)) {
                return;
            }
            Logger2.info(TAG, "[OnRequestDoneForVoicemailByCallID] callId\uff1a%s", callId);
            PbxVoiceMailHistory vm = CmmPBXVoicemailManager.getInstance().getVoicemailDetail(callId);
            if (vm == null) {
                Logger2.info(TAG, "[OnRequestDoneForVoicemailByCallID] Cannot find voicemail callId: %s", callId);
                return;
            }
            String id = vm.getId();
            if (StringUtils.isEmptyOrNull(id)) {
                return;
            }
            // Rows already listed are left alone. A new one is fed through
            // onMoreVoicemailSyncFinished as a single added id, so it follows the normal cache,
            // visibility and footer handling, and is ignored in trash mode like other inbox
            // callbacks.
            if (adapter.getPositionById(id) != -1) {
                Logger2.info(TAG, "[OnRequestDoneForVoicemailByCallID] This voicemail has been shown in list, voicemailId\uff1a%s", id);
                return;
            }
            Logger2.info(TAG, "[OnRequestDoneForVoicemailByCallID] OnMoreVoiceMailSyncFinished by OnRequestDoneForVoicemailByCallID, voicemailId\uff1a%s", id);
            callRepositoryListener.onMoreVoicemailSyncFinished(Collections.singletonList(id), null, null, true);
        }
    };
    /**
     * During a call pull-down refresh is off and context menus close. When calls end the list
     * reloads with a sync unless the host is in select mode, since refreshData clears the adapter;
     * pull-down is enabled again either way.
     */
    private CallStateMonitor.SimpleListener callSessionListener =
            new CallStateMonitor.SimpleListener() {
        @Override
        public void onCallStarted() {
            super.onCallStarted();
            setPullDownRefreshEnabled(false);
            onPhoneCallStarted();
        }

        @Override
        public void onCallsEnded() {
            super.onCallsEnded();
            if (getParentFragment() != null && !getParentFragment().isInSelectMode()) {
                refreshData(true);
            }

            setPullDownRefreshEnabled(true);
        }
    };
    private ZMBuddySyncInstance.ZMBuddyListListener buddyListListener =
            new ZMBuddySyncInstance.ZMBuddyListListener() {
        // Buddy info updates reset name and buddy info of rows whose jid is listed; buddy list
        // updates reset rows whose contact name was looked up and found empty. Both then requeue
        // the visible-name check.
        @Override
        public void onBuddyInfoUpdate(List<String> nodes, List<String> cgid) {
            clearDisplaySearchNameOnBuddyInfoUpdate(cgid);
        }

        @Override
        public void onBuddyListUpdate() {
            clearDisplaySearchNameOnBuddyListUpdated();
        }
    };
    /**
     * Rows whose peer number is in the changed set lose their cached contact name and buddy info,
     * so the next name check looks them up again.
     */
    private ZMPhoneSearchHelper.NumberUpdateListener searchHelperListener = new ZMPhoneSearchHelper.NumberUpdateListener() {
        @Override
        public void onNumbersUpdated(Set<String> numbers) {
            clearDisplaySearchName(numbers);
        }
    };
    /**
     * Feature options are handled on a pushed change, or after an update request only when it
     * succeeded. Trash count changes rewrite the reminder header, and a refresh demand marks every
     * row for a name update.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> updatedOptions) {
            onFeatureOptionsChanged(updatedOptions);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(
                boolean isSuccess, List<PhoneProtos.CmmPBXFeatureOptionBit> updatedOptions) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isSuccess, updatedOptions);

            if (isSuccess) {
                onFeatureOptionsChanged(updatedOptions);
            }
        }

        @Override
        public void onTrashCountChanged(int size) {
            updateTrashReminder(size);
        }

        @Override
        public void onDataRefreshRequired() {
            markAllNeedUpdate();
        }
    };
    /**
     * Finishes menu action 31 once the contacts cache reports an update. Updates are ignored
     * unless contactsCacheWaiting; then the contact found by contactNumber, if any, is added to
     * the VIP assistant group with its labelled numbers and type 34, and the listener unregisters
     * itself.
     */
    private ContactsCacheListener contactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            if (!contactsCacheWaiting) {
                return;
            }
            Logger2.info(TAG, "onContactsCacheUpdated");
            ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
            if (messenger == null) {
                return;
            }
            ZoomBuddyGroup vipAssistantGroup = CmmSIPCallManager.getInstance().findVipAssistantGroup(messenger);
            if (vipAssistantGroup == null) {
                return;
            }

            ZmContact contact = BuddyManager.getInstance().getContactByPhoneNumber(contactNumber);
            if (contact != null) {
                IMProtos.VipGroupItem.Builder item = IMProtos.VipGroupItem.newBuilder()
                    .setFirstName(contact.displayName)
                    .putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact))
                    .setType(34);

                messenger.requestVipGroupAddItems(
                    IMProtos.VipGroup.newBuilder().setGroupId(vipAssistantGroup.getXmppGroupID()).addItems(item.build())
                        .build());
            }

            // Reached only when the messenger and VIP group exist; an early return above leaves
            // the flag set and the listener registered, so the next cache update tries again.
            contactsCacheWaiting = false;
            BuddyManager.getInstance().removeListener(contactsCacheListener);
        }
    };
    /**
     * Companion status changes reload the local page. A finished transcription keeps or adds its
     * voicemail when no intent is selected or any selected intent id appears in requestIds, and
     * drops it from the list otherwise.
     */
    private ISIPAICompanionEventSinkUI.ListenerAdapter companionEventListener =
            new ISIPAICompanionEventSinkUI.ListenerAdapter() {
        @Override
        public void onCompanionStatusChanged(int status, List<String> requestIds, String extra) {
            super.onCompanionStatusChanged(status, requestIds, extra);
            refreshData(false);
        }

        @Override
        public void onTranscribeTaskDone(int status, String taskId, List<String> requestIds, String extra) {
            super.onTranscribeTaskDone(status, taskId, requestIds, extra);
            CallPanelCallbacks parentTab = getParentFragment();
            // Returns only when there is neither a task id nor a parent; with a parent but no task
            // id the code below still runs.
            if (StringUtils.isEmptyOrNull(taskId) && parentTab == null) {
                return;
            }
            List<String> serviceIds = CmmSIPAICompanionManager.getInstance().getSelectedIntentIds();
            boolean needUpdateList = false;
            if (!serviceIds.isEmpty()) {
                for (String s : serviceIds) {
                    if (requestIds.contains(s)) {
                        needUpdateList = true;
                        break;
                    }
                }
            } else {
                needUpdateList = true;
            }
            if (needUpdateList) {
                List<String> voicemailIds = new ArrayList<>(Collections.singletonList(taskId));
                syncCache.onCallHistoryAllSyncToCache(null, null, voicemailIds);
            } else {
                syncCache.onDeleted(new ArrayList<>(Collections.singletonList(taskId)));
            }
            // The merge is applied only while the host is visible; otherwise onShow picks it up.
            if (parentTab != null && !parentTab.isFragmentHidden()) {
                updateUIFromMoreSyncCache();
            }
        }
    };
    /**
     * Presence events rebind matching visible rows; an online-buddies list rebinds all rows if any
     * visible row's buddy is in it.
     */
    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            super.Indicate_BuddyPresenceChanged(jid);
            onBuddyPresenceChanged(jid);
        }

        @Override
        public void Indicate_OnlineBuddies(List<String> arrayBuddy) {
            super.Indicate_OnlineBuddies(arrayBuddy);
            onOnlineBuddiesChanged(arrayBuddy);
        }
    };
    /**
     * A decrypt-state refresh rebinds every row and tells the host; a reset queues a new check
     * with no delay.
     */
    private final CmmSIPKbVoicemailCryptoManager.CanDecryptListener cryptoListener = new CmmSIPKbVoicemailCryptoManager.CanDecryptListener() {
        @Override
        public void onCanDecryptRefresh() {
            adapter.notifyDataSetChanged();
            notifyParentListUpdated();
        }

        @Override
        public void onCanDecryptReset() {
            checkVoicemailCanDecrypt(0L);
        }
    };
    /**
     * Bound to the main looper, so deferred work runs on the UI thread whichever thread sends the
     * message; release removes all queued messages.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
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
                case MSG_CHECK_CAN_DECRYPT:
                    doCheckVoicemailCanDecrypt();
                    break;
                case MSG_JUMP_TO_VOICEMAIL:
                    if (msg.obj instanceof String) {
                        // arg1 carries requestIfMissing as 1 or 0, as packed by
                        // jumpToVoiceMailItemDelayed; a message without a String id does nothing.
                        jumpToVoiceMailItem((String) msg.obj, msg.arg1 != 0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public PhonePBXVoiceMailListView(Context context) {
        super(context);
        // Both constructors end with init, so the recycler, adapter and scroll listener are wired
        // however the view is created.
        init();
    }

    public PhonePBXVoiceMailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns null for positions that are not data rows, such as header, footer or empty item, and
     * for data rows that are not laid out.
     */
    public View getItemView(int pos) {
        if (!adapter.isDataPosition(pos)) {
            return null;
        }
        return layoutManager.findViewByPosition(pos);
    }

    /**
     * Local rows are read first. Only when the local store has nothing past the anchor, the
     * repository reports more and no sync of that kind is running, a more-sync is requested; its
     * acceptance sets loadMorePending and the footer then shows the spinner.
     */
    private void loadMore() {
        if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
            if (hasMoreLocalTrashData()) {
                loadTrashVoiceMailByPage();
            } else {
                if (CallHistoryManager.getInstance().hasMoreTrashVoicemails()
                        && !CallHistoryManager.getInstance().isTrashSyncing()) {
                    loadMorePending = CallHistoryManager.getInstance().requestSyncTrashVoicemails(true, false, 0);
                    updateLoadMoreViewState();
                }
            }
        } else {
            if (hasMoreLocalData()) {
                loadDataByPage();
            } else {
                if (CallHistoryManager.getInstance().hasMoreVoicemails()
                        && !CallHistoryManager.getInstance().isVoicemailSyncing()) {
                    loadMorePending = CallHistoryManager.getInstance().requestSyncVoicemails(true, false, 0, 14);
                    updateLoadMoreViewState();
                }
            }
        }
    }

    public void onPhoneCallStarted() {
        dismissContextMenu();
    }

    /**
     * Skips the request while a load-more sync is pending or during a login conflict, stopping the
     * spinner at once. If the repository refuses the sync, the spinner stops here; otherwise a
     * sync-finished callback stops it.
     */
    private void onPullDownRefresh() {
        if (loadMorePending) {
            setRefreshState(false);
            return;
        }
        if (CmmSIPCallManager.getInstance().isLoginConflict()) {
            setRefreshState(false);
            return;
        }

        boolean requested;
        if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
            requested = CallHistoryManager.getInstance().requestSyncTrashVoicemails(false, false, 0);
        } else {
            requested = CallHistoryManager.getInstance().requestSyncVoicemails(false, false, 0, 14);
        }
        if (!requested) {
            setRefreshState(false);
        }
    }

    /**
     * Takes the snapshot shouldReload compares against. A null share id list leaves the previous
     * share ids in place.
     */
    private void saveFilterState() {
        voicemailFilterTypes = new HashSet<>(CmmPBXVoicemailManager.getInstance().getSelectedFilterTypes());
        List<String> shareIds = CallHistoryManager.getInstance().getCheckedVoicemailShareIds();
        if (shareIds != null) {
            checkedShareIds.clear();
            checkedShareIds.addAll(shareIds);
        }
    }

    /**
     * Coalesces requests: while one is queued, further calls are ignored, and the refresh runs one
     * second after the first call through doPullDownToRefresh.
     */
    public void requestPullDownRefresh() {
        if (uiHandler.hasMessages(MSG_PULL_DOWN_REFRESH)) {
            return;
        }
        uiHandler.sendEmptyMessageDelayed(MSG_PULL_DOWN_REFRESH, 1000L);
    }

    /**
     * Resets per-row UI state in the adapter and rebinds every row so the reset shows.
     */
    public void resetState() {
        adapter.resetItemStates();
        adapter.notifyDataSetChanged();
    }

    /**
     * Without network a toast is shown and the selection kept. With nothing selected the id list
     * stays empty, which removeFromTrash sends with last argument 1 and answers by clearing the
     * whole adapter.
     */
    public void deleteSelectedFromTrash() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            CmmSIPCallManager.getInstance().showToast(getResources().getString(R.string.zm_pbx_trash_tips_remove_network_error_232709));
            return;
        }
        List<String> ids = new ArrayList<>();
        if (getSelectedCount() > 0) {
            ids.addAll(adapter.getSelectedIds());
            adapter.clearSelection();
        }

        removeFromTrash(ids);
    }

    /**
     * Same flow as deleteSelectedFromTrash, with the recover toast and recoverFromTrash; an empty
     * selection likewise becomes a request with last argument 1 and a cleared adapter.
     */
    public void recoverSelectedFromTrash() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            CmmSIPCallManager.getInstance().showToast(getResources().getString(R.string.zm_pbx_trash_tips_recover_network_error_232709));
            return;
        }
        List<String> ids = new ArrayList<>();
        if (getSelectedCount() > 0) {
            ids.addAll(adapter.getSelectedIds());
            adapter.clearSelection();
        }

        recoverFromTrash(ids);
    }

    /**
     * Pauses the contacts load that menu action 31 waits on; onParentStart restarts it.
     */
    public void onParentPause() {
        if (contactsCacheWaiting) {
            BuddyManager.getInstance().cancelLoading();
        }
    }

    /** The counterpart of onParentPause: a contacts load still awaited is started again. */
    public void onParentStart() {
        if (contactsCacheWaiting) {
            BuddyManager.getInstance().refresh();
        }
    }

    /**
     * Only a PhonePBXVoiceMailFragment host is told to refresh its voicemail UI; other hosts get
     * nothing.
     */
    private void notifyParentListUpdated() {
        CallPanelCallbacks parent = getParentFragment();
        if (parent instanceof PhonePBXVoiceMailFragment) {
            ((PhonePBXVoiceMailFragment) parent).updateVoicemailUI();
        }
    }

    /**
     * When nothing more can be loaded, the footer is hidden, an empty list is reset with null data
     * and the host is told loading finished. Otherwise the footer shows and spins while
     * loadMorePending is true.
     */
    public void updateLoadMoreViewState() {
        boolean isLoadMoreVisible = isLoadMoreVisible();

        Logger2.info(TAG, "[updateLoadMoreViewState] isLoadMoreVisible: " + isLoadMoreVisible);

        if (!isLoadMoreVisible) {
            adapter.hideLoadMore();
            if (getDataCount() <= 0) {
                adapter.setData((List<PbxVoiceMailHistory>) null);
            }
            if (parentFragment != null) {
                parentFragment.onLoadFinished();
            }
        } else {
            adapter.showLoadMore(loadMorePending);
        }
    }

    /**
     * Resolves the cached ids to rows through CallHistoryManager and merges them. With nothing to
     * apply, a visible non-empty list is only rebound. The cache is cleared last because
     * onMoreSyncFinished reads, and removes matched ids from, the deleted-id set it is handed.
     */
    private void updateUIFromMoreSyncCache() {
        Logger2.info(TAG, "updateUIFromMoreSyncCache");

        List<PbxVoiceMailHistory> addedList = null;
        Set<String> addedIds = syncCache.getLatestData();
        if (!addedIds.isEmpty()) {
            addedList = CallHistoryManager.getInstance().getVoicemailHistoryListById(new ArrayList<>(addedIds));
        }
        List<PbxVoiceMailHistory> pastList = null;
        Set<String> pastIds = syncCache.getPastData();
        if (!pastIds.isEmpty()) {
            pastList = CallHistoryManager.getInstance().getVoicemailHistoryListById(new ArrayList<>(pastIds));
        }
        List<PbxVoiceMailHistory> updatedList = null;
        Set<String> updatedIds = syncCache.getUpdateData();
        if (!updatedIds.isEmpty()) {
            updatedList = CallHistoryManager.getInstance().getVoicemailHistoryListById(new ArrayList<>(updatedIds));
        }
        if (addedList == null && pastList == null && updatedList == null && syncCache.getDeletedData().isEmpty()) {
            CallPanelCallbacks parent = getParentFragment();
            if (parent != null && !parent.isFragmentHidden() && adapter.getDataCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        } else {
            updateUIFromMoreSync(addedList, pastList, updatedList, syncCache.getDeletedData());
        }
        syncCache.clear();
    }

    private void onVoicemailSettingsUpdated() {
    }

    @Override
    public void initialize() {
        // Pull-down gestures go through onPullDownRefresh, which decides whether a sync is
        // requested.
        setOnRefreshListener(this::onPullDownRefresh);
        // The reminder text and count start from the retention days; onTrashCountChanged later
        // rewrites both with the reported trash count.
        int days = (int) CmmSipApi.getTrashRetentionDays();
        adapter.setTrashReminderText(getResources().getQuantityString(R.plurals.zm_pbx_trash_reminder_232709,
                days, days));
        adapter.setTrashCount(days);

        // Each listener added here is removed in release. Callbacks may arrive before
        // setParentFragment, and those that need the host check getParentFragment() for null.
        CallHistoryManager.getInstance().addCallHistoryListener(callRepositoryListener);
        CallStateMonitor.getInstance().addListener(callSessionListener);
        ZMPhoneSearchHelper.getInstance().addListener(searchHelperListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        CmmSIPKbVoicemailCryptoManager.INSTANCE.addCanDecryptListener(cryptoListener);
        BuddyManager.getInstance().addListener(contactsCacheListener);
        MessengerModule.getInstance().getBuddySyncInstance().addListener(buddyListListener);
        CmmSIPAICompanionManager.getInstance().addEventSinkListener(companionEventListener);
        CmmPBXVoicemailManager.getInstance().addListener(voicemailServiceListener);
    }

    public void release() {
        // Queued jumps, refreshes and checks are dropped first, so none runs on a released view.
        uiHandler.removeCallbacksAndMessages(null);
        dismissContextMenu();
        // Cleared before the listeners are removed; a callback that still arrives sees a null
        // parent.
        parentFragment = null;
        CallStateMonitor.getInstance().removeListener(callSessionListener);
        CallHistoryManager.getInstance().removeCallHistoryListener(callRepositoryListener);
        ZMPhoneSearchHelper.getInstance().removeListener(searchHelperListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        CmmSIPKbVoicemailCryptoManager.INSTANCE.removeCanDecryptListener(cryptoListener);
        BuddyManager.getInstance().removeListener(contactsCacheListener);
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(buddyListListener);
        CmmSIPAICompanionManager.getInstance().removeEventSinkListener(companionEventListener);
        CmmPBXVoicemailManager.getInstance().removeListener(voicemailServiceListener);
    }

    /**
     * Applies changes gathered while hidden, then recomputes the footer for the merged list.
     */
    public void onShow() {
        updateUIFromMoreSyncCache();
        setVerticalScrollBarEnabled(true);
        updateLoadMoreViewState();
    }

    /**
     * Empties both the adapter and the repository's voicemail cache, so the next load reads the
     * store again.
     */
    public void clearData() {
        adapter.clearAll();
        CallHistoryManager.getInstance().clearVoicemailCache();
    }

    /** "Clear all": every voicemail is cleared in the repository, then the list and its cache. */
    public void clearAll() {
        CallHistoryManager.getInstance().clearAllVoicemails();
        clearData();
    }

    /** After "clear all": the footer and the page's header controls follow the emptied list. */
    public void onClearAllDone() {
        updateLoadMoreViewState();
        notifyParentListUpdated();
    }

    /** After the selected rows were deleted: a list left empty pages in more (as deleteVoicemail). */
    public void onDeleteDone() {
        checkLoadMore();
    }

    /** A toast over the page; isLong picks the long length where no activity can host the bar. */
    public void showToast(String message, boolean isLong, long durationMs) {
        ZMActivity activity = getContext() instanceof ZMActivity ? (ZMActivity) getContext() : null;
        ToastHelper.ToastWithIconHelper.showWithDuration(activity, message,
                isLong ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT, (int) durationMs);
    }

    public void deleteVoicemail(String voicemailId) {
        // With feature 40 on, the row is deleted without a confirm dialog; otherwise the same
        // steps run from the dialog's positive button. The row is selected by id so
        // deleteSelectedVoicemails includes it, and checkLoadMore pages again if the list is left
        // empty.
        if (PbxFeatureOptions.isPbxFeature40()) {
            adapter.selectId(voicemailId);

            deleteSelectedVoicemails();
            checkLoadMore();
        } else {
            Context context = getContext();
            if (context == null) {
                return;
            }
            ConfirmAlertDialog.show(context, context.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709),
                    context.getString(R.string.zm_sip_msg_delete_voicemail_169819), context.getString(R.string.zm_btn_delete),
                    context.getString(R.string.zm_btn_cancel), new DefaultDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            adapter.selectId(voicemailId);

                            deleteSelectedVoicemails();
                            checkLoadMore();
                        }
                    });
        }
    }

    public void deleteSelectedVoicemails() {
        // Copied so later adapter changes cannot alter the list sent to the repository. The new
        // paging anchor is found before removal, while the deleted rows' positions can still be
        // looked up; if the adapter removes nothing, no delete is sent.
        List<String> deleteItemIds = new ArrayList<>(adapter.getSelectedIds());
        if (!deleteItemIds.isEmpty()) {
            String newPagingId = findPreviousPagingLoadIdBeforeDelete(deleteItemIds);
            if (!adapter.removeSelectedItems()) {
                return;
            }
            updatePagingLoadId(newPagingId);

            if (CallHistoryManager.getInstance().deleteVoicemails(deleteItemIds)) {
                Logger2.info(TAG, "onDeleteHistoryCall success");
            } else {
                Logger2.info(TAG, "onDeleteHistoryCall fail");
            }
        }
    }

    public void checkLoadMore() {
        Logger2.info(TAG, "checkLoadMore()");
        // Posted so the count is read after the caller's adapter changes have been processed; a
        // list that is empty but may load more then pages.
        post(new Runnable() {
            @Override
            public void run() {
                final int count = adapter.getDataCount();
                final boolean canLoadMore = canLoadMore();

                Logger2.info(TAG, "checkLoadMore().run, count:%d,canLoadMore:%b", count, canLoadMore);

                if (count == 0 && canLoadMore) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Opens the menu for a row by id; false when the id is not listed or onCoverExpand declines.
     */
    public boolean showContextMenu(String voicemailId) {
        final int pos = adapter.getPositionById(voicemailId);
        if (pos >= 0) {
            return onCoverExpand(pos, null);
        } else {
            return false;
        }
    }

    @NonNull
    public VoicemailHistoryAdapter getDataAdapter() {
        return adapter;
    }

    public int getDataCount() {
        return adapter.getDataCount();
    }

    public CallPanelCallbacks getParentFragment() {
        return parentFragment;
    }

    public void setParentFragment(CallPanelCallbacks fragment) {
        parentFragment = fragment;
    }

    public int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    public void reload() {
        refreshData(false);
    }

    /**
     * Clears and reloads the first local page, then anchors paging on the last loaded row in inbox
     * mode. Trash paging reads the last row directly, so the anchor is null there. With
     * requestSync a full sync is requested and its acceptance stored in loadMorePending.
     */
    public void refreshData(boolean requestSync) {
        adapter.clearAll();

        loadData();

        List<PbxVoiceMailHistory> data = adapter.getDataList();
        if (!CollectionUtils.isEmpty(data) && !CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
            updatePagingLoadId(data.get(data.size() - 1).getId());
        } else {
            updatePagingLoadId((String) null);
        }

        if (requestSync) {
            if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                loadMorePending = CallHistoryManager.getInstance().requestSyncTrashVoicemails(false, false, 0);
            } else {
                loadMorePending = CallHistoryManager.getInstance().requestSyncVoicemails(false, false, 0, 14);
            }
        }
    }

    public void setPullDownRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setAccessibilityListener(ActionCallback listener) {
        this.accessibilityListener = listener;
    }

    /**
     * Paging is off during a login conflict, in select mode and while the PBX is restricted.
     */
    private boolean canLoadMore() {
        return !CmmSIPCallManager.getInstance().isLoginConflict()
                && !adapter.isSelectMode()
                && !CmmSIPCallManager.getInstance().isPbxRestricted();
    }

    public void setSelectMode(boolean selectMode) {
        // Rows are rebound only on a real mode change, but refresh, footer and drag selection are
        // set every time so they match the mode. Select mode disables pull-down refresh and
        // isLoadMoreVisible hides the footer.
        if (adapter.isSelectMode() != selectMode) {
            adapter.setSelectMode(selectMode);
            adapter.notifyDataSetChanged();
        }
        setPullDownRefreshEnabled(!selectMode);
        updateLoadMoreViewState();
        PhoneTabDragSelector selector = this.dragSelector;
        if (selector != null) {
            selector.setDragSelectEnabled(selectMode);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    private void onMoreSyncFinished(List<PbxVoiceMailHistory> addedList,
            List<PbxVoiceMailHistory> pastList,
            List<PbxVoiceMailHistory> updatedList,
            boolean checkExist) {
        // Overload without deleted ids, used by the trash more-sync path.
        onMoreSyncFinished(addedList, pastList, updatedList, null, checkExist);
    }

    @Override
    public void onDataSetChanged() {
        // Called by the adapter when its data changes. In inbox mode an emptied list ends select
        // mode; in trash mode select-all stays enabled only while rows remain. The visible-name
        // check is requeued afterwards.
        CallPanelCallbacks parent = getParentFragment();
        if (parent != null) {
            parent.onHistoryDataChanged();
            if (adapter.getDataCount() <= 0 && parent.isInSelectMode()
                    && !CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                parent.exitSelectMode();
            }
            if (parent.isInSelectMode() && CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                parent.setSelectAllEnabled(adapter.getDataCount() > 0);
            }
        }
        checkAdapterVisibleDatasetDisplayName(LOAD_REFRESH_DELAY_MS);
    }

    private int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    private int getLastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    /**
     * Resets rows whose contact name was looked up and came back empty, so after a buddy list
     * update the name check looks them up again.
     */
    private void clearDisplaySearchNameOnBuddyListUpdated() {
        Logger2.info(TAG, "[clearDisplaySearchNameOnBuddyListUpdated]");
        boolean hasChanged = false;
        List<PbxVoiceMailHistory> data = adapter.getDataList();
        for (PbxVoiceMailHistory d : data) {
            if (d == null) {
                continue;
            }
            Logger2.info(TAG, "[clearDisplaySearchNameOnBuddyListUpdated] isDisplaySearchNameInDefault:%b, getPeerPhoneNumber:%s",
                    d.isEmptyContactName(), d.getPeerPhoneNumber());
            if (d.isEmptyContactName()) {
                d.clearContactName();
                hasChanged = true;
            }
        }
        if (hasChanged) {
            checkAdapterVisibleDatasetDisplayName(LOAD_REFRESH_DELAY_MS);
        }
    }

    private void doCheckAdapterVisibleDatasetDisplayName() {
        // Runs from MSG_CHECK_DISPLAY_NAME and returns if scrolling started during the delay. For
        // each visible position it resolves contact name and buddy, rebinds rows whose display
        // data changed, and collects jids and phone numbers for the vCard refresher.
        Logger2.info(TAG, "[doCheckAdapterVisibleDatasetDisplayName]scrollState:%d", scrollState);
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (adapter.getDataCount() <= 0) {
            return;
        }
        int firstVisibleItem = getFirstVisiblePosition();
        int lastVisibleItem = getLastVisiblePosition();

        List<String> peerJids = new ArrayList<>();
        List<String> peerPhoneNumbers = new ArrayList<>();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            PbxVoiceMailHistory data = adapter.getDataItem(i);
            if (data == null) {
                continue;
            }
            boolean needToNotify = data.resolveContactName();
            if (data.resolveBuddy()) {
                Logger2.info(TAG, "[doCheckAdapterVisibleDatasetDisplayName] update avatar position: %d, displayName: %s", i,
                        data.getDisplayName());
                needToNotify = true;
            }
            // A row marked by markAllNeedUpdate recomputes its name and clears the mark, so it is
            // rebuilt once per mark.
            if (data.needUpdateDisplayName()) {
                Logger2.info(TAG, "[doCheckAdapterVisibleDatasetDisplayName] update data position: %d, displayName: %s", i,
                        data.getDisplayName());
                data.updateDisplayName();
                data.setNeedUpdateDisplayName(false);
                adapter.notifyItemChanged(i);
            } else if (needToNotify) {
                adapter.notifyItemChanged(i);
            }

            if (!data.isVCardRefreshed() && data.hasBuddyInfo()) {
                String jid = data.getPeerJid();
                if (!StringUtils.isEmptyOrNull(jid)) {
                    peerJids.add(jid);
                }
            }

            // Rows with no jid are looked up by phone number instead.
            if (StringUtils.isEmptyOrNull(data.getPeerJid())) {
                String phoneNumber = data.getPeerPhoneNumber();
                if (!StringUtils.isEmptyOrNull(phoneNumber)) {
                    peerPhoneNumbers.add(phoneNumber);
                }
            }
        }

        if (!CollectionUtils.isEmpty(peerJids)) {
            buddyVCardRefresher.preloadSearch(peerJids);
        }
        if (!CollectionUtils.isEmpty(peerPhoneNumbers)) {
            buddyVCardRefresher.refreshVCards(peerPhoneNumbers);
        }
    }

    /**
     * Exits select mode, scrolls, then posts selection and cover expansion so they run after the
     * scroll has laid the row out and getItemView can find its view.
     */
    private void scrollToAndShowVoiceMail(PbxVoiceMailHistory item) {
        if (item == null || parentFragment == null) {
            return;
        }
        final String voicemailId = item.getId();
        if (StringUtils.isEmptyOrNull(voicemailId)) {
            return;
        }
        final int position = adapter.getPositionById(voicemailId);
        if (position == -1) {
            return;
        }

        if (parentFragment.isInSelectMode()) {
            parentFragment.exitSelectMode();
        }

        jumpInProgress = true;
        // jumpInProgress stays true until the posted runnable runs, blocking paging from the
        // scroll events this jump causes.
        recyclerView.scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                parentFragment.setSelectedItemId(voicemailId);
                // The cover opens only for rows with media files whose view is laid out; the
                // selection is set either way.
                if (item.getMediaFiles() != null && !item.getMediaFiles().isEmpty()) {
                    PbxCallHistoryItem callHistoryItem = new PbxCallHistoryItem(item);
                    View itemView = getItemView(position);
                    if (itemView != null) {
                        parentFragment.onItemCoverExpanded(callHistoryItem,
                                itemView, item.isUnread(), null);
                    }
                }
                jumpInProgress = false;
            }
        });
    }

    public void dismissContextMenu() {
        // The reference is cleared only after dismissing a live dialog; one whose dialog was
        // already collected stays until the next menu replaces it.
        if (menuDialogRef != null &&
                menuDialogRef.get() != null) {
            menuDialogRef.get().dismiss();
            menuDialogRef = null;
        }
    }

    private void onMoreSyncFinished(List<PbxVoiceMailHistory> addedList, List<PbxVoiceMailHistory> pastList,
            List<PbxVoiceMailHistory> updatedList, Set<String> deletedIds, boolean checkExist) {
        // Merge order: added rows merged into the current list, pinned duplicates dropped, updated
        // rows replaced by id, past rows appended, deleted ids removed. Example: current [A, B,
        // C], added [N], past [D], deleted {B}: N is merged by mergeLatestList, D appended, B
        // removed, and the anchor moves to D because past data arrived.
        List<PbxVoiceMailHistory> resultList = new ArrayList<>(adapter.getDataList());
        boolean changed;
        if (!CollectionUtils.isEmpty(addedList)) {
            resultList = PbxListUtils.mergeLatestList(addedList, resultList, checkExist);
            changed = true;
        } else {
            changed = false;
        }
        removePinnedDuplicates(resultList);
        if (!CollectionUtils.isEmpty(updatedList)) {
            resultList = PbxListUtils.mergeById(resultList, updatedList);
            changed = true;
        }
        // Guards against a null result from the merge helpers before rows are appended.
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        boolean hasPastData;
        if (!CollectionUtils.isEmpty(pastList)) {
            resultList.addAll(pastList);
            changed = true;
            hasPastData = true;
        } else {
            hasPastData = false;
        }
        boolean allDeleted = false;
        // Matched ids are removed from deletedIds as they are found. When the last one goes the
        // loop stops and allDeleted forces the update; ids matching no row stay in the set.
        if (!CollectionUtils.isEmpty(deletedIds)) {
            for (int i = 0; i < resultList.size(); i++) {
                String id = resultList.get(i).getId();
                if (deletedIds.contains(id)) {
                    deletedIds.remove(id);
                    resultList.remove(i);
                    i--;
                    if (deletedIds.isEmpty()) {
                        allDeleted = true;
                        break;
                    }
                    changed = true;
                }
            }
        }
        // Nothing merged and no deletion completed: the adapter is left untouched and no checks
        // are queued.
        if (!allDeleted && !changed) {
            return;
        }
        // The anchor follows the list: null when empty, the last row after past data was appended,
        // otherwise the nearest kept row before an anchor named in the remaining deleted ids.
        if (CollectionUtils.isEmpty(resultList)) {
            Logger2.info(TAG, "[onMoreSyncFinished] resultList is empty, reset pagingLoadId to null.");
            updatePagingLoadId((String) null);
        } else if (hasPastData && !CollectionUtils.isEmpty(resultList)) {
            Logger2.info(TAG, "[onMoreSyncFinished] Add past data, update pagingLoadId.");
            updatePagingLoadId(resultList.get(resultList.size() - 1).getId());
        } else if (!CollectionUtils.isEmpty(deletedIds)) {
            Logger2.info(TAG, "[onMoreSyncFinished] Before delete, try to find new pagingLoadId.");
            updatePagingLoadId(findPreviousPagingLoadIdBeforeDelete(deletedIds));
        }
        setDataList(resultList);
        // New rows get an immediate name check and a decrypt check after 500 ms.
        checkAdapterVisibleDatasetDisplayName(0L);
        checkVoicemailCanDecrypt(500L);
    }

    // Drops items that were pinned by a deep link jump once the synced list contains them.
    private void removePinnedDuplicates(List<PbxVoiceMailHistory> list) {
        // For each pinned item, if the list holds it (by equals) and some row has its id, that
        // object is removed and the pin dropped; the break leaves the inner loop right after the
        // list changed.
        if (!pinnedItems.isEmpty() && !CollectionUtils.isEmpty(list)) {
            Iterator<Map.Entry<String, PbxVoiceMailHistory>> iterator = pinnedItems.entrySet().iterator();
            while (iterator.hasNext()) {
                PbxVoiceMailHistory pinned = iterator.next().getValue();
                if (pinned != null) {
                    for (PbxVoiceMailHistory item : list) {
                        if (item == null || !StringUtils.isSameString(item.getId(), pinned.getId())
                                || !list.contains(pinned)) {
                            continue;
                        }
                        list.remove(pinned);
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    private void markFollowUp(String voicemailId, boolean mark) {
        // The list changes only when the repository accepts the mark; a refusal leaves rows and
        // cache as they are.
        if (CallHistoryManager.getInstance().markFollowUp(voicemailId, mark)) {
            onFollowUpStateChanged(voicemailId, mark);
        }
    }

    private void markNotSpam(PbxVoiceMailHistory voicemail) {
        if (getContext() == null) {
            return;
        }
        if (voicemail == null) {
            return;
        }
        // On success the row is set locally to spam type 1 and block status 1 and all rows
        // rebound; on failure a toast names the number from callNumberInfo.
        CallNumberInfo callNumberInfo = new CallNumberInfo(voicemail.getId(), voicemail.getPeerPhoneNumber(),
                voicemail.getDisplayName(), 1);
        if (CallHistoryManager.getInstance().markPhoneNumbersNotSpam(callNumberInfo)) {
            voicemail.setSpamCallType(1);
            voicemail.setBlockStatus(1);
            adapter.notifyDataSetChanged();
        } else {
            String strError = getContext().getString(R.string.zm_sip_unmark_spam_number_fail_183009,
                    callNumberInfo.getDisplayText());
            CmmSIPCallManager.getInstance().showToast(strError);
        }
    }

    private void blockNumber(PbxVoiceMailHistory voicemail) {
        if (getContext() == null) {
            return;
        }
        if (voicemail == null) {
            return;
        }
        // Blocking is handed to the host with the row wrapped as a PbxCallHistoryItem.
        PbxCallHistoryItem item = new PbxCallHistoryItem(voicemail);
        if (getParentFragment() != null) {
            getParentFragment().onItemSelected(item);
        }
    }

    private void confirmRecoverFromTrash(PbxVoiceMailHistory voicemail) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The recover request is sent only from the dialog's positive button; cancel leaves the
        // row as is.
        ConfirmAlertDialog.show(context,
                context.getString(R.string.zm_pbx_trash_title_recover_voice_mail_232709),
                context.getString(R.string.zm_pbx_trash_msg_recover_voice_mail_232709),
                context.getString(R.string.zm_pbx_trash_btn_recover_232709),
                context.getString(R.string.zm_btn_cancel),
                new DefaultDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        recoverItemFromTrash(voicemail);
                    }
                });
    }

    private void confirmDeleteFromTrash(PbxVoiceMailHistory voicemail) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The permanent-delete request is sent only from the dialog's positive button.
        ConfirmAlertDialog.show(context,
                context.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709),
                context.getString(R.string.zm_pbx_trash_msg_delete_voice_mail_232709),
                context.getString(R.string.zm_btn_delete),
                context.getString(R.string.zm_btn_cancel),
                new DefaultDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        removeItemFromTrash(voicemail);
                    }
                });
    }

    private void doCheckVoicemailCanDecrypt() {
        // Runs from MSG_CHECK_CAN_DECRYPT and rechecks service, crypto and idle conditions, which
        // may change during the delay. Layout positions become data indexes by subtracting the
        // header count, clamped to the data range. Example: one header, visible 0 to 8, 20 rows:
        // startPos 0 and endPos min(20, 8) = 8, so rows 0 to 7 are checked.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return;
        }
        if (!mainService.isEncryptVoicemailModuleActive()
                || !mainService.isProvisioned()) {
            return;
        }
        CmmSIPKbVoicemailCryptoManager cryptoManager = CmmSIPKbVoicemailCryptoManager.INSTANCE;
        if (!cryptoManager.isCryptoAvailable()) {
            return;
        }

        Logger2.info(TAG, "[doCheckVoicemailCanDecrypt] scrollState: %d", scrollState);
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (adapter.getDataCount() <= 0) {
            return;
        }
        notifyParentListUpdated();
        int firstVisibleItem = getFirstVisiblePosition();
        int lastVisibleItem = getLastVisiblePosition();
        final int startPos = Math.max(firstVisibleItem - adapter.getHeaderCount(), 0);
        final int endPos = Math.min(adapter.getDataCount(), lastVisibleItem - adapter.getHeaderCount() + 1);
        cryptoManager.checkCanDecrypt(adapter.getDataList().subList(startPos, endPos));
    }

    private void updatePagingLoadId(String pagingId) {
        Logger2.info(TAG, "[updatePagingLoadId] id: %s", pagingId);
        pagingLoadId = pagingId;
    }

    private void showTranscribeMenu(PbxVoiceMailHistory voicemail) {
        // Closes any open menu first; the transcription language menu is stored in menuDialogRef
        // so dismissContextMenu closes it too.
        if (voicemail == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        dismissContextMenu();
        FragmentManager fm = ((ZMActivity) context).getSupportFragmentManager();
        BaseContextMenuDialog dialog = new TranscriptionMenuBuilder(context).createMenuDialog(0, voicemail.getId(), voicemail.getTranscriptLanguage());
        if (dialog != null) {
            dialog.showDialog(fm);
            menuDialogRef = new WeakReference<>(dialog);
        }
    }

    private void recoverFromTrash(List<String> voicemailIDList) {
        // Sends recover (operateType 1) and removes the rows locally without waiting for
        // onTrashOperationDone. An empty list is sent with last argument 1 and clears the whole
        // adapter.
        CallHistoryManager.getInstance().operateTrash(voicemailIDList, 1, 2,
                CollectionUtils.isEmpty(voicemailIDList) ? 1 : 0);
        if (CollectionUtils.isEmpty(voicemailIDList)) {
            adapter.clearAll();
        } else {
            adapter.removeItems(voicemailIDList);
        }
    }

    private void unblockNumber(PbxVoiceMailHistory voicemail) {
        if (getContext() == null) {
            return;
        }
        if (voicemail == null) {
            return;
        }
        // On success the row is set locally to spam type 1 and block status 1 and all rows
        // rebound; on failure a toast names the number.
        CallNumberInfo callNumberInfo = new CallNumberInfo(voicemail.getId(), voicemail.getPeerPhoneNumber(),
                voicemail.getDisplayName(), 1);
        if (CallHistoryManager.getInstance().unblockPhoneNumber(callNumberInfo)) {
            voicemail.setSpamCallType(1);
            voicemail.setBlockStatus(1);
            adapter.notifyDataSetChanged();
        } else {
            String strError = getContext().getString(R.string.zm_sip_unblock_number_fail_183009,
                    callNumberInfo.getDisplayText());
            CmmSIPCallManager.getInstance().showToast(strError);
        }
    }

    private void onUnreadStateChanged(String voicemailId, boolean unread) {
        List<String> voicemailIds = new ArrayList<>(1);
        voicemailIds.add(voicemailId);
        onUnreadStateChanged(voicemailIds, unread);
    }

    /**
     * Options 78 or 81 only rebind rows, and 40 tells the page when the trash was turned off. 46 closes an open
     * menu. 18, 129 or 130 reload the list from the local store.
     */
    public void onFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> updatedOptions) {
        // Option 40 is checked only when neither 78 nor 81 is in the update.
        if (PbxFeatureOptions.hasFeatureBit(updatedOptions, 78)
                || PbxFeatureOptions.hasFeatureBit(updatedOptions, 81)) {
            adapter.notifyDataSetChanged();
        } else if (PbxFeatureOptions.hasFeatureBit(updatedOptions, 40)) {
            refreshParentSmsState();
        }
        if (PbxFeatureOptions.hasFeatureBit(updatedOptions, 46)) {
            dismissContextMenu();
        }
        if (PbxFeatureOptions.hasFeatureBit(updatedOptions, 18)
                || PbxFeatureOptions.hasFeatureBit(updatedOptions, 129)
                || PbxFeatureOptions.hasFeatureBit(updatedOptions, 130)) {
            refreshData(false);
            adapter.notifyDataSetChanged();
        }
    }

    private void toggleItemSelection(int position) {
        // Selection goes through the row's checkbox click, posted to the next frame, so it follows
        // the same path as tapping the checkbox. Rows off screen or without the checkbox are not
        // toggled.
        View view = getItemView(position);
        if (view == null) {
            return;
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkSelectItem);
        if (checkBox == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                checkBox.performClick();
            }
        });
    }

    private void clearDisplaySearchNameOnBuddyInfoUpdate(List<String> jids) {
        // Rows whose jid is in the list lose both contact name and buddy info; if any changed, the
        // name check is queued.
        Logger2.info(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate]");
        boolean hasChanged = false;
        List<PbxVoiceMailHistory> data = adapter.getDataList();
        for (PbxVoiceMailHistory d : data) {
            if (d == null) {
                continue;
            }
            Logger2.info(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] hasSearchedDisplayName:%b, hasDisplayAvatar:%b, getPeerPhoneNumber:%s",
                    d.hasContactName(), d.hasBuddyInfo(), d.getPeerPhoneNumber());
            if (jids.contains(d.getPeerJid())) {
                d.clearContactName();
                d.clearBuddyInfo();
                hasChanged = true;
            }
        }
        if (hasChanged) {
            checkAdapterVisibleDatasetDisplayName(LOAD_REFRESH_DELAY_MS);
        }
    }

    private void showNotFoundToast(int mediaType) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String message;
        // Media type 2 and 1 choose their own not-found messages; any other type shows no toast.
        if (mediaType == 2) {
            message = context.getString(R.string.zm_sip_voicemail_deep_link_jump_to_videomail_not_find_text_791737);
        } else if (mediaType == 1) {
            message = context.getString(R.string.zm_sip_voicemail_deep_link_jump_to_voicemail_not_find_text_791737);
        } else {
            message = "";
        }
        if (!StringUtils.isEmptyOrNull(message)) {
            CmmSIPCallManager.getInstance().showToast(message);
        }
    }

    public void smoothScrollTo(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    public void callBack(String phoneNumber, String displayName) {
        // Stops on missing network or when a call is not allowed; otherwise the number and name go
        // to the host through onLabelUpdate.
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        if (!CmmSIPCallManager.getInstance().checkCallAllowed(getContext())) {
            return;
        }
        if (parentFragment != null) {
            parentFragment.onLabelUpdate(phoneNumber, displayName);
        }
    }

    /**
     * The local list changes only when markVoicemailRead() reports success.
     */
    public void markReadState(String voicemailId, boolean unread) {
        if (CallHistoryManager.getInstance().markVoicemailRead(voicemailId, !unread)) {
            onUnreadStateChanged(voicemailId, unread);
        }
    }

    private void recoverItemFromTrash(PbxVoiceMailHistory voicemail) {
        // Wraps the single id for recoverFromTrash; the caller must pass a non-null voicemail.
        List<String> itemIds = new ArrayList<>();
        itemIds.add(voicemail.getId());
        recoverFromTrash(itemIds);
    }

    private boolean checkVoicemailAvailable(PbxVoiceMailHistory item) {
        // Null or id-less items fail without a message; trashed items fail with a not-found toast
        // for their media type.
        if (item == null || StringUtils.isEmptyOrNull(item.getId())) {
            return false;
        }
        if (item.isTrashed()) {
            showNotFoundToast(item.getMediaType());
            return false;
        }
        return true;
    }

    private void removeFromTrash(List<String> voicemailIDList) {
        // Sends remove (operateType 2) and removes the rows locally before the result; an empty
        // list is sent with last argument 1 and clears the adapter.
        CallHistoryManager.getInstance().operateTrash(voicemailIDList, 2, 2,
                CollectionUtils.isEmpty(voicemailIDList) ? 1 : 0);
        if (CollectionUtils.isEmpty(voicemailIDList)) {
            adapter.clearAll();
        } else {
            adapter.removeItems(voicemailIDList);
        }
    }

    private void removeItemFromTrash(PbxVoiceMailHistory voicemail) {
        List<String> itemIds = new ArrayList<>();
        itemIds.add(voicemail.getId());
        removeFromTrash(itemIds);
    }

    private void onUnreadStateChanged(List<String> voicemailIds, boolean unread) {
        if (voicemailIds == null || voicemailIds.isEmpty()) {
            return;
        }

        // Only with filter type 2 selected does read state change the list: unread ids are queued
        // as added, read ids as deleted. With other filters the cache is flushed if visible.
        if (CmmPBXVoicemailManager.getInstance().getSelectedFilterTypes().contains(2)) {
            if (unread) {
                syncCache.onCallHistoryAllSyncToCache(voicemailIds, null, null);
            } else {
                syncCache.onDeleted(voicemailIds);
            }
        }
        CallPanelCallbacks parent = getParentFragment();
        if (parent != null && !parent.isFragmentHidden()) {
            updateUIFromMoreSyncCache();
        }
    }

    public void setEmptyItem(String contact, String vmName) {
        // Empty-state row with the contact and voicemail name and kind 1.
        adapter.setEmptyItem(new PhoneTabEmptyItem(contact, vmName, 1));
    }

    @Override
    public void onItemClick(@NonNull View view, int position, PbxVoiceMailHistory item) {
        // Ignored during a login conflict. In select mode the tap toggles the row. Otherwise a
        // non-trashed row becomes the selected item and, when it has media, its cover opens with
        // CoverExpandType.TYPE_TRANSCRIPTION.
        if (CmmSIPCallManager.getInstance().isLoginConflict()) {
            return;
        }
        if (getParentFragment() != null && getParentFragment().isInSelectMode()) {
            toggleItemSelection(position);
            return;
        }

        if (item.isTrashed()) {
            return;
        }
        if (parentFragment != null) {
            parentFragment.setSelectedItemId(item.getId());
        }
        if (item.getMediaFiles() != null && !item.getMediaFiles().isEmpty()) {
            PbxCallHistoryItem callHistoryItem = new PbxCallHistoryItem(item);
            View itemView = getItemView(position);
            parentFragment.onItemCoverExpanded(callHistoryItem,
                    itemView, item.isUnread(), CoverExpandType.TYPE_TRANSCRIPTION);
        }
    }

    private void onFollowUpStateChanged(String voicemailId, boolean followUp) {
        List<String> voicemailIds = new ArrayList<>(1);
        voicemailIds.add(voicemailId);
        onFollowUpStateChanged(voicemailIds, followUp);
    }

    private void showCreateContactMenu(String phoneNumber) {
        // Gathers the options ContactMenuUtils offers: 1001 when personal contacts can be created
        // and none has this number, 1000 when cloud contacts are enabled, 1002 when the address
        // book has no contact for it. No menu without a messenger.
        List<Integer> contactActions = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (zoomMessenger.personalContactsGetOption() == 1
                && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber)) {
            contactActions.add(1001);
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null
                && mainService.enableCloudContact()) {
            contactActions.add(1000);
        }

        if (phoneNumber != null
                && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            contactActions.add(1002);
        }

        ContactMenuUtils.showCreateContactMenu(getContext(), contactActions, phoneNumber);
    }

    private void checkVoicemailCanDecrypt(long delayMillis) {
        // Queues a can-decrypt check, skipping while scrolling, on an empty list, when one is
        // already queued, or when voicemail crypto is disabled, inactive, unprovisioned or
        // unavailable.
        if (CmmSipApi.isVoicemailCryptoDisabled()) {
            return;
        }

        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (adapter.getDataCount() <= 0) {
            return;
        }
        if (uiHandler.hasMessages(MSG_CHECK_CAN_DECRYPT)) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return;
        }
        if (!mainService.isEncryptVoicemailModuleActive()
                || !mainService.isProvisioned()) {
            return;
        }
        if (!CmmSIPKbVoicemailCryptoManager.INSTANCE.isCryptoAvailable()) {
            return;
        }

        uiHandler.sendEmptyMessageDelayed(MSG_CHECK_CAN_DECRYPT, delayMillis);
    }

    private void appendData(List<PbxVoiceMailHistory> list) {
        adapter.appendData(list);
    }

    // Walks back from the current paging id until it finds an id that is not being deleted.
    private String findPreviousPagingLoadIdBeforeDelete(Collection<String> deleteItemIds) {
        String newPivotId = pagingLoadId;
        // Example: rows [A, B, C, D], anchor D, deleting {C, D}: D is deleted so C is tried, then
        // B, which survives and is returned. Walking past the first row gives null.
        while (!StringUtils.isEmptyOrNull(newPivotId) && deleteItemIds.contains(newPivotId)) {
            int position = adapter.getPositionById(newPivotId);
            PbxVoiceMailHistory previous = adapter.getDataItem(position - 1);
            if (previous == null) {
                newPivotId = null;
                continue;
            }
            newPivotId = previous.getId();
        }
        Logger2.info(TAG, "[findPreviousPagingLoadIdBeforeDelete] old id: %s, new id: %s",
                pagingLoadId, newPivotId);
        return newPivotId;
    }

    public void makeCall(String phoneNumber, String displayName) {
        if (PbxUtils.isCallBlocked()) {
            return;
        }
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        if (!CmmSIPCallManager.getInstance().checkCallAllowed(getContext())) {
            return;
        }
        if (parentFragment != null) {
            parentFragment.onLabelUpdate(phoneNumber, displayName);
        }
    }

    public void setRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }

    public void jumpToVoiceMailItemDelayed(String voicemailId, boolean requestIfMissing, long delay) {
        // Deferred jump through uiHandler; an empty id queues nothing.
        if (StringUtils.isEmptyOrNull(voicemailId)) {
            return;
        }
        Message msg = uiHandler.obtainMessage(MSG_JUMP_TO_VOICEMAIL);
        msg.arg1 = requestIfMissing ? 1 : 0;
        msg.obj = voicemailId;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    public void jumpToVoiceMailItem(String voicemailId, boolean requestIfMissing) {
        if (StringUtils.isEmptyOrNull(voicemailId)) {
            return;
        }
        Logger2.debug(TAG, "jumpToVoiceMailItem: voiceMailId\uff1a%s", voicemailId);
        // Three cases: the row is listed, it is in the local store but not listed, or the store
        // does not have it.
        if (adapter.getPositionById(voicemailId) != -1) {
            Logger2.debug(TAG, "jumpToVoiceMailItem: get voiceMail by UI\uff1a%s", voicemailId);
            PbxVoiceMailHistory item = adapter.findItemById(voicemailId);
            if (checkVoicemailAvailable(item)) {
                scrollToAndShowVoiceMail(item);
            }
        } else {
            List<String> idList = new ArrayList<>();
            idList.add(voicemailId);
            List<PbxVoiceMailHistory> itemList = CallHistoryManager.getInstance().getVoicemailHistoryListById(idList);
            if (!CollectionUtils.isEmpty(itemList)) {
                PbxVoiceMailHistory item = itemList.get(0);
                if (checkVoicemailAvailable(item)) {
                    // A matching row is pinned, placed at the top when newer than the current
                    // head, or appended otherwise, and recorded in pinnedItems before the scroll.
                    if (isMatchCurrentFilter(item)) {
                        Logger2.debug(TAG, "jumpToVoiceMailItem: get voiceMail by common, VoiceMailMatchFilter");
                        item.setPinned(true);
                        PbxVoiceMailHistory head = adapter.getDataItem(0);
                        if (head != null && head.getCreateTime() < item.getCreateTime()) {
                            List<PbxVoiceMailHistory> newData = new ArrayList<>(adapter.getDataList());
                            newData.add(0, item);
                            setDataList(newData);
                        } else {
                            appendData(itemList);
                        }
                        pinnedItems.put(voicemailId, item);
                        scrollToAndShowVoiceMail(item);
                    } else {
                        Logger2.debug(TAG, "jumpToVoiceMailItem: get voiceMail by common, but not Match current Filter");
                        // When the row does not match and a filter snapshot exists, the filters
                        // are cleared and the jump retried 500 ms later without a server lookup.
                        if (!voicemailFilterTypes.equals(new HashSet<>(1))) {
                            CallPanelCallbacks parent = parentFragment;
                            if (parent != null) {
                                parent.clearFilters();
                                jumpToVoiceMailItemDelayed(voicemailId, false, 500L);
                            }
                        }
                    }
                }
            } else {
                // Not in the store: a trashed copy gives the not-found toast; otherwise a lookup
                // starts only if requestIfMissing, and its key goes into requestId.
                CmmSIPVoiceMailItem item = CallHistoryManager.getInstance().getTrashVoicemailItem(voicemailId);
                if (item != null) {
                    Logger2.debug(TAG, "jumpToVoiceMailItem: voiceMail is trashed\uff1a%s", requestIfMissing);
                    showNotFoundToast(item.getMediaType());
                } else {
                    Logger2.debug(TAG, "jumpToVoiceMailItem: requestVoiceMailByID\uff1a%s", requestIfMissing);
                    if (requestIfMissing) {
                        requestId = CallHistoryManager.getInstance().requestVoicemailById(voicemailId);
                        Logger2.debug(TAG, "jumpToVoiceMailItem: mRequestVoiceMailReqId\uff1a%s: ", requestId);
                    }
                }
            }
        }
    }

    private boolean isMatchCurrentFilter(PbxVoiceMailHistory model) {
        // True when the repository returns a row whose id equals this model's id; false for null
        // or id-less models.
        if (model == null) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(model.getId())) {
            return false;
        }
        List<String> idList = new ArrayList<>();
        idList.add(model.getId());
        List<PbxVoiceMailHistory> itemList = CallHistoryManager.getInstance().getVoicemailHistoryListById(idList);
        if (CollectionUtils.isEmpty(itemList)) {
            return false;
        }
        PbxVoiceMailHistory his = itemList.get(0);
        if (his == null) {
            return false;
        }
        return StringUtils.isSameString(his.getId(), model.getId());
    }

    private void onFollowUpStateChanged(List<String> voicemailIds, boolean followUp) {
        if (voicemailIds == null || voicemailIds.isEmpty()) {
            return;
        }
        // Only with filter 4 selected does follow-up state change the list: follow-up ids are
        // queued as added, cleared ids as deleted.
        if (CmmPBXVoicemailManager.getInstance().isFilterSelected(4)) {
            if (followUp) {
                syncCache.onCallHistoryAllSyncToCache(voicemailIds, null, null);
            } else {
                syncCache.onDeleted(voicemailIds);
            }
        }
        CallPanelCallbacks parent = getParentFragment();
        if (parent != null && !parent.isFragmentHidden()) {
            updateUIFromMoreSyncCache();
        }
    }

    private void updateVoicemailUrls(List<String> voicemailIds, String url) {
        // Writes the same URL into each listed voicemail row; null or empty input does nothing.
        if (voicemailIds == null || voicemailIds.isEmpty()) {
            return;
        }
        for (String id : voicemailIds) {
            adapter.updateVoicemailUrl(id, url);
        }
    }

    @Override
    public boolean onCoverExpand(int position, CoverExpandType coverInit) {
        // Builds the context menu; action ids are matched in onContextMenuItemClick. Returns false
        // during a login conflict, without a context, for a missing row, or for a trashed row when
        // offline or not web-signed-on.
        if (CmmSIPCallManager.getInstance().isLoginConflict()) {
            return false;
        }
        if (getContext() == null) {
            return false;
        }
        dismissContextMenu();
        final PbxVoiceMailHistory data = adapter.getDataItem(position);
        if (data == null) {
            return false;
        }
        final String voicemailId = data.getId();

        // Connectivity and web sign-in are read once here and gate most entries below.
        boolean isConnectionGood = NetworkUtils.isNetworkAvailable(getContext());
        boolean isWebSignedOn = false;
        SignLoginApp loginApp = null;
        IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            loginApp = zmSignService.getLoginApp();
            if (loginApp != null) {
                isWebSignedOn = loginApp.isWebSignedOn();
            }
        }

        ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getIconPath(Object item) {
                return ChatAppHelper.getIconPath(MessengerModule.getInstance(), item);
            }
        };

        // Call-back and block entries are hidden during an active call or when calls are blocked.
        boolean hasActiveCall = CmmSIPCallManager.getInstance().hasActiveCall() || PbxUtils.isCallBlocked();
        boolean smsEnabled = SmsUtils.isSmsEnabled();
        List<SipMenuItem> menuItems = new ArrayList<>();
        // Trashed rows get only recover (15) and delete (16).
        if (data.isTrashed()) {
            if (!isConnectionGood) {
                CmmSIPCallManager.getInstance()
                        .showToast(getContext().getString(R.string.zm_msg_net_error_52777));
                return false;
            }
            if (!isWebSignedOn) {
                return false;
            }
            menuItems.add(new SipMenuItem(
                    getContext().getString(R.string.zm_pbx_trash_btn_recover_232709), 15));
            menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_lbl_delete), 16));
        } else {
            if (isConnectionGood && !data.isRestricted() && !hasActiveCall && isWebSignedOn) {
                menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_lbl_context_menu_call_back), 0));
            }

            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

            if (!data.isRestricted()) {
                boolean hasZoomMessenger = MessengerModule.getInstance().hasZoomMessenger();
                String toPhoneNumber = data.getPeerPhoneNumber();
                ZmBuddyMetaInfo buddyMetaInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByJidOrNumber(data.getPeerJid(), toPhoneNumber);
                boolean isInAccount = buddyMetaInfo != null;
                boolean isLimitedUser = loginApp != null && loginApp.isLimitedUser();
                // Meeting and chat entries need a meetable account buddy, a messenger,
                // connectivity, sign-in and a non-limited user. Call status 0 with a license and a
                // buddy that is a user offers meeting with and without video; status 2 offers
                // invite unless hasF2fMeetingNow().
                if (isConnectionGood && hasZoomMessenger && isInAccount && isWebSignedOn && !isLimitedUser
                        && PbxUtils.canMeetWith(buddyMetaInfo)) {
                    int callStatus = AppConfigHolder.getInstance().getMeetingService().getCallStatus();
                    boolean isNoMeetingLicenseUser = loginApp.isNoMeetingLicenseUser();
                    if (callStatus == 0 && !isNoMeetingLicenseUser && buddyMetaInfo.getIsZoomUser()) {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_meet_with_video_284954), 17));
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_meet_without_video_284954), 18));
                    } else if (callStatus == 2 && (mainService == null || !mainService.hasF2fMeetingNow())) {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_invite_to_meeting_284954), 21));
                    }
                    if (!buddyMetaInfo.isZPAContact() && !buddyMetaInfo.isCloudContact()) {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_chat_284954), 19));
                    }
                }
                if (isConnectionGood && PbxFeatureOptions.isPbxFeature10NotSignedIn() && smsEnabled && isWebSignedOn) {
                    boolean canSendMessage = PbxUtils.isPhoneNumber(toPhoneNumber);
                    // A plain phone number can be messaged; otherwise an account buddy qualifies
                    // when it has cloud or contact numbers and isZPAContact() is false.
                    if (!canSendMessage && isInAccount) {
                        IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
                        boolean hasNumbers = (buddyExtendInfo != null
                                && !CollectionUtils.isEmpty(buddyExtendInfo.getExternalCloudNumbers()))
                                || (buddyMetaInfo.getContact() != null
                                && !CollectionUtils.isEmpty(buddyMetaInfo.getContact().getPhoneNumberList()));
                        canSendMessage = hasNumbers && !buddyMetaInfo.isZPAContact();
                    }
                    if (canSendMessage) {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_send_message_117773), 11));
                    }
                }
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null && isConnectionGood && hasZoomMessenger && isInAccount && isWebSignedOn
                        && PbxUtils.canStarContact(buddyMetaInfo, zoomMessenger)) {
                    if (zoomMessenger.isStarSession(buddyMetaInfo.getJid())) {
                        menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_lbl_unstar_contact_312668), 23));
                    } else {
                        menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_lbl_star_contact_312668), 22));
                    }
                }
                // Copy number is offered for every non-restricted row.
                menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_sip_copy_number_85339), 5));
                if (isConnectionGood && data.isAllowShare() && data.getOwnerType() != 2 && !hasActiveCall && isWebSignedOn
                        && !data.isRestricted()) {
                    menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_pbx_voicemail_forward_btn_share_330349), 24));
                }
                // The read/unread and follow-up/done pairs offer the opposite of the row's current
                // state.
                if (isConnectionGood && us.zoom.zphone.PBXFeatureUtils.isMarkVoicemailEnabled()) {
                    if (data.isUnread()) {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_voicemail_mark_as_read_332852), 28));
                    } else {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_voicemail_mark_as_unread_332852), 27));
                    }

                    if (data.isFollowUp()) {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_voicemail_mark_as_done_332852), 26));
                    } else {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_voicemail_mark_as_follow_up_332852), 25));
                    }
                }
                if (hasZoomMessenger && isInAccount) {
                    menuItems.add(new SipMenuItem(
                            getContext().getString(R.string.zm_sip_view_profile_94136), 6));
                }
                if (hasZoomMessenger && isConnectionGood && CmmSIPCallManager.getInstance().isDataServiceReady()) {
                    List<ZoomBuddyGroup> addableGroups = CmmSIPCallManager.getInstance().getVipGroupsForBuddy(buddyMetaInfo);
                    List<ZoomBuddyGroup> removableGroups = CmmSIPCallManager.getInstance().getVipBuddyGroups(buddyMetaInfo);

                    // VIP entries: 29 when some groups can take the buddy, 30 when it is in some;
                    // 31 when neither holds groups, the number has no address book contact and the
                    // phone tab is enabled.
                    if (!CollectionUtils.isEmpty(addableGroups)) {
                        menuItems.add(new SipMenuItem(
                            getContext().getString(R.string.zm_mi_add_vip_contact_362284), 29));
                    }

                    if (!CollectionUtils.isEmpty(removableGroups)) {
                        menuItems.add(new SipMenuItem(
                            getContext().getString(R.string.zm_mi_remove_vip_contact_362284), 30));
                    }

                    if (CollectionUtils.isEmpty(addableGroups) && CollectionUtils.isEmpty(removableGroups)
                            && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(toPhoneNumber) == null
                            && CmmSIPCallManager.getInstance().isEnablePhoneTab()) {
                        menuItems.add(new SipMenuItem(
                            getContext().getString(R.string.zm_mi_add_vip_contact_362284), 31));
                    }
                }
                if (isConnectionGood && PbxUtils.isPhoneNumber(toPhoneNumber)) {
                    if (zoomMessenger != null) {
                        boolean canCreateContact = zoomMessenger.personalContactsGetOption() == 1
                                && zoomMessenger.enableCreatePersonalContacts()
                                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(toPhoneNumber);
                        boolean canAddContact = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(toPhoneNumber) == null;
                        // Create (8) and add (9) contact appear together when a personal, address
                        // book or cloud contact can be made; invite (10) when the peer is not a
                        // contact.
                        if (canCreateContact
                            || canAddContact
                            || (mainService != null
                                && mainService.enableCloudContact())) {
                            menuItems.add(new SipMenuItem(
                                    getContext().getString(R.string.zm_mm_contact_menu_item_create_title_836058), 8));
                            menuItems.add(new SipMenuItem(
                                    getContext().getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197), 9));
                        }
                    }

                    if (hasZoomMessenger && (!isInAccount
                        || !buddyMetaInfo.isMyContact()) && isWebSignedOn) {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_im_invite_as_zoom_contact_221346), 10));
                    }

                    if (!hasActiveCall && isWebSignedOn
                            && (mainService == null || !mainService.policyHideZoomPhoneBlockNumber())) {
                        boolean panelBlockNumberEnable = PbxFeatureOptions.isPbxFeature34();
                        boolean sipBlockNumberEnable = us.zoom.zphone.PBXFeatureUtils.isBlockNumberEnabled();
                        boolean sipMarkSpamEnable = PbxFeatureOptions.isPbxFeature78();

                        // Block entries by block status: 0 or 1 offer block and, for spam types 2
                        // or 3 with feature 34, not-spam; 2 or 3 offer unblock when the matching
                        // feature is on; 5 offers unblock only with block and spam features both
                        // on.
                        boolean isNumberInSpamList = data.getSpamCallType() == 2 || data.getSpamCallType() == 3;

                        int blockStatus = data.getBlockStatus();
                        if (blockStatus == 0 || blockStatus == 1) {
                            if (sipBlockNumberEnable || panelBlockNumberEnable) {
                                menuItems.add(new SipMenuItem(
                                        getContext().getString(R.string.zm_sip_block_number_233217), 3));
                            }
                            if (panelBlockNumberEnable && isNumberInSpamList) {
                                menuItems.add(new SipMenuItem(
                                        getContext().getString(R.string.zm_sip_mark_not_spam_183009), 14));
                            }
                        } else if (blockStatus == 2 || blockStatus == 3) {
                            if (isNumberInSpamList && panelBlockNumberEnable) {
                                menuItems.add(new SipMenuItem(
                                        getContext().getString(R.string.zm_sip_unblock_number_233217), 4));
                            } else if (!isNumberInSpamList && sipBlockNumberEnable) {
                                menuItems.add(new SipMenuItem(
                                        getContext().getString(R.string.zm_sip_unblock_number_233217), 4));
                            }
                        } else if (blockStatus == 5 && sipBlockNumberEnable && sipMarkSpamEnable) {
                            menuItems.add(new SipMenuItem(
                                    getContext().getString(R.string.zm_sip_unblock_number_233217), 4));
                        }
                    }
                }

                List<String> transcribeLanguages = CmmSipApi.getSortedTranscriptLanguages();
                // Transcribe-to needs more than one language, no earlier request and a
                // transcription status other than 6.
                if (isConnectionGood
                        && transcribeLanguages != null
                        && transcribeLanguages.size() > 1
                        && !data.isTranscriptRequested()) {
                    CmmSIPVoiceMailItem item = CallHistoryManager.getInstance().getVoicemailItem(voicemailId);
                    if (item != null && item.getTranscriptionStatus() != 6) {
                        menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_pbx_voicemail_transcribe_to_511356), 32, true));
                    }
                }
            }

            // Delete comes last, tinted with the error color.
            if (isConnectionGood && data.isAllowDelete() && isWebSignedOn) {
                menuItems.add(new SipMenuItem(
                        getContext().getString(R.string.zm_sip_delete_item_61381), 1,
                        getResources().getColor(R.color.text_text_alternative_error)));
            }
        }
        menuAdapter.addAll(menuItems);

        // The row is marked selected as its menu opens.
        if (getParentFragment() != null) {
            getParentFragment().setSelectedItemId(voicemailId);
        }
        FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();

        List<String> infoBlocks = new ArrayList<>();
        if (data.getMediaFiles() != null && !data.getMediaFiles().isEmpty()) {
            infoBlocks.add(getContext().getString(R.string.zm_pbx_info_call_duration_179220,
                    DateTimeUtils.formatDuration(data.getMediaFiles().get(0).getFileDuration())));
        }

        // Title: the display name, replaced by the spam label for spam type 2 or 3 when no contact
        // name exists, falling back to the display number when empty.
        String txt = data.getDisplayName();
        if (!data.hasContactName()) {
            int spamType = data.getSpamCallType();
            if (spamType == 2) {
                txt = getContext().getString(R.string.zm_sip_history_spam_183009);
            } else if (spamType == 3) {
                txt = getContext().getString(R.string.zm_sip_history_maybe_spam_183009);
            }
        }
        String title = StringUtils.isEmptyOrNull(txt) ? data.getDisplayNumber() : txt;
        View view = DialogUtils.createListDialogView(getContext(), infoBlocks, title);
        if (view != null && VerifiedIconHelper.isVerifiable(data.getPeerPhoneNumber(), data.getPeerAttestLevel(), data.getSpamCallType())) {
            VerifiedIconHelper.setVerifiedIcon(getContext(), (TextView) view.findViewById(R.id.txtName),
                    R.dimen.zm_padding_normal);
        }

        final ContextMenuAdapter menu = menuAdapter;
        final BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int which) {
                        // The clicked entry's action id and the row position captured when the
                        // menu was built are passed on.
                        SipMenuItem item = (SipMenuItem) menu.getItem(which);
                        if (item != null) {
                            onContextMenuItemClick(item, position);
                        }
                    }
                })
                .setExtraInfoView(data.isTrashed() ? null : view).build();
        dialog.showDialog(fm);
        menuDialogRef = new WeakReference<>(dialog);
        return true;
    }

    /**
     * The row is looked up by position at click time; the number used is its getPeerPhoneNumber(),
     * the same one the menu was built from.
     */
    private void onContextMenuItemClick(SipMenuItem item, final int position) {
        if (item == null || item.isDisabled()) {
            return;
        }

        final PbxVoiceMailHistory data = adapter.getDataItem(position);
        if (data == null) {
            return;
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        String toPhoneNumber = data.getPeerPhoneNumber();
        ZmBuddyMetaInfo buddyMetaInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByJidOrNumber(data.getPeerJid(), toPhoneNumber);
        switch (item.getAction()) {
            case 0:
                if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
                    callBack(toPhoneNumber, data.getDisplayName());
                }
                break;
            case 1:
                if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
                    String historyId = data.getId();
                    // Delete needs network, an id and isAllowDelete(); without an id or permission
                    // the click ends with no dialog.
                    if (!TextUtils.isEmpty(historyId) && data.isAllowDelete()) {
                        deleteVoicemail(historyId);
                        break;
                    }
                    return;
                }
                break;
            case 2:
                // Action 2 enters select mode and ticks this row.
                if (getParentFragment() != null) {
                    getParentFragment().enterSelectMode();
                }
                toggleItemSelection(position);
                break;
            case 3:
                blockNumber(data);
                break;
            case 4:
                unblockNumber(data);
                break;
            case 5:
                if (!StringUtils.isEmptyOrNull(toPhoneNumber)) {
                    ZmToast.show(getContext().getString(R.string.zm_sip_copy_number_toast_85339), 0);
                    ZmMimeTypeUtils.copyText(getContext(), (CharSequence) toPhoneNumber);
                }
                break;
            case 6:
                if (parentFragment instanceof Fragment) {
                    mainService.showAddrBookItemDetail(((Fragment) parentFragment).getActivity(), buddyMetaInfo);
                }
                break;
            case 8:
                showCreateContactMenu(toPhoneNumber);
                break;
            case 9:
                showAddToContactMenu(toPhoneNumber);
                break;
            case 10:
                if (!(parentFragment instanceof Fragment)) {
                    return;
                }
                MMAddBuddySearchFragment.show((Fragment) parentFragment);
                break;
            case 11:
                // For an account buddy, numbers come from external cloud numbers then contact
                // numbers; one number opens SMS directly, several open a label picker, none does
                // nothing. A row without buddy info goes straight to SMS with its number.
                if (SmsUtils.isSmsEnabled()) {
                    if (!(parentFragment instanceof Fragment)) {
                        break;
                    }
                    FragmentActivity activity = ((Fragment) parentFragment).getActivity();
                    if (activity instanceof ZMActivity) {
                        if (buddyMetaInfo == null) {
                            PBXSMSActivity.showAsToNumbers((ZMActivity) activity, new ArrayList<>(Collections.singletonList(toPhoneNumber)));
                            break;
                        }
                        ArrayList<String> phoneNumbers = new ArrayList<>();

                        IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
                        List<String> cloudNums;
                        if (buddyExtendInfo != null) {
                            cloudNums = buddyExtendInfo.getExternalCloudNumbers();
                        } else {
                            cloudNums = null;
                        }
                        if (!CollectionUtils.isEmpty(cloudNums)) {
                            phoneNumbers.addAll(cloudNums);
                        }

                        if (buddyMetaInfo.getContact() != null) {
                            List<String> contactNums = buddyMetaInfo.getContact().getPhoneNumberList();
                            if (!CollectionUtils.isEmpty(contactNums)) {
                                phoneNumbers.addAll(contactNums);
                            }
                        }

                        if (CollectionUtils.isEmpty(phoneNumbers)) {
                            break;
                        }
                        if (phoneNumbers.size() == 1) {
                            PBXSMSActivity.showAsToNumbers((ZMActivity) activity, phoneNumbers);
                            break;
                        }
                        mainService.showPhoneLabelActionSheetFragment(((Fragment) parentFragment).getChildFragmentManager(), buddyMetaInfo, true);
                    }
                }
                break;
            case 14:
                markNotSpam(data);
                break;
            case 15:
                confirmRecoverFromTrash(data);
                break;
            case 16:
                confirmDeleteFromTrash(data);
                break;
            case 17:
                if (parentFragment instanceof Fragment && buddyMetaInfo != null) {
                    PbxUtils.startMeeting(((Fragment) parentFragment).getActivity(), buddyMetaInfo.getJid(), 1);
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(23);
                    }
                }
                break;
            case 18:
                if (parentFragment instanceof Fragment && buddyMetaInfo != null) {
                    PbxUtils.startMeeting(((Fragment) parentFragment).getActivity(), buddyMetaInfo.getJid(), 0);
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(24);
                    }
                }
                break;
            case 19:
                if (parentFragment instanceof Fragment && buddyMetaInfo != null) {
                    PbxUtils.startChat(((Fragment) parentFragment).getActivity(), buddyMetaInfo);
                }
                break;
            case 21:
                if (parentFragment instanceof Fragment && buddyMetaInfo != null) {
                    PbxUtils.inviteToMeeting(getContext(), buddyMetaInfo.getJid());
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(3);
                    }
                }
                break;
            case 22:
            case 23:
                if (buddyMetaInfo != null) {
                    toggleStarContact(buddyMetaInfo);
                }
                break;
            case 24:
                // On tablets the forward screen is shown with the phone tab's fragment manager of
                // type 2; elsewhere it is shown from the host fragment.
                if (ZmDeviceUtils.isTabletNew(getContext())) {
                    if (mainService == null) {
                        return;
                    }
                    Fragment fragment = mainService.getTabletPhoneTabFragment();
                    if (!(fragment instanceof PhoneTabFragment)) {
                        return;
                    }
                    PBXVoicemailForwardFragment.show(
                            ((PhoneTabFragment) fragment).getFragmentManagerByType(2),
                            data.getId(), data.getBuddyMetaInfo());
                    break;
                }
                if (parentFragment != null) {
                    PBXVoicemailForwardFragment.show((Fragment) parentFragment, data.getId(), data.getBuddyMetaInfo());
                }
                break;
            case 25:
            case 26:
                toggleFollowUp(data);
                break;
            case 27:
            case 28:
                toggleReadState(data);
                break;
            case 29:
                showVipGroupMenu(buddyMetaInfo, true);
                break;
            case 30:
                showVipGroupMenu(buddyMetaInfo, false);
                break;
            case 31:
                // The number and waiting flag are stored and the cache listener added before the
                // contact is created, so the cache update that follows adds it to the VIP group.
                // On Android M and later without both contact permissions they are requested and
                // onPermissionResult continues.
                this.contactNumber = toPhoneNumber;
                contactsCacheWaiting = true;
                BuddyManager.getInstance().addListener(contactsCacheListener);
                if (parentFragment instanceof ZMDialogFragment) {
                    if (ZmOsUtils.isAtLeastM()
                            && (((ZMDialogFragment) parentFragment).checkSelfPermission("android.permission.WRITE_CONTACTS") != 0
                            || ((ZMDialogFragment) parentFragment).checkSelfPermission("android.permission.READ_CONTACTS") != 0)) {
                        ((ZMDialogFragment) parentFragment).zm_requestPermissions(
                            new String[]{
                                "android.permission.WRITE_CONTACTS",
                                "android.permission.READ_CONTACTS"
                            },
                            REQUEST_PERMISSIONS_CODE);
                        break;
                    }
                    PbxUtils.addPhoneContact(((Fragment) parentFragment).getActivity(), toPhoneNumber, false);
                }
                break;
            case 32:
                showTranscribeMenu(data);
                break;
            default:
                break;
        }
    }

    private void showAddToContactMenu(String phoneNumber) {
        List<Integer> contactActions = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (zoomMessenger.personalContactsGetOption() == 1
                && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber)) {
            contactActions.add(1001);
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null
                && mainService.enableCloudContact()) {
            contactActions.add(1000);
        }

        if (phoneNumber != null
                && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            contactActions.add(1002);
        }

        ContactMenuUtils.showAddToContactMenu(getContext(), contactActions, phoneNumber);
    }

    public void onPermissionResult(int requestCode, boolean grant) {
        // With permission granted the contacts cache is refreshed and the contact created; refusal
        // clears the waiting flag so the cache listener ignores updates.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (grant) {
                BuddyManager.getInstance().refresh();
                PbxUtils.addPhoneContact(getContext(), contactNumber, false);
            } else {
                contactsCacheWaiting = false;
            }
        }
    }

    public void showVipGroupMenu(ZmBuddyMetaInfo metaInfo, boolean set) {
        // set true lists groups that can take the buddy, false the groups it is in; nothing shows
        // when there are none. Tapping entry which uses the group at that index.
        dismissContextMenu();

        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();

        final List<ZoomBuddyGroup> groups = set ?
            sipCallManager.getVipGroupsForBuddy(metaInfo) :
            sipCallManager.getVipBuddyGroups(metaInfo);

        FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();
        if (CollectionUtils.isEmpty(groups)) {
            return;
        }

        ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getIconPath(Object item) {
                return ChatAppHelper.getIconPath(MessengerModule.getInstance(), item);
            }
        };

        for (ZoomBuddyGroup group : groups) {
            String vipName = ZMPhoneSearchHelper.getInstance().getGroupDisplayName(group.getName(), "");

            String s = getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284, vipName == null ? "" : vipName);
            menuAdapter.add(new SipMenuItem(s, 29));
        }

        BaseContextMenuDialog dialog =
            SimpleContextMenuDialog.builder(getContext()).setAdapter(menuAdapter, new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int which) {
                    ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                    if (messenger == null) {
                        return;
                    }
                    if (metaInfo == null) {
                        return;
                    }
                    IMProtos.VipGroupItem.Builder item;
                    // Phone-contact buddies being added carry name and labelled numbers with type
                    // 34; every other case sends jid and name.
                    if (metaInfo.isFromPhoneContacts() && set) {
                        Map<String, String> labelledPhoneNumbers = metaInfo.getBuddyExtendInfo() != null
                                ? metaInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
                        item = IMProtos.VipGroupItem.newBuilder()
                            .setFirstName(metaInfo.getScreenName())
                            .putAllLabelPhones(labelledPhoneNumbers)
                            .setType(34);
                    } else {
                        item = IMProtos.VipGroupItem.newBuilder()
                            .setJid(metaInfo.getJid())
                            .setFirstName(metaInfo.getScreenName());
                    }

                    IMProtos.VipGroup.Builder builder = IMProtos.VipGroup.newBuilder()
                        .setGroupId(new ArrayList<>(groups).get(which).getXmppGroupID())
                        .addItems(item.build());

                    if (set) {
                        messenger.requestVipGroupAddItems(builder.build());
                    } else {
                        messenger.requestVipGroupRemoveItems(
                            IMProtos.VipGroupList.newBuilder().addVipGroupList(builder.build()).build());
                    }
                }
            }).build();

        dialog.showDialog(fm);
        menuDialogRef = new WeakReference<>(dialog);
    }

    @Override
    public boolean isLoadMoreVisible() {
        // Select mode hides the footer. In either mode more is available when the repository
        // reports more or the local store has rows past the anchor.
        boolean hasMore = false;
        if (adapter.isSelectMode()) {
            Logger2.info(TAG, "[isLoadMoreVisible]isSelectMode");
            return false;
        }
        if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
            hasMore = CallHistoryManager.getInstance().hasMoreTrashVoicemails() || hasMoreLocalTrashData();
        } else {
            hasMore = CallHistoryManager.getInstance().hasMoreVoicemails() || hasMoreLocalData();
        }
        Logger2.info(TAG, "[isLoadMoreVisible]hasMore:%b", hasMore);
        return hasMore;
    }

    private void clearDisplaySearchName(Set<String> numbers) {
        // Rows whose peer number is in the set lose contact name and buddy info that were present;
        // if any changed the name check is queued.
        Logger2.info(TAG, "[clearDisplaySearchName]");
        boolean hasChanged = false;
        List<PbxVoiceMailHistory> data = adapter.getDataList();
        for (PbxVoiceMailHistory d : data) {
            if (d == null) {
                continue;
            }
            Logger2.info(TAG, "[clearDisplaySearchName] hasSearchedDisplayName:%b, hasDisplayAvatar:%b, getPeerPhoneNumber:%s",
                    d.hasContactName(), d.hasBuddyInfo(), d.getPeerPhoneNumber());
            if (d.hasContactName() && numbers.contains(d.getPeerPhoneNumber())) {
                d.clearContactName();
                hasChanged = true;
            }
            if (d.hasBuddyInfo() && numbers.contains(d.getPeerPhoneNumber())) {
                d.clearBuddyInfo();
                hasChanged = true;
            }
        }
        if (hasChanged) {
            checkAdapterVisibleDatasetDisplayName(LOAD_REFRESH_DELAY_MS);
        }
    }

    private void checkAdapterVisibleDatasetDisplayName(long delayMillis) {
        Logger2.info(TAG, "[checkAdapterVisibleDatasetDisplayName]scrollState:%d", scrollState);
        // Queued only when idle with data; an already pending check is kept, so its earlier delay
        // stands.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && adapter.getDataCount() > 0) {
            if (uiHandler.hasMessages(MSG_CHECK_DISPLAY_NAME)) {
                return;
            }
            uiHandler.sendEmptyMessageDelayed(MSG_CHECK_DISPLAY_NAME, delayMillis);
        }
    }

    private void toggleStarContact(ZmBuddyMetaInfo buddyMetaInfo) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger != null) {
            // Flips the star state read from the messenger; buddies with isAADContact() pass extra
            // database parameters from their extend info.
            Bundle addAADToDBParams = buddyMetaInfo.isAADContact() && buddyMetaInfo.getBuddyExtendInfo() != null
                    ? buddyMetaInfo.getBuddyExtendInfo().getAddAADContactToDBParams() : null;
            messenger.starSessionSetStarV2(buddyMetaInfo.getJid(),
                    !messenger.isStarSession(buddyMetaInfo.getJid()),
                    addAADToDBParams);
        }
    }

    private void updateUIFromMoreSync(List<PbxVoiceMailHistory> addedList, List<PbxVoiceMailHistory> pastList,
            List<PbxVoiceMailHistory> updatedList, Set<String> deletedIds) {
        Logger2.info(TAG, "updateUIFromMoreSync");
        // Skips the merge when all four inputs are empty.
        if (!CollectionUtils.isEmpty(addedList) || !CollectionUtils.isEmpty(pastList)
                || !CollectionUtils.isEmpty(updatedList) || !CollectionUtils.isEmpty(deletedIds)) {
            onMoreSyncFinished(addedList, pastList, updatedList, deletedIds, false);
        }
    }

    private void updateTrashReminder(int count) {
        adapter.setTrashReminderText((CharSequence) getResources()
                .getQuantityString(R.plurals.zm_pbx_trash_reminder_232709, count, count));
        adapter.setTrashCount(count);
    }

    private void onBuddyPresenceChanged(String jid) {
        if (adapter.getDataCount() <= 0) {
            return;
        }
        if (StringUtils.isEmptyOrNull(jid)) {
            return;
        }
        // Scans visible rows from the first data index and refreshes each whose buddy jid matches,
        // telling the host about the row too.
        int startPos = Math.max(getFirstVisiblePosition() - adapter.getHeaderCount(), 0);
        for (int i = startPos; i <= getLastVisiblePosition(); i++) {
            PbxVoiceMailHistory itemData = adapter.getDataItem(i);
            if (itemData == null) {
                continue;
            }
            if (itemData.getBuddyMetaInfo() == null) {
                continue;
            }
            if (StringUtils.isSameString(jid, itemData.getBuddyMetaInfo().getJid())) {
                adapter.refreshItem(i);
                if (getParentFragment() != null) {
                    getParentFragment().onItemUpdated(itemData);
                }
            }
        }
    }

    private void onOnlineBuddiesChanged(List<String> buddyJids) {
        if (adapter.getDataCount() <= 0) {
            return;
        }
        if (CollectionUtils.isEmpty(buddyJids)) {
            return;
        }
        if (getParentFragment() == null) {
            return;
        }
        if (getParentFragment().isFragmentHidden()) {
            return;
        }
        // One matching visible row is enough for a full rebind, so the loop stops at the first.
        for (int i = getFirstVisiblePosition(); i <= getLastVisiblePosition(); i++) {
            PbxVoiceMailHistory data = adapter.getDataItem(i);
            String jid = null;
            if (data != null && data.getBuddyMetaInfo() != null) {
                jid = data.getBuddyMetaInfo().getJid();
            }
            if (jid != null && buddyJids.contains(jid)) {
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private void toggleFollowUp(PbxVoiceMailHistory voicemail) {
        if (voicemail == null) {
            return;
        }
        // Flips follow-up through markFollowUp; the list changes only if the repository accepts.
        markFollowUp(voicemail.getId(), !voicemail.isFollowUp());
    }

    private void toggleReadState(PbxVoiceMailHistory voicemail) {
        if (voicemail == null) {
            return;
        }
        // Flips read state through markReadState; the list changes only if the repository accepts.
        markReadState(voicemail.getId(), !voicemail.isUnread());
    }

    private void doPullDownToRefresh() {
        Logger2.info(TAG, "doPullDownToRefresh");
        // Shows the spinner before asking, since onPullDownRefresh may stop it at once; a detached
        // host gets no refresh.
        if (getParentFragment() != null && getParentFragment().isFragmentAdded()) {
            setRefreshState(true);
            onPullDownRefresh();
        }
    }

    private void markAllNeedUpdate() {
        // Every row is marked, and the immediate check then rebuilds the visible ones; others
        // rebuild when the check next reaches them.
        for (PbxVoiceMailHistory item : adapter.getDataList()) {
            item.setNeedUpdateDisplayName(true);
        }
        checkAdapterVisibleDatasetDisplayName(0L);
    }

    private void refreshParentSmsState() {
        if (getParentFragment() == null) {
            return;
        }
        // Option 40 changes reach the host only when the recently-deleted feature is now off.
        if (!us.zoom.zphone.PBXFeatureUtils.isRecentlyDeletedEnabled()) {
            getParentFragment().onTrashDisabled();
        }
    }

    private boolean hasMoreLocalData() {
        // Local inbox paging continues from the anchor that findPagingLoadId picks.
        String pivotId = findPagingLoadId();
        return CallHistoryManager.getInstance().hasMoreLocalVoicemails(pivotId);
    }

    @NonNull
    private String findPagingLoadId() {
        // Scans from the end over non-pinned rows. With no anchor the last non-pinned row is
        // returned; with one, the anchor when found, else the last non-pinned row. Example: [A, B,
        // P pinned]: anchor null gives B, anchor A gives A, an unknown anchor gives B; an empty
        // list gives "".
        String pivotId = "";
        List<PbxVoiceMailHistory> data = adapter.getDataList();
        if (data.isEmpty()) {
            return "";
        }
        for (int i = (data.size() - 1); i >= 0; i--) {
            PbxVoiceMailHistory item = data.get(i);
            if (item != null
                    && !item.isPinned()) {
                if (StringUtils.isEmptyOrNull(pivotId)) {
                    pivotId = item.getId();
                }
                if (StringUtils.isEmptyOrNull(pagingLoadId) &&
                        !StringUtils.isEmptyOrNull(pivotId)) {
                    return pivotId;
                }
                if (StringUtils.isSameString(data.get(i).getId(),
                        pagingLoadId)) {
                    return pagingLoadId;
                }
            }
        }
        return pivotId;
    }

    private boolean hasMoreLocalTrashData() {
        List<PbxVoiceMailHistory> data = adapter.getDataList();
        // Trash paging anchors on the last row, pinned or not, and null on an empty list.
        String lastId = data.isEmpty() ? null
                : data.get(data.size() - 1).getId();
        return CallHistoryManager.getInstance().hasMoreLocalTrashVoicemails(lastId);
    }

    public void loadData() {
        Logger2.info(TAG, "[LoadData]%s", this);
        // A non-empty list only requeues the decrypt check; the first page loads only into an
        // empty adapter, after which the filter snapshot is taken.
        if (adapter.getDataCount() > 0) {
            checkVoicemailCanDecrypt(LOAD_REFRESH_DELAY_MS);
            return;
        }
        if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
            final int count = (int) CmmSipApi.getTrashRetentionDays();
            adapter.showTrashReminder((CharSequence) getResources()
                    .getQuantityString(R.plurals.zm_pbx_trash_reminder_232709, count, count));
            loadTrashVoiceMailByPage();
        } else {
            adapter.hideTrashReminder();
            loadDataByPage();
        }
        saveFilterState();
    }

    private void loadTrashVoiceMailByPage() {
        Logger2.info(TAG, "[loadTrashVoiceMailByPage]");
        // Appends the next trash page; an empty page requests a more-sync when possible and
        // updates the footer.
        List<PbxVoiceMailHistory> data = adapter.getDataList();
        String lastId = !data.isEmpty() ? data.get(data.size() - 1).getId() : "";

        List<PbxVoiceMailHistory> list = CallHistoryManager.getInstance().loadTrashVoicemails(lastId, PAGE_SIZE);
        Logger2.info(TAG, "[loadTrashVoiceMailByPage],list.size:%d", list != null ? list.size() : -100);
        if (list != null && !list.isEmpty()) {
            appendData(list);
        } else {
            if (!CallHistoryManager.getInstance().isTrashSyncing()
                    && CallHistoryManager.getInstance().hasMoreTrashVoicemails()) {
                loadMorePending = CallHistoryManager.getInstance().requestSyncTrashVoicemails(true, false, 0);
            }
            updateLoadMoreViewState();
        }
    }

    public void loadDataByPage() {
        // Inserts the page right after the anchor. Example: rows [A, B, C, D], anchor B, page [C,
        // E]: insertIndex 2, C in the tail duplicates the page and is removed, D stays, and the
        // page goes in at 2, giving [A, B, C, E, D] with anchor E.
        int insertIndex = 0;
        Logger2.info(TAG, "[loadDataByPage]");
        final String pivotId = findPagingLoadId();
        List<PbxVoiceMailHistory> list = CallHistoryManager.getInstance().loadVoicemails(pivotId, PAGE_SIZE);
        if (list != null && !list.isEmpty()) {
            List<PbxVoiceMailHistory> data = adapter.getDataList();
            if (!StringUtils.isEmptyOrNull(pivotId)) {
                for (int i = (data.size() - 1); i >= 0; i--) {
                    if (StringUtils.isSameString(data.get(i).getId(),
                            pivotId)) {
                        insertIndex = i + 1;
                        break;
                    }
                }
            }
            Logger2.info(TAG, "[loadDataByPage] insertIndex: %d, dataList size: %d", insertIndex, data.size());
            if (insertIndex >= data.size()) {
                appendData(list);
            } else {
                // Items after the anchor are replaced by the newly loaded page.
                List<PbxVoiceMailHistory> result = data.subList(insertIndex,
                        data.size());
                for (int i = (result.size() - 1); i >= 0; i--) {
                    String id = result.get(i).getId();
                    for (PbxVoiceMailHistory newItem : list) {
                        if (StringUtils.isSameString(id, newItem.getId())) {
                            Logger2.info(TAG, "[loadDataByPage] remove duplicate data, id: %s", id);
                            // The tail is a subList view, so removing here removes from data too;
                            // a pinned duplicate also loses its pin.
                            result.remove(i);
                            pinnedItems.remove(id);
                            break;
                        }
                    }
                }
                data.addAll(insertIndex, list);
                setDataList(data);
            }
            // The anchor moves to the last row of the new page, which the next findPagingLoadId
            // finds.
            updatePagingLoadId(list.get(list.size() - 1).getId());
            checkVoicemailCanDecrypt(LOAD_REFRESH_DELAY_MS);
        } else {
            Logger2.info(TAG, "[loadDataByPage] No more data.");
            updateLoadMoreViewState();
        }
    }

    public void setCancelDisplayCoverViewForDeepLink(boolean cancel) {
        // Cancelling is recorded only while a lookup is outstanding.
        cancelDisplayCoverForDeepLink = cancel && !StringUtils.isEmptyOrNull(requestId);
    }

    public void setVoiceMailMediaFileDownloadComplete(PhoneProtos.CmmSIPMediaFileItemProto proto) {
        if (proto == null) {
            return;
        }
        // Updates in place the first media file bean whose id matches the proto; rows are not
        // rebound here.
        for (PbxVoiceMailHistory item : adapter.getDataList()) {
            List<CmmSIPMediaFileItemBean> mediaFiles = item.getMediaFiles();
            int size = mediaFiles != null ? item.getMediaFiles().size() : 0;
            if (size > 0) {
                List<CmmSIPMediaFileItemBean> files = item.getMediaFiles();
                for (int i = 0; i < size; i++) {
                    CmmSIPMediaFileItemBean bean = files.get(i);
                    if (bean != null && StringUtils.isSameString(bean.getId(), proto.getId())) {
                        bean.fromProto(proto);
                        return;
                    }
                }
            }
        }
    }

    private void setDataList(List<PbxVoiceMailHistory> newList) {
        adapter.setData(newList);
    }

    public void init() {
        // The recycler fills this layout. Phones get 104 dp of bottom padding with clipToPadding
        // off, so the last rows can scroll clear of the bottom edge; the item animator is removed.
        addView(recyclerView, -1, -1);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter.setOnDataItemClickListener(this);
        this.adapter.setOnLoadMoreListener(this::onLoadMoreClick);
        this.adapter.setOnTrashReminderClickListener(this::onTrashHeaderClick);

        recyclerView.addOnScrollListener(scrollListener);
        if (ZmDeviceUtils.isTabletNew()) {
            recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getVoicemailViewType(), TABLET_MAX_RECYCLED_VIEWS);
        } else {
            recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getVoicemailViewType(), PHONE_MAX_RECYCLED_VIEWS);
            recyclerView.setPadding(0, 0, 0, UiUtils.dpToPx(104.0F));
            recyclerView.setClipToPadding(false);
        }
        recyclerView.setItemAnimator(null);
        dragSelector = new PhoneTabDragSelector(recyclerView, adapter);
        // Registered with ViewCacheManager as a CacheableView.
        ViewCacheManager.Companion.getInstance().register(this);
    }

    private Unit onLoadMoreClick() {
        // Returns Unit so the Kotlin adapter can take it as a function; the footer is recomputed
        // after the load attempt.
        loadMore();
        updateLoadMoreViewState();
        return Unit.INSTANCE;
    }

    private Unit onTrashHeaderClick() {
        // Returns Unit for the Kotlin adapter; the tap goes to the host.
        if (parentFragment != null) {
            parentFragment.onTrashReminderClick();
        }
        return Unit.INSTANCE;
    }

    public boolean shouldReload() {
        // True when the filter types or checked share ids differ from the snapshot. Example:
        // snapshot {a}, current [a, b]: the sizes differ, so true.
        List<Integer> types = CmmPBXVoicemailManager.getInstance().getSelectedFilterTypes();
        if (!voicemailFilterTypes.equals(new HashSet<>(types))) {
            return true;
        }

        List<String> shareIds = CallHistoryManager.getInstance().getCheckedVoicemailShareIds();
        if (CollectionUtils.isEmpty(shareIds)
                && !CollectionUtils.isEmpty(checkedShareIds)) {
            return true;
        }

        if (CollectionUtils.isEmpty(checkedShareIds)
                && !CollectionUtils.isEmpty(shareIds)) {
            return true;
        }

        if (shareIds != null
                && checkedShareIds != null) {
            if (shareIds.size() != checkedShareIds.size()) {
                return true;
            }
            for (String id : shareIds) {
                if (!checkedShareIds.contains(id)) {
                    return true;
                }
            }
        }

        return false;
    }

    // Members its callers use (its piece holding them is missing)

    /** The page's select-all toggle, done by the adapter (select every deletable row or clear). */
    public void toggleSelectAll() {
        // Delegates to the adapter, which selects every deletable row or clears the selection.
        adapter.toggleSelectAll();
    }
}
