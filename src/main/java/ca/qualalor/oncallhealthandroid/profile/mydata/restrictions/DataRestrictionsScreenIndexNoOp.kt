package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

/* Default no-op callback used by DataRestrictionsScreen */
private object DataRestrictionsScreenIndexNoOp : (Int) -> Unit {
    /**
     * The index is ignored, so choosing a record changes nothing here.
     */
    override fun invoke(index: Int) {
    }
}
