/*
 * A ThreadAction that holds no data and has only a no-argument constructor.
 */
package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadAction;

public class EmptyAction implements ThreadAction {

  public EmptyAction() {
  }

}
