/*
 * Coordinates downloads of message file attachments whose session data or download token may not
 * be ready yet. A request enters through requestDownloads or queueDownload and stays in
 * pendingDownloads until a done callback, a result callback or a cancel removes it. Sessions
 * without data are fetched in one batch search, and onSearchFilesResolved queues their requests
 * again. When a token is missing or expired, a refresh is requested, and updateDownloadTokens
 * starts the parked requests when the new token arrives. A result whose last three digits are 401
 * clears handles and starts a refresh keyed by the session's last message. The listeners
 * registered in the constructor drive these callbacks, and the shared maps are keyed by the tags
 * that the native APIs return.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.event.WebFileResult;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.SmsFileItem;

public class SipMessageFileManager {

    private static final String LOG_TAG = "CmmSIPMessageFileManager";

    private static SipMessageFileManager instance;

    /**
     * Requests that have not finished: waiting for session data, waiting for a token (null
     * handle), or running (handle set). queueDownload treats fileId as unique within this list.
     */
    private final ArrayList<DownloadRequest> pendingDownloads = new ArrayList<>();

    /**
     * Maps a token-request tag to the session it refreshes. The expired-token path in
     * queueDownload and refreshDownloadToken skip any session already present as a value.
     */
    private final HashMap<String, String> refreshTokenSessions = new HashMap<>();

    /**
     * Maps a batch-search tag to the session ids it covers. requestDownloads uses it to tell
     * whether a session is already being searched.
     */
    private final HashMap<String, Set<String>> pendingSearchFiles = new HashMap<>();

    public SipMessageFileManager() {
        // This adapter feeds token results and download outcomes back into the pending state.
        IPBXMessageEventSinkUI.PBXMessageEventAdapter messageEventSinkUI = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
            @Override
            public void onFileDownloadTokenResult(int result, String downloadHandle, PhoneProtos.PBXFileDownloadToken token) {
                super.onFileDownloadTokenResult(result, downloadHandle, token);
                updateDownloadTokens(downloadHandle, token);
            }

            @Override
            public void onWebFileDownloadResult(PhoneProtos.WebFileIndex fileIndex, int result) {
                super.onWebFileDownloadResult(fileIndex, result);
                // 401: the download token has to be refreshed before retrying.
                if (result % 1000 == 401) {
                    // The failed download loses its handle, so the new token starts it again.
                    for (DownloadRequest request : pendingDownloads) {
                        // Matching is by file ID, and a null fileIndex matches nothing.
                        // refreshDownloadToken also returns early on a null index.
                        if (fileIndex != null && StringUtils.isSameString(fileIndex.getFileId(), request.fileId)) {
                            request.downloadHandle = null;
                        }
                    }
                    // Reached for any result whose last three digits are 401, for example 5401,
                    // since 5401 % 1000 = 401.
                    refreshDownloadToken(fileIndex);
                } else  {
                    // Any other result ends the request and is published on the event bus as a
                    // WebFileResult.
                    removeDownloadRequest(fileIndex);
                    EventBus.getInstance().post(new WebFileResult(fileIndex, result));
                }
            }

            @Override
            public void onWebFileDownloadDone(PhoneProtos.WebFileIndex fileIndex) {
                super.onWebFileDownloadDone(fileIndex);
                // On success the request is simply dropped. No event is posted here.
                removeDownloadRequest(fileIndex);
            }
        };
        // Each constructor call registers its own pair of listeners with the sink singletons.
        // getInstance creates only one instance.
        IPBXMessageEventSinkUI.getInstance().addListener(messageEventSinkUI);

        IPBXMessageSearchSinkUI.MessageSearchListenerAdapter searchSinkUI = new IPBXMessageSearchSinkUI.MessageSearchListenerAdapter() {
            @Override
            public void onSessionIdsResult(String tag, boolean result, List<String> sessionIds) {
                // Only the tag is used. The session set comes from pendingSearchFiles.
                onSearchFilesResolved(tag, sessionIds);
            }
        };
        IPBXMessageSearchSinkUI.getInstance().addListener(searchSinkUI);
    }

    /**
     * Lazy singleton. Creation is synchronized on the class, so concurrent first calls build only
     * one instance.
     */
    public static SipMessageFileManager getInstance() {
        synchronized (SipMessageFileManager.class) {
            if (instance == null) {
                instance = new SipMessageFileManager();
            }
        }
        return instance;
    }

    /**
     * request.messageId is used as the session id. Requests for sessions without data are
     * collected and searched in one batch. A request whose session is already being searched is
     * stored without starting a second search. Requests for sessions that have data go straight
     * to queueDownload.
     */
    public void requestDownloads(DownloadRequest... requests) {
        if (requests == null || requests.length <= 0) {
            return;
        }
        IPBXMessageSearchAPI messageSearchApi = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
        // Without the search API the call does nothing, not even for sessions that already have
        // data.
        if (messageSearchApi == null) {
            return;
        }
        List<String> pendingSessions = null;
        for (DownloadRequest request : requests) {
            String sessionId = request.messageId;
            // Requests without a session id are skipped without notice.
            if (StringUtils.isEmptyOrNull(sessionId)) {
                continue;
            }
            // Session data is not ready: search for it unless a search is already pending.
            if (!messageSearchApi.hasSessionData(sessionId)) {
                // A linear scan over all pending searches finds a session that is already being
                // fetched.
                boolean waiting = false;
                for (Set<String> sessionIds : pendingSearchFiles.values()) {
                    if (sessionIds.contains(sessionId)) {
                        waiting = true;
                        break;
                    }
                }
                if (!waiting) {
                    if (pendingSessions == null) {
                        pendingSessions = new ArrayList<>();
                    }
                    pendingSessions.add(sessionId);
                }
                // The request is parked whether or not a new search starts, so the search already
                // pending for its session also releases it.
                pendingDownloads.add(request);
            } else {
                SmsFileItem fileItem = SmsFileItem.fromPbxFile(
                        messageSearchApi.getFile(sessionId, request.fileId, request.fileName));
                // Files already marked as pending download are skipped. A null file item goes on
                // to queueDownload, which discards it.
                if (fileItem != null && fileItem.isPendingDownload()) {
                    continue;
                }

                String downloadHandle = null;
                // The session's download handle, if there is one, lets queueDownload check the
                // token before starting.
                if (messageSearchApi.hasDownloadHandle(sessionId)) {
                    downloadHandle = messageSearchApi.getDownloadHandle(sessionId);
                }

                queueDownload(fileItem, request.isThumbnail, request.isFullSize, downloadHandle);
            }
        }
        if (CollectionUtils.isEmpty(pendingSessions)) {
            return;
        }
        // All new sessions go into one batch search. An empty tag means no entry is added to
        // pendingSearchFiles.
        String tag = messageSearchApi.requestBatchSyncSessions(pendingSessions);
        if (StringUtils.isEmptyOrNull(tag)) {
            return;
        }
        pendingSearchFiles.put(tag, new HashSet<>(pendingSessions));
    }

    /**
     * Drops only the first request with the index's file ID. A null index or an empty file ID does
     * nothing.
     */
    private void removeDownloadRequest(PhoneProtos.WebFileIndex fileIndex) {
        String downloadFileId = fileIndex == null ? null : fileIndex.getFileId();
        if(StringUtils.isEmptyOrNull(downloadFileId)){
            return;
        }
        Iterator<DownloadRequest> iterator = pendingDownloads.iterator();
        while (iterator.hasNext()) {
            DownloadRequest request = iterator.next();
            if (StringUtils.isSameString(downloadFileId, request.fileId)) {
                Logger2.log(LOG_TAG,"Download request removed , fileId = " + downloadFileId);
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Returns without action when the file item, message API, session id or file ID is missing, or
     * when a request with the same file ID is already pending, so repeated calls for one file
     * start only one download. Otherwise it either starts the download now or parks a request
     * without a handle until a token refresh completes.
     */
    public void queueDownload(SmsFileItem fileItem, boolean isThumbnail, boolean isFullSize, String downloadHandle) {
        if (fileItem == null) {
            return;
        }
        IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageApi == null) {
            return;
        }
        String session = fileItem.getSessionId();
        if (StringUtils.isEmptyOrNull(session)) {
            return;
        }
        String fileId = fileItem.getFileId();
        if (StringUtils.isEmptyOrNull(fileId)) {
            return;
        }
        boolean exist = false;
        for (DownloadRequest request : pendingDownloads) {
            if (StringUtils.isSameString(fileId, request.fileId)) {
                exist = true;
                break;
            }
        }
        if (exist) {
            return;
        }
        String messageId = fileItem.getMessageId();
        // Without a message id, the handle comes from the session.
        if (StringUtils.isEmptyOrNull(messageId)) {
            // When the session has a handle, it replaces whatever handle the caller passed in.
            IPBXMessageSearchAPI messageSearchApi = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
            if (messageSearchApi == null) {
                return;
            }
            if (messageSearchApi.hasDownloadHandle(session)) {
                downloadHandle = messageSearchApi.getDownloadHandle(session);
            }
        }

        DownloadRequest request = null;
        // Checking the download token.
        if (StringUtils.isEmptyOrNull(downloadHandle)) {
            // Start the download right away.
            String newHandle = messageApi.downloadFile(fileItem.getSessionId(), fileItem.getMessageId(),
                    fileItem.getFileId(), fileItem.getWebFileId(), isThumbnail, isFullSize);
            // When the API returns no handle, nothing is recorded, so the file can be requested
            // again later.
            if (StringUtils.isEmptyOrNull(newHandle)) {
                return;
            }
            request = new DownloadRequest(fileItem, isThumbnail, isFullSize, newHandle);
        } else {
            IPBXMessageDataAPI messageDataApi = CmmSIPMessageManager.getInstance().getMessageDataAPI();
            if (messageDataApi == null) {
                return;
            }
            PhoneProtos.PBXFileDownloadToken token = messageDataApi.getDownloadToken(downloadHandle);
            long now = CmmTime.currentTimeMillis();
            if(token == null || (token.getExpiredTime() <= now)){
                // If the token is already refreshing, the download starts once the refresh is done.
                if (!refreshTokenSessions.containsValue(session)) {
                    // The token is expired or unavailable, need to request a new token and
                    // initiate a new download request after the token refresh is complete.
                    String tag = messageApi.requestDownloadToken(downloadHandle);
                    if (StringUtils.isEmptyOrNull(tag)) {
                        // When no tag comes back, the request is not stored at all.
                        return;
                    }
                    refreshTokenSessions.put(tag, session);
                }
                // Parked without a handle, so updateDownloadTokens starts it when the refresh for
                // this session returns. If a refresh was already running, only this request is
                // added.
                request = new DownloadRequest(fileItem, isThumbnail, isFullSize, null);
            } else {
                // If the token is about to expire, we will refresh it in advance.
                if(token.getExpiredTime() - now < 10 * 1000){
                    // For example, an expiry 8,000 ms from now is under the 10,000 ms margin, so a
                    // new token is requested while the current one still serves this download.
                    // This path does not check refreshTokenSessions first.
                    Logger2.log(LOG_TAG, "Refresh token in advance");
                    String tag = messageApi.requestDownloadToken(downloadHandle);
                    if (!StringUtils.isEmptyOrNull(tag)) {
                        refreshTokenSessions.put(tag, session);
                    }
                }
                // Start the download right away.
                String newHandle = messageApi.downloadFile(fileItem.getSessionId(), fileItem.getMessageId(),
                        fileItem.getFileId(), fileItem.getWebFileId(), isThumbnail, isFullSize);
                if (StringUtils.isEmptyOrNull(newHandle)) {
                    return;
                }
                request = new DownloadRequest(fileItem, isThumbnail, isFullSize, newHandle);
            }
        }
        // Every path that reaches this point has built a non-null request.
        pendingDownloads.add(request);
    }

    /**
     * Cancels each running native download and empties the list. Requests without a handle are
     * just removed. Without a message API nothing is cleared. pendingSearchFiles and
     * refreshTokenSessions are left unchanged.
     */
    public void cancelAllDownloads() {
        IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageApi == null) {
            return;
        }
        Logger2.log(LOG_TAG, "Cancel all download request, pending requests count = %d",
                pendingDownloads.size());
        Iterator<DownloadRequest> iterator = pendingDownloads.iterator();
        while (iterator.hasNext()) {
            DownloadRequest request = iterator.next();
            if (!StringUtils.isEmptyOrNull(request.downloadHandle)) {
                messageApi.cancelDownload(request.downloadHandle);
            }
            iterator.remove();
        }
    }

    /**
     * Matches on messageId, which holds the session id. It removes every such request and cancels
     * those that have a handle.
     */
    public void cancelDownloadsForSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageApi == null) {
            return;
        }
        Iterator<DownloadRequest> iterator = pendingDownloads.iterator();
        while (iterator.hasNext()) {
            DownloadRequest request = iterator.next();
            if (StringUtils.isSameString(sessionId, request.messageId)) {
                if (!StringUtils.isEmptyOrNull(request.downloadHandle)) {
                    messageApi.cancelDownload(request.downloadHandle);
                }
                iterator.remove();
            }
        }
        Logger2.log(LOG_TAG, "Cancel download for session, pending requests count = %d",
                pendingDownloads.size());
    }

    /**
     * The tag is removed before the expiry check, so an expired token ends the refresh and leaves
     * the requests as they are. With a valid token, every pending request of that session without a
     * handle gets a new download. Requests that already have a handle are left running.
     */
    private void updateDownloadTokens(String tag, PhoneProtos.PBXFileDownloadToken token) {
        if(StringUtils.isEmptyOrNull(tag)){
            return;
        }
        String sessionId = refreshTokenSessions.get(tag);
        if (sessionId == null) {
            return;
        }
        refreshTokenSessions.remove(tag);
        long now = CmmTime.currentTimeMillis();
        if (token.getExpiredTime() <= now) {
            return;
        }

        IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageApi == null) {
            return;
        }

        // The arguments go as messageId, then sessionId. DownloadRequest stores the file's session
        // id in messageId and its message id in sessionId, which matches the session-then-message
        // order that queueDownload passes to downloadFile. If downloadFile returns no handle, the
        // request stays parked.
        for (DownloadRequest request : pendingDownloads) {
            if (StringUtils.isSameString(sessionId, request.messageId)
                    && StringUtils.isEmptyOrNull(request.downloadHandle)) {
                request.downloadHandle = messageApi.downloadFile(request.messageId,
                        request.sessionId, request.fileId, request.fileName,
                        request.isThumbnail, request.isFullSize);
            }
        }
    }

    /**
     * The search entry is taken out first, so a repeated callback for the same tag does nothing.
     * Matching requests are moved out of pendingDownloads before they are queued again, because
     * queueDownload would otherwise find their file IDs and skip them.
     */
    private void onSearchFilesResolved(String tag, List<String> sessionIds) {
        if (StringUtils.isEmptyOrNull(tag)) {
            return;
        }
        Set<String> searchSessions = pendingSearchFiles.remove(tag);
        if(CollectionUtils.isEmpty(searchSessions)){
            return;
        }

        IPBXMessageSearchAPI messageSearchApi = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
        if (messageSearchApi == null) {
            return;
        }

        List<DownloadRequest> requests = new ArrayList<>();
        Iterator<DownloadRequest> iterator = pendingDownloads.iterator();
        while (iterator.hasNext()) {
            DownloadRequest request = iterator.next();
            if (searchSessions.contains(request.messageId)) {
                requests.add(request);
                iterator.remove();
            }
        }
        for (DownloadRequest request : requests) {
            // The file is looked up again now that session data is present. A null result makes
            // queueDownload drop the request.
            SmsFileItem fileItem = SmsFileItem.fromPbxFile(
                    messageSearchApi.getFile(request.messageId, request.fileId, request.fileName));
            String downloadHandle = null;
            if (messageSearchApi.hasDownloadHandle(request.messageId)) {
                downloadHandle = messageSearchApi.getDownloadHandle(request.messageId);
            }
            queueDownload(fileItem, request.isThumbnail, request.isFullSize, downloadHandle);
        }
    }

    /**
     * Called after a 401 result. It skips when a refresh for the session is already running, or
     * when the session, its last message or that message's ID is missing. The token is requested
     * with the last message ID rather than a download handle, and the tag is mapped to the session
     * so updateDownloadTokens restarts its requests that have no handle.
     */
    private void refreshDownloadToken(PhoneProtos.WebFileIndex fileIndex) {
        Logger2.log(LOG_TAG, "Refresh token start");
        String sessionId = fileIndex == null ? null : fileIndex.getSessionId();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (refreshTokenSessions.containsValue(sessionId)) {
            return;
        }
        IPBXMessageSession messageSession = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (messageSession == null) {
            return;
        }
        if (messageSession.getLastMessage() == null) {
            return;
        }
        String messageId = messageSession.getLastMessage().getID();
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }

        IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageApi == null) {
            return;
        }

        String tag = messageApi.requestDownloadToken(messageId);
        if (StringUtils.isEmptyOrNull(tag)) {
            return;
        }
        refreshTokenSessions.put(tag, sessionId);
    }

    /**
     * Pending download record. messageId holds the session id and is the key for session matching.
     * fileId is the key for duplicate checks and removal.
     */
    public static class DownloadRequest {
        private final String messageId;
        private final String fileId;
        private String fileName;
        private String sessionId;
        private final boolean isThumbnail;
        private final boolean isFullSize;
        private String downloadHandle;

        /**
         * Fields are cross-assigned from the file item: messageId gets the session id, sessionId
         * gets the message id, and fileName gets the web file id. updateDownloadTokens relies on
         * this order. fileItem must be non-null.
         */
        public DownloadRequest(SmsFileItem fileItem, boolean isThumbnail, boolean isFullSize, String downloadToken) {
            this.messageId = fileItem.getSessionId();
            this.fileId = fileItem.getFileId();
            this.fileName = fileItem.getWebFileId();
            this.sessionId = fileItem.getMessageId();
            this.isThumbnail = isThumbnail;
            this.isFullSize = isFullSize;
            this.downloadHandle = downloadToken;
        }

        /**
         * sessionId is not set by this constructor and stays null.
         */
        public DownloadRequest(String messageId, String fileId, String fileName,
                               boolean isThumbnail, boolean isFullSize, String downloadToken) {
            this.messageId = messageId;
            this.fileId = fileId;
            this.fileName = fileName;
            this.isThumbnail = isThumbnail;
            this.isFullSize = isFullSize;
            this.downloadHandle = downloadToken;
        }

        public DownloadRequest(String messageId, String fileId, String fileName,
                               boolean isThumbnail, boolean isFullSize) {
            // Same as above with no handle, so the request waits for a token before it starts.
            this(messageId, fileId, fileName, isThumbnail, isFullSize, null);
        }

    }
}
