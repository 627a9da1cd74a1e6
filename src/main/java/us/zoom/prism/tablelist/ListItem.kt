/*
 * Marker for table list entries, which ListRow and HeaderItem implement.
 */
package us.zoom.prism.tablelist

interface ListItem
