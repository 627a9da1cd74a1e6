/*
 * Sets the view model's PMC-group flag once at construction and registers no listeners, so
 * onDetach has nothing to release.
 */
package us.zoom.zmsg.view.mm.thread.model;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.ThreadCallback;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadState;

public class RobotThreadModel extends ThreadModel {

  public RobotThreadModel(MessengerInstance messengerInstance, ThreadState initialize, ThreadCallback callback) {
    super(messengerInstance, initialize, callback);

    // A one-to-one session always gets false, and the flag is not refreshed later.
    getViewModel().setPmcGroup(initialize.isGroup() ? qaHelper.isPMCGroup(initialize.getSessionId()) : false);
  }

  @Override
  protected void onDetach() {
  }
}
