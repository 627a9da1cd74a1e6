/*
 * A ComposePayload with no fields, so it carries no data of its own.
 */
package us.zoom.zmsg.fragment.composebox

class NoOpComposeEvent : ComposePayload
