/*
 * Pairs each status with a title and a body string resource; the two requires-action and
 * requires-response statuses share the same body text.
 */
package ca.qualalor.oncallhealthandroid.models

import ca.qualalor.oncallhealthandroid.R

enum class ProviderStatus(val titleRes: Int, val bodyRes: Int) {
    REQUIRES_ACTIONS(R.string.form_requires_actions, R.string.to_edit_use_computer),
    REQUIRES_RESPONSE(R.string.form_requires_response, R.string.to_edit_use_computer),
    REQUIRES_STAFF_SIGNATURE(R.string.form_requires_staff_signature, R.string.to_sign_use_computer)
}
