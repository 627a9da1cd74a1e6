/*
 * Fragment that shows the transcripts page by delegating to a ZmTranscriptLogic built with itself
 * at construction. Each lifecycle, permission and activity-result callback runs the fragment's own
 * handling first and then the logic's, and onCreateView returns the view that the logic builds.
 * The page URL comes from the rawUrl argument, which the logic reads through getUrl when it
 * navigates. A nested service registers a path interceptor that rewrites the transcripts page
 * value to ROUTE_PATH.
 */
package com.belrozo.videobox.confapp.personalmeeting.transcripts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.helper.StatusBarColorHelper
import us.zoom.videomeetings.R

class ZmTranscriptPage : ZMFragment() {

    companion object {
        private const val TAG = "ZmTranscriptPage"
    }

    /**
     * Created together with the fragment, so the logic already exists when onCreate first forwards
     * to it.
     */
    private val transcriptLogic = ZmTranscriptLogic(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transcriptLogic.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Styles the status bar using whether system night mode is off, white as the color, and
        // whether the status bar color is locked for this activity.
        StatusBarUtils.applyStatusBarStyle(
            activity,
            !UiUtils.isSystemNightMode(),
            R.color.zm_white,
            StatusBarColorHelper.isStatusBarColorLocked(activity)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.e(TAG, "onCreateView")
        // The fragment has no layout of its own; the returned view is the one the logic builds.
        return transcriptLogic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        transcriptLogic.onDestroy()
    }

    override fun onDestroyView() {
        Logger2.e(TAG, "onDestroyView")
        super.onDestroyView()
        transcriptLogic.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logger2.debug(TAG, "onHiddenChanged ")
        super.onHiddenChanged(hidden)
        transcriptLogic.onHiddenChanged(hidden)
    }

    override fun onPause() {
        Logger2.debug(TAG, "onPause ")
        super.onPause()
        transcriptLogic.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        transcriptLogic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        Logger2.debug(TAG, "onResume ")
        super.onResume()
        transcriptLogic.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        transcriptLogic.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * get the url from bundle
     */
    fun getUrl(): String? {
        // Returns null when the fragment has no arguments or the arguments hold no rawUrl key.
        arguments?.let {
            return it.getString("rawUrl")
        }
        return null
    }

    /**
     * Registers the rewrite that sends the exported transcripts page value to this module's route
     * path.
     */
    class ZMTranscriptPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(
            pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>
        ) {
            pathReplaceInterceptorMap[ExportablePageEnum.TRANSCRIPTS.uiVal] =
                object : PathReplaceInterceptor() {
                    override fun replace(path: String): String = ROUTE_PATH

                    // Only an exact match on the transcripts value is rewritten, and replace
                    // ignores its input and returns ROUTE_PATH every time.
                    override fun watch(path: String): Boolean =
                        ExportablePageEnum.TRANSCRIPTS.uiVal == path
                }
        }
    }
}
