/*
 * Receives taps from a FormCard, each with the card's Form.
 */
package ca.qualalor.oncallhealthandroid.components

import com.qualalor.oncallformkit.models.Form

interface FormCardV2Delegate {

    fun didTapFormCard(form: Form)
    fun didTapOptions(form: Form)

}
