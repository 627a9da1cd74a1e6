/*
 * Shows a message session's attachments as a pull-to-refresh, load-more RecyclerView in one of two
 * modes. In list mode it uses SmsSessionAdapter for non-image files, and in grid mode
 * SmsListAdapter for image files. viewMode picks which adapter every load, click and empty-state
 * method uses. A caller sets sessionId and the empty-state views, then calls loadContent. Loads
 * fetch the session from CmmSIPMessageManager and get page start indexes from tokens taken from
 * the adapter's first or last item. queryPage filters each page, and the results are appended.
 * Data-sync and feature-option callbacks trigger a full reload, and preview download results
 * update grid cells.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.SpacingItemDecoration;
import us.zoom.uicommon.widget.recyclerview.pinned.SwipeRefreshPinnedSectionRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.SipMessageFileManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

public class PBXContentFilesListView extends SwipeRefreshPinnedSectionRecyclerView
        implements SwipeRefreshPinnedSectionRecyclerView.OnLoadListener,
        RecyclerAdapterBase.OnRecyclerViewListener {
    public static final int    VIEW_FILES  = 0;
    public static final int    VIEW_IMAGES = 1;
    private static final String TAG        = "PBXContentFilesListView";
    /**
     * Used both as the page size asked of the session and as the cap on items queryPage keeps.
     */
    private static final int   PAGE_SIZE = 30;
    /**
     * Created in init because list mode is the default.
     */
    private SmsSessionAdapter fileAdapter;
    /**
     * Only created once viewMode first switches to images; before that, image-mode code paths
     * would find it null.
     */
    private SmsListAdapter imageAdapter;
    private int      viewMode               = VIEW_FILES;
    private String   sessionId;
    private View     emptyView;
    private View     loadingView;
    private View     emptyContainer;
    private TextView errorView;
    private TextView emptyTitleView;
    private TextView emptyHintView;
    /**
     * Receives item clicks and long clicks; every call site checks it for null.
     */
    private SmsMarkCallback fileClickListener;

    public PBXContentFilesListView(Context context) {
        super(context);
        init();
    }

    public PBXContentFilesListView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Built once on the first switch to grid mode, then removed when switching to list mode and
     * added again when switching back.
     */
    private RecyclerView.ItemDecoration itemDecoration;


    /**
     * Registered in init and on every attach, and removed in onDetachedFromWindow. Either event reloads the current
     * mode from scratch.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {

        @Override
        public void onDataSyncCompleted(boolean success) {
            super.onDataSyncCompleted(success);
            // Any finished sync, successful or not, reloads the current mode from an empty
            // adapter.
            reloadData();
        }

        @Override
        public void OnPBXFeatureOptionsChanged(
                List<PhoneProtos.CmmPBXFeatureOptionBit> deltaOptions) {
            super.OnPBXFeatureOptionsChanged(deltaOptions);
            // Null or empty change lists are ignored; only a change list that
            // PbxFeatureOptions.hasFeatureBit reports as containing bit 105 reloads.
            if (deltaOptions == null || deltaOptions.size() == 0) {
                return;
            }
            if (PbxFeatureOptions.hasFeatureBit(deltaOptions, 105)) {
                reloadData();
            }
        }
    };


    /**
     * Does nothing until setupEmptyView has supplied the views, or while this view is hidden. The
     * outer empty panel shows only when the current adapter has zero items. Inside it, loading
     * shows the loading text only; otherwise errorCode 0 shows the empty title and hint, and any
     * other code shows the error text. Every call here passes 0.
     */
    private void updateEmptyView(final boolean isShowLoading, int errorCode) {
        if (emptyView == null || loadingView == null || emptyContainer == null
                || errorView == null) {
            return;
        }
        if (getVisibility() != VISIBLE) {
            return;
        }
        int dataCount =
                viewMode == VIEW_FILES ? fileAdapter.getItemCount() : imageAdapter.getItemCount();
        emptyView.setVisibility(dataCount == 0 ? VISIBLE : GONE);
        if (isShowLoading) {
            loadingView.setVisibility(VISIBLE);
            emptyContainer.setVisibility(GONE);
            errorView.setVisibility(GONE);
        } else {
            loadingView.setVisibility(GONE);
            emptyContainer.setVisibility(errorCode == 0 ? VISIBLE : GONE);
            errorView.setVisibility(errorCode == 0 ? GONE : VISIBLE);
            if (viewMode == VIEW_IMAGES) {
                emptyTitleView.setText(R.string.zm_lbl_no_images_yet_210437);
                emptyHintView.setText(R.string.zm_lbl_no_images_hint_210437);
            } else {
                emptyTitleView.setText(R.string.zm_lbl_no_files_yet_210437);
                emptyHintView.setText(R.string.zm_lbl_no_files_hint_210437);
            }
        }
    }

    /**
     * The adapter is set up before the listener is added, so a sync callback that reloads always
     * finds fileAdapter in place.
     */
    private void init() {
        setupAdapter();
        setOnLoadListener(this);
        final IDataServiceListenerUI dataServiceUI = IDataServiceListenerUI.getInstance();
        dataServiceUI.addListener(dataServiceListener);
    }

    /**
     * Unlike refresh, this empties the adapter first, so the load takes its "refresh with no
     * items" path and queries from index 0.
     */
    private void reloadData() {
        if (viewMode == VIEW_IMAGES) {
            imageAdapter.setLoading(false);
            imageAdapter.refresh();
            loadImages(true, true);
        } else {
            fileAdapter.setShowLoading(false);
            fileAdapter.refreshItems();
            loadFiles(true, true);
        }
        // Loads run synchronously here, so the pull-to-refresh spinner can be cleared right after.
        setRefreshing(false);
    }

    /**
     * Each call builds a new, empty adapter for the current mode and installs it with a matching
     * layout manager, dropping the old list contents.
     */
    private void setupAdapter() {
        if (viewMode == VIEW_FILES) {
            fileAdapter = new SmsSessionAdapter(getContext());
            getRecyclerView().setAdapter(fileAdapter);
            LinearLayoutManager mLayoutManager =
                    new LinearLayoutManager(getContext());
            getRecyclerView().setLayoutManager(mLayoutManager);
            if (itemDecoration != null) {
                getRecyclerView().removeItemDecoration(itemDecoration);
            }
            fileAdapter.setOnRecyclerViewListener(this);
        } else {
            imageAdapter = new SmsListAdapter(getContext());
            getRecyclerView().setAdapter(imageAdapter);

            final int spanCount =
                    getResources().getInteger(R.integer.zm_content_max_images_each_line);
            final GridLayoutManager gridLayoutManager =
                    new GridLayoutManager(getContext(), spanCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Pinned headers and the footer fill a whole row; with a span count of 4, a
                    // header takes 4 spans and each image takes 1.
                    if (imageAdapter != null
                            && (imageAdapter.isPinnedHeader(position)
                            || imageAdapter.isFooter(position))) {
                        return spanCount;
                    }
                    return 1;
                }
            });
            getRecyclerView().setLayoutManager(gridLayoutManager);
            if (itemDecoration == null) {
                itemDecoration = new SpacingItemDecoration(10, 10);
            }
            // Always follows a switch from list mode, which removed it, so it is added once per
            // switch into grid mode.
            getRecyclerView().addItemDecoration(itemDecoration);
            imageAdapter.setOnRecyclerViewListener(this);
        }
    }

    /**
     * Registers the listener again when the view is re-attached after a detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final IDataServiceListenerUI dataServiceUI = IDataServiceListenerUI.getInstance();
        // Removing first means the registration already made in init is not added a second time on
        // the first attach.
        dataServiceUI.removeListener(dataServiceListener);
        dataServiceUI.addListener(dataServiceListener);
    }

    /**
     * Pairs with the addListener in init and onAttachedToWindow, so a detached view stops receiving sync callbacks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final IDataServiceListenerUI dataServiceUI = IDataServiceListenerUI.getInstance();
        dataServiceUI.removeListener(dataServiceListener);
    }

    /**
     * Restricted files show an alert and go no further. In image mode the callback gets the
     * clicked ID plus the IDs of all loaded images. In file mode the list holds only the clicked
     * ID.
     */
    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (viewMode == VIEW_IMAGES) {
            SmsListAdapter.ListItem listItem = imageAdapter.getItem(position);
            if (listItem != null && listItem.file != null) {
                if (canOpenFile(listItem.file)) {
                    return;
                }
                ArrayList<String> fileIDList = new ArrayList<>();
                for (SmsListAdapter.ListItem item : imageAdapter.getData()) {
                    if (item != null && item.file != null) {
                        fileIDList.add(item.file.getWebFileId());
                    }
                }
                if (fileClickListener != null) {
                    fileClickListener.onMarkAsUnread(listItem.file.getWebFileId(), fileIDList);
                }
            }
        } else {
            SmsSessionAdapter.ListItem listItem = fileAdapter.getItem(position);
            if (listItem != null && listItem.session != null) {
                if (canOpenFile(listItem.session)) {
                    return;
                }
                ArrayList<String> fileIDList = new ArrayList<>();
                fileIDList.add(listItem.session.getWebFileId());
                if (fileClickListener != null) {
                    fileClickListener.onMarkAsUnread(listItem.session.getWebFileId(), fileIDList);
                }
            }
        }
    }

    /**
     * Returns the callback's isMarkedAsUnread answer for the pressed item, and false when there is
     * no item, file or callback.
     */
    @Override
    public boolean onItemLongClick(@NonNull View view, int position) {
        if (viewMode == VIEW_IMAGES) {
            SmsListAdapter.ListItem listItem = imageAdapter.getItem(position);
            if (listItem != null && listItem.file != null) {
                if (fileClickListener != null) {
                    return fileClickListener.isMarkedAsUnread(listItem.file.getWebFileId());
                }
            }
        } else {
            SmsSessionAdapter.ListItem listItem = fileAdapter.getItem(position);
            if (listItem != null && listItem.session != null) {
                List<String> fileIdList = new ArrayList<>();
                for (SmsSessionAdapter.ListItem item : fileAdapter.getData()) {
                    if (item != null && item.session != null) {
                        fileIdList.add(item.session.getWebFileId());
                    }
                }
                if (fileClickListener != null) {
                    return fileClickListener.isMarkedAsUnread(listItem.session.getWebFileId());
                }
            }
        }
        return false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState is unwrapped; any other state goes to the
        // superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            sessionId = bundle.getString("sessionid");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state under "superState" and keeps sessionId beside it, the two
        // keys onRestoreInstanceState reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putString("sessionid", sessionId);
        return bundle;
    }

    @Override
    public void refresh() {
        // Keeps existing items; with items loaded, the load asks for the page newer than the first
        // item's token.
        if (viewMode == VIEW_IMAGES) {
            imageAdapter.setLoading(false);
            loadImages(true, true);
        } else {
            fileAdapter.setShowLoading(false);
            loadFiles(true, true);
        }
        setRefreshing(false);
    }

    public void setOnPbxContentFileClickListener(SmsMarkCallback listener) {
        fileClickListener = listener;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Must be called for updateEmptyView to change anything; a null view is ignored and keeps
     * earlier views.
     */
    public void setupEmptyView(View view) {
        if (view == null) {
            return;
        }
        emptyView = view;
        loadingView = view.findViewById(R.id.txtContentLoading);
        emptyContainer = view.findViewById(R.id.txtEmptyView);
        errorView = view.findViewById(R.id.txtLoadingError);
        emptyTitleView = view.findViewById(R.id.txtEmptyTitle);
        emptyHintView = view.findViewById(R.id.txtEmptyHint);
    }

    /**
     * Skipped in the layout editor. forceLoad false returns early when items are already shown.
     * isRefresh false takes the older-page path keyed by the last item.
     */
    public void loadContent(boolean forceLoad) {
        if (isInEditMode()) {
            return;
        }
        if (viewMode == VIEW_IMAGES) {
            loadImages(forceLoad, false);
        } else {
            loadFiles(forceLoad, false);
        }
    }

    /**
     * The same mode is a no-op. Otherwise a fresh empty adapter is built, so the following refresh
     * queries from index 0.
     */
    public void setViewMode(int viewMode) {
        if (viewMode == this.viewMode) {
            return;
        }
        this.viewMode = viewMode;
        setupAdapter();
        refresh();
    }

    /**
     * Order is: skip an unforced load when items exist, then resolve the session, show loading,
     * and read the total count. Refresh with no items starts at index 0. Refresh with items asks
     * for the page newer than the first item's token. Any other load asks for the page older than
     * the last item's token.
     */
    private void loadImages(boolean forceLoad, boolean isRefresh) {
        Logger2.log(TAG, "loadImages, [isForceLoad:%s] [doRefresh:%s]", forceLoad, isRefresh);
        if (!forceLoad && imageAdapter.getItemCount() > 0) {
            emptyView.setVisibility(GONE);
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        final IPBXMessageSession session =
                CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        updateEmptyView(true, 0);
        final int totalCount = session.getFileCount();
        Logger2.log(TAG, "loadImages, totalCount :" + totalCount);
        if (totalCount == 0) {
            updateEmptyView(false, 0);
            return;
        }
        List<SmsFileItem> items = null;
        if (isRefresh) {
            if (imageAdapter.getItemCount() == 0) {
                items = queryPage(0, totalCount, true);
            } else {
                String pageToken = imageAdapter.firstJid();
                if (StringUtils.isEmptyOrNull(pageToken)) {
                    return;
                }
                final PhoneProtos.MessagesPageInfo pageInfo =
                        session.getNewerFilesPage(pageToken, PAGE_SIZE);
                // A missing page, a negative start index or zero items loaded ends the load with
                // nothing added.
                if (pageInfo == null || pageInfo.getBeginIndex() < 0
                        || pageInfo.getActualCountLoaded() <= 0) {
                    return;
                }
                // Only the page's begin index is used; queryPage then scans forward from it and
                // keeps up to PAGE_SIZE images.
                items = queryPage(pageInfo.getBeginIndex(), totalCount, true);
            }
        } else {
            String pageToken = imageAdapter.lastJid();
            if (StringUtils.isEmptyOrNull(pageToken)) {
                return;
            }
            final PhoneProtos.MessagesPageInfo pageInfo =
                    session.getOlderFilesPage(pageToken,
                            PAGE_SIZE);
            if (pageInfo == null || pageInfo.getBeginIndex() < 0
                    || pageInfo.getActualCountLoaded() <= 0) {
                return;
            }
            items = queryPage(pageInfo.getBeginIndex(), totalCount, true);
        }
        if (items != null) {
            PhoneProtos.PBXExtension callee = session.getExtension();
            String extensionId = callee == null ? null : callee.getId();
            // Downloads are queued before the items reach the adapter, and their results come back
            // through onFileTransferDownloaded.
            autoDownloadPreviews(items, extensionId);
            imageAdapter.addFiles(items);
            imageAdapter.notifyDataSetChanged();
        }
        updateEmptyView(false, 0);
    }

    @Override
    public void onLoadMore() {
        if (viewMode == VIEW_IMAGES) {
            loadImages(true, false);
        } else {
            loadFiles(true, false);
        }
    }

    /**
     * Returns when the list is empty or the message API is unavailable; queues a download only for
     * items that FileTypeUtils treats as images and that are not restricted, logging each one.
     */
    private void autoDownloadPreviews(List<SmsFileItem> items,
            @Nullable String extensionId) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        if (CmmSIPMessageManager.getInstance().getMessageAPI() == null) {
            return;
        }
        for (SmsFileItem item : items) {
            if (item != null) {
                if (!FileTypeUtils.isImage(item.getFileType())) {
                    continue;
                }
                if (item.isRestricted()) {
                    continue;
                }

                SipMessageFileManager.getInstance().queueDownload(item, true, false, extensionId);
                Logger2.log(TAG, "autoDownloadPicturesPreview, [fileID:%s][sessionID:%s]",
                        item.getWebFileId(), item.getSessionId());
            }
        }
    }

    /**
     * Follows the same steps as loadImages, but uses fileAdapter, session-id page tokens and the
     * non-image filter, and queues no previews.
     */
    private void loadFiles(boolean forceLoad, boolean isRefresh) {
        Logger2.log(TAG, "loadFiles, [isForceLoad:%s] [doRefresh:%s]", forceLoad, isRefresh);
        if (!forceLoad && fileAdapter.getItemCount() > 0) {
            emptyView.setVisibility(GONE);
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        final IPBXMessageSession session =
                CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        updateEmptyView(true, 0);
        final int totalCount = session.getFileCount();
        Logger2.log(TAG, "loadFiles, totalCount :" + totalCount);
        if (totalCount == 0) {
            updateEmptyView(false, 0);
            return;
        }
        List<SmsFileItem> items = null;
        if (isRefresh) {
            if (fileAdapter.getItemCount() == 0) {
                items = queryPage(0, totalCount, false);
            } else {
                String pageToken = fileAdapter.getFirstSessionId();
                if (StringUtils.isEmptyOrNull(pageToken)) {
                    return;
                }
                final PhoneProtos.MessagesPageInfo pageInfo =
                        session.getNewerFilesPage(pageToken, PAGE_SIZE);
                if (pageInfo == null || pageInfo.getBeginIndex() < 0
                        || pageInfo.getActualCountLoaded() <= 0) {
                    return;
                }
                items = queryPage(pageInfo.getBeginIndex(), totalCount, false);
            }
        } else {
            String pageToken = fileAdapter.getLastSessionId();
            if (StringUtils.isEmptyOrNull(pageToken)) {
                return;
            }
            final PhoneProtos.MessagesPageInfo pageInfo =
                    session.getOlderFilesPage(pageToken,
                            PAGE_SIZE);
            if (pageInfo == null || pageInfo.getBeginIndex() < 0
                    || pageInfo.getActualCountLoaded() <= 0) {
                return;
            }
            items = queryPage(pageInfo.getBeginIndex(), totalCount, false);
        }
        if (items != null) {
            fileAdapter.addSessions(items);
            fileAdapter.notifyDataSetChanged();
        }
        updateEmptyView(false, 0);
    }

    @Nullable
    private List<SmsFileItem> queryPage(int startIdx, int totalCount, boolean isImage) {
        if (StringUtils.isEmptyOrNull(sessionId) || totalCount <= 0) {
            return null;
        }
        final IPBXMessageSession session =
                CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return null;
        }
        List<SmsFileItem> items = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < totalCount; i++) {
            SmsFileItem item = SmsFileItem.fromPbxFile(session.getFileAt(startIdx + i));
            // skip missing or hidden files
            if (item == null || item.isHidden()) {
                continue;
            }
            // Image mode keeps types isImageType accepts and file mode keeps every other type, so
            // each file appears in exactly one mode.
            final boolean match = isImage ? isImageType(item.getFileType()) : !isImageType(item.getFileType());
            if (!match) {
                continue;
            }
            items.add(item);
            count++;
            if (count >= PAGE_SIZE) {
                break;
            }
        }
        return items;
    }

    /**
     * Exactly the three type codes 1, 4 and 5 count as images for the mode filter.
     */
    private boolean isImageType(int fileType) {
        return fileType == 1
                || fileType == 5
                || fileType == 4;
    }

    /**
     * Returns true, meaning the click is fully handled, only when the file is restricted and the
     * alert has been shown; existence and IP restriction are only logged.
     */
    private boolean canOpenFile(SmsFileItem file) {
        boolean isExist = file.isFileExist();
        boolean isIPCallBack = CmmSipApi.isIpRestricted();
        Logger2.log(TAG, "isFileExist = %s , isRestrictByIPControl = %s", isExist,
                isIPCallBack);
        if (file.isRestricted()) {
            new ZmDialog.ZmAlertDialogBuilder(getContext()).setMessage(
                    getResources().getString(R.string.zm_pbx_hide_sms_file_tip_506052)
            ).create().show();
            return true;
        }
        return false;
    }

    /**
     * Logs every result, but updates the grid only for preview downloads while image mode is
     * active.
     */
    public void onFileTransferDownloaded(PhoneProtos.WebFileIndex webFileIndex, int result) {
        if (webFileIndex == null) {
            return;
        }
        Logger2.log(TAG, "OnFileTransferDownloaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), result);
        if (viewMode != VIEW_IMAGES || !webFileIndex.getIsDownloadPreview()) {
            return;
        }
        imageAdapter.updateFile(findFileByIndex(webFileIndex));
    }

    @Nullable
    private SmsFileItem findFileByIndex(PhoneProtos.WebFileIndex fileIndex) {
        if (fileIndex == null || !StringUtils.isSameString(fileIndex.getSessionId(), sessionId)) {
            return null;
        }
        final IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return null;
        }
        return SmsFileItem.fromPbxFile(session.getFileById(fileIndex.getFileId()));
    }
}
