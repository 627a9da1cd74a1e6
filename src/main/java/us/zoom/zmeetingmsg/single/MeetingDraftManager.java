/*
 * Lazily builds one DraftUpdateHelper bound to the meeting messenger holder. getInstance is
 * synchronized, so concurrent first calls still produce a single instance.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.draft.DraftUpdateHelper;

public class MeetingDraftManager extends DraftUpdateHelper {

  @Nullable
  private static MeetingDraftManager instance = null;

  protected MeetingDraftManager() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingDraftManager getInstance() {
    if (instance == null) {
      instance = new MeetingDraftManager();
    }
    return instance;
  }
}
