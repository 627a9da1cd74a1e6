package us.zoom.zphone.zpbx.ui.emergencycall

/**
 * The emergency location the phone reports now (the address the nomadic 911 check stored), as the
 * phone tab's unknown-location banner reads it.
 */
class EmergencyCallStatus(private val address: EmergencyAddressInfo) {

    /** 1 when the emergency address is a known location (address type 1), else 0. */
    fun getLocationState(): Int = if (address.getAddrType() == 1) 1 else 0
}
