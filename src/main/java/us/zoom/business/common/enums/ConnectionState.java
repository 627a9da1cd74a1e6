/*
 * Int states for a connection, from 0 idle through 4 failed.
 */
package us.zoom.business.common.enums;

public interface ConnectionState {
    int IDLE = 0;

    int CONNECTING = 1;

    int CONNECTED = 2;

    int RECONNECTING = 3;

    int FAILED = 4;

}
