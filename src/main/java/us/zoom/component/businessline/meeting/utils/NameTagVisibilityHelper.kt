package us.zoom.component.businessline.meeting.utils

import com.belrozo.videobox.confapp.CmmUserNameTag
import com.belrozo.videobox.confapp.CmmUserSmartNameTag
import us.zoom.common.render.units.RenderUnit
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils

/**
 * 名字标签可见性相关视图的公共工具方法
 */
object NameTagVisibilityHelper {

    /**
     * 按渲染单元获取用户信息
     * @param unit 渲染单元，可为 null
     * @return 用户信息
     */
    fun getUserInfoOfUnit(unit: RenderUnit?): UserInfo? {
        // Only a ZmVideoStreamRenderUnit with a stream ID yields a user; any other unit, or null,
        // returns null.
        val zoomVideoUnit = unit as? ZmVideoStreamRenderUnit ?: return null
        val streamID = zoomVideoUnit.streamID ?: return null
        return MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(
            zoomVideoUnit.confInstInfo,
            streamID.userID,
            0L
        )
    }

    /**
     * 判断当前渲染单元是否应该显示名字标签
     * @param unit 渲染单元
     * @return 是否应该显示名字标签
     */
    fun shouldShowNameTag(unit: RenderUnit): Boolean {
        if (!unit.isInRunning) {
            return false
        }

        // A unit without an attached view never shows a tag, whatever its size.
        val context = unit.attachedView?.getContext() ?: return false

        // unit宽度不超过 glViewArea宽度的1/4 时返回 true
        // 否则平板设备返回 false，手机设备横屏返回 false、竖屏返回 true

        val unitWidth = unit.getRenderUnitArea().getWidth()

        val glViewArea = unit.attachedView?.getGLViewArea()
            ?: return false

        // Example: with a GL view 1200 wide, a unit up to 300 wide always shows the tag, on any
        // device or orientation.
        if (unitWidth <= glViewArea.getWidth().div(4)) {
            return true
        } else if (ZmDeviceUtils.isTabletNew()) {
            return false
        }
        return !UiUtils.isLandscape(context)
    }

    /**
     * 判断当前渲染单元的 View 是否已成功挂载且仍然存活
     *
     * 只判断 [RenderUnit.attachedView] 本身，不关心所属用户是否是当前用户
     *
     * 以下任一条件不满足即返回 false：
     * - 当前在主线程（子线程调用直接返回 false）
     * - [unit] 不为 null
     * - [unit.attachedView] 不为 null
     * - [attachedView.isAttachedToWindow] 为 true
     * - [attachedView.windowToken] 不为 null（Window 未进入容器则 token 为 null）
     * - attachedView 对应的 Activity 未处于销毁中
     *
     * @param unit 渲染单元，可为 null（此时直接返回 false）
     * @return true 表示 View 已挂载且所在 Activity 仍然存活，false 表示不满足条件
     */
    fun isViewAttachedAndAlive(unit: RenderUnit?): Boolean {
        // 1. 必须在主线程
        if (!AppUtils.isOnMainThread()) {
            // Calls off the main thread always return false, even when the view is attached.
            return false
        }

        if (unit == null) {
            return false
        }

        // 2. attachedView 不能为 null
        val attachedView = unit.attachedView ?: return false

        // 3. attachedView 必须已挂载到 Window
        if (!attachedView.isAttachedToWindow) {
            return false
        }

        // 4. windowToken 必须不为 null（Window 未进入 WindowManager 容器则为 null）
        if (attachedView.windowToken == null) {
            return false
        }

        // 5. Activity 存活检查
        val activity = UiUtils.getFragmentActivity(attachedView) ?: return false

        // A finishing Activity is rejected before the destroyed check, so both states return
        // false.
        if (activity.isFinishing) {
            return false
        }

        return !activity.isDestroyed
    }

    /**
     * 获取用户的智能名字标签映射表
     *
     * @param userInfo 用户信息
     * @return 智能名字标签映射表，无有效数据时返回null
     */
    fun getSmartNameTags(
        userInfo: UserInfo
    ): HashMap<Int, CmmUserSmartNameTag>? {
        val userInfoAccessor = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()

        // An unsupported or disabled feature returns null rather than an empty map.
        // getSmartNameTagCount turns that null into 0.
        if (!userInfoAccessor.isSmartNameTagSupported(userInfo) || userInfoAccessor.isSmartNameTagDisabled(userInfo)) {
            return null
        }

        return userInfoAccessor.getSmartNameTags(userInfo)
    }

    /**
     * 判断渲染单元是否具有有效的用户名字标签
     *
     * @param unit 渲染单元
     * @param userInfo 用户信息
     * @return 是否具有有效的名字标签
     */
    fun hasValidNameTag(unit: RenderUnit, userInfo: UserInfo): Boolean {
        // Checks run in order, and the first failing one returns false. The final name tag status
        // must equal 2.
        if (!ConfTypeUtils.isRoomOpen()) {
            return false
        }

        if (!unit.isInRunning) {
            return false
        }

        val userInfoAccessor = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()

        if (userInfoAccessor.isNameTagHidden(userInfo)) {
            return false
        }

        val nameTagObj = userInfoAccessor.getUserNameTag(userInfo)

        // The type check also rejects a null result.
        if (nameTagObj !is CmmUserNameTag) {
            return false
        }

        val nameTag = nameTagObj

        if (!nameTag.isValid()) {
            return false
        }

        return MeetingSDKMgr.getSdkContainer().video.getVideoControl().getNameTagStatus(
            userInfo.confInstInfo,
            userInfo.userID
        ) == 2
    }

    /**
     * 获取用户智能名字标签数量
     *
     * 调用公共方法 [getSmartNameTags] 获取标签映射表，再取其 size
     *
     * @param userInfo 用户信息
     * @return 标签数量，无有效数据时返回 0
     */
    fun getSmartNameTagCount(userInfo: UserInfo): Int {
        val tags = getSmartNameTags(userInfo)
        return tags?.size ?: 0
    }

    /**
     * 判断给定 [testInfo] 是否就是指定 [confInstInfo] + [userID] 对应的用户。
     */
    fun isSameUserById(testInfo: UserInfo, confInstInfo: ConfInstInfo, userID: Long): Boolean {
        val sdkContainer = MeetingSDKMgr.getSdkContainer()

        // Builds a UserInfo for the ID and lets the user module decide equality, rather than
        // comparing IDs directly.
        val built = sdkContainer.user.createUserInfoForMeeting(confInstInfo, userID)

        return sdkContainer.user.isSameUser(testInfo, built)
    }

    /**
     * 判断给定 [testInfo] 是否在 [userIDArray] 中（任意一项匹配即返回 true）。
     */
    fun isAnyUserSame(
        testInfo: UserInfo,
        confInstInfo: ConfInstInfo,
        userIDArray: LongArray
    ): Boolean {
        // Stops at the first match. An empty array returns false.
        for (userID in userIDArray) {
            if (isSameUserById(testInfo, confInstInfo, userID)) {
                return true
            }
        }
        return false
    }

    fun isFeatureEnabled(): Boolean {
        // Always returns true.
        return true
    }
}
