package us.zoom.core.interfaces;

/**
 * Host policy update listener
 * Use for notify listener polices update or update failed
 */
public interface PolicyUpdateListener {
    /**
     * Called when policy updated
     */
    void onPolicyUpdated();

    /**
     * Called when policy update fail
     */
    void onPolicyUpdatedFailed();
}
