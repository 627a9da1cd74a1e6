package ca.qualalor.oncallhealthandroid.myhealth

/**
 * Shared no-op callback; invoking it has no effect and returns Unit.
 */
internal object MyHealthScreenContentLambda8 : Function0<Unit> {
    override fun invoke() {}
}
