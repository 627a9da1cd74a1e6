/*
 * Notified with the identifier given to configure when a Pill is tapped.
 */
package ca.qualalor.oncallhealthandroid.components

interface PillDelegate {
  fun didTapPill(identifier: String)
}
