/*
 * Declares an empty listener contract, which the call-out business class implements.
 */
package us.zoom.component.features.joinflow.callout.api

interface CallOutListener {
}
