/*
 * Serves as both the breakout-room provider and the breakout-room component. It hands out three
 * native objects, each created on first use and reused after that. Control and the BO API share
 * the control native. Member lookup uses the sub-conference native. Status comes from the Java
 * helper native.
 */
package us.zoom.component.sdk.meetingsdk.scene.bo

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.bo.BOApi
import us.zoom.component.sdk.meetingsdk.api.bo.BOComponent
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomController
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomProvider
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomStatus
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomUserManager
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOControlNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOJavaHelperNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOSubConfNative

internal class ZmBOCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : BreakoutRoomProvider, BOComponent {

    companion object {
        private const val TAG = "ZmBOCtrl"
    }

    private val boControlNative by lazy {
        ZmBOControlNative()
    }

    private val boJavaHelperNative by lazy {
        ZmBOJavaHelperNative()
    }

    private val boSubConfNative by lazy {
        ZmBOSubConfNative()
    }

    override fun getBreakoutRoomController(): BreakoutRoomController {
        return boControlNative
    }

    override fun getBreakoutRoomMemberLookup(): BreakoutRoomUserManager {
        return boSubConfNative
    }

    override fun getBreakoutRoomStatus(): BreakoutRoomStatus {
        return boJavaHelperNative
    }

    /**
     * Returns the same instance as getBreakoutRoomController, so both interfaces act on one native
     * control object.
     */
    override fun getBOApi(): BOApi {
        return boControlNative
    }

}
