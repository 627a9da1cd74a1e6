/*
 * A ThreadAction with no fields and a single no-argument constructor.
 */
package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadAction;

public class NoopAction implements ThreadAction {

  public NoopAction() {
  }

}
