package ca.qualalor.oncallhealthandroid.myhealth

/**
 * Stateless singleton whose invoke does nothing; every call is ignored.
 */
internal object MyHealthScreenLambda6 : Function0<Unit> {
    override fun invoke() {}
}
