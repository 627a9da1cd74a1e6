/*
 * Lazily builds and hands out the web whiteboard's shared objects. It owns one main-thread
 * coroutine scope, one sink dispatcher running on it, and one interface and one page controller
 * that both share that dispatcher. The controller takes its api and app context from
 * WebWhiteboardManager when it is first built. All three host getters return the same WebWbHost,
 * which reaches the controller only through a function reference.
 */
package us.zoom.component.features.webwhiteboard.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardApi
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardCallback
import us.zoom.component.features.webwhiteboard.business.WebWbSinkDispatcher
import us.zoom.component.features.webwhiteboard.business.ZmWebWbInterface
import us.zoom.component.features.webwhiteboard.controller.WebWbPageController

class ZmWebWbDIContainer {

    companion object {
        private const val TAG = "ZmWebWbDIContainer"
    }

    /**
     * 主线程协程
     */
    private val _mainScope by lazy { MainScope() }
    /**
     * Building the dispatcher also creates _mainScope, so every object that depends on the
     * dispatcher ends up on that one scope.
     */
    private val _dispatcher: WebWbSinkDispatcher by lazy { WebWbSinkDispatcher(_mainScope) }

    /**
     * 白板的callback
     */
    private val _wbInterface: ZmWebWbInterface by lazy { ZmWebWbInterface(_dispatcher) }

    /**
     * 白板的controller
     */
    private val _controller: WebWbPageController by lazy {
        // The api and context are read on first access to the controller, not when the container
        // is made, so the manager must be set up before that access.
        WebWbPageController(
            WebWhiteboardManager.api,
            _dispatcher,
            WebWhiteboardManager.appCtx
        )
    }

    fun getWbApi(): WebWhiteboardApi {
        // Throws NullPointerException when the manager has no api yet. Callers that can run
        // earlier should use WebWhiteboardManager.api directly, as isWebWbAvailable does.
        return WebWhiteboardManager.api!!
    }

    fun getContext(): Context {
        return WebWhiteboardManager.appCtx
    }

    fun getDispatcher(): WebWbSinkDispatcher {
        return _dispatcher
    }

    fun getWbInterface(): WebWhiteboardCallback {
        return _wbInterface
    }

    fun getMainScope(): CoroutineScope {
        return _mainScope
    }

    fun getController(): WebWbPageController {
        return _controller
    }

    /**
     * Created on the first call to meetingBridge() and reused after that.
     */
    private val _meetingBridge: WebWbMeetingBridge by lazy { WebWbMeetingBridge() }

    /**
     * One host serves the web page logic (getHost), the canvas (getWbHost) and the dashboard
     * (getWebWbService).
     */
    private val _host: WebWbHost by lazy { WebWbHost(::getController) }

    /**
     * The host holds getController as a reference, so creating the host does not build the
     * controller; that happens on the host's first call.
     */
    fun getHost(): WebWbHost = _host

    fun getWbHost(): WebWbHost = _host

    fun getWebWbService(): WebWbHost = _host

    fun meetingBridge(): WebWbMeetingBridge = _meetingBridge

}
