/*
 * Lists the three waiting-room layouts; splash data defaults to DEFAULT.
 */
package us.zoom.component.features.joinflow.waitingroom.data

enum class WaitingRoomLayoutType {
    DEFAULT,
    LOGO,
    VIDEO
}
