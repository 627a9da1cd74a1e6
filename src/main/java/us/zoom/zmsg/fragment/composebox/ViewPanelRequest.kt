/*
 * Mutable holder of one ViewPanel; viewPanel is a var, so holders can be reassigned in place.
 */
package us.zoom.zmsg.fragment.composebox

data class ViewPanelRequest(var viewPanel: ViewPanel)
