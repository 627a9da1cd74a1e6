/*
 * Chooses the snackbar tint: ERROR uses the alert color, SUCCESS the success color.
 */
package com.qualalor.oncallformkit.helpers

enum class SnackbarType {
    SUCCESS,
    ERROR,
}
