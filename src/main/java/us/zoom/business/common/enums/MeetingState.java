/*
 * Int meeting lifecycle states numbered 0 to 4, starting with stopped.
 */
package us.zoom.business.common.enums;

public interface MeetingState {
    int STOPPED = 0;

    int STARTING = 1;

    int RUNNING = 2;

    int PAUSED = 3;

    int ENDED = 4;

}
