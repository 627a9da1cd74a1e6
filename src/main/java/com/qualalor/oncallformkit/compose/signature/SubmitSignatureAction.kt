/*
 * Submit handler: a TYPE-style signature is added at once without touching the error state, while
 * any other style needs at least one drawn path.
 */
package com.qualalor.oncallformkit.compose.signature

import com.qualalor.oncallformkit.compose.signature.draw.DrawController

private class SubmitSignatureAction(
    private val tab: SignatureStyle,
    private val onAddSignatureClick: () -> Unit,
    private val drawController: DrawController,
    private val onShowErrorsChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (tab == SignatureStyle.TYPE) {
            onAddSignatureClick()
        } else {
            // No paths means nothing was drawn, so errors are shown and the add callback is
            // skipped.
            if (drawController.pathList.isEmpty()) {
                onShowErrorsChange(true)
            } else {
                onShowErrorsChange(false)
                onAddSignatureClick()
            }
        }
    }
}
