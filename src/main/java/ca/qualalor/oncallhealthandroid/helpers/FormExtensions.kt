/*
 * Derives display information for a form from its status. It gives a completion state, optional
 * labels for required responses and signatures, and, for users who are not patients, a provider
 * status based on which of those labels are set. The signature label depends on whose signatures
 * are still outstanding.
 */
package ca.qualalor.oncallhealthandroid.helpers

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.ProviderStatus
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.FormStatus
import com.qualalor.oncallformkit.models.SignatureType
import com.qualalor.oncallformkit.models.getOutstandingSignatures

val Form.completionStatus: FormCompletionStatus
    get() {
        return when (this.status) {
            FormStatus.STATUS_COMPLETE -> FormCompletionStatus.COMPLETE
            FormStatus.STATUS_PENDING_SIGNATURES -> FormCompletionStatus.PENDING
            else -> FormCompletionStatus.INCOMPLETE
        }
    }

/**
 * Both response statuses share one label; any other status gives null.
 */
val Form.requireResponseTextRes: Int?
    get() {
        return when (this.status) {
            FormStatus.STATUS_REQUIRES_RESPONSE -> R.string.requires_a_response
            FormStatus.STATUS_REQUIRES_RESPONSE_AND_SIGNATURE -> R.string.requires_a_response

            else -> null
        }
    }

val Form.requireSignatureTextRes: Int?
    get() {
        return when (this.status) {
            // An outstanding client signature wins over a staff one; if neither type is
            // outstanding, the generic label is used.
            FormStatus.STATUS_REQUIRES_SIGNATURE -> when {
                this.getOutstandingSignatures().any { it.type == SignatureType.CLIENT } ->
                    R.string.requires_your_signature

                this.getOutstandingSignatures().any { it.type == SignatureType.STAFF } ->
                    R.string.requires_staff_signature

                else -> R.string.requires_a_signature
            }
            // Same choice as for the plain signature status.
            FormStatus.STATUS_REQUIRES_RESPONSE_AND_SIGNATURE -> when {
                this.getOutstandingSignatures().any { it.type == SignatureType.CLIENT } ->
                    R.string.requires_your_signature

                this.getOutstandingSignatures().any { it.type == SignatureType.STAFF } ->
                    R.string.requires_staff_signature

                else -> R.string.requires_a_signature
            }
            else -> null
        }
    }

fun Form.getProviderStatus(userProvider: UserProvider): ProviderStatus? {
    // For example, STATUS_REQUIRES_RESPONSE_AND_SIGNATURE sets both labels and gives
    // REQUIRES_ACTIONS, while a complete form sets neither and gives null. With no logged-in user,
    // the status checks still run.
    return when {
        (userProvider.loggedInUser?.isPatient == true) -> null
        (requireResponseTextRes != null && requireSignatureTextRes != null) -> ProviderStatus.REQUIRES_ACTIONS
        (requireResponseTextRes != null && requireSignatureTextRes == null) -> ProviderStatus.REQUIRES_RESPONSE
        (requireResponseTextRes == null && requireSignatureTextRes != null) -> ProviderStatus.REQUIRES_STAFF_SIGNATURE
        else -> null
    }
}
