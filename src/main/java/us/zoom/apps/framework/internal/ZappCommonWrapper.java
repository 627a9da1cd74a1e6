/*
 * Adapts the ZappCommonJni native bridge into a fluent request builder that binds each call to a
 * service id. Two process-wide wrappers exist, one built with true and one with false, each
 * created on first access of its holder class. A builder starts on the false one, and
 * useSharedWrapper switches it to the true one. Every builder on the same holder shares that
 * wrapper's jni, so load and unload affect all of them.
 */
package us.zoom.apps.framework.internal;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.zapp.common.jni.ZappCommonCallback;
import us.zoom.zapp.common.jni.ZappCommonJni;
import us.zoom.zapp.common.jni.OpenAppParam;
import us.zoom.zapp.common.jni.OpenLauncherParam;
import us.zoom.zapp.protos.ZappProtos;

public final class ZappCommonWrapper {

    private final ZappCommonJni jni;

    private ZappCommonWrapper(boolean b) {
        jni = new ZappCommonJni(b);
    }

    void init() {
        jni.load();
    }

    /**
     * Returns jni.getLauncherAppId for the given type; the other methods likewise forward their
     * arguments to a single JNI call.
     */
    String queryString(int type) {
        return jni.getLauncherAppId(type);
    }

    void sendRequest(String serviceId, OpenLauncherParam params, ZappCommonCallback callback) {
        jni.openAppLauncher(serviceId, params, callback);
    }

    boolean sendRequestForResult(String serviceId, OpenAppParam params, ZappCommonCallback callback) {
        return jni.openApp(serviceId, params, callback);
    }

    void sendKeyValue(String serviceId, String key, int value) {
        jni.handleNonAppWebMessage(serviceId, key, value);
    }

    void sendIntValue(String serviceId, int value) {
        jni.refreshApp(serviceId, value);
    }

    /**
     * Passes a null callback to updateAppCallback, where sendCallback passes a real one.
     */
    void sendEvent(String serviceId) {
        jni.updateAppCallback(serviceId, null);
    }

    void sendCallback(String serviceId, ZappCommonCallback callback) {
        jni.updateAppCallback(serviceId, callback);
    }

    ZappProtos.ZoomLabAppInfo getAppInfo(int id) {
        return jni.getAppInLabByIndex(id);
    }

    String getValue(String id) {
        return jni.getHoverLinkAppInfo(id);
    }

    public static class ZappCommonRequestBuilder {

        private ZappCommonWrapper keyValueWrapper;

        private String serviceId = "";

        /**
         * Only the exact empty string, the initial value, is rejected; a null id passes this
         * check. initWrapper, getValue, queryString and destroy skip the check entirely.
         */
        private void checkServiceId() {
            if ("".equals(serviceId)) {
                ThrowUtils.wrapAndThrow(new Throwable("UniteServiceId is useless!"));
            }
        }

        private ZappCommonRequestBuilder() {
            keyValueWrapper = DefaultInstanceHolder.getInstance();
        }

        public static ZappCommonRequestBuilder create() {
            return new ZappCommonRequestBuilder();
        }

        /**
         * The wrapper is chosen at this moment, so call this before the send methods; otherwise
         * the builder keeps the default wrapper picked at construction.
         */
        public ZappCommonRequestBuilder useSharedWrapper() {
            keyValueWrapper = SharedInstanceHolder.getInstance();
            return this;
        }

        public ZappCommonRequestBuilder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        /**
         * Loads the native side of the chosen wrapper. Because the wrapper is shared, one load
         * serves every builder that uses it.
         */
        public void initWrapper() {
            keyValueWrapper.init();
        }

        public void sendRequest(OpenLauncherParam params, ZappCommonCallback callback) {
            checkServiceId();
            keyValueWrapper.sendRequest(serviceId, params, callback);
        }

        public boolean sendRequestForResult(OpenAppParam params, ZappCommonCallback callback) {
            checkServiceId();
            return keyValueWrapper.sendRequestForResult(serviceId, params, callback);
        }

        public void sendKeyValue(String key, int value) {
            checkServiceId();
            keyValueWrapper.sendKeyValue(serviceId, key, value);
        }

        public void sendIntOption(int op) {
            checkServiceId();
            keyValueWrapper.sendIntValue(serviceId, op);
        }

        // Detaches the callback registered for this service id.
        public void start() {
            checkServiceId();
            keyValueWrapper.sendEvent(serviceId);
        }

        public void sendCallback(ZappCommonCallback callback) {
            checkServiceId();
            keyValueWrapper.sendCallback(serviceId, callback);
        }

        /**
         * The index goes to getAppInLabByIndex; the service id is only checked, not passed.
         */
        public ZappProtos.ZoomLabAppInfo getAppInfo(int id) {
            checkServiceId();
            return keyValueWrapper.getAppInfo(id);
        }

        public String getValue(String key) {
            return keyValueWrapper.getValue(key);
        }

        public String queryString(int type) {
            return keyValueWrapper.queryString(type);
        }

        /**
         * Unloads the shared wrapper's jni, which affects every other builder on the same holder;
         * this builder keeps pointing at that wrapper.
         */
        public void destroy() {
            keyValueWrapper.jni.unload();
        }

    }

    /**
     * The holder classes give lazy singletons: the JVM initializes each INSTANCE only when its
     * getInstance is first called, so the true and false wrappers are created independently.
     */
    static class SharedInstanceHolder {

        private static final ZappCommonWrapper INSTANCE = new ZappCommonWrapper(true);

        static ZappCommonWrapper getInstance() {
            return INSTANCE;
        }
    }

    static class DefaultInstanceHolder {

        private static final ZappCommonWrapper INSTANCE = new ZappCommonWrapper(false);

        static ZappCommonWrapper getInstance() {
            return INSTANCE;
        }
    }
}
