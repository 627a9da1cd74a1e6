/*
 * A ThreadAction carrying one int, fixed at construction and read back through getValue.
 */
package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadAction;

public class IntAction implements ThreadAction {

  private final int value;

  public IntAction(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
