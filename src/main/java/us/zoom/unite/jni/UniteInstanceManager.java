/*
 * A process-wide singleton that asks native code for instances and tracks the live ones in a map
 * keyed by id; every map access is synchronized on the manager.
 */
package us.zoom.unite.jni;

import java.util.HashMap;

/**
 * Creates and releases native web view instances and keeps the live ones by id.
 */
public class UniteInstanceManager {
    private static final UniteInstanceManager instance = new UniteInstanceManager();
    private final HashMap<String, UniteInstance> instances = new HashMap<>();
    private final Delegate delegate = new Delegate();

    public static UniteInstanceManager getInstance() { return instance; }

    public Delegate getCallbackRegistry() { return delegate; }

    public synchronized UniteInstance createInstance() {
        UniteInstance inst = nativeCreateInstance();
        // A second instance with the same id replaces the first in the map.
        instances.put(inst.getId(), inst);
        return inst;
    }

    public synchronized void releaseInstance(UniteInstance inst) {
        // Removed from the map before the native release, so findInstance returns null for it from
        // then on.
        instances.remove(inst.getId());
        nativeReleaseInstance(inst.getId());
    }

    public synchronized UniteInstance findInstance(String id) { return instances.get(id); }

    private native UniteInstance nativeCreateInstance();

    private native void nativeReleaseInstance(String id);
}
