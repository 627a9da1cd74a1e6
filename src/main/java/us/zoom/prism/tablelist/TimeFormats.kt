/*
 * Defines a twelve-hour time pattern of hours and minutes, with the AM/PM marker on its own line.
 */
package us.zoom.prism.tablelist

private const val TIME_PATTERN = "hh:mm\na"
