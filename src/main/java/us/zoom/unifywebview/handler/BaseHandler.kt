/*
 * Empty marker supertype that every handler interface here extends.
 */
package us.zoom.unifywebview.handler

interface BaseHandler {
}
