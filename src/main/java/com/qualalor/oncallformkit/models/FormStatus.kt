/*
 * Lists the form statuses as their JSON strings and maps each one to a display string resource.
 */
package com.qualalor.oncallformkit.models

import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.R

enum class FormStatus {

  /**
   * Gson matches the JSON text exactly, including case and spaces, to choose the constant.
   */
  @SerializedName("Complete")
  STATUS_COMPLETE,

  @SerializedName("Requires a response")
  STATUS_REQUIRES_RESPONSE,

  @SerializedName("Incomplete")
  STATUS_INCOMPLETE,

  @SerializedName("Pending signatures")
  STATUS_PENDING_SIGNATURES,

  @SerializedName("Requires a signature")
  STATUS_REQUIRES_SIGNATURE,

  @SerializedName("Requires a response and a signature")
  STATUS_REQUIRES_RESPONSE_AND_SIGNATURE
}

internal fun FormStatus.getStringResource() = when(this) {
  FormStatus.STATUS_COMPLETE ->
    R.string.ocf_complete
  // Three statuses share the no-response text, including the one that also needs a signature.
  FormStatus.STATUS_REQUIRES_RESPONSE,
  FormStatus.STATUS_INCOMPLETE,
  FormStatus.STATUS_REQUIRES_RESPONSE_AND_SIGNATURE ->
    R.string.no_response
  FormStatus.STATUS_PENDING_SIGNATURES,
  FormStatus.STATUS_REQUIRES_SIGNATURE ->
    R.string.pending_signatures
}
