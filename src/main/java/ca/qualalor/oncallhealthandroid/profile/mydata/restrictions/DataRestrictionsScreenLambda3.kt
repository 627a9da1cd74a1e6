package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

/* Default no-op callback used by DataRestrictionsScreen */
private object DataRestrictionsScreenLambda3 : Function0<Unit> {
    /**
     * Singleton object, so the same reference is reused on every recomposition.
     */
    override fun invoke() {
    }
}
