/*
 * Holds one lazily built instance of each layout and page controller for a meeting UI. The phone
 * and tablet layouts, root pages, common pages, phone scene pages and the create-BO page each get
 * a controller, all wired to the same SDK components, event bus and application context. Each
 * property builds its controller on first read and returns that same instance afterward, so every
 * caller reading a property shares one controller. Controllers never read each other's properties,
 * so reading one builds none of the others.
 */
package us.zoom.component.businessline.meeting.di.layout

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.layout.common.controller.BlankPageController
import us.zoom.component.businessline.meeting.layout.common.controller.PopupContentPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneLayoutController
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneRootPageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.AslScenePageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.DriverScenePageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.GalleryScenePageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.MeetingScenePageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.PrimaryScenePageController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRightSidePageController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRootPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

/**
 * The constructor arguments are the only collaborators, and every controller below receives these
 * same shared instances rather than its own copies.
 */
class ZmMeetingLayoutDIContainer(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val sceneMgr: SceneManager,
    private val lifecycleMgr: ZmMeetingControllerApi,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope,
){
    companion object {
        private const val TAG = "ZmMeetingLayoutDIContainer"
    }

    /**
     * Kotlin's default lazy is synchronized, so if two threads make the first read at once, the
     * initializer still runs once and both get the same controller.
     */
    val phoneLayoutCtrl: PhoneLayoutController by lazy {
        PhoneLayoutController(sdk, eventBus, appCtx)
    }

    /**
     * This sits alongside the phone layout controller, and reading this property never builds the
     * phone one, or the reverse.
     */
    val tabletLayoutCtrl: ZmTabletLayoutController by lazy {
        ZmTabletLayoutController(sdk, eventBus, appCtx)
    }

    /**
     * This is the only controller given the scene manager, and one of just two given the lifecycle
     * manager, which comes first in its argument list.
     */
    val tabletRootPageCtrl: ZmTabletRootPageController by lazy {
        ZmTabletRootPageController(lifecycleMgr, sdk, sceneMgr, eventBus, appCtx)
    }

    val rightSidePageCtrl: ZmTabletRightSidePageController by lazy {
        ZmTabletRightSidePageController(sdk, eventBus, appCtx)
    }

    val phoneRootPageCtrl: PhoneRootPageController by lazy {
        PhoneRootPageController(sdk, eventBus, appCtx)
    }

    val controlPageCtrl: ZmMeetingControlPageController by lazy {
        ZmMeetingControlPageController(sdk, eventBus, appCtx)
    }

    /**
     * Unlike the other common page controllers, this one also takes the lifecycle manager, placed
     * before the SDK components.
     */
    val tipPageCtrl: ZmMeetingTipPageController by lazy {
        ZmMeetingTipPageController(lifecycleMgr, sdk, eventBus, appCtx)
    }

    val popupPageCtrl: ZmMeetingPopupPageController by lazy {
        ZmMeetingPopupPageController(sdk, eventBus, appCtx)
    }

    val popupContentPageCtrl: PopupContentPageController by lazy {
        PopupContentPageController(sdk, eventBus, appCtx)
    }

    val alertPageCtrl: ZmMeetingAlertPageController by lazy {
        ZmMeetingAlertPageController(sdk, eventBus, appCtx)
    }

    /**
     * This is the only controller built from the context alone, with no SDK components or event
     * bus.
     */
    val blankPageCtrl: BlankPageController by lazy { BlankPageController(appCtx) }

    /**
     * This and the four scene controllers after it take the same three arguments in the same
     * order: SDK components, event bus, context.
     */
    val meetingScenePageCtrl: MeetingScenePageController by lazy {
        MeetingScenePageController(sdk, eventBus, appCtx)
    }

    val driverPageCtrl: DriverScenePageController by lazy {
        DriverScenePageController(sdk, eventBus, appCtx)
    }

    val primaryPageCtrl: PrimaryScenePageController by lazy {
        PrimaryScenePageController(sdk, eventBus, appCtx)
    }

    val aslPageCtrl: AslScenePageController by lazy {
        AslScenePageController(sdk, eventBus, appCtx)
    }

    val galleryPageCtrl: GalleryScenePageController by lazy {
        GalleryScenePageController(sdk, eventBus, appCtx)
    }

    /**
     * The create-BO page controller is built like the scene controllers, from the SDK components,
     * event bus and context.
     */
    val createBoPageCtrl: ZmCreateBOPageController by lazy {
        ZmCreateBOPageController(sdk, eventBus, appCtx)
    }

}
