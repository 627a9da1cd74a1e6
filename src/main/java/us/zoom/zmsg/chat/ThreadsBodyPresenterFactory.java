package us.zoom.zmsg.chat;

import android.content.Context;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.HashMap;
import java.util.Map;

import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * Creates the threads presenters of one chat screen, scoped to the session it was made for (meetingSessionId);
 * presenters of other sessions are kept in presenterCache, the one of that session in presenter.
 */
public abstract class ThreadsBodyPresenterFactory {
    protected final String meetingSessionId;
    protected ThreadsBodyPresenter<? extends ThreadModel> presenter;
    protected final Map<String, ThreadsBodyPresenter> presenterCache = new HashMap<>();

    public ThreadsBodyPresenterFactory(String sessionId) {
        this.meetingSessionId = sessionId;
    }

    public abstract ThreadsBodyPresenter<? extends ThreadModel> createPresenter(Context context, ThreadsAdapter adapter,
            SessionModel sessionModel, String sessionId);

    public boolean hasPresenter(String sessionId) {
        return presenterCache.containsKey(sessionId);
    }

    public ThreadsBodyPresenter getPresenter(String sessionId) {
        return presenterCache.get(sessionId);
    }

    /** A file of a message finished downloading: on success the presenters redraw their threads. */
    public void onFileDownloaded(String downloadKey, String webFileID, int result) {
        if (result == 0) {
            refreshPresenters();
        }
    }

    /** An add-on command of a message card was answered: the presenters redraw the cards. */
    public void onSendAddonCommandResult(String reqID, boolean success) {
        refreshPresenters();
    }

    /** A link preview's favicon arrived: on success the presenters redraw their threads. */
    public void onDownloadFavicon(int result, String fileID) {
        if (result == 0) {
            refreshPresenters();
        }
    }

    /** A link preview's image arrived: on success the presenters redraw their threads. */
    public void onDownloadImage(int result, String fileID) {
        if (result == 0) {
            refreshPresenters();
        }
    }

    /** A whiteboard's preview info arrived: on success the presenters redraw their threads. */
    public void onWhiteboardPreviewInfoDone(ZMsgProtos.WhiteboardPreviewInfo info, int result) {
        if (result == 0) {
            refreshPresenters();
        }
    }

    /** Redraws the presenter of the screen's session and each cached one. */
    private void refreshPresenters() {
        if (presenter != null) {
            presenter.refreshMessages();
        }
        for (ThreadsBodyPresenter cached : presenterCache.values()) {
            if (cached != presenter) {
                cached.refreshMessages();
            }
        }
    }
}
