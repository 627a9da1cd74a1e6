/*
 * Marker for things renderers bind, which Accessory implements.
 */
package us.zoom.prism.tablelist

interface ListElement
