/*
 * Hands out one MeetingThreadsHelper per session id, stored in the inherited helperCache.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.util.MeetingThreadsHelper;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactoryBase;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public class MeetingThreadsPresenterCache extends ThreadsBodyPresenterFactoryBase {

  @Override
  public MessageHelper getMessageHelper(String sessionID, ThreadsBodyPresenter<? extends ThreadModel> presenter,
      MMThreadsFragment mMThreadsFragment) {
    // The first call for a session fixes the helper's presenter and fragment. For example, a later
    // call for the same id with a new fragment still gets the helper that was built with the first
    // fragment.
    MessageHelper helper = helperCache.containsKey(sessionID) ? helperCache.get(sessionID) : null;
    if (helper == null) {
      helper = new MeetingThreadsHelper(sessionID, presenter, mMThreadsFragment);
      helperCache.put(sessionID, helper);
    }
    return helper;
  }
}
