package us.zoom.meeting.toolbar.controller.data

/**
 * Toolbar延迟任务相关常量
 */
internal object ToolbarDelayConstants {
    /**
     * Toolbar延迟任务的延迟时间（毫秒）
     */
    const val DELAY_MILLIS = 5_000L
}
