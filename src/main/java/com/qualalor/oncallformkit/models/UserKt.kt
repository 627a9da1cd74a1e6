@file:JvmName("UserKt")

package com.qualalor.oncallformkit.models

/**
 * Assignment is an exact, case-sensitive email match against the form's participant.
 */
fun User?.isAssigned(form: Form?): Boolean {
    return if (this == null || form == null) {
        false
    } else {
        email == form.participantEmail
    }
}

/**
 * Only forms that already have a response count, and only while this user's signer entry is still
 * unsigned.
 */
fun User?.isAdditionalSignerOnCompletedForm(form: Form?): Boolean {
    if (this == null || form == null || form.response == null) {
        return false
    }

    return form.signatureRequirements.any {
        it.additionalSigner != null &&
        it.additionalSigner.userId == this.id &&
        it.signature == null
    }
}

fun User?.canSignOrCompleteForm(form: Form?): Boolean {
    return this != null &&
            form != null &&
            (isAssigned(form) || isAdditionalSignerOnCompletedForm(form))
}

/**
 * The assigned user sees the form while it is unanswered or still awaits a signature. A pending
 * additional signer also sees it.
 */
fun User?.canSeeFormInOnboarding(form: Form?): Boolean {
    return this != null &&
            form != null &&
            ((
                isAssigned(form) && (
                    form.response == null || form.hasOutstandingSignature()
                )
            ) || isAdditionalSignerOnCompletedForm(form))
}
