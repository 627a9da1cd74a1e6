/*
 * Read-only host queries: whether remote control is enabled and the text shown for it.
 */
package us.zoom.meeting.remotecontrol.host

import android.content.Context

interface RemoteControlHostInfo {
    /** 是否可用。 */
    fun isEnabled(): Boolean

    /**
     * 获取控制显示的提示文字。
     *
     * @param context 资源上下文。
     */
    fun getDisplayName(context: Context): String

}
