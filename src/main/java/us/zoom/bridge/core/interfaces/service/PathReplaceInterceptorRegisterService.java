package us.zoom.bridge.core.interfaces.service;

import java.util.Map;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;

/**
 * A module's service that puts its path replace interceptors into the router's map, by exported page.
 */
public interface PathReplaceInterceptorRegisterService {
    void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> map);
}
