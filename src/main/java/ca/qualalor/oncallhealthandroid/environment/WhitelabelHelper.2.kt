package ca.qualalor.oncallhealthandroid.environment

/**
 * True when the current country's organization id is non-null and non-empty.
 */
fun WhitelabelHelper.isWhitelabel(): Boolean {
    return this.getOrganizationId().isNullOrEmpty() == false
}
