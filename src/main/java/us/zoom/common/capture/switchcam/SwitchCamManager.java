/*
 * Keeps one process-wide list of camera status listeners and sends two kinds of notices to each of
 * them. Callers register with addCamera and unregister with removeCamera. stopAllCameras and
 * notifyAllCameras then walk a snapshot of that list, so the list can change while a notice is
 * being delivered.
 */
package us.zoom.common.capture.switchcam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.common.capture.camera.CameraStatusListener;

public class SwitchCamManager {

    private static final String TAG          = "ZmScreenProjectionMgr";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SwitchCamManager INSTANCE = new SwitchCamManager();

    /**
     * Kept in registration order and duplicates are allowed, so a listener added twice is notified
     * twice.
     */
    private ArrayList<CameraStatusListener> cameraListeners = new ArrayList<>();

    private SwitchCamManager() {
    }

    public static SwitchCamManager getInstance() {
        return INSTANCE;
    }

    public void stopAllCameras(String url) {
        // Iterating over a copy lets a listener call addCamera or removeCamera from inside its
        // callback without a ConcurrentModificationException; such changes only apply from the
        // next notification.
        List<CameraStatusListener> temp = new ArrayList<>(cameraListeners);
        Iterator<CameraStatusListener> i = temp.iterator();
        while (i.hasNext()) {
            CameraStatusListener listener = i.next();
            // Each listener gets both calls, in this order, before the next listener is visited.
            listener.onCameraReady();
            listener.onFileSaved(url);
        }
    }

    public void notifyAllCameras(String url) {
        List<CameraStatusListener> temp = new ArrayList<>(cameraListeners);
        Iterator<CameraStatusListener> i = temp.iterator();
        while (i.hasNext()) {
            CameraStatusListener listener = i.next();
            listener.onFileError(url);
        }
    }

    public void addCamera(CameraStatusListener listener) {
        cameraListeners.add(listener);
    }

    public void removeCamera(CameraStatusListener listener) {
        // Removes only the first entry equal to the listener; an unregistered listener leaves the
        // list unchanged.
        cameraListeners.remove(listener);
    }
}
