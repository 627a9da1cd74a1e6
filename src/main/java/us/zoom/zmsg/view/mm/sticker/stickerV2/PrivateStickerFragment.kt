/*
 * Shows the user's private stickers in a ViewStub panel that initStickerManager creates together
 * with a StickerManager, and both must exist before any other method touches them. show inflates
 * the stub at most once, and the inflate listener calls bindStickerView. bindStickerView finds the
 * PrivateStickerListView, fills it from the manager, forwards clicks, and installs an action
 * listener that calls refresh after successful results. notifyAction sends typed results to that
 * listener, and refresh reloads stickers from the messenger and pushes them into the list.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewStub
import kotlin.jvm.JvmStatic
import us.zoom.videomeetings.R
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.sticker.Sticker
import us.zoom.zmsg.sticker.StickerManager
import us.zoom.zmsg.view.mm.sticker.PrivateStickerListView

abstract class PrivateStickerFragment : AnimationDialogFragment(), EmojiPanel, ChatContext {

    companion object {
        /**
         * The action codes are distinct bit values, but notifyAction matches exact values, so a
         * combined value such as 3 reaches no branch and is ignored.
         */
        const val ACTION_RESULT: Int = 1
        const val ACTION_REQUEST: Int = 2
        const val ACTION_SOURCE_FILE: Int = 4
        const val ACTION_SIMPLE: Int = 8

        @JvmStatic
        fun getStickerPanelHeight(context: Context): Int {
            return StickerManager.getStickerHeight(context)
        }
    }

    private lateinit var mViewStub: ViewStub
    private lateinit var mStickerManager: StickerManager
    private var stickerListView: PrivateStickerListView? = null
    /**
     * Guards inflation, because a ViewStub leaves its parent when inflated and cannot be inflated
     * again.
     */
    private var isStubInflated = false

    private var actionListener: StickerActionListener? = null
    private var clickListener: StickerClickListener? = null
    private var isChatEmojiEnabled = true
    private var isSelectedEmojiEnabled = false

    override fun isPanelShown(): Boolean {
        return stickerListView?.isShown() == true
    }


    override fun refresh() {
        val messenger: MessengerInstance =
            getMessengerInst()
        // The manager reloads from the messenger first, so the list then receives the fresh
        // sticker set; before binding, only the manager is reloaded.
        mStickerManager.reloadStickers(messenger)
        if (null != stickerListView) {
            stickerListView!!.updateStickers(
                messenger, mStickerManager.getStickers()
            )
        }
    }

    fun onRequestCompleted(req_id: String?, result: Int) {}

    fun initStickerManager(context: Context) {
        mViewStub = ViewStub(context, R.layout.zm_private_sticker_list_stub)
        mStickerManager = StickerManager(context, getMessengerInst())
    }

    fun bindStickerView(stickerView: View) {
        stickerListView = stickerView.findViewById<PrivateStickerListView>(R.id.privateStickerListView)
        // A local copy of the mutable property lets the null check smart-cast.
        val stickerListView = stickerListView

        if (null != stickerListView) {
            val messenger: MessengerInstance =
                getMessengerInst()
            stickerListView.updateStickers(messenger, mStickerManager.getStickers())
            stickerListView.setOnStickerClickListener { sticker ->
                sticker?.let { clickListener?.onStickerClick(it) }
            }
            // Binding replaces any listener passed earlier to setOnPrivateStickerActionListener,
            // so from then on notifyAction only triggers refreshes.
            setOnPrivateStickerActionListener(object :
                StickerActionListener {
                override fun onRequestResult(req_id: String?, result: Int, stickerId: String?) {
                    // Only result 0 triggers a refresh, and other results are ignored.
                    if (result == 0) {
                        refresh()
                    }
                }

                override fun onSourceFileResult(result: Int, src_file_id: String?, stickerId: String?) {
                    if (result == 0) {
                        refresh()
                    }
                }

                override fun onStickerResult(result: Int, stickerId: String?) {
                    if (result == 0) {
                        refresh()
                    }
                }

                override fun onRefresh() {
                    refresh()
                }
            })
        }
    }

    override fun getRoot(): View? {
        // After inflation the stub is replaced in its parent by the inflated layout, so the stub
        // returned here is no longer attached.
        return mViewStub
    }

    override fun hasData(): Boolean {
        // Always true, even before any stickers are loaded.
        return true
    }

    override fun hide() {
        // Once the stub has been inflated, setting its visibility is applied to the inflated
        // layout instead.
        mViewStub.visibility = View.GONE
    }

    override fun onKeyboardHeightChanged(height: Int) {
    }

    override fun setDisallowControlActivityTouch(disallowControlActivityTouch: Boolean) {
    }

    override fun show() {
        // inflateStub inflates the stub only once, through its listener, which binds the list.
        inflateStub()
        mViewStub.visibility = View.VISIBLE
    }

    fun inflateStub() {
        if (isStubInflated) {
            return
        }
        // The listener is set before inflate so that bindStickerView runs while the stub is being
        // inflated.
        mViewStub.setOnInflateListener { stub, inflated ->
            bindStickerView(inflated)
        }
        // The stub must already be inside a parent ViewGroup, or inflate throws and isStubInflated
        // stays false.
        mViewStub.inflate()
        isStubInflated = true
    }

    fun setOnPrivateStickerActionListener(listener: StickerActionListener) {
        this.actionListener = listener
    }

    fun setOnClickPrivateStickerListener(clickListener: StickerClickListener) {
        this.clickListener = clickListener
    }

    fun notifyAction(
        actionType: Int,
        result: Int,
        stickerId: String?,
        reqId: String?,
        srcFileId: String?
    ) {
        actionListener?.also { listener ->
            when (actionType) {
                ACTION_RESULT -> listener.onStickerResult(result, stickerId)
                ACTION_SIMPLE -> listener.onRefresh()
                ACTION_REQUEST -> listener.onRequestResult(reqId, result, stickerId)
                ACTION_SOURCE_FILE -> listener.onSourceFileResult(result, srcFileId, stickerId)
            }
        }
    }

    fun refreshEmojiSettings() {
        val zoomMessenger = getMessengerInst().getZoomMessenger()
        if (null != zoomMessenger) {
            // When getZoomMessenger returns null, both flags keep their earlier values, which
            // start as true and false.
            isChatEmojiEnabled = getMessengerInst().isChatEmojiEnabled()
            isSelectedEmojiEnabled = zoomMessenger.isSelectedChatEmojiEnabled()
        }
    }

    /**
     * Being a fun interface, it can be passed as a Kotlin lambda.
     */
    fun interface StickerClickListener {
        fun onStickerClick(event: Sticker)
    }

    interface StickerActionListener {
        fun onStickerResult(result: Int, stickerId: String?)
        fun onSourceFileResult(result: Int, src_file_id: String?, stickerId: String?)
        fun onRequestResult(req_id: String?, result: Int, stickerId: String?)
        fun onRefresh()
    }
}
