/*
 * Reads the video order as a list of longs, and whether following the host's order is supported
 * and on.
 */
package us.zoom.sdk;

import java.util.List;

public interface ISetVideoOrderHelper {
    List<Long> getVideoOrderList();
    boolean isFollowHostVideoOrderOn();
    boolean isSupportFollowHostVideoOrder();
}
