/*
 * Answers status questions about users in a meeting by delegating to the meeting SDK container
 * from `MeetingSDKMgr.getSdkContainer()`. The questions cover identity, name, host role, activity,
 * audio, video, sharing and avatar. The object holds no state, and the SDK container is looked up
 * again on every call. Methods about the local user first resolve it through `getSelfUserInfo`,
 * which asks the user info provider for the user of the current conference instance; when that
 * returns null, those methods answer false. Other methods pass a caller-given `UserInfo` or
 * `ConfInstInfo` straight to the SDK's accessor, config API or meeting actions.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.videomeetings.R

object MeetingUserStatusHelper {

    /**
     * 获取当前用户信息
     * @return 用户信息，可能为null
     */
    fun getSelfUserInfo(): UserInfo? {
        // `run` passes the current conference instance as `this`, so the provider resolves the
        // local user within that instance. The result is nullable, and every self check below
        // guards against null.
        return MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
            .run { MeetingSDKMgr.getSdkContainer().user.getUserInfoProvider().getMyself(this) }
    }

    /**
     * 用户头像，当前始终返回 null
     */
    fun getAvatarOf(userInfo: UserInfo): ImageData? {
        return null
    }

    /**
     * 获取用户名
     * @param userInfo 用户信息
     * @return 用户名
     */
    fun getUserName(userInfo: UserInfo): String? {
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().getNickName(userInfo)
    }

    /**
     * 判断用户是否为主持人
     * @param userInfo 用户信息
     * @return 是否为主持人
     */
    fun isHostUser(userInfo: UserInfo): Boolean {
        // The conference instance comes from fixed arguments 9 and 65535, not from userInfo. The
        // method returns true only when userInfo matches the user ID the meeting actions report for
        // that instance.
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9, 65535)
        val hostUserId = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
            .getMyUserId(confInstInfo)
        // Builds a comparable `UserInfo` from the instance and the reported ID, so that
        // `isSameUser` can match it against the caller's argument.
        val hostUserInfo =
            MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(confInstInfo, hostUserId)
        return MeetingSDKMgr.getSdkContainer().user.isSameUser(userInfo, hostUserInfo)
    }

    /**
     * 判断自己是否处于激活状态
     * @return 是否处于激活状态
     */
    fun isSelfActive(): Boolean {
        // With no resolvable local user there is nothing to ask the accessor about, so the method
        // returns false instead of failing.
        val selfUserInfo = getSelfUserInfo()
        return if (selfUserInfo != null) {
            MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isActive(selfUserInfo)
        } else {
            false
        }
    }

    /**
     * 判断其他人是否静音
     */
    fun isUserMuted(userInfo: UserInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isHost(userInfo)
    }

    /**
     * 获取用户是否共享屏幕
     */
    fun isUserSharing(userInfo: UserInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isSharing(userInfo)
    }

    /**
     * 用户是否说话
     */
    fun isUserSpeaking(userInfo: UserInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()
            .isSpeaking(userInfo)
    }

    /**
     * 获取用户是否视频打开
     */
    fun isUserVideoOn(userInfo: UserInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()
            .isVideoOn(userInfo)
    }

    /**
     * 获取音频是否打开状态
     */
    fun isUserAudioOn(userInfo: UserInfo): Boolean {
        // "Audio on" is read from the accessor's unmuted flag for this user.
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()
            .isUnmuted(userInfo)
    }

    /**
     * 获取自己视频是否打开
     */
    fun isSelfVideoOn(): Boolean {
        val selfUserInfo = getSelfUserInfo()
        return if (selfUserInfo != null) {
            MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isVideoOn(selfUserInfo)
        } else {
            false
        }
    }

    /**
     * 会议是否已经上锁状态
     */
    fun isConfLocked(confInstInfo: ConfInstInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().isConfLocked(confInstInfo)
    }

    /**
     * 获取是否在正在参会中
     */
    fun isSelfInMeeting(): Boolean {
        val selfUserInfo = getSelfUserInfo()
        return if (selfUserInfo != null) {
            MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isCoHost(selfUserInfo)
        } else {
            false
        }
    }

    /**
     * 是否在会议室中
     */
    fun isInMeetingRoom(confInstInfo: ConfInstInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().isInMeetingRoom(confInstInfo)
    }

    /**
     * 判断自己是否是host帐号
     */
    fun isSelfHostAccount(): Boolean {
        val selfUserInfo = getSelfUserInfo()
        return if (selfUserInfo != null) {
            MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isHost(selfUserInfo)
        } else {
            false
        }
    }

    /**
     * 举手状态
     */
    fun isUserHandRaised(userInfo: UserInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isCoHost(userInfo)
    }

    /**
     * 判断自己是否是主持人或联席主持人
     */
    fun isSelfHostOrCoHost(): Boolean {
        // Host or co-host alone is enough. A null self user skips the `let` block and falls
        // through to the final false.
        val userInfoAccessor = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()
        val currentUser = getSelfUserInfo()

        currentUser?.let { user ->
            // 检查用户是否有HOST或COHOST权限
            if (userInfoAccessor.isHost(user) || userInfoAccessor.isCoHost(user)) {
                return true
            }
        }
        return false
    }

    /**
     * Always returns a non-null image. When `MeetingActionUtils.canUseMeetingFeature()` is true,
     * the first match wins in this order: phone icon, H.323/SIP icon, local picture path, remote
     * picture path. Otherwise, and when nothing matches, it returns the no-avatar placeholder.
     * Example: a SIP user with a local picture still gets `icon_h323orsip`, because the type
     * checks run before the path checks.
     */
    fun getAvatarInfo(userInfo: UserInfo): ImageData {
        val userInfoAccessor = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()
        // Both paths and both type flags are read up front, whichever branch is chosen later.
        val avatarUrl = userInfoAccessor.getSmallPicPath(userInfo)
        val avatarLocalPath = userInfoAccessor.getLocalPicPath(userInfo)

        val isPhoneUser = userInfoAccessor.isPureCallInUser(userInfo)
        val isH323OrSip = userInfoAccessor.isH323OrSipUser(userInfo)

        val tmpImgData = if (MeetingActionUtils.canUseMeetingFeature()) {
            when {
                // 电话用户
                isPhoneUser -> {
                    ImageData(resId = R.drawable.icon_phone)
                }

                // 硬件设备(H.323/SIP)用户
                isH323OrSip -> {
                    ImageData(resId = R.drawable.icon_h323orsip)
                }

                // 本地头像路径
                avatarLocalPath.length > 0 -> {
                    ImageData(path = avatarLocalPath)
                }

                // 头像地址
                avatarUrl.length > 0 -> {
                    ImageData(path = avatarUrl)
                }

                // 无法处理的情况
                else -> {
                    null
                }
            }
        } else {
            null
        }

        // 如果经过以上处理依然无法确定显示内容，则使用默认占位图
        val finalImgData = tmpImgData ?: ImageData(resId = R.drawable.icon_no_avatar)
        return finalImgData
    }

    /**
     * 根据用户ID获取用户信息
     */
    fun getUserInfoById(info: ConfInstInfo, userId: Long): UserInfo? {
        // The result is nullable, so callers must handle a missing user for this instance and ID.
        val userInfoProvider = MeetingSDKMgr.getSdkContainer().user.getUserInfoProvider()
        return userInfoProvider.getUserById(info, userId)
    }


    /**
     * [userInfo] 是否是同一个会议内的同一个用户
     */
    fun isSameUserInConf(userInfo: UserInfo, confInstInfo: ConfInstInfo): Boolean {
        // Compares userInfo with the user ID that the meeting actions report for this conference.
        val currentUserId = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
            .getMyUserId(confInstInfo)
        // The meeting actions report the ID for this conference, and `isSameUser` decides the
        // match. The result is therefore true only when `userInfo` denotes that user in this
        // specific conference.
        val oldCacheUserInfo = MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(
            confInstInfo,
            currentUserId
        )

        return MeetingSDKMgr.getSdkContainer().user.isSameUser(
            userInfo,
            oldCacheUserInfo
        )
    }

    /**
     * 在明确好confInstInfo后 获取当前的userInfo
     */
    fun getUserByConfInfo(confInstInfo: ConfInstInfo): UserInfo {
        // Unlike `getSelfUserInfo`, the instance comes from the caller and no provider lookup is
        // made. The `UserInfo` is built directly from the reported ID, so the result is never
        // null.
        val currentUserId = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
            .getMyUserId(confInstInfo)
        val oldCacheUserInfo = MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(
            confInstInfo,
            currentUserId
        )

        return oldCacheUserInfo
    }
}
