package us.zoom.common.ps.eventtrack

import us.zoom.common.ps.jnibridge.PSEventTrack
import us.zoom.common.ps.jnibridge.PSMgr

/**
 * 该类用于封装PSEventTrack中的nativeAddEventTrackingLog方法，提供统一的事件日志发送接口。
 * @param clientType 客户端类型
 * @param location 用户位置
 * @param event 事件类型
 * @param subEvent 子事件类型
 * @param eventType 快速事件类型
 * @param clipsId Clips唯一标识
 * @param tabName 页签名称
 * @param audioOn 音频是否开启（0为关闭，1为开启）
 * @param videoOn 视频是否开启（0为关闭，1为开启）
 * @param vbOn 是否开启虚拟背景（0为关闭，1为开启）
 * @param mirrorOn 是否镜像视频（0为关闭，1为开启）
 */
class PSEventLogger(
    private val clientType: Int,
    private val location: Int,
    private val event: Int,
    private val subEvent: Int,
    private val eventType: Int,
    private val clipsId: String,
    private val tabName: Int,
    /**
     * 音频是否开启
     */
    private val audioOn: Int,
    private val videoOn: Int,
    /**
     * 是否开启虚拟背景
     */
    private val vbOn: Int,
    /**
     * 是否镜像视频
     */
    private val mirrorOn: Int
) {
    /**
     * 发送事件日志。
     *
     * @return 发送成功返回 true，否则返回 false。
     */
    fun sendEventLog(): Boolean {
        // With no event tracker available nothing is sent, and the call returns false instead of
        // throwing.
        val tracking: PSEventTrack? = PSMgr.getEventTrack()
        // All eleven fields go to native in constructor order; the on/off flags are ints, 0 for
        // off and 1 for on, not booleans.
        return tracking?.nativeAddEventTrackingLog(
            clientType, location, event,
            subEvent, eventType, clipsId, tabName,
            audioOn, videoOn, vbOn, mirrorOn
        ) ?: false
    }

    companion object {
        private const val MONITOR_EVENT_NAME: String = "PSMonitorEvent"
    }
}
