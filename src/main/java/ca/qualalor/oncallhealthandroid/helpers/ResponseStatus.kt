/*
 * Response outcomes, each paired with the string form held in value.
 */
package ca.qualalor.oncallhealthandroid.helpers

enum class ResponseStatus(val value: String) {
    SUCCESS("success"),
    ERROR("error"),
    NOT_FOUND("notFound"),
}
