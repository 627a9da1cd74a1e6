/*
 * Second String callback; it ignores its text and does nothing.
 */
package com.qualalor.oncallformkit.compose.signature

private object StringNoOpActionB : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
