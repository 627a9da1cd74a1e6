/*
 * A reusable () -> Unit callback whose invocation does nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

private object DataCardNoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
