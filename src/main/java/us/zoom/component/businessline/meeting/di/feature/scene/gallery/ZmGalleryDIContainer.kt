/*
 * Keeps the gallery scene's dependencies and supplies one GalleryPageController built from the SDK
 * components, event API and application context on first use.
 */
package us.zoom.component.businessline.meeting.di.feature.scene.gallery

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.scene.gallery.controller.GalleryPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmGalleryDIContainer (
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope
){
    companion object{
        private const val TAG = "ZmGalleryDIContainer"
    }


    /**
     * The synchronized lazy creates the controller once on first read and shares it with every
     * later caller of this container.
     */
    val pageController: GalleryPageController by lazy {
        GalleryPageController(sdk, eventBus, appCtx)
    }

}
