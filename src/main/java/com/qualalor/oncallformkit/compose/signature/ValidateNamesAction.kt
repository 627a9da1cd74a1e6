/*
 * Next-step handler: both names must be non-blank to clear errors and leave the first page;
 * otherwise errors are shown.
 */
package com.qualalor.oncallformkit.compose.signature

private class ValidateNamesAction(
    private val firstName: String,
    private val lastName: String,
    private val onShowErrorsChange: (Boolean) -> Unit,
    private val onIsFirstPageChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only names such as "  " count as blank.
        if (firstName.isNotBlank() && lastName.isNotBlank()) {
            onShowErrorsChange(false)
            onIsFirstPageChange(false)
        } else {
            onShowErrorsChange(true)
        }
    }
}
