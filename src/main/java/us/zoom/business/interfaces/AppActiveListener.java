package us.zoom.business.interfaces;

/** Told when the app comes to the foreground or goes to the background. */
public interface AppActiveListener {
    void onAppActivated();

    void onAppInactivated();
}
