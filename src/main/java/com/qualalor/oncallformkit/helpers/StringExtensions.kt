/*
 * Runs the block only for a string that is neither null nor empty.
 */
package com.qualalor.oncallformkit.helpers

internal fun String?.withNotNullOrEmpty(block: (String) -> Unit) {
    if (!isNullOrEmpty()) {
        block(this)
    }
}
