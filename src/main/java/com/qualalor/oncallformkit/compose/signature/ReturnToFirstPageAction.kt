/*
 * Callback that passes true to the first-page handler, returning the flow to that page.
 */
package com.qualalor.oncallformkit.compose.signature

private class ReturnToFirstPageAction(
    private val onIsFirstPageChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onIsFirstPageChange(true)
    }
}
