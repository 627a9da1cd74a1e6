/*
 * Runs a bottom-sheet dialog that hosts a web view for a smart summary, configured from the
 * fragment's argument Bundle. onCreateView reads the Bundle, adds the title bar, tints the
 * backgrounds and binds the fragment to ISmartSummaryService; onDestroyView releases that binding,
 * the web view touch listener and the sheet callback. On a first creation, onViewCreated wires the
 * container listeners and requests a ZappContext, through either the launcher path or a pending
 * chat-app callback. onViewReady then registers LiveData observers that close the dialog, reload
 * web views and pass each context to onZappContextReady. setBottomSheetBehavior works only after
 * onCreateView has found the pull bar; it adds two accessibility actions there, which
 * onBottomSheetStateChanged relabels as the sheet moves.
 */
package us.zoom.zapp.chatapp.smartsummary

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.bridge.ServiceBridge
import us.zoom.business.common.AppConfigHolder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.funcs.WindowCloseListener
import us.zoom.hybrid.safeweb.jsbridge.ConfigJsInterface
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.module.api.chat.ISmartSummaryService
import us.zoom.module.data.model.ZmChatAppModel
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.richtext.spans.DrawableSpan
import us.zoom.zapp.chatapp.ChatAppContextHelper
import us.zoom.zapp.chatapp.ChatAppViewModel
import us.zoom.zapp.ZappCommonSdkService
import us.zoom.zapp.internal.jni.chatapp.ZappChatAppNativeCall
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappBaseView
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.viewmodel.ZappViewModel
import us.zoom.zapp.data.ZappAppInst

/**
 * This class is used to deal with all the Smart Summary logic like dialog plugin
 */
