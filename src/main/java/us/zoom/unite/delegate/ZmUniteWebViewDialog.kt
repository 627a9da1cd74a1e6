/*
 * Hosts an existing UnifyWebView, named by an id in the fragment arguments, inside a bottom sheet
 * dialog. On creation a view model built from that id supplies the controller: without one the
 * dialog dismisses itself; otherwise it registers itself for navigation and progress callbacks,
 * and the DefaultUniteUi presenter builds the view and attaches the WebView. Sheet heights, the
 * title bar and whether loading progress is shown all come from a serialized
 * UnifyWebViewDialogParam argument. While the view exists, it collects the id's event flow from
 * ZmUniteEventChannels and dismisses on a true value.
 */
package us.zoom.unite.delegate

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewData.UnifyWebViewDialogParam
import us.zoom.unifywebview.handler.NavigationHandler
import us.zoom.unifywebview.handler.ProgressHandler
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.videomeetings.R

class ZmUniteWebViewDialog : ZMPrismBottomSheetDialogFragment(), NavigationHandler, ProgressHandler {
    companion object {
        private const val TAG = "ZmUniteWebViewDialog"

        private const val KEY_WEBVIEW_ID = "key_webview_id"
        private const val KEY_DIALOG_PARAM = "key_dialog_param"

        /**
         * Keeps at most one dialog per fragment manager under TAG. An added instance is dismissed
         * and pending transactions are flushed, so the old fragment is removed before the new one
         * is added. The second flush makes the new dialog added by the time show returns.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            webViewId: String,
            dialogParam: UnifyWebViewDialogParam,
        ) {
            (fragmentManager.findFragmentByTag(TAG) as? ZmUniteWebViewDialog)?.takeIf {
                it.isAdded
            }?.let {
                it.dismiss()
                fragmentManager.executePendingTransactions()
            }

            ZmUniteWebViewDialog().apply {
                arguments = bundleOf(
                    KEY_WEBVIEW_ID to webViewId,
                    KEY_DIALOG_PARAM to dialogParam,
                )
            }.show(fragmentManager.beginTransaction(), TAG)
            fragmentManager.executePendingTransactions()
        }
    }

    private fun getWebViewId(): String {
        return arguments?.getString(KEY_WEBVIEW_ID, "").orEmpty()
    }

    private fun getDialogParam(): UnifyWebViewDialogParam {
        // Missing arguments, an absent key, or a stored value of another type all give a
        // default-constructed param. API 33 and later use the typed getSerializable overload, and
        // older versions cast the untyped result.
        val argument = arguments ?: return UnifyWebViewDialogParam()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            argument.getSerializable(KEY_DIALOG_PARAM, UnifyWebViewDialogParam::class.java)
        } else {
            argument.getSerializable(KEY_DIALOG_PARAM) as? UnifyWebViewDialogParam
        } ?: UnifyWebViewDialogParam()
    }

    /**
     * Created during field initialization. It hides the presenter's own title and close controls;
     * any title is shown by the sheet's top bar, set up in onCreateDialog.
     */
    private val webViewPresenter = DefaultUniteUi(
        this,
        BaseUi.Builder(this).apply {
            setVisibility(
                BaseUi.Builder.ViewVisibility()
                    .setTitleShown(false)
                    .setCloseShown(false)
            )
        }
    )

    /**
     * The factory reads the id from arguments, so the view model must not be touched before
     * arguments are set, which show does before committing.
     */
    private val viewModel: WebViewViewModel by viewModels() {
        WebViewViewModel.WebViewViewModelFactory(getWebViewId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a controller the dialog dismisses, allowing state loss, and returns before
        // registering callbacks. onViewCreated repeats the check because view creation can still
        // follow.
        if (!viewModel.hasController()) {
            dismissAllowingStateLoss()
            return
        }

        // Registering this fragment routes onNavigateStart, onNavigateFinished and
        // onProgressChanged below to it.
        viewModel.getController().addCallback(this)
        // Nested scrolling lets BottomSheetBehavior coordinate dragging of the sheet with the
        // WebView's own scrolling.
        viewModel.requireWebView().isNestedScrollingEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return webViewPresenter.createView(inflater, container, savedInstanceState)
    }

    override fun onNavigateFinished(webView: UnifyWebView, url: String) {
        super.onNavigateFinished(webView, url)
        // Each callback re-reads the param from arguments. When isNeedShowLoading is false, the
        // presenter receives no page or progress events at all.
        if (getDialogParam().isNeedShowLoading) {
            webViewPresenter.onPageFinished(webView.requireWebView(), url)
        }
    }

    override fun onNavigateStart(webView: UnifyWebView, url: String) {
        super.onNavigateStart(webView, url)
        if (getDialogParam().isNeedShowLoading) {
            webViewPresenter.onPageStart(webView.requireWebView(), url, null)
        }
    }

    override fun onProgressChanged(webView: UnifyWebView, newProgress: Int) {
        if (getDialogParam().isNeedShowLoading) {
            webViewPresenter.onProgressChanged(webView.requireWebView(), newProgress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!viewModel.hasController()) {
            return
        }
        webViewPresenter.attachWebView(viewModel.requireWebView())
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed. A
        // null flow for the id means nothing is collected, and false values are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            ZmUniteEventChannels.getEventFlow(getWebViewId())?.collect {
                if (it) {
                    Logger2.info(TAG, "handle close event for ${getWebViewId()}")
                    // to close dialog
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        return ZMPrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING).apply {
            // Non-positive heights keep the behavior's defaults. For example, minHeight 400 sets a
            // peek height of 400 px, and the sheet opens collapsed at that height.
            if (getDialogParam().minHeight > 0) {
                behavior.peekHeight = getDialogParam().minHeight
            }
            if (getDialogParam().maxHeight > 0) {
                behavior.maxHeight = getDialogParam().maxHeight
            }
            behavior.isDraggable = true
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED

            setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setTopMargin(0)

            // setup top bar
            getTopBar().isVisible = getDialogParam().isShowTitleBar && getDialogParam().title.isNotEmpty()
            getTopBar().setTitle(getDialogParam().title)
            getTopBar().setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_NONE)
        }
    }
}
