/*
 * Exposes notification-service features: the presence helper, checks on whether presence and
 * meeting transfer are enabled, the event listener, and meeting transfer requests. Feature checks
 * go to the bridge helper, while event and transfer calls go to the NotificationServiceHelper
 * singleton. The presence helper is created lazily, cached in a field, and handed out only while
 * the presence feature is reported as enabled.
 */
package us.zoom.internal.impl;

import us.zoom.internal.eventtrack.IPresenceHelperEventTracker;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.INotificationServiceEvent;
import us.zoom.sdk.INotificationServiceHelper;
import us.zoom.sdk.IPresenceHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.TransferMeetingMode;

public class NotificationServiceHelperImpl implements INotificationServiceHelper {
	private IPresenceHelper presenceHelper;

	/**
	 * Touches the singleton so it exists before any call, and builds the presence helper eagerly
	 * if the feature is enabled at construction time.
	 */
	public NotificationServiceHelperImpl() {
		NotificationServiceHelper.getInstance();
		getPresenceHelper();
	}

	/**
	 * Does nothing if no presence helper was ever created. The field is kept afterwards, so later
	 * getPresenceHelper calls return the same object.
	 */
	protected void resetPresenceHelper() {
		if (presenceHelper != null) {
			((ContactsPresenceHelper)presenceHelper).releaseInvitations();
		}
	}

	@Override
	public IPresenceHelper getPresenceHelper() {
		// The check runs on every call, so null comes back whenever the feature is disabled, even
		// if a helper was cached earlier.
		if(!isPresenceFeatureEnabled()){
			return null;
		}
		if (presenceHelper == null) {
			presenceHelper = new IPresenceHelperEventTracker();
		}
		return presenceHelper;
	}

	@Override
	public boolean isPresenceFeatureEnabled() {
		return ZoomMeetingSDKBridgeHelper.getInstance().isPresenceFeatureEnabled();
	}

	@Override
	public boolean isTransferMeetingEnabled() {
		return ZoomMeetingSDKBridgeHelper.getInstance().isTransferMeetingEnabled();
	}

	@Override
	public MobileRTCSDKError setEvent(INotificationServiceEvent event) {
		NotificationServiceHelper.getInstance().setEvent(event);
		// Always reports success; the singleton's setEvent returns nothing that is checked here.
		return MobileRTCSDKError.SDKERR_SUCCESS;
	}

	@Override
	public MobileRTCSDKError transferMeeting(int type) {
		return NotificationServiceHelper.getInstance().transferMeeting(type);
	}

	@Override
	public MobileRTCSDKError transferMeeting(TransferMeetingMode mode, String meetingNumber) {
		if(mode ==TransferMeetingMode.TransferMeetingMode_TRANSFER) {
			return NotificationServiceHelper.getInstance().transferMeetingByTransfer(meetingNumber);
		} else if(mode ==TransferMeetingMode.TransferMeetingMode_COMPANION) {
			return NotificationServiceHelper.getInstance().transferMeetingAsCompanion(meetingNumber);
		}
		// Any other mode, including null, is rejected without reaching the native layer.
		return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
	}
}
