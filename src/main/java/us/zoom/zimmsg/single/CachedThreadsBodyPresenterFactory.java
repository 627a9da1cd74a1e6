/*
 * Caches one MessageHelper per session id in the inherited helperCache map. The first request for
 * a session builds a ThreadsPresenterImpl, and later requests return that same object.
 */
package us.zoom.zimmsg.single;

import us.zoom.zmsg.chat.ThreadsBodyPresenterFactoryBase;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zimmsg.utils.ThreadsPresenterImpl;

public class CachedThreadsBodyPresenterFactory extends ThreadsBodyPresenterFactoryBase {

    public CachedThreadsBodyPresenterFactory() {

    }

    @Override
    public MessageHelper getMessageHelper(String sessionId,
            ThreadsBodyPresenter< ? extends ThreadModel> pr,
            MMThreadsFragment fragment) {
        // A key that maps to null counts as missing, so a new helper is built and stored over it.
        MessageHelper threadsBodyPresenter = helperCache.containsKey(sessionId) ? helperCache.get(sessionId) : null;
        if (threadsBodyPresenter == null) {
            threadsBodyPresenter = new ThreadsPresenterImpl(sessionId, pr, fragment);
            // After this point, later calls with the same sessionId return the cached helper and
            // ignore the pr and fragment passed in then. Only the first call's presenter and
            // fragment are bound to the helper.
            helperCache.put(sessionId, threadsBodyPresenter);
        }
        return threadsBodyPresenter;
    }
}
