/*
 * Codes 0–3 for a field being hidden, required, optional, or a drop-down.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

enum class EmergencyCallLocRequireOption(val value: Int) {
    HIDE(0),
    REQUIRED(1),
    OPTIONAL(2),
    DROP_DOWN_LIST(3)
}
