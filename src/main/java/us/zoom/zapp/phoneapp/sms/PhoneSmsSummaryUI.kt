/*
 * Shows a phone-app web view inside a dialog fragment's bottom sheet, using SMS context data
 * passed in the fragment arguments. onCreateView reads the arguments into fields, then builds the
 * title bar, icon and tinted backgrounds. onViewCreated registers this object with containerLogic
 * and asks the common service for an open-app context built from contextData. bindBottomSheet must
 * run after onCreateView, because it needs pullBarContainer. It stores the behavior that the sheet
 * callback, the accessibility commands and the web view swipe listener all read. Closing by any
 * route dismisses the fragment, and onDestroyView detaches the touch and sheet listeners.
 */
package us.zoom.zapp.phoneapp.sms

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.funcs.WindowCloseListener
import us.zoom.hybrid.safeweb.jsbridge.ConfigJsInterface
import us.zoom.libtools.image.ImageManager
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.module.data.model.ZmPhoneAppModel
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.spans.DrawableSpan
import us.zoom.zapp.ZappCommonSdkService
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.internal.jni.phoneapp.ZappPhoneAppNativeCall
import us.zoom.zapp.phoneapp.ModalMessage
import us.zoom.zapp.phoneapp.ModalViewModel
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappBaseView
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.viewmodel.ZappViewModel

/**
 * Uses the dialog fragment as the host of ZappBaseView. It implements WindowCloseListener and
 * ContainerListener so that containerLogic can call back into it once onViewCreated registers it.
 */
