package us.zoom.meeting.multitasking.controller

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

/**
 * 多任务容器状态变化监听器
 */
interface MultitaskingContainerStateListener {
    /**
     * 容器状态变化通知
     */
    fun notifyContainerStateChanged(screenState: ZmMultitaskingContainerStateEnum)
}
