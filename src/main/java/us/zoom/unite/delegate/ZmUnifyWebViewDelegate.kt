/*
 * Implements the UnifyWebViewCallbacks hooks that present a managed WebView either in a separate
 * window hosted by SimpleActivity or in a ZmUniteWebViewDialog bottom sheet, and that request its
 * closing. Both presentation paths look up the WebView holder by id in the UnifyWebViewManager
 * settings, register a WebViewCreateHandler on its controller, and then launch the UI. Closing
 * goes through ZmUniteEventChannels.sendCloseEvent, whose per-id flow the dialog collects. A
 * global activity listener added at construction tracks whether the UI is in front and forwards
 * each change to the listener given through setSwitchFrontBackListener.
 */
package us.zoom.unite.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewCallbacks
import us.zoom.unifywebview.UnifyWebViewData.UnifyWebViewDialogParam
import us.zoom.unifywebview.UnifyWebViewManager
import us.zoom.unifywebview.handler.WebViewCreateHandler

class ZmUnifyWebViewDelegate : UnifyWebViewCallbacks {

    companion object {
        private const val TAG = "ZmUnifyWebViewDelegate"
    }

    /**
     * Starts false, so the first onActivityMoveToFront reports a switch to front. The checks below
     * make repeated front or background notifications report only an actual change.
     */
    private var isFront = false

    /**
     * Stays null until setSwitchFrontBackListener runs, so earlier transitions still update
     * isFront but notify no one. A later call replaces the stored listener.
     */
    private var listener: UnifyWebViewCallbacks.SwitchFrontBackListener? = null

    init {
        ZMActivity.addGlobalActivityListener(object : ZMActivity.GlobalActivityListener {
            override fun onActivityMoveToFront(activity: ZMActivity) {
                if (!isFront) {
                    isFront = true
                    listener?.onSwitchFrontBack(true)
                }
            }

            override fun onUIMoveToBackground() {
                if (isFront) {
                    isFront = false
                    listener?.onSwitchFrontBack(false)
                }
            }
        })
    }

    /**
     * Closes nothing directly: it emits a close event keyed by webViewId, and a
     * ZmUniteWebViewDialog collecting that id's flow dismisses itself.
     */
    override fun closeWebViewDialog(webViewId: String) {
        Logger2.info(TAG, "close WebView dialog: $webViewId")
        ZmUniteEventChannels.sendCloseEvent(webViewId)
    }

    /**
     * Shows the WebView [webViewId] in a new window hosted by [SimpleActivity].
     * @param lifecycleOwner the [Fragment] or [ZMActivity] to start from
     */
    override fun onWebViewAttached(lifecycleOwner: LifecycleOwner, webViewId: String) {
        // An id with no registered holder, or a holder without a controller, ends the call
        // silently and no window opens.
        val webviewHolder = UnifyWebViewManager.getSettings().getWebView(webViewId)
            ?: return
        val controller = webviewHolder.getController()
            ?: return

        // Whenever the controller reports onWebViewCreated, this handler sends a close event for
        // this id through ZmUniteEventChannels.
        controller.addCallback(object : WebViewCreateHandler {
            override fun onWebViewCreated(unifyWebView: UnifyWebView) {
                Logger2.info(TAG, "on received window.close event for $webViewId")
                ZmUniteEventChannels.sendCloseEvent(webViewId)
            }
        })

        Logger2.info(TAG, "show on new window: $webViewId")
        // The id reaches ZmUnifyWebViewNewWindow only as a string under key_webview_id.
        val bundle = Bundle().apply {
            putString("key_webview_id", webViewId)
        }
        // Fragment is tested before ZMActivity. Both branches pass the same page class, bundle, 0
        // and false, and differ only in which SimpleActivity.show overload receives the owner. Any
        // other owner is just logged, after the controller callback has already been added.
        when (lifecycleOwner) {
            is Fragment -> {
                SimpleActivity.show(
                    lifecycleOwner,
                    ZmUnifyWebViewNewWindow::class.java.name,
                    bundle,
                    0,
                    false
                )
            }

            is ZMActivity -> {
                SimpleActivity.show(
                    lifecycleOwner,
                    ZmUnifyWebViewNewWindow::class.java.name,
                    bundle,
                    0,
                    false
                )
            }

            else -> {
                Logger2.error(TAG, "unknown lifecycle: ${lifecycleOwner.javaClass}")
            }
        }
    }

    /**
     * Shows the WebView [webViewId] in a [ZmUniteWebViewDialog].
     * @param lifecycleOwner the [Fragment] or [FragmentActivity] whose fragment manager hosts the dialog
     */
    override fun showWebViewDialog(
        lifecycleOwner: LifecycleOwner,
        webViewId: String,
        dialogParam: UnifyWebViewDialogParam
    ) {
        // A Fragment host uses its child fragment manager, so the dialog belongs to that fragment,
        // while an activity uses its support manager. Any other owner yields null, and the elvis
        // branch returns before the WebView is looked up.
        val fragmentManager = when (lifecycleOwner) {
            is Fragment -> lifecycleOwner.childFragmentManager
            is FragmentActivity -> lifecycleOwner.supportFragmentManager
            else -> {
                Logger2.error(TAG, "unknown lifecycle: ${lifecycleOwner.javaClass}")
                null
            }
        } ?: run {
            Logger2.error(TAG, "createWebViewDialog: failed to get fragmentManager")
            return
        }

        // Same lookup as in onWebViewAttached: a missing holder or controller ends the call
        // without a dialog.
        val webviewHolder = UnifyWebViewManager.getSettings().getWebView(webViewId)
            ?: return
        val controller = webviewHolder.getController()
            ?: return

        controller.addCallback(object : WebViewCreateHandler {
            override fun onWebViewCreated(unifyWebView: UnifyWebView) {
                Logger2.info(TAG, "on received window.close event for $webViewId")
                ZmUniteEventChannels.sendCloseEvent(webViewId)
            }
        })

        Logger2.info(TAG, "show WebView dialog: $webViewId, dialogParam=$dialogParam")
        // ZmUniteWebViewDialog.show first dismisses any dialog already added under its tag, so
        // repeated calls leave one sheet.
        ZmUniteWebViewDialog.show(fragmentManager, webViewId, dialogParam)
    }

    override fun setSwitchFrontBackListener(listener: UnifyWebViewCallbacks.SwitchFrontBackListener) {
        this.listener = listener
    }

    /**
     * Answers false no matter whether a listener has been set.
     */
    override fun isFrontBackCallbackEnabled(): Boolean {
        return false
    }
}
