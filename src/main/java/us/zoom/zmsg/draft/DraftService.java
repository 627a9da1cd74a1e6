package us.zoom.zmsg.draft;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.UUID;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.DraftBean;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Saves, updates and deletes the chat input's drafts: in the messenger's draft store (DraftMessageMgr) and in the
 * draft cache of the DraftManager, whose messenger instance it works on.
 */
public class DraftService {

    @Nullable
    private DraftManager draftManager() {
        return DraftManager.getInstance();
    }

    @Nullable
    private DraftMessageMgr draftMgr() {
        DraftManager manager = draftManager();
        MessengerInstance inst = manager != null ? manager.getMessengerApp() : null;
        ZoomMessenger zoomMessenger = inst != null ? inst.getZoomMessenger() : null;
        return zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
    }

    /** Erases the draft draftId; the session's cached draft goes too when it is that draft. */
    public void deleteDraft(@Nullable String draftId, @Nullable String sessionId) {
        if (StringUtils.isEmptyOrNull(draftId)) {
            return;
        }
        DraftMessageMgr mgr = draftMgr();
        if (mgr != null) {
            mgr.eraseMessageDrafts(draftId);
        }
        DraftManager manager = draftManager();
        if (manager != null && StringUtils.isSameString(manager.getDraftId(sessionId, null), draftId)) {
            manager.removeDraft(sessionId, null);
        }
    }

    /**
     * Stores the input's draft (its text, style items and the thread it replies in) under draftId, or under a new id
     * when it has none yet, and returns the id it is stored under. saveBtn: the user saved it with the save button.
     */
    @NonNull
    public String saveDraft(@NonNull Context context, @Nullable String draftId, @Nullable String sessionId,
            @Nullable String threadId, long threadServerTime, @NonNull DraftBean draftBean,
            @Nullable ZMsgProtos.FontStyle fontStyle, int chatScene, boolean saveBtn) {
        String id = StringUtils.isEmptyOrNull(draftId) ? UUID.randomUUID().toString() : draftId;
        ZMsgProtos.DraftItemInfo.Builder builder = ZMsgProtos.DraftItemInfo.newBuilder()
                .setDraftId(id)
                .setDraft(StringUtils.safeString(draftBean.getLabel()))
                .setThreadServerTime(threadServerTime)
                .setLastEditingTime(CmmTime.now());
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            builder.setSessionId(sessionId);
        }
        if (!StringUtils.isEmptyOrNull(threadId)) {
            builder.setThreadId(threadId);
        }
        if (fontStyle != null) {
            builder.setOffset(fontStyle);
        }
        ZMsgProtos.DraftItemInfo info = builder.build();
        DraftMessageMgr mgr = draftMgr();
        if (mgr != null) {
            mgr.storeMessageDraft(info, saveBtn);
        }
        DraftManager manager = draftManager();
        if (manager != null) {
            manager.saveDraft(sessionId, threadId, info);
        }
        return id;
    }

    /** Puts the edited text and style items into the scheduled draft scheduledDraftId (its send time is kept). */
    public void updateScheduledDraft(@NonNull Context context, @Nullable String scheduledDraftId, @Nullable String text,
            @Nullable ZMsgProtos.FontStyle fontStyle, int chatScene) {
        if (StringUtils.isEmptyOrNull(scheduledDraftId)) {
            return;
        }
        DraftMessageMgr mgr = draftMgr();
        if (mgr == null) {
            return;
        }
        ZMsgProtos.DraftItemInfo old = mgr.getMessageDraftSync(scheduledDraftId);
        ZMsgProtos.DraftItemInfo.Builder builder = old != null ? old.toBuilder()
                : ZMsgProtos.DraftItemInfo.newBuilder().setDraftId(scheduledDraftId);
        builder.setDraft(StringUtils.safeString(text)).setLastEditingTime(CmmTime.now());
        if (fontStyle != null) {
            builder.setOffset(fontStyle);
        } else {
            builder.clearOffset();
        }
        mgr.storeMessageDraft(builder.build(), false);
    }
}
