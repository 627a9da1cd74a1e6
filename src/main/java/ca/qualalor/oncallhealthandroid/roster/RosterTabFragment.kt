package ca.qualalor.oncallhealthandroid.roster

/**
 * 1000 ms, one second.
 */
private const val DELAY_MS = 1000L
