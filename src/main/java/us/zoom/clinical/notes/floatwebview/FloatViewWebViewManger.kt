/*
 * Process-wide singleton that shows one shared web view, owned by a lazily created
 * FloatWebViewSaver, inside a parent layout at a small or a big size, and forwards scripts, call
 * listeners and teardown to that saver. init runs its setup only while the saver reports it is not
 * inited: it builds the web view, binds its controller, starts the hybrid SDK, attaches the small
 * view and then loads the minimized home page. Adding the big view first detaches the small one,
 * and the small view is not added while either attacher reports isCurrentTag. forceRelease
 * detaches both views and releases the saver, so a later init performs the full setup again.
 */
package us.zoom.clinical.notes.floatwebview

import android.content.Context
import android.view.ViewGroup
import us.zoom.clinical.notes.floatview.callback.CallStateListener
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

object FloatViewWebViewManger {

    private const val TAG = "FloatViewWebViewManger"

    @get:JvmName("floatWebViewSaverLazy") // the explicit getter below has the default getter's JVM name
    private val floatWebViewSaver by lazy {
        // Built on first access and kept for the life of the process; the !! throws if the
        // application context is not yet available at that moment.
        FloatWebViewSaver(
            getAppContext()!!
        )
    }

    private fun getAppContext(): Context? {
        return ZmBaseApplication.a()
    }

    private var context: Context? = null
    /**
     * A non-null attacher may no longer be shown, so callers check isCurrentTag rather than null
     * before removing or re-adding.
     */
    private var smallFloatView: FloatWebViewAttacher? = null
    private var bigFloatView: FloatWebViewAttacher? = null


    private const val SIZE_SMALL = "small"

    private const val SIZE_BIG = "big"


    private fun getFloatWebViewSaver(): FloatWebViewSaver {
        return floatWebViewSaver
    }

    /**
     * Null attachers count as not added because null != true, so the result is true when neither
     * attacher exists or neither is current.
     */
    private fun canAddSmallView(): Boolean {
        val smallHaveAdded = smallFloatView?.isCurrentTag()
        val bigHaveAdded = bigFloatView?.isCurrentTag()
        Logger2.logE(TAG, "check smallHaveAdded=$smallHaveAdded bigHaveAdded=$bigHaveAdded")
        return smallHaveAdded != true && bigHaveAdded != true
    }

    fun tryRemoveBigFromParent() {
        Logger2.logE(TAG, "tryRemoveBigFromParent")
        bigFloatView?.takeIf { it.isCurrentTag() }?.removeFromParent()
    }

    fun tryRemoveSmallFromParent() {
        Logger2.logE(TAG, "tryRemoveSmallFromParent")
        smallFloatView?.takeIf { it.isCurrentTag() }?.removeFromParent()
    }

    fun trySendStartMeetingJs() {
        Logger2.logE(TAG, "trySendStartMeetingJs")
        getFloatWebViewSaver().trySendStartMeetingJs()
    }

    /**
     * A second call does nothing until release clears the inited flag. The web view must exist
     * before removeController binds the controller to it and before the small attacher places it,
     * and the home URL is loaded only after initUnifyWebView has registered its navigation and
     * error callbacks.
     */
    fun init(parent: ViewGroup) {
        val has = getFloatWebViewSaver().isInited()
        Logger2.logE(TAG, "initAtFirst isInited=$has")
        if (!has) {
            getFloatWebViewSaver().initUnifyWebView()
            getFloatWebViewSaver().removeController()

            getFloatWebViewSaver().initHybridSDK()
            tryAddSmallToParent(parent)
            getFloatWebViewSaver().loadMinimizedHomeUrl()
        }
    }

    /**
     * Returns early when the big view is already current. The small view is detached before the
     * context check, so a null context leaves neither size attached. The big view spans the
     * parent's width and uses the same height dimension as the small one.
     */
    fun tryAddBigToParent(parent: ViewGroup) {
        Logger2.logE(TAG, "tryAddBigToParent")

        if (bigFloatView?.isCurrentTag() == true) {
            return
        }
        tryRemoveSmallFromParent()
        if (getAppContext() == null) {
            return
        }
        val fullHeight =
            getAppContext()!!.resources.getDimensionPixelSize(R.dimen.float_webview_height)
        bigFloatView = FloatWebViewAttacher(
            FloatWebViewAttacher.Params(SIZE_BIG, 0, ViewGroup.LayoutParams.MATCH_PARENT, fullHeight), getFloatWebViewSaver()
        ).also { it.addToParent(parent) }
    }

    /**
     * Width is the screen width minus both side margins, e.g. a 1080 px screen with 16 px start
     * and end margins gives 1048 px.
     */
    fun tryAddSmallToParent(parent: ViewGroup) {
        getAppContext() ?: return
        Logger2.logE(TAG, "tryAddSmallToParent")
        if (!canAddSmallView()) {
            return
        }

        val height = getAppContext()!!.resources.getDimensionPixelSize(R.dimen.float_webview_height)
        val totalMargin =
            getAppContext()!!.resources.getDimensionPixelSize(R.dimen.float_webview_margin_start) +
                    getAppContext()!!.resources.getDimensionPixelSize(R.dimen.float_webview_margin_end)
        val width = UiUtils.getScreenWidth(getAppContext()!!) - totalMargin
        smallFloatView = FloatWebViewAttacher(
            FloatWebViewAttacher.Params(SIZE_SMALL, 0, width, height),
            getFloatWebViewSaver()
        ).also { it.addToParent(parent) }
    }


    /**
     * Passing null clears the meeting callback held by the saver's logic object.
     */
    fun setCallEvent(event: CallStateListener?) {
        Logger2.logE(TAG, "setCallEvent event=$event")
        getFloatWebViewSaver().dispatchCallEvent(event)
    }

    fun sendJs(js: String) {
        Logger2.logE(TAG, "sendJs")

        getFloatWebViewSaver().reallySendJs(js)
    }


    /**
     * Both views are detached before the saver destroys the web view; the saver also calls this
     * when a load error occurs.
     */
    fun forceRelease() {
        Logger2.logE(TAG, "forceRelease")
        tryRemoveSmallFromParent()
        tryRemoveBigFromParent()
        getFloatWebViewSaver().release()
    }

}
