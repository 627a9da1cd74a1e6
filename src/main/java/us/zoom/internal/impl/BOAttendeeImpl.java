/*
 * Represents the current user's view of one breakout room, identified by a native room ID, and
 * forwards each action to the shared BOController singleton with that ID. An ID of 0 marks a
 * released object: release() zeroes it, and most calls then return null or false without reaching
 * the controller. The notify methods let the owning code pass room events to the single listener
 * set through setEvent, and do nothing when no listener is set.
 */
package us.zoom.internal.impl;

import us.zoom.internal.BOController;
import us.zoom.sdk.IBOAttendee;
import us.zoom.sdk.IBOAttendeeEvent;

public class BOAttendeeImpl implements IBOAttendee {
    /**
     * Zero after release(); any non-zero value is passed unchanged to the controller.
     */
    private long boId;
    private IBOAttendeeEvent event;

    protected BOAttendeeImpl(long boId) {
        this.boId = boId;
    }

    /**
     * Only the ID is cleared, not the listener, so the notify methods below still deliver events
     * after release.
     */
    protected void release() {
        this.boId = 0L;
    }

    protected void notifyHelpRequestHandleResultReceived(final IBOAttendeeEvent.ATTENDEE_REQUEST_FOR_HELP_RESULT result) {
        if (event != null) {
            event.onHelpRequestHandleResultReceived(result);
        }
    }

    protected void notifyHostJoinedThisBOMeeting() {
        if (event != null) {
            event.onHostJoinedThisBOMeeting();
        }
    }

    protected void notifyHostLeaveThisBOMeeting() {
        if (event != null) {
            event.onHostLeaveThisBOMeeting();
        }
    }

    @Override
    public String getBoName() {
        if (boId == 0L) {
            return null;
        }

        return BOController.getInstance().getBOName(boId);
    }

    @Override
    public boolean isCanReturnMainSession() {
        return BOController.getInstance().isCanReturnMainSession(boId);
    }

    @Override
    public boolean isHostInThisBO() {
        if (boId == 0L) {
            return false;
        }

        return BOController.getInstance().isHostInThisBO(boId);
    }

    @Override
    public boolean joinBo() {
        if (boId == 0L) {
            return false;
        }

        return BOController.getInstance().joinBO(boId);
    }

    @Override
    public boolean leaveBo() {
        if (boId == 0L) {
            return false;
        }

        return BOController.getInstance().leaveBO(boId);
    }

    @Override
    public boolean requestForHelp() {
        if (boId == 0L) {
            return false;
        }

        return BOController.getInstance().requestForHelp(boId);
    }

    @Override
    public void setEvent(IBOAttendeeEvent event) {
        // Replaces any earlier listener; passing null stops event delivery.
        this.event = event;
    }

}
