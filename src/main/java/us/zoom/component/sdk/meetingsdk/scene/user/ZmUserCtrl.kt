package us.zoom.component.sdk.meetingsdk.scene.user

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoAccessor
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoFactory
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoProvider
import us.zoom.component.sdk.meetingsdk.jni.user.ZmUserListNative
import us.zoom.component.sdk.meetingsdk.jni.user.ZmUserNative
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstInfo

/**
 * Hands out user objects and the two native-backed interfaces; each native is built once, on first
 * use.
 */
internal class ZmUserCtrl(
    appCtx : Context,
    private val scope: CoroutineScope
) : UserInfoFactory {

    companion object {
        private const val TAG = "ZmUserCtrl"
        // Replaced by the ID from hasCoHostUser when comparing users
        private const val SPECIAL_USER_ID = 1L
    }

    private val context: Context = appCtx

    private val userNative : ZmUserNative by lazy {
        ZmUserNative()
    }

    private val userListNative: ZmUserListNative by lazy {
        ZmUserListNative()
    }

    override fun getUserInfoProvider(): UserInfoProvider = userListNative


    override fun getUserInfoAccessor(): UserInfoAccessor = userNative

    override fun createUserInfo(confInstType: Int, roomID: Int, userID: Long, nativeHandle: Long): UserInfo {
        val confInstInfo = ZmConfInstInfo(confInstType, roomID)
        return ZmUserInfo(confInstInfo, userID,nativeHandle)
    }

    override fun getUserNodeId(confInstType: Int, roomID: Int, userID: Long, nativeHandle: Long): Long =
        userNative.getNodeId(createUserInfo(confInstType, roomID, userID, nativeHandle))

    override fun createUserInfoForMeeting(confInstInfo: ConfInstInfo, userID: Long, nativeHandle: Long): UserInfo = ZmUserInfo(confInstInfo, userID,nativeHandle)

    override fun isSameUser(userInfo1: UserInfo, userInfo2: UserInfo): Boolean = isSameUser(userInfo1.confInstInfo, userInfo2.confInstInfo, userInfo1.userID, userInfo2.userID)

    /**
     * The same instance is passed twice, so only the IDs decide.
     */
    override fun isSameUser(confInstInfo: ConfInstInfo, userID1: Long, userID2: Long): Boolean = isSameUser(confInstInfo, confInstInfo, userID1, userID2)

    /**
     * Compares two users. They are the same if both conference instances match and the user IDs,
     * ignoring their low 10 bits, are equal. A user ID equal to {@code SPECIAL_USER_ID} is replaced by
     * the ID returned by {@code hasCoHostUser} for {@code confInstInfo1}.
     * @param userID1 left user to compare
     * @param userID2 right user to compare with {@code userID1}
     * @return {@code true} if both users match; {@code false} if either user ID is 0.
     */
    private fun isSameUser(confInstInfo1: ConfInstInfo, confInstInfo2: ConfInstInfo, userID1: Long, userID2: Long): Boolean {
        // Checked before any ID handling, so a mismatch skips the co-host lookup.
        if (confInstInfo1.copyInfo() != confInstInfo2.copyInfo())
            return false
        // After any substitution, only bits above the low 10 count: 1024 and 2047 both shift to 1
        // and match, while 1023 shifts to 0 and differs from 1024.
        var resL = userID1
        var resR = userID2
        // A zero ID never matches anything, not even another zero.
        if (resL == 0L || resR == 0L)
            return false

        if (resL == SPECIAL_USER_ID || resR == SPECIAL_USER_ID) {
            // Both special: equal without asking the provider.
            if (resL == resR) {
                return true
            }
            // Exactly one side is special here, and confInstInfo1 equals confInstInfo2 after the
            // earlier check.
            val coHost = MeetingSDKMgr.getSdkContainer().user.getUserInfoProvider().hasCoHostUser(confInstInfo1, true)
            if (resL == SPECIAL_USER_ID) {
                resL = coHost
            }
            if (resR == SPECIAL_USER_ID) {
                resR = coHost
            }
        }
        // 抹去结尾10bit, 仅保留高位做比较
        return ((resL shr 10) == (resR shr 10))
    }
}
