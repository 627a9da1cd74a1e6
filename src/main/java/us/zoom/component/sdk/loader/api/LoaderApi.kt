/*
 * Sets out the calls into the native loader: setting up logging and the mainboard, starting
 * processes and the meeting module, passing app state and URL actions, and teardown. The DI
 * container backs it with ZmMainboardNative.
 */
package us.zoom.component.sdk.loader.api

interface LoaderApi {
    fun checkPackage(packageName: String?): Boolean

    /**
     * The processType passed here is the same kind of value that startProcess and unloadModules
     * take.
     */
    fun initMainboard(
        appId: String?,
        mainboardName: String?,
        moduleConfigDocContent: ByteArray?,
        args: Array<String?>?,
        processType: Int
    ): Int

    fun initWithLog(
        apiLevel: Int,
        logFolder: String?,
        deviceInfo: String?
    ): Int

    fun startProcess(processType: Int): Int
    fun termMainboard()
    fun unloadModules(processType: Int)

    fun cleanup()
    fun enableDefaultLog(
        enable: Boolean,
        logSize: Int
    )

    fun getRunningABI(): String
    fun isNeonSupported(): Boolean
    fun notifyAppActive()
    fun notifyAppInactive()
    fun notifyUrlAction(urlAction: String?): Boolean
    fun setAppState(state: Int, flag: Int)
    fun startMeetingModule(
        moduleConfigDocContent: ByteArray?,
        args: Array<String?>?,
        neon: Boolean,
        enable720P: Boolean,
        enable30fps: Boolean
    ): Boolean
    fun termConfModule4SingleProcess(): Boolean
    fun unInit4SingleProcess()

    fun setExtensionNumber(extensionNumber: String?)

    fun isReady(): Boolean

    fun isRunning(): Boolean
}
