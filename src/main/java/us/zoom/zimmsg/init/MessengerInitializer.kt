/*
 * Init task that looks up four bridge services on the service bus and registers each one it finds
 * as a handler with AppBridgeCenter. Three of the steps first initialise AppBridgeCenter with the
 * messenger module. The smart summary step does not, so it relies on the chat AIC step that runs
 * before it. A missing service is skipped without error and does not affect the other
 * registrations.
 */
package us.zoom.zimmsg.init

import us.zoom.android.initializaition.InitOptions
import us.zoom.android.initializaition.InitTask
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService
import us.zoom.module.api.bridge.searchapp.ISearchAppService
import us.zoom.module.api.chat.ISmartSummaryService
import us.zoom.zmsg.appbridge.AppBridgeCenter
import us.zoom.zimmsg.module.MessengerModule

class MessengerInitializer : InitTask<InitOptions> {
    override fun run(initOptions: InitOptions) {
        registerChatAicService()
        // This runs second because it makes no init call of its own, and registerChatAicService
        // has already initialised AppBridgeCenter by this point.
        registerSmartSummaryService()
        registerGenericAppBridgeService()
        registerSearchAppService()
    }

    /**
     * 从服务总线获取 Chat AIC Service 并交给 AppBridgeCenter
     */
    private fun registerChatAicService() {
        AppBridgeCenter.getInstance().init(MessengerModule.getInstance())
        val service = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        service?.let {
            AppBridgeCenter.getInstance().registerHandler(it)
        }
    }

    /**
     * 从服务总线获取 Generic App Bridge Service 并交给 AppBridgeCenter
     */
    private fun registerGenericAppBridgeService() {
        AppBridgeCenter.getInstance().init(MessengerModule.getInstance())
        val service = ServiceBridge.getInstance().getService(IGenericAppBridgeActionService::class.java)
        service?.let {
            AppBridgeCenter.getInstance().registerHandler(it)
        }
    }

    /**
     * 从服务总线获取 Search App Service 并交给 AppBridgeCenter
     */
    private fun registerSearchAppService() {
        AppBridgeCenter.getInstance().init(MessengerModule.getInstance())
        val service = ServiceBridge.getInstance().getService(ISearchAppService::class.java)
        service?.let {
            AppBridgeCenter.getInstance().registerHandler(it)
        }
    }

    /**
     * 从服务总线获取 SmartSummary Service 并交给 AppBridgeCenter
     */
    private fun registerSmartSummaryService() {
        // There is no AppBridgeCenter init here, unlike the other three steps, so calling this
        // before any of them would register against an uninitialised center.
        val service = ServiceBridge.getInstance().getService(ISmartSummaryService::class.java)
        service?.let {
            AppBridgeCenter.getInstance().registerHandler(it)
        }
    }
}
