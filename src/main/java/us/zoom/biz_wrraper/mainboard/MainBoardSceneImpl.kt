/*
 * Adapts the Mainboard handed in by ZmBizMgrDIContainer to the MainboardBridge interface that its
 * mainBoardScene property returns.
 */
package us.zoom.biz_wrraper.mainboard

import com.belrozo.videobox.mainboard.Mainboard
import us.zoom.biz_interface_protocol.mainboard.MainboardBridge

/**
 * mainBoard is a public val, so callers can reach the wrapped Mainboard directly as well as
 * through the bridge methods.
 */
class MainBoardSceneImpl(val mainBoard : Mainboard) : MainboardBridge{
    companion object{
        const val TAG = "ZmMainBoardSceneImpl"
    }

    override fun loadPlugin(
        appId: String?,
        mainboardName: String?,
        moduleConfigDocContent: ByteArray?,
        args: Array<out String>?,
        processType: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun release() {
        TODO("Not yet implemented")
    }

    override fun isLoaded(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getVersionCode(): Int {
        TODO("Not yet implemented")
    }

    override fun enableDefaultLog(enable: Boolean, logSize: Int) {
        TODO("Not yet implemented")
    }

    override fun getRunningABI(): String {
        TODO("Not yet implemented")
    }

    override fun isNeonSupported(): Boolean {
        TODO("Not yet implemented")
    }

    override fun notifyAppActive() {
        TODO("Not yet implemented")
    }

    override fun notifyAppInactive() {
        TODO("Not yet implemented")
    }

    override fun notifyUrlAction(urlAction: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun termConfModule4SingleProcess(): Boolean {
        TODO("Not yet implemented")
    }

    override fun unInit4SingleProcess() {
        TODO("Not yet implemented")
    }

    override fun checkLibraryLoaded(packageName: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun setLogPath(extensionNumber: String?) {
        TODO("Not yet implemented")
    }

    override fun setAppState(state: Int, flag: Int) {
        TODO("Not yet implemented")
    }

    override fun reportEvent(
        apiLevel: Int,
        logFolder: String?,
        deviceInfo: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun isInitialized(): Boolean {
        TODO("Not yet implemented")
    }

    override fun initConfModule(
        moduleConfigDocContent: ByteArray?,
        args: Array<out String>?,
        neon: Boolean,
        enable720P: Boolean,
        enable30fps: Boolean
    ): Boolean {
        TODO("Not yet implemented")
    }

}
