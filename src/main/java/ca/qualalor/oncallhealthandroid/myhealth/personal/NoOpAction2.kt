/*
 * A second shared action that does nothing, with the same behaviour as NoOpAction.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

internal object NoOpAction2 : () -> Unit {
    override operator fun invoke() {}
}
