package ca.qualalor.oncallhealthandroid.appointments

private const val MIN_DURATION = 5
/**
 * Written as 120 * 60, which evaluates to 7200.
 */
private const val MAX_DURATION = 120 * 60
private const val MAX_PARTICIPANTS = 50
