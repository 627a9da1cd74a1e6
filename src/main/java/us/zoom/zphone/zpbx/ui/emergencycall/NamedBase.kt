/*
 * Open base class that carries a nullable display name; StateBean passes its stateName into it.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

open class NamedBase(val name: String?)
