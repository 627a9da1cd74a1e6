/*
 * Describes one route entry: its router type, destination class, path and group, an optional name
 * and description, an argument map, a provider class and a service factory. It also keeps the
 * source `Element` when built during annotation processing. Every constructor except the protected
 * no-argument one chains to the eight-argument form, and the shorter ones fill the missing values
 * with null. `arguments` and `providerClz` are never set by a constructor, only by their setters.
 */
package us.zoom.model;

import java.util.Map;

import javax.lang.model.element.Element;

public class ZmRouterInfo {

    /**
     * Package-private, unlike the other fields, so code in the same package can read or set it
     * directly.
     */
    ZmRouterType mType;

    private Element rawType;

    private Class<?> destination;

    private String mPath;

    private String mGroup;

    private String name;

    private String description;

    /**
     * Null until `setArguments` is called; the getter returns the same map instance that was set.
     */
    private Map<String, String> arguments;

    private Class<?> providerClz;

    private ServiceFactory<?> serviceFactory;

    /**
     * Leaves every field null, so a subclass or caller must fill them in through the setters.
     */
    protected ZmRouterInfo() {
    }

    protected ZmRouterInfo(ZmRouterType type, Class<?> destination,
                           String path, String group) {
        // Passes null for `rawType`, `name`, `description` and `serviceFactory`.
        this(type, null, destination, path, group, null, null, null);
    }

    public static ZmRouterInfo build(ZmRouterType type, Class<?> destination,
                                     String path, String group) {
        // Goes through the six-argument constructor with a null `rawType` and null factory. For
        // example, `build(t, C.class, "/a", "g")` yields path "/a", group "g" and null `name` and
        // `description`.
        return new ZmRouterInfo(type, null, destination, path, group, null);
    }

    public static ZmRouterInfo build(ZmRouterType type, Class<?> destination,
                                     String path, String group, ServiceFactory<?> serviceFactory) {
        // Same as the four-argument `build`, but keeps the given factory.
        return new ZmRouterInfo(type, null, destination, path, group, serviceFactory);
    }

    public ZmRouterInfo(ZmRouterType type, Element rawType, Class<?> destination,
                        String path, String group, ServiceFactory<?> serviceFactory) {
        this(type, rawType, destination, path, group, null, null, serviceFactory);
    }

    /**
     * Sets every field except `arguments` and `providerClz`, which stay null here.
     */
    public ZmRouterInfo(ZmRouterType type,
                        Element rawType,
                        Class<?> destination,
                        String path,
                        String group,
                        String name,
                        String description,
                        ServiceFactory<?> serviceFactory) {
        this.mType = type;
        this.rawType = rawType;
        this.destination = destination;
        this.mPath = path;
        this.mGroup = group;
        this.name = name;
        this.description = description;
        this.serviceFactory = serviceFactory;
    }

    public Element getRawType() {
        return rawType;
    }

    public ZmRouterType getType() {
        return mType;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public String getPath() {
        return mPath;
    }

    public String getGroup() {
        return mGroup;
    }

    public void setType(ZmRouterType type) {
        this.mType = type;
    }

    public void setRawType(Element rawType) {
        this.rawType = rawType;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setGroup(String group) {
        this.mGroup = group;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getArguments() {
        return arguments;
    }

    public void setArguments(Map<String, String> arguments) {
        this.arguments = arguments;
    }

    public Class<?> getProviderClz() {
        return providerClz;
    }

    public void setProviderClz(Class<?> providerClz) {
        this.providerClz = providerClz;
    }

    public ServiceFactory<?> getServiceFactory() {
        return serviceFactory;
    }

    public void setServiceFactory(ServiceFactory<?> serviceFactory) {
        this.serviceFactory = serviceFactory;
    }
}
