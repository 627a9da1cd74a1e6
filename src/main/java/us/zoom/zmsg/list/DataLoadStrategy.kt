/*
 * Three load modes, NONE, ONCE and REPEAT, with no behaviour attached here.
 */
package us.zoom.zmsg.list

enum class DataLoadStrategy {
    NONE,
    ONCE,
    REPEAT
}
