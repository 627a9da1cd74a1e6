/*
 * Routes an incoming push payload to every handler group whose server tag list has a key present
 * in the payload, and falls back to the chat group's default handling when no group matched.
 */
package com.belrozo.videobox.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.belrozo.videobox.push.type.ZMPushHandleFactoryType
import us.zoom.libtools.utils.StringUtils

class PushDispatcher private constructor() {

  companion object {

    val instance = Holder.instance
  }

  private object Holder {
    val instance = PushDispatcher()
  }

  /**
   * push dispatch function
   */
  fun dispatch(
    context: Context,
    data: Map<String, String>,
    remoteMessage: RemoteMessage
  ) {
    // Set to 1 once any group handles the push; the outer loop keeps going, so several groups can
    // handle the same payload.
    var dispatch = 0
    for (handlerType in ZMPushHandleFactoryType.values()) {
      for (tagItem in handlerType.getStrategyGroup().getServerPushTagList()) {
        if (!StringUtils.isEmptyOrNull(tagItem) && data.containsKey(tagItem)) {
          handlerType.getStrategyGroup().handlePush(context, data, remoteMessage)
          dispatch = 1
          break
        }
      }
    }
    if (dispatch == 0) {
      (ZMPushHandleFactoryType.CHAT.getStrategyGroup() as? ZMPushChatStrategyGroup)?.handleChatDefaultPush(
        context,
        data,
        remoteMessage
      )
    }
  }
}
