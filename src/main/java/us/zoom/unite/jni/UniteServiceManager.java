/*
 * Singleton that creates and releases services entirely through native calls; unlike the instance
 * manager it keeps no map, and a null service passed to release throws on getServiceId.
 */
package us.zoom.unite.jni;

public class UniteServiceManager {
    private static final UniteServiceManager instance = new UniteServiceManager();

    public static UniteServiceManager getInstance() { return instance; }

    public UniteService createService() { return nativeCreateService(); }

    public void releaseService(UniteService service) { nativeReleaseService(service.getServiceId()); }

    private native UniteService nativeCreateService();

    private native void nativeReleaseService(String serviceId);
}
