/*
 * Serves a tab-hosting activity in two ways: it forwards deep links to the main service when the
 * activity should not take them, and it publishes tab navigation actions. The deep-link listener
 * is added in init and removed in onCleared, so it lives exactly as long as the view model. Tab
 * actions reach tabNavLiveData either directly from navigateToTab or through TabNavHandler, which
 * posts its stored action on the main looper once visibility allows.
 */
package com.belrozo.videobox.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.repository.other.Event2
import java.lang.ref.WeakReference
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.model.FragmentTabNavActionItem
import us.zoom.zmsg.deeplink.CmcDeepLinkService
import us.zoom.zmsg.deeplink.ReceivedDeepLinkModel
import us.zoom.zmsg.deeplink.RequestType
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.listener.UrlLaunchListener
import us.zoom.zmsg.msgapp.model.ChatProtEventType
import us.zoom.zmsg.msgapp.model.UrlLaunchErrorCode

/**
 * View model for tab navigation and deep link handling.
 */
class TabNavViewModel(
    application: Application,
    hostRef: WeakReference<ZMActivity>,
    private val inst: MessengerInstance,
    private val deepLinkRepository: CmcDeepLinkService) : AndroidViewModel(application) {

    // weal reference to activity
    private val activityRef = hostRef

    /**
     * If deep links are emitted when the page is not active or on a tablet,
     * the event is passed to the main service right away and the link counts as handled.
     */
    private val deepLinkListener = object: UrlLaunchListener {
        override fun handleUrlEvent(
            type: ChatProtEventType?,
            model: ReceivedDeepLinkModel?,
            errorCode: UrlLaunchErrorCode?
        ): Boolean {
            // Returns false, declining the link, when the activity is gone or when it is active on
            // a non-tablet device. Otherwise the link is forwarded and reported as handled.
            activityRef.get()?.let { activity ->
                if (activity.isActive() && !ZmDeviceUtils.isTabletNew()) {
                    return false
                }
            } ?: return false

            val sandboxService = ServiceBridge.getInstance().getService(IMainService::class.java)
            // If the service, type, model or error code is null, nothing is sent, but true is
            // still returned.
            if (sandboxService != null && type != null && model != null && errorCode != null) {
                // Missing optional values fall back to 0, namely the SNS type and the request type
                // value.
                sandboxService.bringChatProtEvent(
                        application,
                    type.chatProtEventType,
                    model.getSessionKey(),
                    model.getUIdRaw(),
                    model.getEmailAddress(),
                    model.getZoomSnsTypeValue() ?: 0L,
                    model.getTargetEmailAddress(),
                    model.getMessageIdValue(),
                    model.getServerTimeValue(),
                    model.getRequestTypeValue()?.value ?: 0L,
                    errorCode.chatProtEventType,
                    model.getLinkIdValue(),
                    model.getPmcMeetingNumberRaw()
                )
            }
            return true
        }

        // Tablets get Int.MAX_VALUE and phones 0; on tablets handleUrlEvent forwards whenever the
        // activity still exists.
        override fun getPriority(): Int {
            return if (ZmDeviceUtils.isTabletNew()) {
                Int.MAX_VALUE
            } else {
                0
            }
        }
    }

    init {
        // register the deep link listener
        deepLinkRepository.addListener3(deepLinkListener)
    }

    // flag whether tab navigation panel is visible.
    var isNavVisible = false
        private set

    val tabNavLiveData = LiveDataWrapper<Event2<FragmentTabNavActionItem>>()

    /**
     * The handler receives a copy of the initial visibility (false) and no stored action; later
     * visibility changes reach it only through setNavVisible.
     */
    private val tabNavHandler = TabNavHandler(isNavVisible, null, tabNavLiveData)

    /**
     * The flag is read when the message is dispatched, not when it is sent. With visibility false
     * or no stored action, the queued message does nothing.
     */
    fun setNavVisible(visible: Boolean) {
        tabNavHandler.isEmittable = visible
        isNavVisible = visible
        tabNavHandler.sendEmptyMessage(TabNavHandler.MSG_EMIT_TAB_NAV)
    }

    /**
     * Hides the navigation and emits the action to [tabNavLiveData].
     */
    fun navigateToTab(tabNavAction: FragmentTabNavActionItem) {
        // Hiding first makes any queued handler message skip the stored action. The given action
        // is then set directly on tabNavLiveData.
        setNavVisible(false)
        tabNavLiveData.setValue(Event2(tabNavAction))
    }

    override fun onCleared() {
        // unregister the deep link listener
        deepLinkRepository.removeListener2(deepLinkListener)
    }

    /**
     * Handler only be created when constructor.
     */
    class TabNavHandler(
        var isEmittable: Boolean,
        var tabNavAction: FragmentTabNavActionItem?,
        val liveData: MutableLiveData<Event2<FragmentTabNavActionItem>>,
    ) : Handler(Looper.getMainLooper()) {

        companion object {
            const val MSG_EMIT_TAB_NAV = 0x1000
        }

        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                MSG_EMIT_TAB_NAV -> {
                    if (isEmittable) {
                        tabNavAction?.let {
                            // After posting, pending MSG_EMIT_TAB_NAV messages are removed, so
                            // several queued requests lead to a single emit.
                            liveData.postValue(Event2(it))
                            removeMessages(MSG_EMIT_TAB_NAV)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
