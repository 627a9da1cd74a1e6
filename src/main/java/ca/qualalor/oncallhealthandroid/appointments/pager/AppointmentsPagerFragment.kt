package ca.qualalor.oncallhealthandroid.appointments.pager

/**
 * Delay in milliseconds; 1000L is one second.
 */
private const val BROADCAST_DELAY_MS = 1000L
