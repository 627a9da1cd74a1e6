package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

/* Default no-op callback used by DataRestrictionsScreen */
private object DataRestrictionsScreenLambda5 : Function0<Unit> {
    /**
     * Empty body: calling it has no effect and cannot throw.
     */
    override fun invoke() {
    }
}
