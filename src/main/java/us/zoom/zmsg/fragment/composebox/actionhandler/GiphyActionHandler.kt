/*
 * Reacts to compose-box actions by showing the Giphy dialog and keeping it in step with the
 * keyboard. The constructor is private, so a handler is built only through
 * GiphyViewHolder.createActionHandler, and the holder's subclass supplies the host and the
 * fragment. On ShowGiphy the fragment is taken from the holder once, wired with a search listener
 * and a preview click callback, then shown and cached. Later keyboard open and close actions reach
 * only that cached fragment, and GiphySearchListener also reads it back through this handler.
 */
package us.zoom.zmsg.fragment.composebox.actionhandler

import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBoxHost
import us.zoom.zmsg.fragment.composebox.ComposePayload
import us.zoom.zmsg.view.GiphyPreviewView
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment

class GiphyActionHandler private constructor(internal val viewHolder: GiphyViewHolder) :
    ComposeActionListener {

    /**
     * Stays null until the first ShowGiphy that finds an activity; after that it holds the
     * fragment that later shows, keyboard actions and GiphySearchListener all use.
     */
    internal var giphyFragment: GiphyFragment? = null

    abstract class GiphyViewHolder(val chain: ComposeBoxHost) {

        /**
         * Fragment that shows Giphy
         */
        abstract val giphyFragment: GiphyFragment

        /**
         * Callback of giphyFragment.setGiphyPreviewItemClickListener
         */
        abstract fun onPreviewItemClick(item: GiphyPreviewView.GiphyItem)

        fun createActionHandler(): GiphyActionHandler {
            return GiphyActionHandler(this)
        }
    }

    override fun onAction(action: Action, data: ComposePayload) {

        if (action == Action.ShowGiphy) {
            showGiphy()
        } else if (action == Action.OnKeyboardOpen) {
            // Keyboard-open events are forwarded only once a fragment has been shown and it
            // reports stickers enabled.
            if (this.giphyFragment != null && giphyFragment?.isStickerEnabled == true) {
                giphyFragment?.onKeyboardOpen()
            }
        } else if (action == Action.OnKeyboardClosed) {
            if (this.giphyFragment != null && giphyFragment?.isStickerEnabled == true) {
                giphyFragment?.adjustTabletLayout()
            }
            // The content offset is reset on every close, even when stickers are disabled; the ?.
            // makes this do nothing before the first show.
            giphyFragment?.setContentOffset(0)
        }
    }

    private fun showGiphy() {
        // Without an activity there is no fragment manager, so nothing is shown and nothing is
        // cached.
        val activity = viewHolder.chain.activity ?: return
        // Listeners are attached only the first time the holder's fragment is taken; later calls
        // reuse the cached fragment without wiring it again.
        val giphyFragment = giphyFragment ?: viewHolder.giphyFragment.also {
            it.setOnSearchListener(GiphySearchListener(it, this))
            it.setGiphyPreviewItemClickListener(object : GiphyPreviewView.OnGiphyPreviewItemClickListener {
                override fun onItemClick(item: GiphyPreviewView.GiphyItem) {
                    viewHolder.onPreviewItemClick(item)
                    // A picked item first goes to the holder's callback, and only then is the
                    // dialog closed.
                    it.dismiss()
                }
            })
        }
        giphyFragment.show(activity.supportFragmentManager, "GiphyFragment")
        // Cached only after show is called, so the first keyboard event after showing already
        // finds the fragment.
        this.giphyFragment = giphyFragment
    }

    private fun dismissGiphy() {
        val activity = viewHolder.chain.activity ?: return
        with(activity.supportFragmentManager.findFragmentByTag("GiphyFragment")) {
            if (this != null && this.isVisible && this.isAdded && this is ZMDialogFragment) {
                dismiss()
            }
        }
    }
}
