/*
 * Pairs each response status with its string form in value.
 */
package com.qualalor.oncallformkit.helpers

internal enum class ResponseStatus(
    val value: String,
) {
    SUCCESS("success"),
    ERROR("error"),
    NOT_FOUND("notFound"),
}
