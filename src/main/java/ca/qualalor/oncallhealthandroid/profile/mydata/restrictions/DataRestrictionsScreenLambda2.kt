package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

/* Default no-op callback used by DataRestrictionsScreen */
private object DataRestrictionsScreenLambda2 : (Int) -> Unit {
    /**
     * The index is ignored, so choosing a record changes nothing here.
     */
    override fun invoke(index: Int) {
    }
}
