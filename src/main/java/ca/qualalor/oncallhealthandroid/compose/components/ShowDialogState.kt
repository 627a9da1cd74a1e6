/*
 * Names three dialog phases: loading, success and error.
 */
package ca.qualalor.oncallhealthandroid.compose.components

enum class ShowDialogState {
    Loading,
    Success,
    Error,
}
