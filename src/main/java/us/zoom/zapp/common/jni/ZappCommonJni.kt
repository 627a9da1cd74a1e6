/*
 * Implements ZappCommonApi by forwarding each call to external native functions and loads the two
 * native libraries lazily on first use. Every API method logs and calls ensureLoaded(). All of
 * them except getAppInLabByIndex and getHoverLinkAppInfo then report through errorLogger when they
 * run off the main thread. The open calls serialize their parameter object into protobuf bytes and
 * pass those with the native pointer of the sink bound to the webview guid. The sinks map keeps
 * each guid's sink so updateAppCallback can swap or detach it.
 */
package us.zoom.zapp.common.jni

import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.zapp.protos.ZappProtos

class ZappCommonJni(isConfInst: Boolean) : ZappCommonApi {
    companion object {
        private const val TAG = "ZappCommonJni"
    }

    private val webViewDelegate = ZappWebViewDelegate()
    /**
     * Passed to nativeInit and, as bInMeeting, to every GetAppInLabByIndex call.
     */
    private val inConference = isConfInst

    private var libraryLoaded = false
    /**
     * Maps guid to sink. One sink can appear under several guids, because bindSink reuses a
     * callback's existing sink.
     */
    private val sinks = hashMapOf<String, ZappCommonSink>()

    private fun ensureLoaded() {
        if (!libraryLoaded) {
            load()
        }
    }

    fun load() {
        if (libraryLoaded) {
            return
        }
        libraryLoaded = true
        // Both libraries must be loaded before any external function here or in the delegate is
        // called, so the two nativeInit calls come last.
        System.loadLibrary("zAppJNI")
        System.loadLibrary("zApp")
        webViewDelegate.nativeInit()
        nativeInit(inConference)
    }

    /**
     * Only the native side is uninitialized. The flag reset makes the next ensureLoaded() run
     * load() again, which repeats both nativeInit calls.
     */
    fun unload() {
        if (libraryLoaded) {
            nativeUninit()
            libraryLoaded = false
        }
    }

    override fun openApp(
        webviewGuid: String,
        openAppParam: OpenAppParam,
        zappCallback: ZappCommonCallback
    ): Boolean {
        logger.i(TAG, "openApp, guid: ${webviewGuid}, openAppParam: $openAppParam")
        ensureLoaded()
        warnIfNotMainThread("openApp must be called in main thread")
        // The sink is bound and recorded before the native call, so the guid stays in sinks even
        // when OpenAppImpl returns false.
        val sink = bindSink(webviewGuid, zappCallback)
        // Protobuf builder setters throw NullPointerException on null values, so every value
        // passed here must be non-null.
        val result = ZappProtos.ZappOpenAppParam.newBuilder()
            .setAppId(openAppParam.appId)
            .setAction(openAppParam.action)
            .setRunningEnv(openAppParam.runningEnv)
            .setAllowAllWhiteDomains(openAppParam.allowAllWhiteDomains)
            .setInvitationUUID(openAppParam.invitationUUID)
            .setOpenPurpose(openAppParam.openPurpose)
            .setIsTransferredApp(openAppParam.isTransferredApp)
            .setTargetUrl(openAppParam.targetUrl)
            .setNeedNavigate(openAppParam.needNavigate)
            .setType(openAppParam.type)
            .setNavigationCheckType(openAppParam.navigationCheckType)
            .putAllExTraParas(openAppParam.extraParaMap)
            .setRoutingUrl(openAppParam.routingUrl)
            .setLocation(openAppParam.location)
            .setOpenAppPayloadJson(openAppParam.openAppPayloadJson)
            .build().toByteArray()

        return OpenAppImpl(webviewGuid, result, sink.nativePtr)
    }

    override fun getLauncherAppId(runningEnv: Int): String {
        logger.i(TAG, "getLauncherAppId, runningEnv: $runningEnv")
        ensureLoaded()
        warnIfNotMainThread("getLauncherAppId must be called in main thread")
        return GetLauncherAppIdImpl(runningEnv)
    }

    override fun openAppLauncher(
        webviewGuid: String,
        openLauncherParam: OpenLauncherParam,
        zappCallback: ZappCommonCallback
    ): Boolean {
        logger.i(TAG, "openAppLauncher, guid: ${webviewGuid}, launcherParam: $openLauncherParam")
        ensureLoaded()
        warnIfNotMainThread("openAppLauncher must be called in main thread")
        val sink = bindSink(webviewGuid, zappCallback)

        // appId, channelId and inClientAuthUrl go into a nested OpenLauncherExtraPara message, not
        // into top-level fields.
        val result =  ZappProtos.ZappOpenLauncherParam.newBuilder()
            .setRunningEnv(openLauncherParam.runningEnv)
            .setPurpose(openLauncherParam.purpose)
            .setNeedNavigate(openLauncherParam.needNavigate)
            .setExtraParas(
                ZappProtos.OpenLauncherExtraPara.newBuilder()
                    .setAppId(openLauncherParam.appId)
                    .setChannelId(openLauncherParam.channelId)
                    .setInClientOauthUrl(openLauncherParam.inClientAuthUrl)
                    .build()
            )
            .build()
            .toByteArray()
        return OpenAppLauncherImpl(webviewGuid, result, sink.nativePtr)
    }

