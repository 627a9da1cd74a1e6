/*
 * Fragment that shows the web view for the id in its arguments, in its own window. In onCreate it
 * binds the view model's controller to its lifecycle and registers itself for navigation, progress
 * and title callbacks, which it forwards to DefaultUniteUi. If no controller exists, it finishes
 * the activity. onViewCreated attaches the web view and collects close events from
 * ZmUniteEventChannels for the same id.
 */
package us.zoom.unite.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.handler.NavigationHandler
import us.zoom.unifywebview.handler.ProgressHandler
import us.zoom.unifywebview.handler.TitleHandler
import us.zoom.unite.logic.DefaultUniteUi

class ZmUnifyWebViewNewWindow : ZMILazyLoadFragment(),
    SimpleActivity.BackPressedListener,
    NavigationHandler,
    ProgressHandler,
    TitleHandler {

    companion object {
        private const val TAG = "ZmUniteWebNewWindow"

        const val KEY_WEBVIEW_ID = "key_webview_id"
    }

    /**
     * The factory is keyed by webViewId, so the arguments must be set before the view model is
     * first read in onCreate.
     */
    private val viewModel: WebViewViewModel by viewModels {
        WebViewViewModel.WebViewViewModelFactory(webViewId)
    }

    private val uniteUI = DefaultUniteUi(this)

    private fun closeWindow() {
        activity?.finish()
    }

    val webViewId: String
        get() {
            // Missing arguments and a missing key both give an empty id.
            return arguments?.getString(KEY_WEBVIEW_ID, "")?:""
        }

    private fun updateTitle(title: String?) {
        if (title == null) return
        uniteUI.setTitle(title)
    }

    /**
     * While the web view can go back, back goes back in it and consumes the event; otherwise the window
     * closes and the event is not consumed.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isWebViewReady()) {
            viewModel.goBack()
            return true
        }
        closeWindow()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a controller the activity is finished and no callbacks are registered;
        // onViewCreated checks again and skips all setup.
        if (!viewModel.hasController()) {
            Logger2.error(TAG, "failed to get the UnifyWebView instance")
            closeWindow()
            return
        }

        viewModel.getController().bindLifecycle(this)
        viewModel.getController().addCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return uniteUI.createView(inflater, container, savedInstanceState)
    }

    override fun onNavigateFinished(webView: UnifyWebView, url: String) {
        uniteUI.onPageFinished(webView.requireWebView(), url)
    }

    override fun onNavigateStart(webView: UnifyWebView, url: String) {
        uniteUI.onPageStart(webView.requireWebView(), url, null)
    }

    override fun onProgressChanged(webView: UnifyWebView, newProgress: Int) {
        uniteUI.onProgressChanged(webView.requireWebView(), newProgress)
    }

    override fun onReceivedTitle(webView: UnifyWebView, title: String?) {
        updateTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!viewModel.hasController()) return
        uniteUI.attachWebView(viewModel.requireWebView())
        // The title starts out empty; later titles come from onReceivedTitle, which ignores null.
        updateTitle("")

        uniteUI.setBackOnClickAction{
            onBackPressed()
        }

        // Collection is bound to the view lifecycle and stops when the view is destroyed. An id
        // that is not registered gives a null flow, so nothing is collected. Only a true event
        // closes the window.
        this.viewLifecycleOwner.lifecycleScope.launch {
            ZmUniteEventChannels.getEventFlow(webViewId)?.collect {
                if (it) {
                    Logger2.info(TAG, "handle to close event for $webViewId")
                    closeWindow()
                }
            }
        }
    }

    override fun lazyLoadData() {
    }
}