class IMSmartSummaryUI(fragment: DialogFragment, zappInst: ZappAppInst) : ZappBaseView<DialogFragment>(
  fragment, zappInst
), WindowCloseListener, ZappContainerManager.ContainerListener {
  /**
   * Read from the "inputText" argument, which defaults to empty, and later passed through
   * StringUtils.safeString as the ChatAppViewModel id.
   */
  private var inputText: String? = null
  /**
   * Forwarded to ChatAppViewModel.setVisibility when the observers are set up.
   */
  private var isThread = false
  /**
   * Set only in onCreateView and returned by getRunningEnv; it stays 0 when the fragment has no
   * arguments.
   */
  private var containerType = 0

  private var title: String? = null
  /**
   * When non-empty, it replaces the home URL of each ZappContext that the context observer passes
   * to onZappContextReady.
   */
  private var targetUrl: String? = null
  private var isApp = false
  /**
   * Only the value 1 makes applyTitleWithBadge append the badge image to the title.
   */
  private var webViewTitleIconType = 0
  /**
   * When true, onViewCreated takes the launcher-context path and ignores chatData.
   */
  private var isLauncherApp = false
  private var chatData: ZmChatAppModel.Data? = null

  override fun getRunningEnv(): Int {
    return containerType
  }

  override fun closeUi() {
    // dismissAllowingStateLoss does not throw if the host state is already saved, so the dialog
    // can close at any time.
    fragment.dismissAllowingStateLoss()
  }

  override fun onWindowClosed() {
    fragment.dismissAllowingStateLoss()
  }

  override fun onLoadTimeout() {
    // A generic error toast is shown first, so a timed-out load is reported instead of the dialog
    // just vanishing.
    ZmToast.show(us.zoom.videomeetings.R.string.zm_alert_unknown_error, Toast.LENGTH_LONG)
    fragment.dismissAllowingStateLoss()
  }

  override fun onViewReady() {
    super.onViewReady()
    // Runs after the base setup; initChatAppDataObservers registers nothing and reports an
    // IllegalArgumentException through ThrowUtils if the provider, container logic or container
    // manager is still null.
    initChatAppDataObservers()
  }

  fun showProgressBar() {
    Logger2.e(TAG, "startProgressBar")
    // The base progress bar may be null, and then both methods only log.
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE)
    }
  }

  fun hideProgressBar() {
    Logger2.e(TAG, "endProgressBar")
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Without arguments every field keeps its default: no title, no URL override, containerType 0
    // and no chat data.
    val bundle: Bundle? = fragment.arguments
    if (null != bundle) {
      inputText = bundle.getString("inputText", "")
      isThread = bundle.getBoolean("isThread", false)
      targetUrl = bundle.getString("targetUrl", null)
      title = bundle.getString("title", null)
      // Unlike the other flags, "app" defaults to true when it is absent.
      isApp = bundle.getBoolean("app", true)

      // The meeting process wins over isGroup. The result is what getRunningEnv reports: 36 in
      // the meeting process, else 12 for a group and 11 otherwise.
      containerType = if (AppConfigHolder.getInstance().isConfProcess()) {
        36
      } else {
        if (bundle.getBoolean("isGroup", false)) 12 else 11
      }

      webViewTitleIconType = bundle.getInt("webViewTitleIconType", 0)

      isLauncherApp = bundle.getBoolean("isLauncherApp", false)
      // The cast throws ClassCastException if "data" holds some other Serializable; a missing key
      // gives null.
      chatData = bundle.getSerializable("data") as ZmChatAppModel.Data?

    }
    val rootView = super.onCreateView(inflater, container, savedInstanceState)
    val titleBarContainer = titleBarContainer
    // The smart summary title bar is inflated with attachToRoot false and then added explicitly to
    // the base title bar container, so the lookups on rootView below can find its views.
    titleBarContainer?.addView(
      inflater.inflate(
        us.zoom.videomeetings.R.layout.zm_smart_summary_titlebar, container, false
      )
    )
    titleView = rootView.findViewById<AppCompatTextView?>(us.zoom.videomeetings.R.id.tvSummaryTitle)
    rootContainer = rootView.findViewById<ViewGroup?>(us.zoom.videomeetings.R.id.zapp_common_root)
    pullBarContainer = rootView.findViewById<LinearLayoutCompat?>(
      us.zoom.videomeetings.R.id.pull_bar_container
    )
    // setTitleText does nothing while the title is null or empty; onZappContextReady applies it
    // again and hides the view in that case.
    setTitleText(titleView, title)

    val context = fragment.context
    context?.let {
      // mutate() gives each drawable its own state, so tinting it does not recolor other users of
      // the same resource.
      val rootBackground = it.getDrawable(us.zoom.videomeetings.R.drawable.zm_bottom_draggable_view_bg)?.mutate()
      val pullBarBackground = it.getDrawable(us.zoom.videomeetings.R.drawable.zm_bottom_draggable_pull_bar_bg)?.mutate()
      rootBackground?.let { bg ->
        DrawableCompat.setTint(bg, it.getColor(us.zoom.videomeetings.R.color.zm_v2_summary_title_bg))
        rootView.background = bg
      }
      pullBarBackground?.let { bg ->
        DrawableCompat.setTint(bg, it.getColor(us.zoom.videomeetings.R.color.zm_v2_bottom_drag_view_bar_bg))
        val pullBar = rootView.findViewById<ImageView?>(us.zoom.videomeetings.R.id.pullBar)
        pullBar?.background = bg
      }
    }

    val smartSummaryService = ServiceBridge.getInstance().getService(
      ISmartSummaryService::class.java
    ) as ISmartSummaryService?
    smartSummaryService?.bindAppFragment(fragment)
    return rootView
  }

  override fun onUnbindViewModelProvider(provider: ViewModelProvider?) {
    // The native side is unbound before the base, which is the reverse of the order used in
    // onBindViewModelProvider.
    ZappChatAppNativeCall.getInstance().unbindViewModelProvider()
    super.onUnbindViewModelProvider(provider)
  }

  private var rootContainer: ViewGroup? = null
  private var pullBarContainer: LinearLayoutCompat? = null
  private var fullscreenActionId = 0
  private var halfscreenActionId = 0
  private var bottomSheetBehavior: BottomSheetBehavior<out ViewGroup?>? = null
  private var titleView: AppCompatTextView? = null

  /**
   * Speaks the new sheet state and relabels the pull bar's two custom actions. On STATE_EXPANDED,
   * fullscreenActionId becomes "make halfscreen" and sets STATE_COLLAPSED. On STATE_COLLAPSED, it
   * becomes "make fullscreen" and sets STATE_EXPANDED. halfscreenActionId always hides the sheet.
   * Other states, such as dragging or settling, are ignored, and nothing happens unless spoken
   * feedback is on.
   */
  fun onBottomSheetStateChanged(i: Int) {
    if (rootContainer == null || fragment.activity == null || !AccessibilityUtils.isSpokenFeedbackEnabled(fragment.context)) {
      return
    }
    when (i) {
      // Hiding is only announced; the actions keep their previous labels.
      BottomSheetBehavior.STATE_HIDDEN -> AccessibilityUtils.announceForAccessibility(
        rootContainer, us.zoom.videomeetings.R.string.zm_ax_smart_summary_hidden_state_580495
      )

      BottomSheetBehavior.STATE_EXPANDED -> {
        if (rootContainer != null) {
          announceState(
            "${fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_expanded_580495)}, " +
            "${fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_expanded_fullscreen_state_580495)}, " +
            fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_mode_580495, title)
          )
        }
        if (pullBarContainer != null) {
          // The ids come from setBottomSheetBehavior, so the existing actions are relabeled in
          // place rather than duplicated.
          replaceAccessibilityAction(
            pullBarContainer, fullscreenActionId, fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_make_halfscreen_580495, title), BottomSheetBehavior.STATE_COLLAPSED
          )
          replaceAccessibilityAction(
            pullBarContainer, halfscreenActionId, fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_hide_580495, title), BottomSheetBehavior.STATE_HIDDEN
          )
        }
      }

      BottomSheetBehavior.STATE_COLLAPSED -> {
        if (rootContainer != null) {
          announceState(
            "${fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_collapsed_580495)}, " +
            "${fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_expanded_halfscreen_state_580495)}, " +
            fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_mode_580495, title)
          )
        }
        if (pullBarContainer != null) {
          replaceAccessibilityAction(
            pullBarContainer, fullscreenActionId, fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_make_fullscreen_580495, title), BottomSheetBehavior.STATE_EXPANDED
          )
          replaceAccessibilityAction(
            pullBarContainer, halfscreenActionId, fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_hide_580495, title), BottomSheetBehavior.STATE_HIDDEN
          )
        }
      }
    }
  }

  override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
    // Listeners and pending callbacks are wired here only on a first creation. When restoring
    // from saved state nothing below runs.
    if (savedInstanceState != null) {
      return
    }

    // The container reports web view events, window closes and container events back to this
    // object.
    val logic = containerLogic
    if (logic != null) {
      logic.setWebViewEventListener(this)
      logic.setBackEnabled(true)
      logic.setWindowCloseListener(this)
      logic.setContainerListener(this)
    }
    // Without a provider no context is requested, and the view stays without a ZappContext from
    // this path.
    val provider = viewModelProvider ?: return
    val vm = provider[ZappViewModel::class.java]
    if (isLauncherApp) {
      val commonZappModule = ZappCommonSdkService.getPtInstance().getBaseCommonModule()
      if (commonZappModule != null) {
        val zappLauncherType =
          if (AppConfigHolder.getInstance().isConfProcess()) 1 else 0
        val commonZapp = commonZappModule.getCommonZapp()
        commonZapp.getZappLauncherContext(zappLauncherType, vm)
      }
    } else if (chatData != null) {
      // If no open chat-app context can be built from chatData, no pending callback is registered.
      val chatAppContext = ChatAppContextHelper.getOpenChatAppContext(zappAppInst, chatData!!)
      if (chatAppContext != null) {
        val zappInstance = ZappCommonSdkService.getInstance(
          zappAppInst
        )
        zappInstance.addPendingCallbackUI(chatAppContext, vm)
      }
    }
  }

  override fun onBindViewModelProvider(provider: ViewModelProvider) {
    // The base binds first and then the native side, which mirrors the order in
    // onUnbindViewModelProvider.
    super.onBindViewModelProvider(provider)
    ZappChatAppNativeCall.getInstance().bindViewModelProvider(provider)
  }

  override fun onZappContextReady(ghostZappContext: ZappProtos.ZappContext?) {
    // The title is applied again here because the view may not have had it at creation; the view
    // is hidden when the title is empty.
    if (titleView != null) {
      setTitleText(titleView, title)
      titleView!!.visibility = if (StringUtils.isEmptyOrNull(title)) View.GONE else View.VISIBLE
    }

    super.onZappContextReady(ghostZappContext)
  }

  /**
   * Puts the spoken text into the root container's content description, focuses it and sends an
   * accessibility focus event after DEFAULT_DELAY.
   */
  private fun announceState(contentDescription: String) {
    if (rootContainer == null || fragment.activity == null || !AccessibilityUtils.isSpokenFeedbackEnabled(fragment.context)) {
      return
    }

    if (rootContainer != null) {
      rootContainer!!.contentDescription = contentDescription
      // Without focusability in touch mode, requestFocus fails while the device is in touch mode.
      rootContainer!!.isFocusableInTouchMode = true
      rootContainer!!.requestFocus()
      AccessibilityUtils.sendAccessibilityFocusEvent(rootContainer, DEFAULT_DELAY)
    }
  }

  override fun onDestroyView() {
    val containerManager = this.containerManager
    if (containerManager != null) {
      val webView = containerManager.getZappWebView()
      if (webView != null) {
        // Removes the swipe listener installed in onWebViewCreated, so swipes on a lingering web
        // view no longer change the sheet.
        webView.getWebView()?.setOnTouchEventListener(null)
      }
    }
    super.onDestroyView()
    if (bottomSheetBehavior != null) {
      // This is the same callback instance that setBottomSheetBehavior added.
      bottomSheetBehavior!!.removeBottomSheetCallback(bottomSheetCallback)
    }
    val chatAppService = ServiceBridge.getInstance().getService(
      ISmartSummaryService::class.java
    ) as ISmartSummaryService?
    chatAppService?.unBindAppFragment()
  }

  private fun setTitleText(
    titleView: AppCompatTextView?,
    title: String?,
  ) {
    if (titleView != null && !StringUtils.isEmptyOrNull(title)) {
      titleView.text = title
      titleView.contentDescription = title
      titleView.isFocusableInTouchMode = true
      // Posting defers the badge until the view's queue runs; the plain title set above stays if
      // the badge does not apply.
      titleView.post {
        applyTitleWithBadge(title, titleView)
      }
    }
  }

  /**
   * Appends two spaces and puts the drawable on the last one. For example, "Recap" becomes "Recap
   * " of length 7, and the span covers index 6 to 7, leaving one space before the badge. The
   * content description becomes the title, a space and the badge text. If the drawable is null,
   * the plain title stays.
   */
  private fun applyTitleWithBadge(title: String?, textView: AppCompatTextView) {
    val suffix = "  "
    val displayTitle = title + suffix
    val spannableString = SpannableString(displayTitle)
    if (webViewTitleIconType != 1) {
      return
    }
    var drawable = fragment.context?.getDrawable(us.zoom.videomeetings.R.drawable.zm_badge_free_trial)
    val badgeDesc = fragment.context?.getString(us.zoom.videomeetings.R.string.zm_free_trial_560850)
    if (drawable != null) {
      // The bounds must be set to the intrinsic size, or the span draws the drawable with empty
      // bounds.
      drawable.setBounds(
        0,
        0,
        drawable.intrinsicWidth,
        drawable.intrinsicHeight
      )
      val imageSpan = DrawableSpan(drawable)
      spannableString.setSpan(
        imageSpan,
        spannableString.length - 1,
        spannableString.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
      textView.text = spannableString
      textView.contentDescription = "$title $badgeDesc"

    }
  }

  /**
   * Works only after onCreateView; with no pull bar found, even the behavior is not stored, so
   * swipes and accessibility commands have no effect. The returned action ids are kept for
   * relabeling, and the starting labels match the collapsed case.
   */
  fun setBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<out ViewGroup?>?) {
    if (pullBarContainer == null) return
    this.bottomSheetBehavior = bottomSheetBehavior
    fullscreenActionId = ViewCompat.addAccessibilityAction(
      pullBarContainer!!,
      fragment.getString(
        us.zoom.videomeetings.R.string.zm_ax_smart_summary_make_fullscreen_580495,
        title
      ),
      createStateCommand(BottomSheetBehavior.STATE_EXPANDED)
    )
    halfscreenActionId = ViewCompat.addAccessibilityAction(
      pullBarContainer!!,
      fragment.getString(us.zoom.videomeetings.R.string.zm_ax_smart_summary_hide_580495, title),
      createStateCommand(BottomSheetBehavior.STATE_HIDDEN)
    )
    this.bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
  }

  /**
   * Forwards only state changes; slide offsets are ignored.
   */
  private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      onBottomSheetStateChanged(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
  }

  private fun createStateCommand(state: Int): AccessibilityViewCommand {
    // The behavior is read when the command runs, not when it is created, and the action reports
    // itself handled even when no behavior is set.
    return AccessibilityViewCommand { _: View, _: AccessibilityViewCommand.CommandArguments? ->
      if (bottomSheetBehavior != null) {
        bottomSheetBehavior!!.state = state
      }
      true
    }
  }

  private fun replaceAccessibilityAction(
    view: View?,
    actionId: Int,
    label: String?,
    state: Int,
  ) {
    ViewCompat.replaceAccessibilityAction(
      view!!,
      AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, null),
      label,
      createStateCommand(state)
    )
  }

  override fun onWebViewCreated(webView: ZmSafeWebView, appId: String?) {
    webView.setBackground(fragment.context?.getDrawable(us.zoom.videomeetings.R.drawable.zm_zapp_webview_bg))
    webView.setBackgroundColor(Color.TRANSPARENT)
    webView.setJsInterface(ConfigJsInterface.create())
    // A downward swipe collapses an expanded sheet only when the page cannot scroll up, and it
    // hides a collapsed sheet. An upward swipe expands a collapsed sheet. A downward swipe on an
    // expanded sheet whose page can still scroll up changes nothing.
    webView.setOnTouchEventListener(object : ZmSafeWebView.OnTouchEventListener {
      override fun onSwipeDown() {
        if (!webView.canScrollUp() && bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
          bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
          return
        }
        if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
          bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
          return
        }
      }

      override fun onSwipeUp() {
        if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
          bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
          return
        }
      }

      override fun getSwipeThreshold(): Int {
        return 10
      }
    })
  }

  private fun initChatAppDataObservers() {
    val viewModelProvider = viewModelProvider
    if (viewModelProvider == null || containerLogic == null || this.containerManager == null) {
      ThrowUtils.wrapAndThrow(IllegalArgumentException("mProvider, mZappImpl or mContainerManager is null"))
      return
    }
    val chatAppViewModel = viewModelProvider[ChatAppViewModel::class.java]
    chatAppViewModel.setId(StringUtils.safeString(this.inputText))
    chatAppViewModel.setVisibility(this.isThread)

    val livedata = chatAppViewModel.getContentData()
    // Observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed.
    livedata.observe(fragment.viewLifecycleOwner) { chatAppData ->
      if ("closeModal" == chatAppData?.getText()) {
        fragment.dismissAllowingStateLoss()
      }
    }


    val zappViewModel = viewModelProvider[ZappViewModel::class.java]
    zappViewModel.getDataEvent()
      .observe(fragment.viewLifecycleOwner) { zappDataEvent ->
        val type = zappDataEvent.getEventType()
        // Events of type 0 are ignored. For other types, the web view for the event id reloads: it
        // loads its original URL again, or calls reload when that URL is empty. If no web view
        // matches, nothing happens.
        if (type == 0) {
          return@observe
        }

        val eventId = zappDataEvent.getEventId()
        var appId: String? = null
        var safeWebView: ZmSafeWebView? = null
        val webView = containerManager?.findWebView(eventId)
        if (webView != null) {
          safeWebView = webView.getWebView()
        }
        if (safeWebView != null) {
          appId = safeWebView.getOriginalUrl()
        }
        if (StringUtils.isEmptyOrNull(appId)) {
          safeWebView?.reload()
        } else {
          webView?.loadUrl(appId!!)
        }
      }

    val contentDataLiveData = zappViewModel.getZappContext()
    // Example: with targetUrl set, each incoming context is rebuilt with that home URL, while the
    // original context object stays unchanged. With no targetUrl, the context passes through as
    // is.
    contentDataLiveData.observe(fragment.viewLifecycleOwner) { originalContext ->
      val newContext: ZappProtos.ZappContext =
        if (!StringUtils.isEmptyOrNull(targetUrl)) originalContext.toBuilder().setHomeUrl(targetUrl)
          .build()
        else originalContext
      onZappContextReady(newContext)
    }
  }

  companion object {
    const val TAG: String = "IMSmartSummaryUI"

    /**
     * The default delay of making an accessibility event.
     */
    private const val DEFAULT_DELAY: Long = 200
  }
}
