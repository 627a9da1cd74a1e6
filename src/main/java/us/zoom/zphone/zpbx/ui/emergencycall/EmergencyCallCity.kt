package us.zoom.zphone.zpbx.ui.emergencycall

/**
 * Passes cityName, which may be null, up to NamedBase.
 */
data class EmergencyCallCity(
    val cityName: String?,
) : NamedBase(cityName) {
    // String form carries the bean name CmmSIPCityBean.
    override fun toString(): String = "CmmSIPCityBean(cityName=$cityName)"
}
