/*
 * Sealed set of conference command intents for the share controller. Most are parameterless
 * singletons. ShowInfoIntent, WallpaperIntent, EventIntent and UserCountIntent each wrap one value
 * exposed through a getter. These four are plain classes, not data classes, so two intents with
 * the same value are distinct objects and compare unequal. Each singleton equals only itself.
 */
package us.zoom.meeting.share.controller.intent

import com.belrozo.videobox.conference.model.data.GalleryPlusChangeInfo

sealed class ConfCommandIntent : ShareControllerIntent {

    /**
     * @return 部分Log信息。
     */
    override fun toString(): String {
        // Prints only the subclass name, e.g. "[ConfCommandIntent]: UserCountIntent", so payload
        // values such as the user count or wallpaper ID never appear in the log line.
        return "[ConfCommandIntent]: ${this.javaClass.simpleName}"
    }

    /**
     * 离开会。
     */
    internal object LeaveIntent : ConfCommandIntent()

    /**
     * 结束会议。
     */
    internal object EndIntent : ConfCommandIntent()

    /**
     * 举手。
     */
    internal object RaiseHandIntent : ConfCommandIntent()

    /**
     * 静音。
     */
    internal object MuteIntent : ConfCommandIntent()

    /**
     * 取消静音。
     */
    internal object UnmuteIntent : ConfCommandIntent()

    /**
     * 信息展示。
     */
    internal class ShowInfoIntent(private val info: GalleryPlusChangeInfo) : ConfCommandIntent() {

        /**
         * 获取信息。
         *
         * @return 返回信息。
         */
        fun getConferenceInfo(): GalleryPlusChangeInfo {
            return this.info
        }
    }

    /**
     * 壁纸设置。
     */
    internal class WallpaperIntent(private val wallpaperId: String) : ConfCommandIntent() {

        /**
         * 获取壁纸的ID。
         *
         * @return 返回壁纸的ID。
         */
        fun getWallpaperId(): String {
            return this.wallpaperId
        }
    }

    /**
     * 开始。
     */
    internal object StartIntent : ConfCommandIntent()

    /**
     * 暂停。
     */
    internal object PauseIntent : ConfCommandIntent()

    /**
     * 继续。
     */
    internal object ResumeIntent : ConfCommandIntent()

    /**
     * 录制。
     */
    internal object RecordIntent : ConfCommandIntent()

    /**
     * 停止录制。
     */
    internal object StopRecordIntent : ConfCommandIntent()

    /**
     * 关闭。
     */
    internal object CloseIntent : ConfCommandIntent()

    /**
     * 打开。
     */
    internal object OpenIntent : ConfCommandIntent()

    /**
     * 分享。
     */
    internal object ShareScreenIntent : ConfCommandIntent()

    /**
     * 事件。
     */
    internal class EventIntent(private val eventType: Int) : ConfCommandIntent() {

        /**
         * 获取事件的类型。
         *
         * @return 获取事件的类型。
         */
        fun getEventType(): Int {
            // Raw Int with no range check here; what each value means is left to the receiver.
            return this.eventType
        }
    }

    /**
     * 空操作。
     */
    internal object NoopIntent : ConfCommandIntent()

    /**
     * 用户数量。
     */
    internal class UserCountIntent(private val userCount: Int) : ConfCommandIntent() {

        /**
         * 获取用户的数量。
         *
         * @return 返回用户数的整型数据。
         */
        fun getUserCount(): Int {
            // Any Int is accepted, including zero or negative values, since nothing validates it.
            return this.userCount
        }
    }
}
