/*
 * Shows Giphy results in a dialog, with a GiphyPreviewView stacked above a fixed-height logo
 * strip, and passes Giphy messenger callbacks into that view. onCreate picks a full-screen theme
 * on phones, and onCreateView builds the whole view tree in code. onViewCreated registers
 * messengerUIListener and onDestroyView removes it, so callbacks arrive only while a view exists.
 * The setters only store the dismiss, search, send and item listeners; buildViews passes them to
 * the preview, so they must be set before the view is created. On tablets the dialog is resized to
 * a centered square in onResume and adjustTabletLayout, and to the visible-frame height in
 * onKeyboardOpen.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.GiphyPreviewView

abstract class GiphyFragment : ZMDialogFragment(), EmojiPanel, ChatContext {

    companion object {
        const val TAG = "GiphyFragment"
    }

    private var previewView: GiphyPreviewView? = null
    private var rootLayout: LinearLayout? = null
    private var logoLayout: LinearLayout? = null
    /**
     * Only written through markPendingShow and setPendingShow and read back through isPendingShow;
     * nothing in this class acts on the flag.
     */
    private var pendingShow = false
    /**
     * Loaded in loadSettings from the "keyboard_height" preference, with 0 when the preference is
     * absent.
     */
    private var keyboardHeight = 0
    /**
     * When set, show and hide toggle this outer container together with rootLayout; when null,
     * only rootLayout changes.
     */
    private var parentContainer: ViewGroup? = null
    private var sendClickListener: View.OnClickListener? = null
    private var giphyPreviewItemClickListener: GiphyPreviewView.OnGiphyPreviewItemClickListener? = null
    private var searchListener: GiphyPreviewView.OnSearchListener? = null
    /**
     * Read from the chat options each time the view is created; setCompactVisibility uses it to
     * decide whether un-hiding is allowed.
     */
    var isStickerEnabled = false

    override fun setDisallowControlActivityTouch(disallowControlActivityTouch: Boolean) {}

    override fun refresh() {}

    fun isPendingShow(): Boolean {
        return pendingShow
    }

    override fun isPanelShown(): Boolean {
        // isShown is false if rootLayout or any ancestor is not visible or not attached, so a
        // VISIBLE root inside a hidden container still counts as not shown.
        return isAdded && rootLayout?.isShown == true
    }

    fun setPendingShow(pendingShow: Boolean) {
        this.pendingShow = pendingShow
    }

    fun markPendingShow() {
        pendingShow = true
    }

    fun setParentContainer(parentContainer: ViewGroup?) {
        this.parentContainer = parentContainer
    }

    override fun hide() {
        // Before the fragment is added this returns early, so parentContainer keeps its
        // visibility.
        if (!isAdded) return
        parentContainer?.also {
            it.visibility = View.GONE
        }
        rootLayout?.also {
            it.visibility = View.GONE
        }
    }

    override fun show() {
        if (!isAdded) return
        parentContainer?.also {
            it.visibility = View.VISIBLE
        }
        rootLayout?.also {
            it.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new previewView, logoLayout and rootLayout are built on every view creation, replacing
        // any earlier ones.
        loadSettings()
        buildViews(requireContext())
        return rootLayout
    }

    private fun loadSettings() {
        isStickerEnabled = getChatOption().isEnablePrivateSticker()
        keyboardHeight =
            PreferenceUtil.readIntValue("keyboard_height", 0)
    }

    override fun onKeyboardHeightChanged(height: Int) {}

    override fun onResume() {
        super.onResume()
        if (ZmDeviceUtils.isTabletNew()) {
            // The side is 90% of the shorter screen dimension; for a 1080x1920 display, min(1080,
            // 1920) = 1080 and 1080 * 0.9 = 972 px, so the window is 972x972.
            val width = (Resources.getSystem().displayMetrics.widthPixels.coerceAtMost(Resources.getSystem().displayMetrics.heightPixels) * 0.9).toInt()
            dialog?.window?.setLayout(width, width)
            dialog?.window?.setGravity(Gravity.CENTER)
            previewView?.setPanelWidth(width)
        }
        // The preview is resumed only when it is VISIBLE, so a preview hidden by
        // setPreviewVisibility or setCompactVisibility is not resumed.
        previewView?.takeIf { it.visibility == View.VISIBLE }?.onResume()
    }

    override fun hasData(): Boolean {
        return previewView?.hasData() == true
    }

    override fun dismiss() {
        super.dismiss()
        // The preview is notified after the dialog is dismissed, so its onDismiss runs on every
        // dismiss path that reaches this override.
        previewView?.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ZmDeviceUtils.isTabletNew()) {
            // Tablets keep the default dialog style, and onResume later sizes them into a centered
            // square.
            setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar_Fullscreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerUIListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerUIListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val lp = window?.attributes
        // Phone dialogs are anchored to the top; on tablets, onResume and the other resize methods
        // later replace this with CENTER.
        lp?.gravity = Gravity.TOP
        if (lp != null) {
            dialog.window?.setAttributes(lp)
        }
        return dialog
    }

    fun buildViews(ctx: Context) {
        // With height 0 and weight 1, the preview fills whatever the 48dp logo strip leaves in the
        // vertical root, but it never gets shorter than 50dp.
        previewView = GiphyPreviewView(ctx, getMessengerInst()).also { preview ->
            preview.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).apply {
                weight = 1f
            }
            preview.minimumHeight = UiUtils.dpToPxWithContext(ctx, 50f)
        }

        logoLayout = LinearLayout(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPxWithContext(ctx, 48f)
            )
            contentDescription =
                context.getString(R.string.zm_accessibility_mm_logo_giphy_426208)
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            setPadding(
                0, 0,
                resources.getDimensionPixelOffset(R.dimen.zm_padding_normal_size), 0
            )
            val logo = ImageView(ctx).apply {
                val logoParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                val margin = resources.getDimensionPixelOffset(R.dimen.zm_margin_medium_plus)
                logoParams.setMargins(0, margin, 0, margin)
                layoutParams = logoParams
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                setBackgroundResource(R.drawable.zm_mm_emoji_panle_type_bg)
                setImageResource(R.drawable.zm_mm_giphy_logo)
                // The logo follows the strip's pressed and selected state, so its background
                // drawable reflects taps on the whole strip.
                isDuplicateParentStateEnabled = true
            }
            addView(logo)
            setBackgroundColor(resources.getColor(R.color.zm_white))
        }

        // Set listeners for preview view
        previewView?.apply {
            // The dismiss button goes through this fragment's dismiss override, so the preview
            // also gets onDismiss.
            setDismissButtonClickListener { this@GiphyFragment.dismiss() }
            setOnSearchListener(searchListener)
            // The send listener is passed only when it is non-null; the search and item listeners
            // are passed even when null.
            sendClickListener?.let { setSendButtonClickListener(it) }
            setmGiphyPreviewItemClickListener(giphyPreviewItemClickListener)
            // The preview reloads only after all listeners are attached, so the first results
            // already reach them.
            reload()
        }

        rootLayout = LinearLayout(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            id = R.id.container
            orientation = LinearLayout.VERTICAL
            addView(previewView)
            addView(logoLayout)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (ZmDeviceUtils.isTabletNew()) {
            previewView?.onConfigurationChanged()
        }
    }

    fun onKeyboardOpen() {
        if (ZmDeviceUtils.isTabletNew()) {
            val width = (Resources.getSystem().displayMetrics.widthPixels.coerceAtMost(Resources.getSystem().displayMetrics.heightPixels) * 0.9).toInt()
            val r = Rect()
            rootLayout?.getWindowVisibleDisplayFrame(r)
            // The height is the window's visible display frame, so the dialog shrinks to the area
            // above the keyboard; for a frame with top 0 and bottom 1200 on a 1080x1920 screen,
            // the dialog is 972x1200.
            dialog?.window?.setLayout(width, r.bottom - r.top)
            dialog?.window?.setGravity(Gravity.CENTER)
            previewView?.setPanelWidth(width)
        }
    }

    /** Keeps the panel's content this many pixels above its bottom (the keyboard's share); 0 puts it back. */
    fun setContentOffset(offset: Int) {
        // Only the bottom padding is replaced, and the other three sides keep their current
        // values.
        rootLayout?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, offset) }
    }

    // On tablets the dialog is a centered square at 90% of the shorter screen side.
    fun adjustTabletLayout() {
        if (ZmDeviceUtils.isTabletNew()) {
            val width = (Resources.getSystem().displayMetrics.widthPixels.coerceAtMost(Resources.getSystem().displayMetrics.heightPixels) * 0.9).toInt()
            dialog?.window?.setLayout(width, width)
            dialog?.window?.setGravity(Gravity.CENTER)
            previewView?.setPanelWidth(width)
        }
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the layout params back makes the view apply the new height at the next layout
        // pass.
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Each override calls super first and then forwards to the method of the same name on this
     * fragment; the download result goes to onGiphyDownloaded.
     */
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_GetGIFFromGiphyResultIml(
            result: Int,
            reqID: String?,
            giphyIds: List<String?>?,
            msgStr: String?,
            sessionID: String?
        ) {
            super.Indicate_GetGIFFromGiphyResultIml(result, reqID, giphyIds, msgStr, sessionID)
            this@GiphyFragment.Indicate_GetGIFFromGiphyResultIml(result, reqID, giphyIds, msgStr, sessionID)
        }

        override fun Indicate_DownloadGIFFromGiphyResultIml(
            result: Int,
            reqID: String?,
            url: String?,
            localPath: String?,
            sessionID: String?,
            giphyID: String?
        ) {
            super.Indicate_DownloadGIFFromGiphyResultIml(result, reqID, url, localPath, sessionID, giphyID)
            this@GiphyFragment.onGiphyDownloaded(result, sessionID, giphyID)
        }

        override fun Indicate_GetHotGiphyInfoResult(
            result: Int,
            reqID: String?,
            giphyIds: List<String?>?,
            msgStr: String?,
            sessionID: String?
        ) {
            super.Indicate_GetHotGiphyInfoResult(result, reqID, giphyIds, msgStr, sessionID)
            this@GiphyFragment.Indicate_GetHotGiphyInfoResult(result, reqID, giphyIds, msgStr, sessionID)
        }
    }

    fun onGiphyDownloaded(result: Int, sessionID: String?, giphyID: String?) {
        previewView?.onGiphyDownloaded(result, sessionID, giphyID)
    }

    fun Indicate_GetHotGiphyInfoResult(
        result: Int,
        reqID: String?,
        giphyIds: List<String?>?,
        msgStr: String?,
        sessionID: String?
    ) {
        // Any nonzero result sets preview status 2 and returns, so the preview gets no info list
        // for that request.
        if (result != 0) {
            previewView?.setStatus(2)
            return
        }
        val infos: MutableList<IMProtos.GiphyMsgInfo?> = ArrayList()
        // A null or empty id list still reaches setGiphyInfos as an empty list. Blank ids, ids
        // with no stored info, and every id when getZoomMessenger returns null are skipped; for
        // ids ["a", "", null, "b"] where only "a" has info, the list is [info(a)].
        if (giphyIds != null && !giphyIds.isEmpty()) {
            for (gifImageId in giphyIds) {
                val zoomMessenger =
                    getMessengerInst().getZoomMessenger()
                if (zoomMessenger != null && !TextUtils.isEmpty(gifImageId)) {
                    val info = zoomMessenger.getGiphyInfo(gifImageId)
                    if (null == info) continue
                    infos.add(info)
                }
            }
        }
        previewView?.setGiphyInfos(getMessengerInst(), sessionID, msgStr, infos)
    }

    override fun getRoot(): View? {
        return rootLayout
    }

    fun Indicate_GetGIFFromGiphyResultIml(
        result: Int,
        reqID: String?,
        giphyIds: List<String?>?,
        msgStr: String?,
        sessionID: String?
    ) {
        // Hot and searched results are handled the same way: a nonzero result sets status 2,
        // otherwise the ids are resolved to GiphyMsgInfo with blank and unknown ids skipped.
        if (result != 0) {
            previewView?.setStatus(2)
            return
        }
        val infos: MutableList<IMProtos.GiphyMsgInfo?> = ArrayList()
        if (giphyIds != null && !giphyIds.isEmpty()) {
            for (gifImageId in giphyIds) {
                val zoomMessenger =
                    getMessengerInst().getZoomMessenger()
                if (zoomMessenger != null && !TextUtils.isEmpty(gifImageId)) {
                    val info = zoomMessenger.getGiphyInfo(gifImageId)
                    if (null == info) continue
                    infos.add(info)
                }
            }
        }
        previewView?.setGiphyInfos(getMessengerInst(), sessionID, msgStr, infos)
    }

    fun isPreviewReady(): Boolean {
        // Gives the same answer as hasData.
        return previewView?.hasData() == true
    }

    fun setGiphyPreviewItemClickListener(giphyPreviewItemClickListener: GiphyPreviewView.OnGiphyPreviewItemClickListener) {
        this.giphyPreviewItemClickListener = giphyPreviewItemClickListener
    }

    fun setOnSearchListener(searchListener: GiphyPreviewView.OnSearchListener) {
        this.searchListener = searchListener
    }

    fun setOnSendClickListener(sendClickListener: View.OnClickListener) {
        this.sendClickListener = sendClickListener
    }

    fun reloadPreview() {
        previewView?.reload()
    }

    fun updatePreviewVisibility(visible: Int) {
        // The int is used both as the preview's own setting and as the logo strip's View
        // visibility, so it is expected to be View.VISIBLE, INVISIBLE or GONE.
        previewView?.setPreviewVisible(visible)
        logoLayout?.visibility = visible
    }

    fun setPreviewVisibility(visibility: Int) {
        previewView?.visibility = visibility
    }


    fun setCompactVisibility(isHide: Boolean) {
        // Hiding always hides both views, but un-hiding happens only when private stickers are
        // enabled; otherwise both keep their current visibility.
        if (isHide) {
            previewView?.visibility = View.GONE
            logoLayout?.visibility = View.GONE
        } else if (isStickerEnabled) {
            previewView?.visibility = View.VISIBLE
            logoLayout?.visibility = View.VISIBLE
        }
    }
}
