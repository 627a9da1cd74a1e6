/*
 * String callback whose invoke discards the text it receives.
 */
package com.qualalor.oncallformkit.compose.signature

private object StringNoOpAction : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
