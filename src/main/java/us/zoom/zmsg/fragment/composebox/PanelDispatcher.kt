/*
 * Delivers compose actions to registered ComposeActionListeners and switches which compose panel
 * is current. Actions go out either synchronously or through a main-thread handler that keeps only
 * the latest posted action. showPanel lets every ComposeViewController see a ViewPanelRequest and
 * fetches the panel from the PanelManager. It then hides the old panel when the type changes,
 * shows the new one, and notifies the processors and the ChatFragmentHost.
 */
package us.zoom.zmsg.fragment.composebox

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.HashSet
import java.util.LinkedHashSet
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.fragment.ChatFragmentHost

/**
 * The dispatcher to dispatch the action to supported panel and processors.
 */
class PanelDispatcher(viewPanelFactory: PanelManager) {
    companion object {
        private const val TAG = "PanelDispatcher"
    }

    private data class Data(val action: Action, val data: ComposePayload)

    private val viewPanelFactory: PanelManager
    private val listeners: MutableSet<ComposeActionListener>
    private val processors: MutableSet<ComposeViewController>
    /**
     * Overwritten by each postAction and never cleared, so of several posts made before the
     * handler runs, only the newest is delivered.
     */
    private var pendingData: Data? = null
    private val handler = Handler(Looper.getMainLooper())

    // The runnable send event to listeners.
    private val pendingRunnable: Runnable = Runnable {
        val actionData: Data = pendingData
            ?: return@Runnable
        notifyListeners(actionData.action, actionData.data)
    }

    /**
     * Starts as a TextInputPanel built here rather than fetched from the PanelManager, and onShow
     * is never called on it.
     */
    private var currentPanel: PanelDelayHandler = TextInputPanel()

    private var lastShowTime: Long = 0L

    private var chatInputListener : ChatFragmentHost? = null

    init {
        this.viewPanelFactory = viewPanelFactory
        listeners = LinkedHashSet()
        processors = HashSet()
    }

    fun dispatchAction(action: Action) {
        notifyListeners(action, data = NoOpComposeEvent())
    }

    fun restorePanel() {
        // Passes every ViewPanel value, so the current panel is reset whatever its type.
        updatePanels(*ViewPanel.values())
    }

    fun isTextInputShown(): Boolean {
        return currentPanel.getPanelType() === ViewPanel.TextInput
    }

    fun postAction(action: Action, data: ComposePayload) {
        pendingData = Data(action, data)
        handler.removeCallbacks(pendingRunnable)
        handler.post(pendingRunnable)
    }

    fun dispatchActionNow(action: Action, data: ComposePayload) {
        notifyListeners(action, data)
    }

    fun addListener(item: ComposeActionListener) {
        listeners.add(item)
    }

    fun sendAction(action: Action) {
        postAction(action, NoOpComposeEvent())
    }

    private fun notifyListeners(action: Action, data: ComposePayload) {
        Logger2.info(TAG, "handleAction: action = " + action)
        for (listener in listeners) {
            listener.onAction(action, data)
        }
    }

    fun handleBackPressed(): Boolean {
        // The switch goes through showPanel, so inside the 400 ms debounce it is skipped, yet true
        // is still returned.
        return if (currentPanel.canHandleBack()) {
            showPanel(ViewPanel.TextInput)
            true
        } else {
            false
        }
    }

    fun showPanel(viewPanel: ViewPanel) {
        Logger2.info(TAG, "show: viewPanel = $viewPanel")

        // Debounce to show the panel.
        val nowTime = SystemClock.elapsedRealtime()
        // Drops any call within 400 ms of the last accepted one. For example, a panel shown at
        // 1000 ms followed by a request at 1300 ms means the request is ignored. The initial 0
        // lets the first call through.
        if (lastShowTime > 0 && nowTime - lastShowTime < 400) {
            return
        }
        lastShowTime = nowTime

        // 1. Create request, begin show panel.
        val request = ViewPanelRequest(viewPanel)

        // 2. Check processors to handle panel's request.
        for (processor in processors) {
            // The panel fetched below comes from request.viewPanel as read after every processor
            // has seen the request. processors is a HashSet, so their order is unspecified.
            processor.handleRequest(request)
        }

        // 3. Get panel and show it
        val panel = viewPanelFactory.getPanel(request.viewPanel)
        if (panel is ComposeActionListener) {
            // Because listeners is a set, showing the same panel again does not register it twice.
            listeners.add(panel)
        }

        // 4. Finish the show!
        if (request.viewPanel !== currentPanel.getPanelType()) {
            currentPanel.onHide()
        }
        panel.onShow()
        currentPanel = panel
        for (processor in processors) {
            processor.showPanel(request.viewPanel)
        }
        chatInputListener?.onInputPanelShown()
    }

    fun addProcessor(viewProcessor: ComposeViewController) {
        processors.add(viewProcessor)
        if (viewProcessor is ComposeActionListener) {
            listeners.add(viewProcessor)
        }
    }

    fun setChatInputListener(chatInputListener: ChatFragmentHost) {
        this.chatInputListener = chatInputListener
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        viewPanelFactory.dismiss()
        for (processor in processors) {
            processor.onDestroy()
        }
    }

    /**
     * Only reset panel when panel is updated.
     */
    fun updatePanels(vararg viewPanel: ViewPanel) {
        Logger2.info(TAG, "tryUpdatePanel: viewPanel = " + viewPanel.contentToString())
        for (panel in viewPanel) {
            // If we are showing the panel, reset it.
            if (panel === currentPanel.getPanelType()) {
                currentPanel.onReset()
            }
        }
    }

    fun isPanelShown(viewPanel: ViewPanel): Boolean {
        return viewPanel === currentPanel.getPanelType()
    }
}
