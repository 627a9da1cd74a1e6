/*
 * A ComposeRequest marker type with no fields or behaviour of its own.
 */
package us.zoom.zmsg.fragment.composebox

class NoOpComposeRequest : ComposeRequest
