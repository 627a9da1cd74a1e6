/*
 * Implements the draft store behind the chat composer by keeping two copies of each draft in step:
 * the messenger's DraftMessageMgr, reached through the MessengerInstance given to the constructor,
 * and the in-memory DraftManager cache keyed by session and thread. buildDraftItemInfo turns
 * composer text plus picked files into a DraftItemInfo. It copies content URIs into local files,
 * lays out file items as one-character slots after the text, and stores the result only when it
 * differs from the stored draft. storeDraft and activateDraft work asynchronously: they issue a
 * request to the manager and register a one-shot DraftMessageMgrUI listener that matches the
 * returned request id before acting. The remaining methods count, extract or rebuild style items
 * and mention info, erase or archive drafts, and rate-limit the draft-limit dialog.
 */
package us.zoom.zmsg.draft;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils.MimeTypeInfo;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileCopyUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AtRange;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.msgapp.model.ChatMessage;
import us.zoom.zmsg.msgapp.model.ChatMessageStore;
import us.zoom.zmsg.msgapp.model.DraftBean;
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.DraftStyleUtil;

/**
 * Abstract base class for draft management operations.
 *
 * <p>This class provides the foundational draft management functionality. It handles:</p>
 *
 * <ul>
 *   <li><strong>CRUD operations</strong>: Create, read, update, delete drafts</li>
 *   <li><strong>File attachment handling</strong>: Managing draft files and shared files</li>
 *   <li><strong>@mention processing</strong>: Handling @mentions in drafts</li>
 *   <li><strong>Font style application</strong>: Rich text formatting in drafts</li>
 * </ul>
 *
 * @see ChatMessageStore for the complete draft management interface
 */
public abstract class DraftUpdateHelper implements ChatMessageStore, IClearable {
    private final static String TAG = "DraftUpdateHelper";
    /**
     * Equals 30 × 1024 × 1024; getDraftSizeLimit returns it unchanged.
     */
    public static final long MAX_DRAFT_SIZE = 31457280L;//30M
    /**
     * Time in milliseconds of the last draft-limit dialog shown by this instance;
     * showDraftLimitDialog reads and updates it to enforce a 5000 ms gap.
     */
    long lastLimitToastTime = 0L;
    private final MessengerInstance messengerHost;

    /**
     * Registers this helper with the messenger instance as an IClearable as soon as it is built,
     * so the instance holds a reference for its whole life.
     */
    protected DraftUpdateHelper(@NonNull MessengerInstance messengerInstance) {
        this.messengerHost = messengerInstance;
        this.messengerHost.addClearable(this);
    }

