/*
 * A ThreadAction holding one String, set in the constructor and returned by getText.
 */
package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadAction;

public class StringAction implements ThreadAction {

  private final String text;

  public StringAction(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
