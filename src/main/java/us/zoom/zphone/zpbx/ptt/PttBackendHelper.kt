/*
 * Keeps push-to-talk speech beans as a first-in, first-out queue: cacheSpeechBean appends,
 * pollSpeechBean removes the head.
 */
package us.zoom.zphone.zpbx.ptt

import us.zoom.core.helper.Logger2

class PttBackendHelper {
  private val speechBeans = mutableListOf<PttChannelSpeechBean>()

  fun cacheSpeechBean(bean: PttChannelSpeechBean) {
    speechBeans.add(bean)
    Logger2.info(TAG, "cacheSpeechBean bean:$bean")
  }

  fun pollSpeechBean(): PttChannelSpeechBean? {
    if (speechBeans.isEmpty()) return null
    return speechBeans.removeAt(0)
  }

  fun hasSpeechBeans(): Boolean {
    return speechBeans.isNotEmpty()
  }

  fun isHeadSpeechId(speechId: Long): Boolean {
    // With an empty queue the head is null, which never equals a Long, so this returns false.
    return speechBeans.firstOrNull()?.speechId == speechId
  }

  fun clearSpeechBeans() {
    speechBeans.clear()
  }

  companion object {
    const val TAG = "PttBackendHelper"
  }
}
