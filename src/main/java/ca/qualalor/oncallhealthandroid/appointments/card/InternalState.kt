/*
 * Three plain constants with no fields or behaviour of their own.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

enum class InternalState {
    Default,
    CompleteReceipt,
    CompleteChargeFailed
}
