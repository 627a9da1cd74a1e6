/*
 * Exception type marking an API call that was cancelled; it carries no message.
 */
package ca.qualalor.oncallhealthandroid.api

class CancelledApiCall : Exception()
