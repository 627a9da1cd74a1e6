package us.zoom.zmsg.chat;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/** Gives the message helper of a session's threads; implementations cache one per session id in helperCache. */
public abstract class ThreadsBodyPresenterFactoryBase {
    protected final Map<String, MessageHelper> helperCache = new HashMap<>();

    public abstract MessageHelper getMessageHelper(String sessionId, ThreadsBodyPresenter<? extends ThreadModel> presenter,
            MMThreadsFragment fragment);

    /** The helper already made for sessionId, or null if none was. */
    @Nullable
    public MessageHelper getMessageHelper(String sessionId) {
        return helperCache.get(sessionId);
    }
}
