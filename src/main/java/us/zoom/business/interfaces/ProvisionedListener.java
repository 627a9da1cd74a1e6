package us.zoom.business.interfaces;

/** Told when the user's phone provisioning (IMainService.isProvisioned) changes. */
public interface ProvisionedListener {
    void onProvisionedChanged();
}
