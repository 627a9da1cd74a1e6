/*
 * Declares a nullable name property that implementing types must expose.
 */
package us.zoom.zphone.zpsi.ui.avaya

interface NamedItem {
    val name: String?
}
