package ca.qualalor.oncallhealthandroid.myhealth

/**
 * Receives the unread-documents flag as a plain Boolean, one per call.
 */
interface MyHealthTabFragmentDelegate {
    fun setHasUnreadDocuments(hasUnreadDocuments: Boolean)
}
