package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

/* Default no-op callback used by DataRestrictionsScreen */
private object DataRestrictionsScreenLambda1 : Function0<Unit> {
    /**
     * Body is empty; as an object, one shared instance serves every caller.
     */
    override fun invoke() {
    }
}
