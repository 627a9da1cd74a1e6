/*
 * Lazily creates one FileImageManager for the meeting messenger holder. Because getInstance is
 * synchronized, racing first calls cannot build two instances.
 */
package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.markdown.image.FileImageManager;

public class MeetingMarkdownImageLoader extends FileImageManager {

  private static MeetingMarkdownImageLoader instance;

  protected MeetingMarkdownImageLoader() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingMarkdownImageLoader getInstance() {
    if (instance == null) {
      instance = new MeetingMarkdownImageLoader();
    }
    return instance;
  }
}
