/*
 * A shared action that does nothing, for callbacks that must have no effect.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

internal object NoOpAction : () -> Unit {
    override operator fun invoke() {}
}
