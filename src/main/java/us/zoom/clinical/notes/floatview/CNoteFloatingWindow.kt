/*
 * Hosts the clinical-notes web view in a system floating window. Initialization inflates the card
 * layout and sizes it from screen and dimension values. Showing the window attaches a shared large
 * web view into the card, and hiding it detaches that view again, so the view lives in only one
 * parent at a time.
 */
package us.zoom.clinical.notes.floatview

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import com.galsalin.pip.ui.AbsFloatingWindow
import kotlin.math.min
import us.zoom.clinical.notes.floatwebview.FloatViewWebViewManger
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmClinicalNotesFloatingWindowBinding

class CNoteFloatingWindow(val ctx: Context) : AbsFloatingWindow(ctx) {

    /**
     * Inflated once, when the object is constructed. Every later initialize reuses this same view
     * tree.
     */
    private val binding: ZmClinicalNotesFloatingWindowBinding =
        ZmClinicalNotesFloatingWindowBinding.inflate(LayoutInflater.from(context))

    override fun onPositionChanged(x: Float, y: Float) {}

    override fun initialize4() {
        super.initialize4()

        // Clearing the children first means a repeated initialize does not stack a second copy of
        // the root.
        removeAllViews()
        addView(binding.root)

        binding.root.updateLayoutParams {
            // The smaller screen side is used, so the width fits in either orientation. For
            // example, 1080x2340 gives 1080.
            width = min(UiUtils.getScreenWidth(ctx), UiUtils.getScreenHeight(ctx))
            // The height is the web view height plus its top and bottom margins, all resolved to
            // pixels.
            height = getDimenPixelSize(ctx, R.dimen.float_webview_height) +
                    getDimenPixelSize(ctx, R.dimen.float_webview_margin_top) +
                    getDimenPixelSize(ctx, R.dimen.float_webview_margin_bottom)


            Logger2.info(TAG, "updateLayoutParams width=$width height=$height")

        }


    }

    override fun hideWindow2() {
        super.hideWindow2()

        // Detaching here frees the shared web view so that another parent can take it.
        FloatViewWebViewManger.tryRemoveBigFromParent()
    }

    override fun showWindow2(params: (WindowManager.LayoutParams) -> Unit) {
        super.showWindow2(params)
        // The card is attached only after the base window is shown.
        FloatViewWebViewManger.tryAddBigToParent(binding.cardview)
    }

    /**
     * Resolves from the window's own context, not from the parameter.
     */
    private fun getDimenPixelSize(context: Context, res: Int): Int {
        return ctx.resources.getDimensionPixelSize(res)
    }

    companion object {
        private const val TAG = "ZmFloatingActionView"
    }
}