    /**
     * Asks the messenger for the session's data folder and creates the directory when it is
     * missing. Returns null when there is no ZoomMessenger, and otherwise returns the folder path
     * even if mkdirs failed; that failure is only logged.
     */
    private String getSessionDataPath(@NonNull MessengerInstance messengerInstance, String sessionId) {
        String sessionDataFolder = null;
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger != null) {
            sessionDataFolder = zoomMessenger.getSessionDataFolder(sessionId);
        }
        if (!StringUtils.isEmptyOrNull(sessionDataFolder)) {
            File draftDir = new File(sessionDataFolder);
            // exists() is checked first so mkdirs() runs only for a missing folder; the error is
            // logged only when both calls return false.
            if(!(draftDir.exists() || draftDir.mkdirs())) {
                Logger2.error(TAG, "getSessionDataPath, mkdirs failed. path=%s", sessionDataFolder);
            }
        }
        Logger2.error(TAG, "getSessionDataPath, path=%s", sessionDataFolder);
        return sessionDataFolder;
    }

    @Override
    public void storeDraft(@Nullable ZMsgProtos.DraftItemInfo draftItemInfo, boolean skipStore) {
        if (draftItemInfo == null) {
            return;
        }

        // The cache is updated right away so readers see the new draft before the manager's
        // asynchronous reply arrives.
        DraftManager.getInstance().saveDraft(draftItemInfo.getSessionId(), draftItemInfo.getThreadId(), draftItemInfo);

        ZoomMessenger zoomMessenger = this.messengerHost.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        DraftMessageMgrUI draftUI = DraftMessageMgrUI.getInstance();
        if (zm_draftMgr != null && draftUI != null) {
            // getMessageDraft does not return the draft; it returns an id for an asynchronous
            // request, and the result comes back through onGetMessageDraft. An empty id means no
            // request was made, so nothing more is stored.
            String draftId = zm_draftMgr.getMessageDraft(draftItemInfo.getDraftId());
            if (StringUtils.isEmptyOrNull(draftId)) {
                return;
            }

            draftUI.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
                @Override
                protected void onGetMessageDraft(final String msgId, final ZMsgProtos.DraftItemInfo info) {
                    // Callbacks for other requests also reach this listener; only the reply whose
                    // msgId equals the request id is handled. The listener is removed only after a
                    // match, and only while the manager and UI are still present.
                    if (!StringUtils.isSameString(draftId, msgId)) {
                        return;
                    }
                    ZoomMessenger zoomMessenger = DraftUpdateHelper.this.messengerHost.getZoomMessenger();
                    DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
                    DraftMessageMgrUI draftUI = DraftMessageMgrUI.getInstance();
                    if (zm_draftMgr != null && draftUI != null) {
                        draftUI.removeListener(this);
                    } else {
                        return;
                    }

                    // Both beans get their font styles from the Offset item lists so that isSame
                    // compares style and file items as well as the text.
                    DraftBean oldDraftBean = info != null ? DraftBean.buildDraftBean(info) : null;
                    if (oldDraftBean != null && info.getOffset() != null) {
                        oldDraftBean.setFontStyle(info.getOffset().getItemList());
                    }
                    DraftBean newDraftBean = DraftBean.buildDraftBean(draftItemInfo);
                    if (draftItemInfo.getOffset() != null) {
                        newDraftBean.setFontStyle(draftItemInfo.getOffset().getItemList());
                    }
                    // An unchanged draft is normally not stored again. Legacy drafts and drafts in
                    // sync stage 1 or 3 are stored anyway, and buildDraftItemInfo gives a new
                    // draft stage 1.
                    if (newDraftBean.isSame(oldDraftBean)) {
                        // No changes, do not save
                        if (info != null && info.getIsLegacyDraft()) {
                            // legacy drafts are stored again
                        } else if (draftItemInfo.getDraftSyncStage() == 3 || draftItemInfo.getDraftSyncStage() == 1) {
                            // drafts in sync stage 1 or 3 are stored again
                        } else {
                            return;
                        }
                    }
                    // Removing and then saving the cache entry around the store replaces any entry
                    // that arrived between the first save and this callback.
                    DraftManager.getInstance().removeDraft(draftItemInfo.getSessionId(), draftItemInfo.getThreadId());
                    // This local draftId is the id returned by the store call; it hides the outer
                    // request id, and the second listener compares against this one.
                    String draftId = zm_draftMgr.storeMessageDraft(draftItemInfo, true);
                    DraftManager.getInstance().saveDraft(draftItemInfo.getSessionId(), draftItemInfo.getThreadId(), draftItemInfo);

                    // Once stored, store the draft again with the second flag off
                    if (!skipStore && !StringUtils.isEmptyOrNull(draftId) && DraftFeatureUtils.isDraftsTabEnabled(messengerHost)) {
                        draftUI.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
                            @Override
                            protected void onStoreMessageDraft(String storedId, boolean success) {
                                // The success flag is not checked; any completion for this id
                                // triggers the second store.
                                if (!StringUtils.isSameString(storedId, draftId)) {
                                    return;
                                }
                                DraftMessageMgrUI draftUI = DraftMessageMgrUI.getInstance();
                                if (draftUI != null) {
                                    draftUI.removeListener(this);
                                }
                                ZoomMessenger zoomMessenger = DraftUpdateHelper.this.messengerHost.getZoomMessenger();
                                DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
                                if (zm_draftMgr != null) {
                                    zm_draftMgr.storeMessageDraft(draftItemInfo, false);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns the stored draft when something changed, or null in three cases: the messenger or
     * manager is missing, the input was empty and the draft was erased, or nothing differs from
     * the stored draft. File items follow the text, one character each; for example, text "hi"
     * with one kept item and one new file gives slots 2–3 and 3–4.
     */
    @Override
    public ZMsgProtos.DraftItemInfo buildDraftItemInfo(String draftId, String sessionId, String threadId, long threadServerTime,
                                                        Editable str, List<DraftFileItem> atFiles, List<DraftFileItem> selectedShareAttachments,
                                                        @NonNull Set<String> attachmentFilesWaitRemoved, @NonNull Map<String, DraftFileItem> selectedGiphyItems,
                                                        @NonNull MessengerInstance messengerInstance, @NonNull Context context, String tempDraftsDirectory, boolean isCloudOff) {
        // tempDraftsDirectory is passed where the resolvers expect a session id; when it is null
        // or empty both lists come back empty and no new files are added. Copying runs before the
        // manager check below.
        List<String> atFilePaths = resolveDraftFiles(context, tempDraftsDirectory, atFiles);
        List<String> selectedAttFilePaths = resolveShareFiles(context, tempDraftsDirectory, selectedShareAttachments);

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        if(zm_draftMgr == null) {
            return null;
        }

        long timeStamp = System.currentTimeMillis();
        int textLength = str.length();
        // Item positions start right after the last text character and move forward one slot per
        // item.
        int curPos = textLength;

        // draftId is used as the key for a synchronous read of the stored draft.
        ZMsgProtos.DraftItemInfo oldDraft = zm_draftMgr.getMessageDraftSync(draftId);
        List<ZMsgProtos.FontStyleItem> fontStyleItems = new ArrayList<>();
        boolean isScreenShot = false;

        ZMsgProtos.DraftItemInfo.Builder builder;
        if (oldDraft != null) {
            if (oldDraft.getOffset().getItemCount() > 0) {
                for (ZMsgProtos.FontStyleItem styleItem : oldDraft.getOffset().getItemList()) {
                    // Only items with a type in the range 1048576 to 549755813888 are carried over
                    // from the old draft. Other style items are rebuilt from the current text by
                    // DraftStyleUtil.buildFontStyle.
                    if (styleItem.getType() < 1048576L || styleItem.getType() > 549755813888L) {
                        continue;
                    }
                    // Items whose path is in attachmentFilesWaitRemoved are dropped, and their
                    // file is deleted from disk if it still exists.
                    if (attachmentFilesWaitRemoved.contains(styleItem.getFilePath())) {
                        if (FileUtils.exists(styleItem.getFilePath())) {
                            FileUtils.delete(styleItem.getFilePath());
                        }
                        continue;
                    }
                    // Kept items get new positions because the text length may have changed since
                    // the old draft was saved.
                    fontStyleItems.add(ZMsgProtos.FontStyleItem.newBuilder(styleItem)
                            .setStartpos(curPos)
                            .setEndpos(++curPos).build());
                }
            }

            // Starting from the old draft keeps all of its fields. The sync stage, created time
            // and screenshot flag are read explicitly because the later setters either overwrite
            // or rely on them.
            builder = ZMsgProtos.DraftItemInfo.newBuilder(oldDraft);
            isScreenShot = oldDraft.getMsgInputs().getIsScreenShot();
            builder.setDraftSyncStage(oldDraft.getDraftSyncStage());
            builder.setCreatedTime(oldDraft.getCreatedTime());

        } else {
            builder = ZMsgProtos.DraftItemInfo.newBuilder();
            // A new draft starts in sync stage 1 with the current time as its created time.
            builder.setDraftSyncStage(1);
            builder.setCreatedTime(timeStamp);
        }

        // curPos has only moved forward from textLength, so this keeps new items from starting
        // inside the text.
        curPos = Math.max(curPos, textLength);
        if (atFilePaths.size() > 0) {
            for (String path : atFilePaths) {
                long type = DraftStyleUtil.getFileType(path);
                // The image size array is read at indexes 0 and 1 as width and height for every
                // at-file, image or not.
                int[] imageSize = BitmapUtil.getImageSize(path);
                ZMsgProtos.FontStyleItem.Builder fontStyleItem = ZMsgProtos.FontStyleItem.newBuilder()
                        .setFilePath(path)
                        .setFileSize(FileUtils.getFileSize(path))
                        .setImageSize(ZMsgProtos.zImageSize.newBuilder().setCx(imageSize[0]).setCy(imageSize[1]).build())
                        .setVersion(zoomMessenger.getFontStyleVersion())
                        .setStartpos(curPos)
                        .setEndpos(++curPos)
                        .setType(type);
                // The file type comes from DraftStyleUtil.getFileType; only the GIF type gets the
                // Giphy id and the JSON from giphyInfo2JsonString, and only when the path matches
                // an entry in selectedGiphyItems.
                if (type == 67108864L) {
                    // GIF items carry the id of the selected Giphy item
                    DraftFileItem draftFileItem = selectedGiphyItems.get(path);
                    if (draftFileItem != null) {
                        fontStyleItem.setFileId(draftFileItem.getFileId());
                        fontStyleItem.setReserve1(zoomMessenger.giphyInfo2JsonString(draftFileItem.getFileId()));
                    }
                }
                fontStyleItems.add(fontStyleItem.build());
            }
        }

        if (selectedAttFilePaths.size() > 0) {
            for (String path : selectedAttFilePaths) {
                // Shared attachments always get type 33554432; countSpecialDraftItems counts items
                // of that type.
                ZMsgProtos.FontStyleItem fontStyleItem = ZMsgProtos.FontStyleItem.newBuilder()
                        .setFilePath(path)
                        .setFileSize(FileUtils.getFileSize(path))
                        .setVersion(zoomMessenger.getFontStyleVersion())
                        .setStartpos(curPos)
                        .setEndpos(++curPos)
                        .setType(33554432L).build();
                fontStyleItems.add(fontStyleItem);
            }
        }

        // Empty text with no file items means nothing is left to keep, so both the manager's draft
        // and the cache entry are erased.
        if (str.length() == 0 && CollectionUtils.isEmpty(fontStyleItems)) {
            // no content is inputted, clear the existing drafts
            eraseDraftsForSession(draftId, sessionId, threadId);
            return null;
        }

        ZMsgProtos.FontStyle fontStyle = DraftStyleUtil.buildFontStyle(str.subSequence(0, str.length()), fontStyleItems, messengerInstance.getZoomMessenger());
        ZMsgProtos.MsgInputsForDraft msgInputs = buildMsgInputs(str, fontStyle, isScreenShot);

        // Draft type is 0 for a session-level draft and 1 when a thread id is given; a null thread
        // id is stored as an empty string.
        builder.setDraftType(StringUtils.isEmptyOrNull(threadId) ? 0 : 1);
        builder.setDraftId(draftId);
        builder.setSessionId(sessionId);
        builder.setThreadId(StringUtils.isEmptyOrNull(threadId) ? "" : threadId);
        // Thread server time, cloud-enabled flag and server created or modified times are kept
        // from an existing draft; the arguments apply only to a new one.
        builder.setThreadServerTime(oldDraft != null ? oldDraft.getThreadServerTime() : threadServerTime);
        builder.setLastEditingTime(timeStamp);
        builder.setActiveDraft(true);
        builder.setDraft(str.toString());

        builder.setIsCloudEnabled(oldDraft == null ? !isCloudOff : oldDraft.getIsCloudEnabled());
        builder.setOffset(fontStyle == null ? ZMsgProtos.FontStyle.newBuilder().build() : fontStyle);
        builder.setMsgInputs(msgInputs);
        builder.setServerCreatedTime(oldDraft != null ? oldDraft.getServerCreatedTime() : 0);
        builder.setServerModifiedTime(oldDraft != null ? oldDraft.getServerModifiedTime() : 0);
        builder.setErrorCode(0);
        builder.setIsLegacyDraft(false);

        ZMsgProtos.DraftItemInfo newDraft = builder.build();

        // A cheap check runs first: a new draft, different text or a different number of style
        // items is stored at once.
        if (oldDraft == null || !StringUtils.isSameString(oldDraft.getDraft(), newDraft.getDraft())
                || oldDraft.getOffset().getItemCount() != newDraft.getOffset().getItemCount()) {
            zm_draftMgr.storeMessageDraftSync(newDraft, true);
            return newDraft;
        }

        // Check the differences
        final List<ZMsgProtos.FontStyleItem> newFontItems = newDraft.getOffset().getItemList();
        // Old items in the file-type range are skipped here, while the new list keeps them, so the
        // index-by-index check below lines up only the leading entries of each list.
        final List<ZMsgProtos.FontStyleItem> oldFontItems = new ArrayList<>();
        for (ZMsgProtos.FontStyleItem item: oldDraft.getOffset().getItemList()) {
            if (item.getType() >= 1048576L && item.getType() <= 549755813888L) {
                continue;
            }
            oldFontItems.add(item);
        }

        // Only the shorter length is compared; a change in type, start or end at any index stores
        // the draft. With equal counts and matching entries the method returns null and nothing is
        // stored.
        long checkCount = Math.min(oldFontItems.size(), newFontItems.size());
        for (int i=0; i<checkCount; ++i) {
            ZMsgProtos.FontStyleItem oldItem = oldFontItems.get(i);
            ZMsgProtos.FontStyleItem newItem = newFontItems.get(i);
            if (oldItem.getType() != newItem.getType() || oldItem.getStartpos() != newItem.getStartpos() || oldItem.getEndpos() != newItem.getEndpos()) {
                zm_draftMgr.storeMessageDraftSync(newDraft, true);
                return newDraft;
            }
        }

        return null;
    }

    private List<String> resolveDraftFiles(@NonNull Context context,
                                                   @Nullable String sessionId, List<DraftFileItem> files) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return new ArrayList<>();
        }
        List<String> fileNames = getFilePaths(files);
        List<String> absPaths = new ArrayList<>();

        for (String path : fileNames) {
            if (path.startsWith("content://")) {
                Uri uri = Uri.parse(path);
                MimeTypeInfo typeInfo = ZmMimeTypeUtils.getMimeTypeInfo(context, uri);
                // The extension comes from the URI's MIME info first, then from the real file
                // path, and last from the content resolver's MIME type.
                String fileExt = typeInfo == null ? "" : typeInfo.extension;
                if (StringUtils.isEmptyOrNull(fileExt)) {
                    String realPath = FileUtils.getPathFromUri(context, uri);
                    if (!StringUtils.isEmptyOrNull(realPath)) {
                        fileExt = FileUtils.getFileExtension(realPath);
                    } else {
                        fileExt = ZmMimeTypeUtils.getExtensionFromMimeType(context.getContentResolver().getType(uri));
                    }
                }
                String fileName = typeInfo == null || StringUtils.isEmptyOrNull(typeInfo.fileName) ? "" : typeInfo.fileName;
                path = FileUtils.createFilePath(context, sessionId, fileName, fileExt);
                String mimeType = FileUtils.getMimeType(context, uri);
                // PNG and JPEG content is recompressed with a limit of 1 * 1024 * 1024 instead of
                // being copied byte for byte; every other type is copied.
                if ("image/png".equals(mimeType) || "image/jpeg".equals(mimeType)) {
                    // Compress PNG and JPEG images
                    if(BitmapUtil.compressImage(context, uri, path, 1 * 1024 * 1024)) {
                        absPaths.add(path);
                    }
                } else {
                    if(FileCopyUtils.copyFile(context, uri, path)) {
                        absPaths.add(path);
                    }
                }
            } else {
                absPaths.add(path);
            }
        }
        return absPaths;
    }

    /**
     * files must not be null; each item's path is taken in order, and null paths pass through.
     */
    private List<String> getFilePaths(List<DraftFileItem> files) {
        List<String> paths = new ArrayList<>();
        for (DraftFileItem item : files) {
            paths.add(item.getPath());
        }
        return paths;
    }

    @Override
    public int countAttachmentItems(@NonNull MessengerInstance messengerInstance, String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return 0;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        ZMsgProtos.DraftItemInfo oldDraft = zm_draftMgr != null ? zm_draftMgr.getMessageDraftSync(sessionId) : null;
        if (oldDraft != null && oldDraft.getOffset().getItemCount() != 0) {
            int count = 0;
            for (ZMsgProtos.FontStyleItem styleItem : oldDraft.getOffset().getItemList()) {
                if (styleItem.getType() >= 1048576L && styleItem.getType() <= 549755813888L && styleItem.getType() != 33554432L) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    @Override
    public int countSpecialDraftItems(@NonNull MessengerInstance messengerInstance, String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return 0;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        ZMsgProtos.DraftItemInfo oldDraft = zm_draftMgr != null ? zm_draftMgr.getMessageDraftSync(sessionId) : null;
        if (oldDraft != null && oldDraft.getOffset().getItemCount() != 0) {
            int count = 0;
            for (ZMsgProtos.FontStyleItem styleItem : oldDraft.getOffset().getItemList()) {
                if (styleItem.getType() == 33554432L) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    @Override
    public void activateDraft(String draftId, boolean needRestore) {
        if (StringUtils.isEmptyOrNull(draftId)) {
            return;
        }

        ZoomMessenger zoomMessenger = this.messengerHost.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        DraftMessageMgrUI draftUI = DraftMessageMgrUI.getInstance();
        if (zm_draftMgr == null || draftUI == null) {
            return;
        }

        zm_draftMgr.setActiveDraft(draftId);
        if (!needRestore) {
            return;
        }

        // draftContent holds the request id returned by getMessageDraft, not draft text; the
        // callback below matches it against msgId.
        String draftContent = zm_draftMgr.getMessageDraft(draftId);
        if (StringUtils.isEmptyOrNull(draftContent)) {
            return;
        }

        draftUI.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
            @Override
            protected void onGetMessageDraft(final String msgId, final ZMsgProtos.DraftItemInfo info) {
                if (!StringUtils.isSameString(draftContent, msgId)) {
                    return;
                }

                DraftMessageMgrUI draftUI = DraftMessageMgrUI.getInstance();
                // The listener removes itself on the first matching reply, so it fires once; a
                // null info leaves the cache unchanged.
                if (draftUI != null) draftUI.removeListener(this);
                if(info != null){
                    DraftManager.getInstance().saveDraft(info.getSessionId(), info.getThreadId(), info);
                }
            }
        });
    }

    @Override
    public void archiveDraft(String sessionId, String threadId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        ZoomMessenger zoomMessenger = messengerHost.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        if (zm_draftMgr == null) {
            return;
        }

        zm_draftMgr.archiveActiveDraft(sessionId, threadId);
        DraftManager.getInstance().removeDraft(sessionId, threadId);
    }

    @Override
    public void eraseDraftsForSession(String draftId, String sessionId, String threadId) {
        ZoomMessenger zoomMessenger = messengerHost.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        if (zm_draftMgr == null) {
            return;
        }

        zm_draftMgr.eraseMessageDrafts(draftId);
        DraftManager.getInstance().removeDraft(sessionId, threadId);
    }

    @Override
    public void clearDraftSession(String sessionId) {
        ZoomMessenger zoomMessenger = messengerHost.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        if (zm_draftMgr == null) {
            return;
        }
        DraftManager.getInstance().removeDraft(sessionId, null);
        DraftManager.getInstance().removeSessionDrafts(sessionId);
    }

    @Override
    public void clearAllDrafts() {
        ZoomMessenger zoomMessenger = this.messengerHost.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        if (zm_draftMgr == null) {
            return;
        }
        zm_draftMgr.eraseAllDrafts();
        DraftManager.getInstance().clearAll();
    }

    @Override
    public void eraseDraftList(List<ChatMessage> items) {
        if(items == null){
            return;
        }
        ZMsgProtos.DraftIdList.Builder builder = ZMsgProtos.DraftIdList.newBuilder();
        for(ChatMessage item: items){
            eraseDraftsForSession(item.getDraftId(), item.getSessionId(),item.getThreadId());
            builder.addDraftId(item.getDraftId());
        }

        ZoomMessenger zoomMessenger = this.messengerHost.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        if (zm_draftMgr == null) {
            return;
        }

        zm_draftMgr.eraseMultipleDraft(builder.build());
    }

    @Override
    public ZMsgProtos.MsgInputsForDraft buildMsgInputsForDraft(
            final String sessionId,
            final String threadId,
            final DraftBean draftBean,
            final ZMsgProtos.FontStyle fontStyle,
            final ZMsgProtos.MsgInputsForDraft oldInputs) {

        if(draftBean == null || StringUtils.isEmptyOrNull(sessionId)){
            return ZMsgProtos.MsgInputsForDraft.newBuilder().build();
        }

        final ZoomMessenger zoomMessenger = this.messengerHost.getZoomMessenger();
        final MentionGroupMgr mentionGroupMgr = zoomMessenger != null ? zoomMessenger.getMentionGroupMgr() : null;

        // msgType
        ZMsgProtos.MsgInputsForDraft.Builder builder = ZMsgProtos.MsgInputsForDraft.newBuilder();
        // -1 means no item type has been seen yet; the first item's type becomes the type that all
        // later items must match.
        long sameFileType = -1;
        final int itemCount = fontStyle != null ? fontStyle.getItemCount() : 0;
        String localFilePath = "";
        // 100 means no item has set the type yet
        int msgType = 100;

        for (int i = 0; i < itemCount; i++) {
            ZMsgProtos.FontStyleItem item = fontStyle.getItem(i);
            Logger2.info(TAG, "[MakeSendingMultiFile] filepath=" + item.getFilePath());
            long itemType = item.getType();

            if (sameFileType < 0) {
                sameFileType = itemType;
            }
            // On the first item of a different type the loop stops with type 10. Giphy ids added
            // before the break stay in the builder.
            if (sameFileType != itemType) {
                // items of mixed types
                msgType = 10;
                break;
            }

            if (itemType == 67108864L) {
                msgType = 12;
                builder.addGiphyIdList(item.getFileId());
            } else if (itemType == 16777216L) {
                msgType = 6;
            } else if (itemType == 1048576L) {
                msgType = 1;
            } else if (itemType == 8388608L) {
                msgType = 5;
            } else {
                msgType = 10;
            }
            // localFilePath is filled only when there is exactly one item.
            if (StringUtils.isEmptyOrNull(localFilePath) && itemCount == 1) {
                localFilePath = item.getFilePath();
            }
        }

        // A label with items gives type 17, and a label alone gives 0. With no label and no items
        // the placeholder 100 is written as is.
        if (!StringUtils.isEmptyOrNull(draftBean.getLabel())) {
            if (msgType != 100) {
                msgType = 17;
            } else {
                msgType = 0;
            }
        }

        // More than one item always gives 17, so two GIF items end as 17 while both Giphy ids are
        // still listed.
        builder.setMsgType(itemCount > 1 ? 17 : msgType);
        builder.setIsScreenShot(oldInputs == null ? false : oldInputs.getIsScreenShot());

        List<AtRange> spanList = draftBean.getSpans();
        if(spanList != null) {
            for (AtRange span : spanList) {
                // Only ranges of type 2 or 3 become mention entries. Type 2 becomes 4 for a
                // mention group when groups are enabled, 1 for a known buddy, and 2 otherwise;
                // type 3 becomes 3.
                if (span.getType() == 2 || span.getType() == 3) {
                    int messageAtType = 0;
                    if (span.getType() == 2) {
                        if (zoomMessenger != null && zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null && mentionGroupMgr.isMentionGroup(span.getJid())) {
                            messageAtType = 4;
                        } else {
                            messageAtType = zoomMessenger == null || zoomMessenger.getBuddyWithJID(span.getJid()) == null ? 2 : 1;
                        }
                    } else if (span.getType() == 3) {
                        messageAtType = 3;
                    }
                    // The stored end is the range end minus 2, which extractAtSpans adds back; for
                    // example, a range 5..12 is stored as 5..10.
                    builder.addMessageAtInfoList(ZMsgProtos.MessageAtInfo.newBuilder()
                            .setJid(span.getJid())
                            .setPositionStart(span.getStart()).setPositionEnd(span.getEnd() - 2)
                            .setType(messageAtType)
                            .setAllowPreview(false).build());
                }
            }
        }

        builder.setLocalFilePath(localFilePath);
        return builder.build();
    }

    @Override
    public ZMsgProtos.MsgInputsForDraft buildMsgInputs(@Nullable Editable str, ZMsgProtos.FontStyle fontStyle, boolean isScreenShot) {
        if(str == null){
            return ZMsgProtos.MsgInputsForDraft.newBuilder().build();
        }

        final ZoomMessenger zoomMessenger = this.messengerHost.getZoomMessenger();
        final MentionGroupMgr mentionGroupMgr = zoomMessenger != null ? zoomMessenger.getMentionGroupMgr() : null;

        // msgType
        ZMsgProtos.MsgInputsForDraft.Builder builder = ZMsgProtos.MsgInputsForDraft.newBuilder();
        long sameFileType = -1;
        final int itemCount = fontStyle != null ? fontStyle.getItemCount() : 0;
        String localFilePath = "";
        // 100 means no item has set the type yet
        int msgType = 100;

        for (int i = 0; i < itemCount; i++) {
            ZMsgProtos.FontStyleItem item = fontStyle.getItem(i);
            long itemType = item.getType();

            if (sameFileType < 0) {
                sameFileType = itemType;
            }
            if (sameFileType != itemType) {
                // items of mixed types
                msgType = 10;
                break;
            }
            if (itemType == 67108864L) {
                msgType = 12;
                builder.addGiphyIdList(item.getFileId());
            } else if (itemType == 16777216L) {
                msgType = 6;
            } else if (itemType == 1048576L) {
                msgType = 1;
            } else if (itemType == 8388608L) {
                msgType = 5;
            } else {
                msgType = 10;
            }
            if (StringUtils.isEmptyOrNull(localFilePath) && itemCount == 1) {
                localFilePath = item.getFilePath();
            }
        }
        // Non-empty text with items gives 17, and text alone gives 0; an empty text with no items
        // keeps the placeholder 100.
        if (str.length() != 0) {
            if (msgType != 100) {
                msgType = 17;
            } else {
                msgType = 0;
            }
        }
        builder.setMsgType(itemCount > 1 ? 17 : msgType);
        builder.setIsScreenShot(isScreenShot);

        // Every AtSpan is treated as a person or group mention (types 4, 1 or 2), so no type 3
        // entry is produced on this path.
        for (AtSpan span : str.getSpans(0, str.length(), AtSpan.class)) {
            int messageAtType = 0;
            if (zoomMessenger != null && zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null && mentionGroupMgr.isMentionGroup(span.jId)) {
                messageAtType = 4;
            } else {
                messageAtType = zoomMessenger == null || zoomMessenger.getBuddyWithJID(span.jId) == null ? 2 : 1;
            }

            builder.addMessageAtInfoList(ZMsgProtos.MessageAtInfo.newBuilder()
                    .setJid(span.jId)
                    .setPositionStart(str.getSpanStart(span)).setPositionEnd(str.getSpanEnd(span) - 2)
                    .setType(messageAtType)
                    .setAllowPreview(false).build());

        }

        builder.setLocalFilePath(localFilePath);
        return builder.build();
    }

    @Override
    @Nullable
    public ZMsgProtos.FontStyle resolveFontStyleFiles(
            @NonNull MessengerInstance messengerInstance,
            @NonNull Context context,
            @Nullable String sessionId,
            @Nullable ZMsgProtos.FontStyle offset,
            int fileStart,
            long newFontStyleVersion,
            boolean isE2EEChannel) {
        // A null offset is returned as is; the other two checks guard values the annotations mark
        // non-null.
        if (messengerInstance == null || context == null || offset == null) {
            return offset;
        }

        ZMsgProtos.FontStyle.Builder newOffsetBuilder = ZMsgProtos.FontStyle.newBuilder();
        int curIdx = fileStart;
        for (ZMsgProtos.FontStyleItem item : offset.getItemList()) {
            if (item.getType() >= 1048576L && item.getType() <= 549755813888L) {
                ZMsgProtos.FontStyleItem fontItem = ZMsgProtos.FontStyleItem.newBuilder(item).setStartpos(curIdx)
                        .setEndpos(curIdx).setVersion(newFontStyleVersion)
                        .build();
                // An item is kept without copying when its path is empty or the channel is E2EE,
                // as long as the path does not start with "content:". Repeated paths are kept only
                // once. Every other item, including plain local paths outside E2EE, is parsed as a
                // URI and copied.
                if ((StringUtils.isEmptyOrNull(fontItem.getFilePath()) || isE2EEChannel) && !fontItem.getFilePath().startsWith("content:")) {
                    // Add the item unless an item with the same path was already added
                    boolean isExisted = false;
                    for (ZMsgProtos.FontStyleItem newItem : newOffsetBuilder.getItemList()) {
                        if (StringUtils.isSameString(newItem.getFilePath(), fontItem.getFilePath())) {
                            isExisted = true;
                            break;
                        }
                    }
                    if (!isExisted) {
                        newOffsetBuilder.addItem(fontItem);
                    }
                } else {
                    // Copy or compress the file into the session folder
                    Uri uri = Uri.parse(fontItem.getFilePath());
                    MimeTypeInfo typeInfo = ZmMimeTypeUtils.getMimeTypeInfo(context, uri);
                    String fileExt = typeInfo == null ? "" : typeInfo.extension;
                    if (StringUtils.isEmptyOrNull(fileExt)) {
                        String realPath = FileUtils.getPathFromUri(context, uri);
                        if (!StringUtils.isEmptyOrNull(realPath)) {
                            fileExt = FileUtils.getFileExtension(realPath);
                        } else {
                            fileExt = ZmMimeTypeUtils.getExtensionFromMimeType(context.getContentResolver().getType(uri));
                        }
                    }
                    String fileName = typeInfo == null || StringUtils.isEmptyOrNull(typeInfo.fileName) ? "" : typeInfo.fileName;
                    String path = FileUtils.createFilePath(context, sessionId, fileName, fileExt);
                    String mimeType = FileUtils.getMimeType(context, uri);
                    boolean canCompress = fontItem.getEnableCompress();
                    // Compression needs both the item's enableCompress flag and a PNG or JPEG MIME
                    // type. On success the item is rewritten with the compressed file's path, size
                    // and image size.
                    if (canCompress && ("image/png".equals(mimeType) || "image/jpeg".equals(mimeType))) {
                        // Compress PNG and JPEG images
                        String compressedFile = FileTypeUtils.compressImageFromUri(context, uri, "", path, 1 * 1024 * 1024);
                        if (compressedFile != null) {
                            int[] imageSize = BitmapUtil.getImageSize(compressedFile);
                            ZMsgProtos.FontStyleItem.Builder editedItem = ZMsgProtos.FontStyleItem.newBuilder(fontItem);
                            editedItem.setFilePath(compressedFile);
                            editedItem.setFileSize(FileUtils.getFileSize(compressedFile));
                            editedItem.setImageSize(ZMsgProtos.zImageSize.newBuilder().setCx(imageSize[0]).setCy(imageSize[1]).build());
                            editedItem.setVersion(newFontStyleVersion);
                            newOffsetBuilder.addItem(editedItem);
                        } else if (!StringUtils.isEmptyOrNull(fileExt)) {
                            newOffsetBuilder.addItem(fontItem);
                        }
                    } else if (FileCopyUtils.copyFile(context, uri, path)) {
                        int[] imageSize = BitmapUtil.getImageSize(path);
                        ZMsgProtos.FontStyleItem.Builder editedItem = ZMsgProtos.FontStyleItem.newBuilder(fontItem);
                        editedItem.setFilePath(path);
                        editedItem.setFileSize(FileUtils.getFileSize(path));
                        editedItem.setImageSize(ZMsgProtos.zImageSize.newBuilder().setCx(imageSize[0]).setCy(imageSize[1]).build());
                        editedItem.setVersion(newFontStyleVersion);
                        newOffsetBuilder.addItem(editedItem);
                    } else if (!StringUtils.isEmptyOrNull(fileExt)){
                        newOffsetBuilder.addItem(fontItem);
                    }
                }
                curIdx++;
            } else {
                newOffsetBuilder.addItem(item);
            }
        }
        return newOffsetBuilder.build();

    }

    @Override
    @Nullable
    public List<ZMsgProtos.FontStyleItem> getDraftFontStyleItems(@NonNull MessengerInstance messengerInstance,
                                                      String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        DraftMessageMgr zm_draftMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        ZMsgProtos.DraftItemInfo oldDraft = zm_draftMgr != null ? zm_draftMgr.getMessageDraftSync(sessionId) : null;
        if (oldDraft == null) {
            return null;
        }

        List<ZMsgProtos.FontStyleItem> filesList = new ArrayList<>();
        for (ZMsgProtos.FontStyleItem styleItem : oldDraft.getOffset().getItemList()) {
            if (styleItem.getType() < 1048576L || styleItem.getType() > 549755813888L) {
                continue;
            }
            filesList.add(styleItem);
        }
        return filesList;
    }

    @Override
    public List<AtRange> extractAtSpans(ZMsgProtos.MsgInputsForDraft msgInputs, String draft) {
        List<AtRange> atRange = new ArrayList<>();
        if (msgInputs == null || StringUtils.isEmptyOrNull(draft)) {
            return atRange;
        }
        int atCount = msgInputs.getMessageAtInfoListCount();
        int draftLen = draft.length();
        for (int i = 0; i < atCount; i++) {
            ZMsgProtos.MessageAtInfo atInfo = msgInputs.getMessageAtInfoList(i);
            int position = atInfo.getPositionStart();
            // Adding 2 undoes the minus 2 applied when mentions are stored. The end is then
            // clamped to the text, so with an 8-character draft, start 5 and stored end 8, the
            // range becomes 5..8.
            int positionEnd = atInfo.getPositionEnd()+2;
            if(positionEnd > draftLen){
                positionEnd = draftLen;
            }
            // A mention that starts at or past the end of the text, or that has no length after
            // clamping, is dropped.
            if (position < draftLen && position < positionEnd) {
                atRange.add(new AtRange(2, position, positionEnd, draft.substring(position, positionEnd), atInfo.getJid()));
            }
        }
        return atRange;
    }



    private List<String> resolveShareFiles(@NonNull Context context,
                                           @Nullable String sessionId, List<DraftFileItem> sharedPaths) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return new ArrayList<>();
        }
        List<String> fileNames = getFilePaths(sharedPaths);
        List<String> absPaths = new ArrayList<>();
        for (String path : fileNames) {
            if (path.startsWith("content://")) {
                Uri uri = Uri.parse(path);
                MimeTypeInfo typeInfo = ZmMimeTypeUtils.getMimeTypeInfo(context, uri);
                String fileExt = typeInfo == null ? "" : typeInfo.extension;
                if (StringUtils.isEmptyOrNull(fileExt)) {
                    String realPath = FileUtils.getPathFromUri(context, uri);
                    if (!StringUtils.isEmptyOrNull(realPath)) {
                        fileExt = FileUtils.getFileExtension(realPath);
                    } else {
                        fileExt = ZmMimeTypeUtils.getExtensionFromMimeType(context.getContentResolver().getType(uri));
                    }
                }
                String fileName = typeInfo == null || StringUtils.isEmptyOrNull(typeInfo.fileName) ? "" : typeInfo.fileName;
                path = FileUtils.createFilePath(context, sessionId, fileName, fileExt);
                if(FileCopyUtils.copyFile(context, uri, path)) {
                    absPaths.add(path);
                }
            } else {
                absPaths.add(path);
            }
        }
        return absPaths;
    }

    @Override
    public void showDraftLimitDialog(final Fragment fragment, int stage) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (DraftManager.getInstance().getDraftLimit() < 0) {
            return;
        }
        if (!fragment.isResumed()) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastLimitToastTime < 5000) {
            return;
        }
        // Show at most once every 5 seconds
        lastLimitToastTime = now;
        // Stage 2 shows the reached-limit message; any other stage shows the approaching-limit
        // message, which is explicitly cancelable. Both put the limit into the message and post an
        // OPEN_DRAFT_TAB event from the positive button.
        if (stage == 2) {
            new ZmDialog.ZmAlertDialogBuilder(context)
                    .setMessage(context.getString(R.string.zm_draft_tab_reached_limit_478534, DraftManager.getInstance().getDraftLimit()))
                    .setPositiveButton(R.string.zm_draft_tab_to_to_drafts_733418,(di,i)->{
                        EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.OPEN_DRAFT_TAB));
                    })
                    .setNegativeButton(R.string.zm_draft_tab_cancel_478534, null)
                    .create().show();
        } else {
            new ZmDialog.ZmAlertDialogBuilder(context)
                    .setMessage(context.getString(R.string.zm_draft_tab_approaching_limit_478534, DraftManager.getInstance().getDraftLimit()))
                    .setCancelable(true)
                    .setPositiveButton(R.string.zm_draft_tab_to_to_drafts_733418,(di,i)->{
                        EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.OPEN_DRAFT_TAB));
                    })
                    .setNegativeButton(R.string.zm_draft_tab_cancel_478534, null)
                    .create().show();
        }
    }

    @Override
    public long getDraftSizeLimit() {
        return  MAX_DRAFT_SIZE;
    }

    @Override
    public void release() {

    }
}
