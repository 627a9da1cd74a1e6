package ca.qualalor.oncallhealthandroid.appointments.summary

/**
 * Key for the appointment entry; whatever writes and reads it must use this same string.
 */
private const val APPOINTMENT_KEY = "APPOINTMENT_KEY"
