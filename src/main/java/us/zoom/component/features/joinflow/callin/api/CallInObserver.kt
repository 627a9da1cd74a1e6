/*
 * Marker interface for call-in listeners; it declares no callbacks.
 */
package us.zoom.component.features.joinflow.callin.api

interface CallInObserver
