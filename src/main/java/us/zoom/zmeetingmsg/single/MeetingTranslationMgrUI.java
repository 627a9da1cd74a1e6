/*
 * Keeps one translation-manager callback bound to the meeting messenger holder. getInstance builds
 * it lazily under the class lock and calls init() whenever isInitialized() reports false.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.TranslationMgrUI;

public class MeetingTranslationMgrUI extends TranslationMgrUI {

  @Nullable
  private static MeetingTranslationMgrUI instance = null;

  protected MeetingTranslationMgrUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingTranslationMgrUI getInstance() {
    if (instance == null) {
      instance = new MeetingTranslationMgrUI();
    }
    if (!instance.isInitialized()) {
      instance.init();
    }
    return instance;
  }
}
