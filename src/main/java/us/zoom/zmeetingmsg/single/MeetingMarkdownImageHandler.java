/*
 * Supplies one MdImageLoader bound to the meeting messenger holder. The synchronized getInstance
 * creates it on first use and returns that same object afterwards, with no init() step.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.markdown.image.MdImageLoader;

public class MeetingMarkdownImageHandler extends MdImageLoader {

  @Nullable
  private static MeetingMarkdownImageHandler instance = null;

  protected MeetingMarkdownImageHandler() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingMarkdownImageHandler getInstance() {
    if (instance == null) {
      instance = new MeetingMarkdownImageHandler();
    }
    return instance;
  }

}