class PhoneSmsSummaryUI(
    fragment: DialogFragment,
    type: ZappAppInst
) :
    ZappBaseView<DialogFragment>(fragment, type), WindowCloseListener, ZappContainerManager.ContainerListener {


    companion object {
        const val TAG: String = "PbxSmsSummaryUI"

        /**
         * Milliseconds passed to announceDelayed in setContainerDescription, after the root
         * container has requested focus.
         */
        private const val DELAY_MS = 200L
    }


    /**
     * The base class binds the provider first, then the native call singleton receives the same
     * provider.
     */
    override fun onBindViewModelProvider(provider: ViewModelProvider) {
        super.onBindViewModelProvider(provider)
        // 给Jni层绑定
        ZappPhoneAppNativeCall.getInstance().bindViewModelProvider(provider)
    }

    /**
     * Reverse order of onBindViewModelProvider: the native side drops the provider before the base class
     * unbinds it.
     */
    override fun onUnbindViewModelProvider(provider: ViewModelProvider?) {
        ZappPhoneAppNativeCall.getInstance().unbindViewModelProvider()
        super.onUnbindViewModelProvider(provider)
    }

    private var inputText: String = ""
    private var targetUrl: String? = null
    private var title: String? = null
    private var isApp: Boolean = true
    /**
     * Set in onCreateView from the group flag in the arguments and returned by getRunningEnv. It
     * stays 0 if there are no arguments.
     */
    private var runningEnv: Int = 0
    private var titleView: AppCompatTextView? = null
    private var iconView: ImageView? = null
    private var rootContainer: ViewGroup? = null
            private var pullBarContainer: LinearLayoutCompat? = null
    private var bottomSheetBehavior: BottomSheetBehavior<out ViewGroup>? = null
    /**
     * These ids are returned by addAccessibilityAction in bindBottomSheet and stay 0 until then.
     * replaceActionWithState reuses them to relabel the same two pull-bar actions.
     */
    private var fullscreenActionId = 0
    private var hideActionId = 0
    /**
     * Only the value 1 makes setTitleText append the free-trial badge; any other value leaves a
     * plain title.
     */
    private var webViewTitleIconType = 0
    /**
     * Read from the arguments. While it is null, no icon is loaded and no open-app request is
     * sent.
     */
    private var contextData: ZmPhoneAppModel.Data? = null


    /**
     * Kept as one instance so that onDestroyView can remove the same object that bindBottomSheet
     * added.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    private fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * Acts only when the root container and activity exist and accessibility is enabled. HIDDEN is
     * announced. COLLAPSED and EXPANDED rebuild the container description and relabel the pull-bar
     * actions so the size action always points to the other size: collapsed offers "make
     * fullscreen" to STATE_EXPANDED, expanded offers "make halfscreen" to STATE_COLLAPSED. Any
     * other state, such as dragging or settling, changes nothing.
     */
    fun onSheetStateChanged(newState: Int) {
        if (rootContainer != null && fragment.activity != null
            && AccessibilityUtils.isAccessibilityEnabled(fragment.context)
        ) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> AccessibilityUtils.announceForAccessibility(
                    rootContainer,
                    R.string.zm_ax_smart_summary_hidden_state_580495
                )

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (rootContainer != null) {
                        val smartSummaryModeString = fragment.getString(
                            R.string.zm_ax_smart_summary_collapsed_580495
                        )
                        val stateIntroductionString = fragment.getString(
                            R.string.zm_ax_smart_summary_expanded_halfscreen_state_580495
                        )
                        val hintString = fragment.getString(
                            R.string.zm_ax_smart_summary_mode_580495,
                            title
                        )
                        // The mode, state and hint strings are joined with commas into one
                        // description, which setContainerDescription then focuses and announces.
                        setContainerDescription("$smartSummaryModeString, $stateIntroductionString, $hintString")
                    }

                    if (pullBarContainer != null) {
                        // replaceAccessibilityAction keeps the id of the replaced action, so
                        // fullscreenActionId and hideActionId stay valid for the next state
                        // change.
                        replaceActionWithState(
                            pullBarContainer!!,
                            fullscreenActionId,
                            fragment.getString(
                                R.string.zm_ax_smart_summary_make_fullscreen_580495,
                                title
                            ),
                            BottomSheetBehavior.STATE_EXPANDED
                        )
                        // The hide action keeps the same target, but it is re-registered so that
                        // its label includes the current title.
                        replaceActionWithState(
                            pullBarContainer!!,
                            hideActionId,
                            fragment.getString(R.string.zm_ax_smart_summary_hide_580495, title),
                            BottomSheetBehavior.STATE_HIDDEN
                        )
                    }
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    if (rootContainer != null) {
                        val smartSummaryModeString = fragment.getString(
                            R.string.zm_ax_smart_summary_expanded_580495
                        )
                        val stateIntroductionString = fragment.getString(
                            R.string.zm_ax_smart_summary_expanded_fullscreen_state_580495
                        )
                        val hintString = fragment.getString(
                            R.string.zm_ax_smart_summary_mode_580495,
                            title
                        )
                        setContainerDescription("$smartSummaryModeString, $stateIntroductionString, $hintString")
                    }

                    if (pullBarContainer != null) {
                        replaceActionWithState(
                            pullBarContainer!!,
                            fullscreenActionId,
                            fragment.getString(
                                R.string.zm_ax_smart_summary_make_halfscreen_580495,
                                title
                            ),
                            BottomSheetBehavior.STATE_COLLAPSED
                        )
                        replaceActionWithState(
                            pullBarContainer!!,
                            hideActionId,
                            fragment.getString(R.string.zm_ax_smart_summary_hide_580495, title),
                            BottomSheetBehavior.STATE_HIDDEN
                        )
                    }
                }
            }
        }
    }

    /**
     * Any argument that is missing keeps the field defaults: empty input text, a null url and
     * title, app true, not a group, and icon type 0.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args: Bundle? = fragment.arguments
        if (args != null) {
            inputText = args.getString("inputText", "")
            targetUrl = args.getString("targetUrl", null)
            title = args.getString("title", null)
            isApp = args.getBoolean("app", true)
            val isGroup: Boolean = args.getBoolean("isGroup", false)
            // onViewCreated makes the same choice again for the open request, but there it reads
            // contextData.isGroup rather than this argument.
            runningEnv = if (isGroup) 33 else 32
            webViewTitleIconType = args.getInt("webViewTitleIconType", 0)
            // From API 33 the typed getSerializable is used, and older APIs fall back to an
            // unchecked cast. A missing key yields null, while a value of another type throws
            // ClassCastException.
            contextData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("context_data", ZmPhoneAppModel.Data::class.java)
            } else {
                args.getSerializable("context_data") as ZmPhoneAppModel.Data?
            }
        }

        // The progress bar is shown here and stays visible until onPageFinished or onLoadTimeout
        // hides it.
        val v: View = super.onCreateView(inflater, container, savedInstanceState)
        progressBar = v.findViewById(R.id.zm_zapp_store_progress)
        showProgress()


        // The title bar is inflated without attaching and then added to titleBarContainer, so the
        // lookups below can find its views inside v. If titleBarContainer is null, titleView ends
        // up null.
        titleBarContainer?.addView(
            inflater.inflate(
                R.layout.zm_pbx_sms_summary_titlebar,
                container, false
            )
        )
         titleView = v.findViewById(R.id.tvSummaryTitle)

        iconView = v.findViewById(R.id.iv_icon)

        rootContainer = v.findViewById(R.id.zapp_common_root)
        pullBarContainer = v.findViewById(R.id.pull_bar_container)
        val iconPath = contextData?.iconPath
        if (iconPath != null) {
            // The icon is loaded only when contextData supplies a path, with the summary drawable
            // as the fallback image.
            ImageManager.getInstance().loadImage(iconView, iconPath, -1, R.drawable.ic_zoom_iq_summary)
        }
        setTitleText(titleView, title)
        val context = fragment.context
        if (context != null) {
            // mutate() gives each drawable its own state, so the tints below do not change other
            // users of the same resource.
            var bg = context.getDrawable(R.drawable.zm_bottom_draggable_view_bg)
            if (bg != null) {
                bg = bg.mutate()
            }
            var pullBg = context.getDrawable(R.drawable.zm_bottom_draggable_pull_bar_bg)
            if (pullBg != null) {
                pullBg = pullBg.mutate()
            }

            if (bg != null) {
                DrawableCompat.setTint(
                    bg, context.getColor(R.color.zm_v2_summary_title_bg)
                )
                v.background = bg
            }
            if (pullBg != null) {
                DrawableCompat.setTint(
                    pullBg,
                    context.getColor(R.color.zm_v2_bottom_drag_view_bar_bg)
                )
                val pullBar = v.findViewById<ImageView?>(R.id.pullBar)
                pullBar?.background = pullBg
            }


        }


        return v
    }

    /**
     * The listeners are registered before the open request so that callbacks from containerLogic
     * can reach this object.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        containerLogic?.apply {
            setWebViewEventListener(this@PhoneSmsSummaryUI)
            setShowLoading(true)
            setWindowCloseListener(this@PhoneSmsSummaryUI)
            setContainerListener(this@PhoneSmsSummaryUI)
        }


        // 获取公共zapp相关调用接口
        val zappAppInst = this.zappAppInst
        (ZappCommonSdkService
            .getInstance(zappAppInst)
            .commonZapp ?: return).apply {
            // Without a common service instance or a view model provider, the method stops and no
            // context is requested.
            if (viewModelProvider == null) return

            contextData?.apply {
                Logger2.i(
                    TAG,
                    "IPhoneAppShortcutAPI doOpenAppContext initZappUIContext: appid;%s, actionid:%s",
                    appId, actionId
                )
                // All four fields must be non-empty before the open parameters are built; any
                // missing one stops the request.
                if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(actionId) ||
                    StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(smsExtensionJson)
                ) {
                    ThrowUtils.throwNullPointer("PbxSmsSummaryUI Data Model info is null")
                    return
                }

                // The running environment comes from contextData's own group flag. The extras
                // carry the action id, session id, SMS extension JSON and app feature under fixed
                // numeric keys. The param is built and handed to getOpenAppContext together with
                // the provider's ZappViewModel.
                ZappProtos.ZappOpenAppParam.newBuilder()
                    .setAppId(appId)
                    .setOpenPurpose(0)
                    .setRunningEnv(if (isGroup) 33 else 32)
                    .setTargetUrl(StringUtils.safeString(url))
                    .putExTraParas(5, actionId)
                    .putExTraParas(1, "shortcutInCompose")
                    .putExTraParas(2, sessionId)
                    .putExTraParas(13, smsExtensionJson)
                    .putExTraParas(
                        11,
                        appFeature.toString()
                    )
                    .build()
                    .also {param ->
                        getOpenAppContext(
                            param,
                            viewModelProvider!![ZappViewModel::class.java]
                        )
                    }
            }
        }
    }

    /**
     * The title is applied again here, and the title view is hidden when the title is empty.
     */
    override fun onZappContextReady(info: ZappProtos.ZappContext?) {
        val textView = titleView

        if (textView != null) {
            setTitleText(textView, title)
            textView.visibility = if (!StringUtils.isEmptyOrNull(title)) View.VISIBLE else View.GONE
        }

        super.onZappContextReady(info)

        // The background is set after super.onZappContextReady. A null context or no web view for the
        // appId leaves it unchanged.
        val webView = info
            ?.let { containerManager?.findWebViewByAppId(it.appId) }
            ?.webView
        webView?.setBackgroundResource(R.color.zm_white)
    }

    /**
     * It returns without changes if the root container or activity is missing, and changes nothing
     * unless accessibility is enabled.
     */
    private fun setContainerDescription(containerDescription: String?) {
        if (rootContainer == null || fragment.activity == null) {
            return
        }

        if (AccessibilityUtils.isAccessibilityEnabled(fragment.context)) {
            rootContainer?.apply {
                contentDescription = containerDescription
                // The container must be focusable in touch mode for requestFocus to move focus
                // there before the delayed announcement.
                isFocusableInTouchMode = true
                requestFocus()
                AccessibilityUtils.announceDelayed(rootContainer, DELAY_MS)
            }
        }
    }

    /**
     * If the view is null or the title is empty, nothing is set, so an earlier title stays. The
     * plain title is set at once. The badge step is posted to the view's message queue and runs on
     * a later pass.
     */
    private fun setTitleText(titleText: AppCompatTextView?, title: String?) {
        if (titleText == null || StringUtils.isEmptyOrNull(title)) {
            return
        }

        titleText.text = title
        titleText.contentDescription = title
        titleText.isFocusableInTouchMode = true
        titleText.post(Runnable {
            // Appends the free trial badge after the title text
            val spannableTitle = SpannableString("$title  ")
            if (webViewTitleIconType == 1) {
                val badge = fragment.context?.getDrawable(R.drawable.zm_badge_free_trial)
                val freeTrialText = fragment.context?.getString(R.string.zm_free_trial_560850)
                // Without the badge drawable, the plain text and description set above remain.
                if (badge != null) {
                    badge.setBounds(0, 0, badge.intrinsicWidth, badge.intrinsicHeight)
                    spannableTitle.setSpan(
                        DrawableSpan(badge),
                        spannableTitle.length - 1,
                        spannableTitle.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    titleText.text = spannableTitle
                    titleText.contentDescription = "$title $freeTrialText"
                }
            }
        })
    }

    /**
     * If called before onCreateView has found pullBarContainer, it returns without storing the
     * behavior. The first labels match the collapsed state. The commands look up
     * bottomSheetBehavior only when they run.
     */
    fun bindBottomSheet(behavior: BottomSheetBehavior<out ViewGroup>?) {
        val pullBar: LinearLayoutCompat = pullBarContainer ?: return
        this.bottomSheetBehavior = behavior


        fullscreenActionId = ViewCompat.addAccessibilityAction(
            pullBar,
            fragment.getString(R.string.zm_ax_smart_summary_make_fullscreen_580495, this.title),
            createStateCommand(BottomSheetBehavior.STATE_EXPANDED)
        )
        hideActionId = ViewCompat.addAccessibilityAction(
            pullBar,
            fragment.getString(R.string.zm_ax_smart_summary_hide_580495, this.title),
            createStateCommand(BottomSheetBehavior.STATE_HIDDEN)
        )
        if (this.bottomSheetBehavior != null) {
            this.bottomSheetBehavior!!.addBottomSheetCallback(this.bottomSheetCallback)
        }
    }

    /**
     * The command reports the action as handled by returning true even when no behavior is bound,
     * in which case it does nothing.
     */
    private fun createStateCommand(state: Int): AccessibilityViewCommand {
        return AccessibilityViewCommand { view: View, arguments: AccessibilityViewCommand.CommandArguments? ->
            val bottomSheetBehavior: BottomSheetBehavior<*>? = this@PhoneSmsSummaryUI.bottomSheetBehavior
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(state)
            }
            true
        }
    }

    private fun replaceActionWithState(
        view: View,
        replacedAction: Int,
        label: CharSequence?,
        state: Int
    ) {
        // The wrapper action has a null label because only its id is used to find the action being
        // replaced.
        ViewCompat.replaceAccessibilityAction(
            view, AccessibilityNodeInfoCompat.AccessibilityActionCompat(replacedAction, null),
            label, createStateCommand(state)
        )
    }


    /**
     * dismissAllowingStateLoss also works after the host state has been saved, where a plain
     * dismiss would throw.
     */
    override fun closeUi() {
        fragment.dismissAllowingStateLoss()
    }



    /**
     * Each web view gets the background and JS interface, plus a swipe listener that moves the
     * sheet between states.
     */
    override fun onWebViewCreated(webView: ZmSafeWebView, appId: String?) {
        webView.setBackground(
            fragment.context?.getDrawable(R.drawable.zm_zapp_webview_bg)
        )
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.setJsInterface(ConfigJsInterface.create())
        webView.setOnTouchEventListener(object : ZmSafeWebView.OnTouchEventListener {
            // A swipe up only expands a collapsed sheet; in any other state it does nothing.
            override fun onSwipeUp() {
                val bottomSheetBehavior = bottomSheetBehavior
                if (bottomSheetBehavior != null && bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            // Expanded and not scrolling leads to collapsed, and the method returns. Expanded
            // while scrolling changes nothing. Collapsed leads to hidden whether or not the view
            // is scrolling.
            override fun onSwipeDown() {
                if (!webView.isScrolling) {
                    val bottomSheetBehavior =
                        bottomSheetBehavior
                    if (bottomSheetBehavior != null && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.state =
                            BottomSheetBehavior.STATE_COLLAPSED
                        return
                    }
                }
                val bottomSheetBehavior =
                    bottomSheetBehavior
                if (bottomSheetBehavior != null && bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }

            // Returned to ZmSafeWebView as the swipe threshold it uses before reporting onSwipeUp
            // or onSwipeDown.
            override fun getSwipeThreshold(): Int {
                return 10
            }
        })
    }
    override fun onWindowClosed() {
        fragment.dismissAllowingStateLoss()
    }



    /**
     * Loading a page ends the progress shown since onCreateView.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        hideProgress()
    }
    override fun onViewReady() {
        super.onViewReady()
        // The observers are added only after the base class reports the view as ready.
        initPbxAppDataObservers()
    }
    /**
     * On timeout the progress bar is hidden, an error toast is shown and the dialog is closed.
     */
    override fun onLoadTimeout() {
        hideProgress()
        ZmToast.show(R.string.zm_alert_unknown_error, 1)
        fragment.dismissAllowingStateLoss()
    }
    /**
     * The provider, containerLogic and containerManager must all be present, otherwise ThrowUtils
     * is given an IllegalArgumentException. The observer is tied to the view lifecycle owner. Only
     * a message whose key is "closeModal" dismisses the dialog; null messages and other keys are
     * ignored.
     */
    private fun initPbxAppDataObservers() {
        val provider = viewModelProvider
        if (provider != null && containerLogic != null && containerManager != null) {
            val messages = provider[ModalViewModel::class.java].messages
            val owner = fragment.viewLifecycleOwner
            messages.observe(owner, Observer { action: ModalMessage<String>? ->
                if ("closeModal" == action?.key) {
                    fragment.dismissAllowingStateLoss()
                }
            })
        } else {
            ThrowUtils.throwException(IllegalArgumentException("mProvider, mZappImpl or mContainerManager is null"))
        }
    }
    private fun hideProgress() {
        progressBar?.visibility = View.GONE
    }
    override fun onPrepareWebView() {
    }
    override fun onHide() {
    }
    /**
     * Returns the value chosen in onCreateView, or 0 before that has run.
     */
    override fun getRunningEnv(): Int {
        return runningEnv
    }
    override fun onDestroyView() {
        // 清除webView的OnTouchEventListener
        containerManager?.getZappWebView()?.webView?.setOnTouchEventListener(null)
        // After super, the stored behavior drops the same callback instance that bindBottomSheet
        // added, so later state changes no longer call onSheetStateChanged.
        super.onDestroyView()
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.removeBottomSheetCallback(bottomSheetCallback)
        }
    }
}
