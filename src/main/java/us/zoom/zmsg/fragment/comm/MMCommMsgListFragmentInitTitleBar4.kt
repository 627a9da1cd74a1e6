package us.zoom.zmsg.fragment.comm

import android.view.View
import android.widget.Button
import android.widget.ImageButton

internal class MMCommMsgListFragmentInitTitleBar4(
    private val cmlBtnBack: ImageButton?,
    private val cmlBtnClose: Button?
) : (Boolean) -> Unit {
    /**
     * Single-tab mode shows Close and hides Back; otherwise the reverse.
     * A null button is skipped.
     */
    override fun invoke(isSingleTabMode: Boolean) {
        val backButton: ImageButton? = cmlBtnBack
        if (backButton != null) {
            backButton.setVisibility(if (isSingleTabMode) View.GONE else View.VISIBLE)
        }
        val button: Button? = cmlBtnClose
        if (button != null) {
            button.setVisibility(if (isSingleTabMode) View.VISIBLE else View.GONE)
        }
    }
}
