/*
 * Wraps a native breakout-room admin handle. Each operation forwards to the BOController singleton
 * together with the stored id, and the notify methods pass controller events to a single
 * IBOAdminEvent callback. After release() sets the id to 0, every operation returns false and
 * setEvent is ignored, but an event set earlier keeps receiving notifications.
 */
package us.zoom.internal.impl;

import us.zoom.internal.BOController;
import us.zoom.sdk.BOControllerError;
import us.zoom.sdk.IBOAdmin;
import us.zoom.sdk.IBOAdminEvent;

public class BOAdminImpl implements IBOAdmin {
	
	/**
	 * Native handle; 0 marks the wrapper as released and is checked first by every public method.
	 */
	private long boId;
	/**
	 * Only one callback is held: setting another replaces it, and setting null silences the notify
	 * methods.
	 */
	private IBOAdminEvent event;
	
	protected BOAdminImpl(long boId) {
		this.boId = boId;
	}
	
	protected void release() {
		boId = 0;
	}

	@Override
	public boolean assignNewUserToRunningBO(String user, String room) {
		// BOController takes user and room first and the id last here, unlike the other calls,
		// which take the id first.
		if (boId == 0)
			return false;
		return BOController.getInstance().assignNewUserToRunningBO(user, room, boId);
	}
	
	@Override
	public boolean broadcastMessage(String message) {
		if (boId == 0)
			return false;
		return BOController.getInstance().broadcastMessage(boId, message);
	}
	
	@Override
	public boolean canStartBO() {
		if (boId == 0)
			return false;
		return BOController.getInstance().canStartBO(boId);
	}

	@Override
	public boolean ignoreUserHelpRequest(String user) {
		if (boId == 0)
			return false;
		return BOController.getInstance().ignoreUserHelpRequest(boId, user);
	}
	
	@Override
	public boolean inviteBOUserReturnToMainSession(String user) {
		if (boId == 0)
			return false;
		return BOController.getInstance().inviteBOUserReturnToMainSession(boId, user);
	}
		
	@Override
	public boolean joinBOByUserRequest(String user) {
		if (boId == 0)
			return false;
		return BOController.getInstance().joinBOByUserRequest(boId, user);
	}
	
	@Override
	public void setEvent(IBOAdminEvent event) {
		// On a released wrapper the call is ignored, so any previously set event stays in place.
		if (boId == 0)
			return;
		this.event = event;
	}
	
	@Override
	public boolean startBO() {
		if (boId == 0)
			return false;
		return BOController.getInstance().startBO(boId);
	}
	
	@Override
	public boolean stopBO() {
		if (boId == 0)
			return false;
		return BOController.getInstance().stopBO(boId);
	}
	
	@Override
	public boolean switchAssignedUserToRunningBO(String user, String room) {
		if (boId == 0)
			return false;
		return BOController.getInstance().switchAssignedUserToRunningBO(user, room, boId);
	}
	
	protected void notifyHelpRequestReceived(String user) {
		if (event != null)
			event.onHelpRequestReceived(user);
	}
	
	protected void notifyStartBOError(BOControllerError error) {
		if (event != null)
			event.onStartBOError(error);
	}
	
	/**
	 * The remaining seconds and the help flag go unchanged to onBOEndTimerUpdated.
	 */
	protected void notifyBORunTimeLefted(int secondsLeft, boolean help) {
		if (event != null)
			event.onBOEndTimerUpdated(secondsLeft, help);
	}
	
	protected void notifyStartBOResponse(boolean start) {
		if (event != null)
			event.onStartBOResponse(start);
	}
	
	protected void notifyStopBOResponse(boolean stop) {
		if (event != null)
			event.onStopBOResponse(stop);
	}
}