    override fun refreshApp(webviewGuid: String, refreshType: Int): Boolean {
        logger.i(TAG, "refreshApp, guid: ${webviewGuid}, refreshType: $refreshType")
        ensureLoaded()
        warnIfNotMainThread("refreshApp must be called in main thread")
        return RefreshAppImpl(webviewGuid, refreshType)
    }

    override fun handleNonAppWebMessage(webviewGuid: String, message: String, runningEnv: Int) {
        logger.i(TAG, "handleNonAppWebMessage, runningEnv: $runningEnv, message: $message, webviewGuid: $webviewGuid")
        ensureLoaded()
        warnIfNotMainThread("handleNonAppWebMessage must be called in main thread")
        HandleNonAppWebMessageImpl(webviewGuid, message, runningEnv)
    }

    override fun updateAppCallback(webviewGuid: String, zappCallback: ZappCommonCallback?) {
        logger.i(TAG, "updateAppCallback, webviewGuid: $webviewGuid， zappCallback: $zappCallback")
        ensureLoaded()
        warnIfNotMainThread("updateAppCallback must be called in main thread")
        // A null callback detaches the native sink from this webview.
        if(zappCallback == null) {
            sinks.remove(webviewGuid)
            UpdateAppSink(webviewGuid, 0)
            return
        }

        val sink = sinks[webviewGuid]
        if (sink != null) {
            // For example, a callback A first bound to guid g1 through openApp has A.sink equal to
            // sinks[g1], so updateAppCallback(g1, A) returns here. With a new callback B, the old
            // sink drops g1, a fresh sink for B is bound, and its pointer goes to native.
            var isSame = sink == zappCallback.sink
            if (isSame) {
                logger.i(TAG, "updateAppCallback: callback is not changed, ignore")
                return
            }
            // Only the guid leaves the old sink; the sink itself stays attached to its callback.
            sink.unbindWebview(webviewGuid)
        }

        // Afterwards zappCallback.sink is this guid's sink, so repeating this call with the same
        // callback takes the early return.
        val newSink = bindSink(webviewGuid, zappCallback)

        UpdateAppSink(webviewGuid, newSink.nativePtr)
    }

    private external fun HandleNonAppWebMessageImpl(webviewGuid: String, message: String, runningEnv: Int)

    private external fun UpdateAppSink(webviewGuid: String, zappSinkNativePtr: Long)

    /**
     * Binds webviewGuid to zappCallback's sink and records it for the guid. A callback that already
     * has a sink keeps using it; otherwise the new sink's constructor makes itself zappCallback's
     * sink, so the callback's destroy() frees its native side.
     */
    private fun bindSink(webviewGuid: String, zappCallback: ZappCommonCallback): ZappCommonSink {
        val sink = zappCallback.sink ?: ZappCommonSink(zappCallback)
        sink.bindWebview(webviewGuid)
        sinks[webviewGuid] = sink
        return sink
    }

    /**
     * External functions resolve from the libraries loaded in load(); calling one earlier throws
     * UnsatisfiedLinkError.
     */
    private external fun nativeInit(inConf: Boolean)

    private external fun nativeUninit()

    private external fun GetAppInLabByIndex(appIndex: Int, bInMeeting: Boolean): ByteArray?

    private external fun GetLauncherAppIdImpl(runningEnv: Int): String

    private external fun GetHoverLinkAppInfoImpl(hoverUrl: String): String

    private external fun OpenAppLauncherImpl(
        webviewGuid: String,
        launcherParam: ByteArray,
        zappSinkNativePtr: Long): Boolean

    private external fun OpenAppImpl(
        webviewGuid: String,
        openAppParam: ByteArray,
        zappSinkNativePtr: Long
    ): Boolean

    private external fun RefreshAppImpl(webviewGuid: String, refreshType: Int): Boolean

    /**
     * Both a null native result and bytes that fail to parse yield an empty ZoomLabAppInfo, so
     * callers see the same value either way.
     */
    override fun getAppInLabByIndex(appIndex: Int): ZappProtos.ZoomLabAppInfo {
        logger.i(TAG, "getAppInLabByIndex, appIndex: $appIndex")
        ensureLoaded();
        val value = GetAppInLabByIndex(appIndex, inConference)
        return if (value == null) {
            ZappProtos.ZoomLabAppInfo.newBuilder().build()
        } else {
            try {
                ZappProtos.ZoomLabAppInfo.parseFrom(value)
            } catch (e: InvalidProtocolBufferException) {
                ZappProtos.ZoomLabAppInfo.newBuilder().build()
            }
        }
    }

    override fun getHoverLinkAppInfo(hoverUrl: String): String {
        logger.i(TAG, "getHoverLinkAppInfo, hoverUrl: $hoverUrl")
        ensureLoaded()
        return GetHoverLinkAppInfoImpl(hoverUrl)
    }


}
