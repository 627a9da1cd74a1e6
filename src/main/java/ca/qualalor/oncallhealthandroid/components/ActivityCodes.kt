package ca.qualalor.oncallhealthandroid.components

/**
 * Request codes passed when an activity is launched for a result. Every value must stay unique so
 * a returned result can be matched to its launch. Declaration order is not numeric order: 30 sits
 * between 27 and 28. Check the highest value, 37, before adding another.
 */
object ActivityCodes {
    // Request codes used when starting activities for a result

    // All activity result launches
    const val LOGIN = 2
    const val PAYMENT = 3
    const val VIDEO_ACTIVITY = 4 // Start video session
    const val SUMMARY_ACTIVITY = 5 // Show summary
    const val CREATE_APPOINTMENT_ACTIVITY = 6 // Create appointment
    const val ADD_APPOINTMENT_ATTACHMENT_ACTIVITY = 7 // Add appointment attachment
    const val VIEW_APPOINTMENT_ATTACHMENTS_ACTIVITY = 8 // View appointment attachments
    const val PAYMENT_UPDATE = 9
    const val PAYMENT_REPROCESS = 10
    const val ASSIGN_FORM_ACTIVITY = 11 // Assign a form to an appointment
    const val SAVE_FILE = 12 // Save a file
    const val SSO_LOGIN = 13
    const val EDIT_APPOINTMENT_ACTIVITY = 14 // Edit the given appointment
    const val PATIENT_NOTES = 15 // Show patient notes
    const val MESSAGE_THREAD = 16
    const val APP_UPDATE_FLEXIBLE = 17
    const val VIEW_FORM = 18
    const val ANNOUNCEMENT_ACTIVITY = 19
    const val ADD_ATTACHMENT_ACTIVITY = 20
    const val VIEW_APPOINTMENT_REQUEST_DETAILS = 21
    const val ADD_PARTICIPANT = 22
    const val CHOOSE_FILE = 23
    const val EXTERNAL_RESOURCE = 24
    const val CREATE_ROSTER_CONTACT = 25
    const val TWO_FACTOR_AUTH = 26
    const val RECURRING_SUMMARY_ACTIVITY = 27
    const val SUMMARY_ACTIVITY_V2 = 30  // Show summary
    const val VIEW_FORM_NATIVE = 28
    const val FINISH_FORM_ONBOARDING = 29
    const val CONFIRM = 31
    const val APP_UPDATE_IMMEDIATE = 32
    const val SLL_LOGIN = 33
    const val VIEW_DOCUMENT = 34
    const val RESET_PASSWORD = 35
    const val MAKE_PAYMENT = 36
    const val REQUEST_DATA_RESTRICTION = 37

}
