/*
 * Another Boolean callback that discards its value and does nothing.
 */
package com.qualalor.oncallformkit.compose.signature

private object BooleanNoOpActionB : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
