/*
 * Parameterless callback whose invoke does nothing when called.
 */
package com.qualalor.oncallformkit.compose.signature

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
