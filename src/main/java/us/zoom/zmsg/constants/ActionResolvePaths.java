/*
 * Gathers four fixed service-path strings under one shared prefix; any code that looks a service
 * up by one of these values depends on the exact text.
 */
package us.zoom.zmsg.constants;

public class ActionResolvePaths {
    public static final String groupActionResolvePath = "/zmsg_common/service/groupActionResolveClass";
    public static final String dlpActionResolvePath = "/zmsg_common/service/dlpActionResolveClass";
    public static final String mentionGroupActionResolvePath = "/zmsg_common/service/mentionGroupActionResolveClass";
    public static final String pinActionResolvePath = "/zmsg_common/service/pinActionResolveClass";
}
