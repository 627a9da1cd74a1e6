/*
 * Lists document states, which Gson maps to the lowercase snake_case names used in JSON.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class GmpDocumentStatus {
    @SerializedName("document_completed")
    DOCUMENT_COMPLETED,
    @SerializedName("signature_pending")
    SIGNATURE_PENDING,
    @SerializedName("signature_required")
    SIGNATURE_REQUIRED
}
