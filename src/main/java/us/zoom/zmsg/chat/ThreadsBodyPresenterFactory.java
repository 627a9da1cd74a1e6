package us.zoom.zmsg.chat;

import android.content.Context;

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
}
