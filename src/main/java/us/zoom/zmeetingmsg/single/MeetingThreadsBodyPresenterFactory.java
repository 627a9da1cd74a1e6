/*
 * Creates thread-list presenters for the meeting chat, chosen by session id. The meeting's own
 * session gets the inherited presenter or a fresh MeetingThreadBodyPresenter. Any other session id
 * gets a presenter that is built once and then reused from presenterCache.
 */
package us.zoom.zmeetingmsg.single;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmeetingmsg.view.mm.thread.MeetingThreadBodyPresenter;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public class MeetingThreadsBodyPresenterFactory extends ThreadsBodyPresenterFactory {

  public MeetingThreadsBodyPresenterFactory(String sessionId) {
    super(sessionId);
  }

  @Override @NonNull
  public synchronized ThreadsBodyPresenter<? extends ThreadModel> createPresenter(
      Context context, ThreadsAdapter adapter, SessionModel sessionModel,
      @NonNull String sessionID) {
    // The meeting's own session uses the shared presenter; other sessions get a cached one.
    if (StringUtils.isSameString(meetingSessionId, sessionID)) {
      // A presenter built here is returned but not stored, so while the inherited presenter field
      // is null, each call for this session builds another one.
      return presenter == null ? new MeetingThreadBodyPresenter(context, adapter, sessionModel) : presenter;
    }
    ThreadsBodyPresenter presenter = presenterCache.containsKey(sessionID) ? presenterCache.get(sessionID) : null;
    if (presenter == null) {
      // The caller's sessionModel is replaced by a new one bound to the host's messenger instance.
      sessionModel = new SessionModel();
      sessionModel.setSession(adapter.getHost().getMessengerInst(), sessionID, true);
      presenter = new MeetingThreadBodyPresenter(context, adapter, sessionModel);
      presenter.bindSession(sessionID, true);
      presenter.updateSessionInfo(presenter.getSessionModel().getSessionInfo());
      // Later calls with this id get the cached presenter, and their own context, adapter and
      // model are ignored.
      presenterCache.put(sessionID, presenter);
    }
    return presenter;
  }
}
