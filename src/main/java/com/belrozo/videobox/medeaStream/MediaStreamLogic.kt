/*
 * Presenter for a media-stream fragment that asks the shared app service to open an app as soon as
 * its view is created. The base presenter receives a MediaStreamLogic2 whose BaseUi is titled with
 * the real-time media stream string. onCreateView calls executeBusinessForNavigate. That method
 * looks up app info for this unite id, builds an OpenAppParam from its app id, and sends the
 * request with internalAppSink receiving the result.
 */
package com.belrozo.videobox.medeaStream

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
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.OpenAppParam

class MediaStreamLogic(fragment: ZmMediaStreamFragment) : BaseAppPresenter<ZmMediaStreamFragment>(
    fragment,
    MediaStreamLogic2(
        fragment,
        BaseUi.Builder(fragment)
            .setContent(
                BaseUi.Builder.ViewContent()
                    .setTitleId(R.string.zm_real_time_media_stream_689441)
            )
    )
) {
    companion object {

        private const val TAG = "UniteMediaStreamLogic"

        const val DEFAULT_TYPE = 0
    }

    override fun createJsClient(): ZmJsClient = JsClientBuilder.create()
        .setWebViewWrapper(safeWebViewWrapper)
        .setFragment(mAttachedFragment)
        .getClient()


    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()

        // A fresh builder chain with the same service id is created again for the send below, so
        // lookup and send both target this unite id.
        val appInfo = ZappCommonWrapper.ZappCommonRequestBuilder.create().setServiceId(safeWebViewWrapper.getUniteId()).useSharedWrapper().getAppInfo(26)
        val openApp = OpenAppParam(appInfo.appId, DEFAULT_TYPE, 1)
        val internalAppSink = internalAppSink

        // The sink check comes after the app info lookup, so the lookup still runs when the
        // request is then skipped with only a log.
        if (internalAppSink == null) {
            Logger2.e(TAG, "internalAppSink == null")
            return
        }

        ZappCommonWrapper.ZappCommonRequestBuilder.create().setServiceId(safeWebViewWrapper.getUniteId()).useSharedWrapper().sendRequestForResult(openApp, internalAppSink)
    }

    override fun getTag(): String =
        TAG

    override fun getUniteName(): String =
        "MediaStream"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        // This runs each time onCreateView runs, so a recreated view sends the open-app request
        // again.
        executeBusinessForNavigate()
        return onCreateView
    }

}
