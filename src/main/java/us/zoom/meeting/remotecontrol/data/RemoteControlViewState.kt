/*
 * Immutable remote control view state holding the privilege and controlling flags, both false
 * unless set.
 */
package us.zoom.meeting.remotecontrol.data

data class RemoteControlViewState(
    /**
     * 是否有远程控制的权限
     */
    val hasPrivilege: Boolean = false,

    /**
     * 是否正在控制别人的屏幕。
     */
    val isController: Boolean = false,
) {
    companion object {
        /**
         * Builds a new all-false instance on each access rather than returning one shared object.
         */
        val default: RemoteControlViewState
            get() {
                return RemoteControlViewState()
            }
    }
}
