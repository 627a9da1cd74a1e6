/*
 * Second parameterless callback; invoking it has no effect.
 */
package com.qualalor.oncallformkit.compose.signature

private object NoOpActionB : () -> Unit {
    override fun invoke() {
    }
}
