/*
 * Lists the four stages the headset test dialog can be in.
 */
package us.zoom.zphone.zpbx.ui.p2t

enum class PttHeadsetDetectDialogState {
    INIT,
    TESTING,
    TEST_SUCCESS,
    TEST_FAILED
}
