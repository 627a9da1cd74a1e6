/*
 * Implements ShareModule as a facade that maps each share-related interface onto its own lazily
 * created native object. Callers get status, control, query, viewing, token and source-management
 * views, and each getter returns the same instance on every call. An object is built only when its
 * getter is first used, so parts nobody asks for are never created.
 */
package us.zoom.component.sdk.meetingsdk.scene.share

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.share.ShareController
import us.zoom.component.sdk.meetingsdk.api.share.ShareModule
import us.zoom.component.sdk.meetingsdk.api.share.ShareQuery
import us.zoom.component.sdk.meetingsdk.api.share.ShareSourceManager
import us.zoom.component.sdk.meetingsdk.api.share.ShareStatus
import us.zoom.component.sdk.meetingsdk.api.share.ShareToken
import us.zoom.component.sdk.meetingsdk.api.share.ShareViewer
import us.zoom.component.sdk.meetingsdk.jni.share.ShareNativeAdapter
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASSharePortMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareRenderMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareSourceMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmShareMgrNative

internal class ZmShareCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : ShareModule {

    companion object {
        private const val TAG = "ZmShareCtrl"
    }

    /**
     * There are six separate lazy holders, and getStatus, getController, getQuery, getViewer,
     * getToken and getSourceManager each map to exactly one of them.
     */
    private val asShareMgrNative by lazy { ZmASShareMgrNative() }
    private val asSharePortMgrNative by lazy { ZmASSharePortMgrNative() }
    private val asShareRenderMgrNative by lazy { ZmASShareRenderMgrNative() }
    private val asShareSourceMgrNative by lazy { ZmASShareSourceMgrNative() }
    private val shareMgrNative by lazy { ZmShareMgrNative() }
    private val shareConfigMgrNative by lazy { ShareNativeAdapter() }

    override fun getStatus(): ShareStatus {
        return asShareMgrNative
    }

    override fun getController(): ShareController {
        return asSharePortMgrNative
    }

    /**
     * This and getShareApi both delegate to getController, so all three return the same
     * asSharePortMgrNative instance, and changing what getController returns changes all three.
     */
    override fun getShareController(): ShareController = getController()

    override fun getShareApi(): ShareController = getController()

    override fun getQuery(): ShareQuery {
        return shareMgrNative
    }

    override fun getViewer(): ShareViewer {
        return asShareRenderMgrNative
    }

    /**
     * The token view is backed by the ShareNativeAdapter held in shareConfigMgrNative.
     */
    override fun getToken(): ShareToken {
        return shareConfigMgrNative
    }

    override fun getSourceManager(): ShareSourceManager {
        return asShareSourceMgrNative
    }

}
