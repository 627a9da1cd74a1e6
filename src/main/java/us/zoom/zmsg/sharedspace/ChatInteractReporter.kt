/*
 * Builds a ChatInteractInfo protobuf with fixed numeric product, source, feature, event type,
 * location and name codes. It adds an optional error reason and a chat entity, then passes the
 * serialized bytes to MessengerInstance.trackChatInteract. JvmStatic lets Java callers use it
 * without an instance.
 */
package us.zoom.zmsg.sharedspace

import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlin.jvm.JvmStatic
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.ChatEventTrackingUtils

/**
 * 上报 sharedspace 的 ChatInteract 事件；sessionId 为空时使用默认的 ChatEntityInfo 继续上报。
 */
class ChatInteractReporter {
    companion object {
        @JvmStatic
        fun reportChatInteract(inst: MessengerInstance?, sessionId: String?, errorReason: String?) {
            // A null instance drops the report silently before any builder work.
            if (inst == null) return

            inst.trackChatInteract(
                ZMsgProtos.ChatInteractInfo.newBuilder()
                    .setProductType(1)
                    .setEventSource(2)
                    .setFeatureName(37)
                    .setEventType(2)
                    .setEventLocation(48)
                    .setEventName(149)
                    // 设置失败原因
                    .apply { if (errorReason != null) setErrorReason(errorReason) }
                    .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                    .build()
                    .toByteArray()
            )
        }

        /**
         * A null or empty sessionId falls back to a fixed entity with constant source and type
         * values; otherwise the id is handed to ChatEventTrackingUtils.
         */
        private fun buildChatEntityInfo(inst: MessengerInstance, sessionId: String?):
                ZMsgProtos.ChatEntityInfo {
            return if (StringUtils.isEmptyOrNull(sessionId)) {
                ZMsgProtos.ChatEntityInfo.newBuilder()
                    .setChatSource(6)
                    .setChatType(6)
                    .build()
            } else {
                ChatEventTrackingUtils.buildChatEntityInfo(inst, sessionId)
            }
        }
    }
}
