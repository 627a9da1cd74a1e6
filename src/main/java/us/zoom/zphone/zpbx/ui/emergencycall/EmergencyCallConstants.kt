/*
 * Holds the default country code, plus the request codes and result extra keys used when choosing
 * a country, state or city.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

object EmergencyCallConstants {
    // USA as the default country code.
    const val DEFAULT_COUNTRY_CODE = "US"

    /**
     * The three request codes must stay distinct so that a returned result can be matched to the
     * country, state or city choice.
     */
    const val REQUEST_CODE_COUNTRY = 1000
    const val REQUEST_CODE_STATE = 1001
    const val REQUEST_CODE_CITY = 1002

    const val EXTRA_COUNTRY_INFO = "result_country_info"
    const val EXTRA_STATE_INFO = "result_state_info"
    const val EXTRA_CITY_NAME = "result_city_name"
}
