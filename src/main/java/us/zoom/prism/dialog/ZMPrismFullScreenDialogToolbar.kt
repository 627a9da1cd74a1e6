/*
 * Inflates a toolbar for full-screen dialogs holding a title, a close button and a confirm button,
 * and exposes those views. It then fills their text, icon and description from styled attributes
 * during construction.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismFullScreenDialogToolbarBinding

/**
 * Standard Toolbar for full screen dialog.
 */
class ZMPrismFullScreenDialogToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val tvTitle: ZMPrismTextView
    val btnClose: ZMPrismButton
    val btnConfirm: ZMPrismButton

    init {
        val binding = ZmPrismFullScreenDialogToolbarBinding
            .inflate(LayoutInflater.from(context), this, true)
        tvTitle = binding.tvTitle
        btnClose = binding.btnClose
        btnConfirm = binding.btnConfirm

        // Both defStyleAttr and the defStyleRes constructor argument are passed as default
        // sources here.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismFullScreenDialogToolbar,
            defStyleAttr,
            defStyleRes
        ).apply {
            // getString and getText return null when the attribute is missing, which clears the
            // text. getText keeps styled text for the confirm label.
            tvTitle.text = getString(
                R.styleable.ZMPrismFullScreenDialogToolbar_prismTitleText
            )
            btnConfirm.text = getText(
                R.styleable.ZMPrismFullScreenDialogToolbar_prismConfirmText
            )
            // The icon and its description are set only when given, so otherwise the inflated
            // layout's own values remain.
            if (hasValue(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIcon)) {
                btnClose.setIcon(getDrawable(
                    R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIcon
                ))
            }
            if (hasValue(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIconDescription)) {
                btnClose.contentDescription = getString(
                    R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIconDescription
                )
            }
            // The TypedArray is recycled after the last read and must not be used after this
            // point.
            recycle()
        }
    }
}
