/*
 * Callback that takes a SignatureStyle and ignores it completely.
 */
package com.qualalor.oncallformkit.compose.signature

private object SignatureStyleNoOpAction : (SignatureStyle) -> Unit {
    override fun invoke(style: SignatureStyle) {
    }
}
