/*
 * Presenter that opens a linked app from a chat message once its fragment's view is created. The
 * constructor hides the title bar through the DefaultUniteUi builder, and createJsClient ties the
 * JS client to the web view wrapper and the attached fragment. In onCreateView the base view is
 * built first, then executeBusinessForNavigate runs. That method reads the fragment's Bundle
 * arguments, packs them into an OpenAppParam keyed by an app tag derived from the url, and sends
 * the request through the internal app sink.
 */
package com.belrozo.videobox.versionPreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.apps.framework.internal.BaseAppPresenter
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.business.utils.JsClientBuilder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.zapp.common.jni.OpenAppParam
import java.util.LinkedHashMap

class UniteVersionPreviewLogic(fragment: ZmVersionPreviewFragment) : BaseAppPresenter<ZmVersionPreviewFragment>(
    fragment,
    DefaultUniteUi(
        fragment,
        BaseUi.Builder(fragment).setVisibility(BaseUi.Builder.ViewVisibility().setTitleShown(false))
    )
) {
    companion object {
        private const val TAG = "UniteVersionPreviewLogic"
    }

    override fun createJsClient(): ZmJsClient {
        return JsClientBuilder.create().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).getClient()
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        // With no arguments Bundle, no request is built or sent.
        val arguments = mAttachedFragment.arguments ?: return
        val url = arguments.getString("url", "")
        val sessionId = arguments.getString("sessionId", "")
        val messageId = arguments.getString("messageId", "")
        val threadId = arguments.getString("threadId", "")
        // A missing flag defaults to true, so the group navigation type 12 is chosen.
        val isGroup = arguments.getBoolean("isGroup", true)
        // getString with a default returns "" for an absent key. The linked map keeps its entries
        // in insertion order.
        val sinkMap: LinkedHashMap<Int, String> = linkedMapOf(
            Pair(2, sessionId!!),
            Pair(3, messageId!!),
            Pair(4, threadId!!),
            Pair(16, url!!),
            Pair(1, "hoverLinkInMessage")
        )
        // The app tag is derived from the url, so an empty url yields whatever getValue returns
        // for "".
        val appTag: String = ZappCommonWrapper.ZappCommonRequestBuilder.create().getValue(url)
        // The navigation type differs between group and non-group chats
        val navigationType = if (isGroup) {
            12
        } else {
            11
        }
        val openAppParam = OpenAppParam(
            appTag,
            0,
            navigationType,
            extraParaMap = sinkMap
        )
        val internalAppSink = getInternalAppSink()

        // Without a sink the error is logged and nothing is sent.
        if (internalAppSink == null) {
            Logger2.e(TAG, "internalAppSink == null")
            return
        }

        ZappCommonWrapper.ZappCommonRequestBuilder.create()
            .setServiceId(safeWebViewWrapper.getUniteId())
            .sendRequestForResult(openAppParam, internalAppSink)
    }

    override fun getModuleType(): Int = 8

    override fun getTag(): String = TAG

    override fun getUniteName(): String = "VersionPreview"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        // Runs on every view creation, so recreating the view sends the request again.
        executeBusinessForNavigate()
        return view
    }
}
