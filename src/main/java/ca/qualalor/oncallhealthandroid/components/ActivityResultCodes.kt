package ca.qualalor.oncallhealthandroid.components

/**
 * Custom result codes start at 10, clear of the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
 */
object ActivityResultCodes {
    // All codes returned by activity results
    const val SOFT_CANCEL = 10
    const val PAYMENT_FAILED = 11 // The payment failed
    const val ANNOUNCEMENT_FAILED = 12 // The announcement failed
    const val APPOINTMENT_CANCELLED = 13
    const val CANCEL_APPOINTMENT_DEEPLINK = 14 // Cancel the appointment from a deeplink
}
