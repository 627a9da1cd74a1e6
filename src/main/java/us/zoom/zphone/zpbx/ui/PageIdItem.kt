/*
 * Pairs a page type with a nullable id; it carries no behavior.
 */
package us.zoom.zphone.zpbx.ui

class PageIdItem(val pageType: Int, val id: String?)
