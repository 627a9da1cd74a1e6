/*
 * A ThreadAction wrapping one MessageItem, stored at construction and returned by getMessage; the
 * constructor does no null check.
 */
package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.ThreadAction;

public class MessageAction implements ThreadAction {

  private final MessageItem message;

  public MessageAction(MessageItem message) {
    this.message = message;
  }

  public MessageItem getMessage() {
    return message;
  }
}
