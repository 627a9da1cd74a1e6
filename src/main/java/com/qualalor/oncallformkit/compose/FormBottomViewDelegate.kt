/*
 * Callbacks for taps on skip and submit buttons of a form.
 */
package com.qualalor.oncallformkit.compose

interface FormBottomViewDelegate {
    fun didTapSkipFormButton()
    fun didTapSkipAllOptionalFormButton()
    fun didTapAssignSubmitButton()
}
