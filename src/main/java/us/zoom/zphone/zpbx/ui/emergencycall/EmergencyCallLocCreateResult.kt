/*
 * Result codes for creating a location: suggestion shown (1), created (2).
 */
package us.zoom.zphone.zpbx.ui.emergencycall

enum class EmergencyCallLocCreateResult(val value: Int) {
    SHOW_SUGGESTION(1),
    CREATE_SUCCESS(2)
}
