/*
 * Third parameterless callback; calling it changes nothing.
 */
package com.qualalor.oncallformkit.compose.signature

private object NoOpActionC : () -> Unit {
    override fun invoke() {
    }
}
