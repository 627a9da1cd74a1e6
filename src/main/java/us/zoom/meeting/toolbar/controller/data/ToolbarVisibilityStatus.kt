/*
 * Immutable description of a requested toolbar visibility change: the wanted and current
 * visibility, plus options for posting, delaying and focusing the first visible button.
 * isVisibilityChanged is computed once at construction. For example, targetVisibility true with
 * currentVisibility false gives true.
 */
package us.zoom.meeting.toolbar.controller.data

/**
 * 表示Toolbar可见性状态的数据结构体。
 *
 * @property targetVisibility 是否希望Toolbar可见。
 * @property currentVisibility 当前Toolbar的可见状态。
 * @property needPost 是否需要post执行。
 * @property delayTime 延迟时间。
 * @property needForcusFirstVisibleButton 是否需要聚焦第一个可见的按钮。
 */
data class ToolbarVisibilityStatus(
    val targetVisibility: Boolean,
    val currentVisibility: Boolean,
    val needPost: Boolean = false,
    val delayTime: Long = 0L,
    val needForcusFirstVisibleButton: Boolean = false,
) {

    /**
     * 可见性状态是否发生变化
     */
    val isVisibilityChanged: Boolean = targetVisibility != currentVisibility

    /**
     * Prints only the constructor values; isVisibilityChanged is omitted, since it follows from
     * the first two.
     */
    override fun toString(): String {
        return "[ToolbarVisibilityStatus] " +
                "targetVisibility:$targetVisibility, " +
                "currentVisibility:$currentVisibility, " +
                "needPost:$needPost, " +
                "delayTime:$delayTime, " +
                "needForcusFirstVisibleButton:$needForcusFirstVisibleButton"
    }
}
