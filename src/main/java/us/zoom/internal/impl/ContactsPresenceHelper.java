/*
 * Connects contact presence, star contacts and meeting invitations between the app and the native
 * bridge. The public methods check presence support, validate the id lists and call
 * ZoomMeetingSDKBridgeHelper. Lists must be non-empty, are deduplicated in place and may not
 * contain '@'. Results come back later through pTAppListener callbacks, which convert native
 * items, strip JID domains and post delivery to eventListener on the main-thread handler. Received
 * invitations are kept in a map keyed by meeting number until a cancel, accept or decline callback
 * invalidates them. Star and unstar share one throttle flag, and a pending contact is invited once
 * the meeting reaches the in-meeting state.
 */
package us.zoom.internal.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.eventtrack.InvitationMeetingHandlerTracker;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.NativeDeclineMeetingParam;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.internal.jni.bean.NativePresenceInfoItem;
import us.zoom.internal.jni.bean.NativeProfileInfoItem;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IPresenceHelper;
import us.zoom.sdk.IPresenceHelperEvent;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKPresenceStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * Handles contact presence, star contacts and meeting invitations, and forwards
 * the native callbacks to the registered {@link IPresenceHelperEvent}.
 */
public class ContactsPresenceHelper implements IPresenceHelper{
	private static final String LOG_TAG = "IContactsHelper";

	/**
	 * Checked before duplicates are removed, so a list of 21 ids containing one repeat is still
	 * rejected even though only 20 would be sent.
	 */
	private static final int MAX_INVITE_COUNT = 20;
	/**
	 * Every listener delivery and the throttle reset timer run on this main-thread handler.
	 */
	private Handler handler = MainThreadPoster.getHandler();

    /**
     * Set by setEvent. Each posted Runnable copies it into a local first, so a listener cleared
     * between post and run is simply skipped. While it is null, new invitations are not stored in
     * the map.
     */
    IPresenceHelperEvent eventListener;

    // pending invitations keyed by meeting number
    private Map<String, InvitationMeetingHandlerImpl> invitations = new HashMap<String, InvitationMeetingHandlerImpl>();
    
    /**
     * Set after a successful star or unstar request. It is cleared by onStarContact or
     * onUnstarContact, or 300 ms later by resetThrottleRunnable. While it is true, addStarContact
     * and unStarContact return SDKERR_TOO_FREQUENT_CALL.
     */
    private boolean requestThrottled = false;

	/**
	 * Recorded after a successful invite so that Notify_VideoConfInstanceDestroyed can cancel that
	 * meeting's invitation. It goes back to 0 afterwards.
	 */
	private long currentMeetingNumber = 0;

	/**
	 * Holds a contact to invite once the meeting status becomes MEETING_STATUS_INMEETING. It is
	 * cleared after that invite or when the conference instance is destroyed.
	 */
	private String pendingContact;

	protected void setPendingContact(String pendingContact) {
        this.pendingContact = pendingContact;
	}

	/**
	 * Native sink callbacks. Nearly all of them return early when presence is not supported, and
	 * they deliver to the listener only through handler.post.
	 */
	PTAppAPI4SDKSinkUI.IPTAppAPI4SDKSinkUIListener pTAppListener = new PTAppAPI4SDKSinkUI.SimplePTAppAPI4SDKSinkUIListener() {
        @Override
        public void onGetContactProfiles(List<NativeProfileInfoItem> nativeList, String uuid) {
            
            if (!isMeetingSdkReady()) {
				return;
			}
            // Each native profile becomes a ContactInfoImpl with its presence code mapped by
            // convertPresenceStatus. The list is built on the calling thread and only read on the
            // main thread.
            final List contacts = new ArrayList<>();
            for(NativeProfileInfoItem native1: nativeList) {
                SDKPresenceStatus status = convertPresenceStatus(native1.m_presence);
                contacts.add(new ContactInfoImpl(native1, status));
            }
            
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        l.onRequestContactDetailInfo(contacts);
                    }
                }
            });
        }

        @Override
        public void onGetStarContactList(final List<String> jidList,
                String message) {
            if (!isMeetingSdkReady()) {
				return;
			}
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        // Ids come back with a domain, for example "user@host", and are passed on
                        // as "user", which matches the domain-less form callers use in requests.
                        l.onRequestStarContact(stripDomains(jidList));
                    }
                }
            });
            
        }

        @Override
        public void onContactPresenceUpdate(final NativePresenceInfoItem nativePresence,
                String uuid) {
            if (!isMeetingSdkReady()) {
				return;
			}
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        // The presence code is converted inside the Runnable, so the conversion
                        // runs on the main thread.
                        SDKPresenceStatus status = convertPresenceStatus(nativePresence._presence);
                        l.onContactPresenceChanged(stripDomain(nativePresence._jid), status);
                    }
                }
            });
        }

        // Bulk presence results are not forwarded; only single updates through
        // onContactPresenceUpdate reach the listener.
        @Override
        public void onGetContactPresence(List<NativePresenceInfoItem> presenceList,
                String uuid) {
            
        }

        @Override
        public void onInviteBuddyToMeeting(NativeMeetingSDKInvitationInfo nativePresence) {
            if (!isMeetingSdkReady()) {
				return;
            }
            
            
            // While in a meeting, or while a meeting is starting with its conference process
            // running, an invitation to that same conference number is dropped. roomID is -1 when
            // there is no conference context, which skips the comparison.
            if (MeetingStateHelper.isInMeeting(false) ||
                    (MeetingStateHelper.isMeetingStarting() && MeetingStateHelper.isConfProcessRunning())) {
            
                ZoomMeetingSDKBridgeHelper helper = ZoomMeetingSDKBridgeHelper.getInstance();
                CmmConfContext ctx = helper.getConfContext();
                long roomID = ctx != null ? ctx.getConfNumber() : -1L;
                // ignore invitations to the meeting we are already in
                if (roomID > 0 && roomID == nativePresence._meetingNo) {
                    
                    Logger2.e(LOG_TAG, "onInviteBuddyToMeeting  _meetingNo:"+nativePresence._meetingNo);
                    return;
                }
            }

            // The key is the meeting number as a decimal string: 123456789 becomes "123456789".
            // cancelInvitation uses the same form.
            String invitationKey = nativePresence._meetingNo + "";
            InvitationMeetingHandlerImpl invitation = invitations.get(invitationKey);

            // A repeat invitation for the same meeting from the same sender, compared
            // case-insensitively, is dropped. One from a different sender goes on and may replace
            // the stored entry.
            if ((invitation != null) && (nativePresence._fromJid.equalsIgnoreCase(invitation.getFromJid()))) {
                Logger2.e(LOG_TAG, "onInviteBuddyToMeeting  repeat :"+invitationKey);
                return;
            }
            try {
                // An invitation sent to oneself is dropped. If this comparison throws, the
                // exception is logged and the invitation is still processed.
                if (nativePresence._fromJid.equalsIgnoreCase(nativePresence._toJid)) {
                    Logger2.e(LOG_TAG, "onInviteBuddyToMeeting  from self :"+nativePresence._fromJid);
                    return;
                }
            } catch (Exception e) {
                Logger2.e(LOG_TAG, "onInviteBuddyToMeeting error:"+e.toString());
            }
            
            // A fresh handler is built from the native info and this helper for every invitation
            // that passes the checks above.
            invitation = new InvitationMeetingHandlerTracker(nativePresence, ContactsPresenceHelper.this);
            
            // The invitation is stored only when a listener is set, which lets cancelInvitation
            // find it later. It is posted either way, but the Runnable delivers nothing if no
            // listener is set when it runs.
            if (eventListener != null) {
                invitations.put(invitationKey, invitation);
            }
            
            final InvitationMeetingHandlerImpl finalInvitation = invitation;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        l.onReceiveInvitationToMeeting(finalInvitation);
                    }
                }
            });

        }
        
        @Override
		public void Notify_VideoConfInstanceDestroyed() {
			// The pending contact is cleared before the support check, so it is dropped even when
			// presence is unsupported.
			pendingContact = null;
			// Cancellation is sent only if an invite actually succeeded earlier, meaning
			// currentMeetingNumber is nonzero.
			if (currentMeetingNumber != 0 && isMeetingSdkReady()) {
        		ZoomMeetingSDKBridgeHelper.getInstance().cancelMeetingInvitation(currentMeetingNumber);
        		currentMeetingNumber = 0;
			}
		}

        @Override
        public void onStarContact(List<String> jidList, String uuid) {
        	// The server has answered, so the throttle is lifted immediately. This happens before
        	// the support check and also removes the pending timed reset.
        	setRequestThrottled(false);
            if (!isMeetingSdkReady()) {
				return;
			}
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        l.onStarContactListChanged(stripDomains(jidList), true);
                    }
                }
            });

        }

        @Override
        public void onUnstarContact(List<String> jidList, String uuid) {
        	setRequestThrottled(false);
            if (!isMeetingSdkReady()) {
				return;
			}
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        l.onStarContactListChanged(stripDomains(jidList), false);
                    }
                }
            });

        }

		@Override
		public void onCancelMeetingInvitation(final long meetingNo) {
            if (!isMeetingSdkReady()) {
				return;
			}
            // The stored handler for this meeting is invalidated and removed before the listener
            // hears of the cancellation. The accept and decline callbacks below do the same.
            cancelInvitation(meetingNo);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        l.onMeetingInvitationCanceled(meetingNo);
                    }
                }
            });

		}

		@Override
		public void onAcceptMeetingInvitation(final long meetingNo) {
            if (!isMeetingSdkReady()) {
				return;
			}
            cancelInvitation(meetingNo);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        l.onMeetingAcceptedByOtherDevice(meetingNo);
                    }
                }
            });

		}

		@Override
		public void onDeclineMeetingInvitation(final NativeDeclineMeetingParam paramDeclineMeeting) {
            if (!isMeetingSdkReady()) {
				return;
			}
            cancelInvitation(paramDeclineMeeting._meetingNo);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    IPresenceHelperEvent l = eventListener;
                    if (l != null) {
                        // If my other deivce declined, pass the event as onMeetingDeclinedByOtherDevice and return meeting number
                        if (paramDeclineMeeting._isDeclinedByMyOtherDevice) {
                            l.onMeetingDeclinedByOtherDevice(paramDeclineMeeting._meetingNo);
                        } else {
                            l.onMeetingInvitationDeclined(stripDomain(paramDeclineMeeting._jid));
                        }
                    }
                }
            });

		}        

    };
    
    /**
     * Runs the deferred invite from pendingContact once the meeting is in progress.
     * inviteContact's result is discarded, and the contact is cleared whatever the outcome.
     */
    private MeetingServiceListener meetingServiceListener = new MeetingServiceListener() {
		
		@Override
		public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode,
				int internalErrorCode) {
			if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING && !TextUtils.isEmpty(pendingContact)) {
				inviteContact(pendingContact);
				pendingContact = null;
			}
		}
		
		@Override
		public void onMeetingParameterNotification(MeetingParameter meetingParam) {
			
		}
	};
	
	/**
	 * Registers both listeners at construction, so callbacks can arrive as soon as the object
	 * exists.
	 */
	public ContactsPresenceHelper() {
	    PTAppAPI4SDKSinkUI.getInstance().addListener(pTAppListener);
		ZoomSDK.getInstance().getMeetingService().addListener(meetingServiceListener);
    }

    
    /**
     * Maps native codes 0 to 10 onto SDKPresenceStatus. Both 0 and 2 give UnAvailable. Any other
     * code, such as -1 or 11, stays SDKPresenceStatus_None.
     */
    private SDKPresenceStatus convertPresenceStatus(int st) {
        SDKPresenceStatus status = SDKPresenceStatus.SDKPresenceStatus_None;
        switch(st) {
            case 0:
                status = SDKPresenceStatus.SDKPresenceStatus_UnAvailable;
                break;
            case 1:
                status = SDKPresenceStatus.SDKPresenceStatus_Available;
                break;
            case 2:
                status = SDKPresenceStatus.SDKPresenceStatus_UnAvailable;
                break;
            case 3:
                status = SDKPresenceStatus.SDKPresenceStatus_Away;
                break;
            case 4:
                status = SDKPresenceStatus.SDKPresenceStatus_DoNotDisturb;
                break;
            case 5:
                status = SDKPresenceStatus.SDKPresenceStatus_InMeeting;
                break;
            case 6:
                status = SDKPresenceStatus.SDKPresenceStatus_PhoneCall;
                break;
            case 7:
                status = SDKPresenceStatus.SDKPresenceStatus_Presenting;
                break;
            case 8:
                status = SDKPresenceStatus.SDKPresenceStatus_Calendar;
                break;
            case 9:
                status = SDKPresenceStatus.SDKPresenceStatus_Busy;
                break;
            case 10:
                status = SDKPresenceStatus.SDKPresenceStatus_OutOfOffice;
                break;


        }
        return status;
    }

	
	/**
	 * Asks the bridge for contact profiles and returns its result string, or "" for a null or
	 * empty list. requestUserDetailInfo treats an empty result as failure.
	 */
	private String serializeContacts(List<String> users) {
        if (users != null && !users.isEmpty()) {
            return ZoomMeetingSDKBridgeHelper.getInstance().requestContactProfiles(users);
        } else {
            return "";
        }		

	}



	@Override
	public MobileRTCSDKError subscribeUserPresence(List<String> buddyJIDs) {
    	Logger2.e(LOG_TAG, "subscribeUserPresence ");
	    if (!isMeetingSdkReady()) {
			return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
		}
		
		if (buddyJIDs == null || buddyJIDs.isEmpty()) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}

		// removeDuplicates clears and refills the caller's own list, so the caller's list ends up
		// deduplicated and possibly reordered.
		buddyJIDs = removeDuplicates(buddyJIDs);
		
		for (String user : buddyJIDs) {
			if (user.indexOf("@") >= 0) {
				return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
			}
		}
		
        String uuid = ZoomMeetingSDKBridgeHelper.getInstance().subscribePresence(buddyJIDs);
        if (TextUtils.isEmpty(uuid)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
		
	}

	@Override
	public MobileRTCSDKError unSubscribeUserPresence(List<String> buddyJIDs) {
    	Logger2.e(LOG_TAG, "unSubscribeUserPresence ");
	    if (!isMeetingSdkReady()) {
			return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
		}
		
		if (buddyJIDs == null || buddyJIDs.isEmpty()) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
		buddyJIDs = removeDuplicates(buddyJIDs);

		for (String user : buddyJIDs) {
			if (user.indexOf("@") >= 0) {
				return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
			}
		}
		
		
        String uuid = ZoomMeetingSDKBridgeHelper.getInstance().unsubscribePresence(buddyJIDs);
        if (TextUtils.isEmpty(uuid)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
	}

	@Override
	public MobileRTCSDKError inviteContact(String jid) {
	    Logger2.e(LOG_TAG, "inviteUserToMeeting ");
		if (TextUtils.isEmpty(jid)) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
		List<String> jidList = new ArrayList<String>(1);
		jidList.add(jid);
		return inviteContactList(jidList);
	}

	@Override
	public MobileRTCSDKError inviteContactList(List<String> jidList) {
	    Logger2.e(LOG_TAG, "inviteContactList ");
		if (jidList == null || jidList.isEmpty()) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
		if (jidList.size() > MAX_INVITE_COUNT) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
		jidList = removeDuplicates(jidList);
		
		for (String user : jidList) {
			// A null entry is rejected here. In the other list methods, calling indexOf on a null
			// entry would throw instead.
			if (user == null || user.contains("@")) {
				return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
			}
		}
		
		MobileRTCSDKError result = NotificationServiceHelper.getInstance().inviteContacts(jidList);
		// On success, the current meeting number is remembered for cancellation when the
		// conference ends. Without an in-meeting service, the previous value is kept.
		if (result == MobileRTCSDKError.SDKERR_SUCCESS && ZoomSDK.getInstance().getInMeetingService() != null) {
			currentMeetingNumber = ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber();
		}
		return result;
	}
	

	@Override
	public MobileRTCSDKError addStarContact(String jid) {
	    Logger2.e(LOG_TAG, "addStarUser "+jid);
	    if (!isMeetingSdkReady()) {
			return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
		}
		
		if (TextUtils.isEmpty(jid)) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
		if (requestThrottled) {
			return MobileRTCSDKError.SDKERR_TOO_FREQUENT_CALL;
		}
		
		if (jid.indexOf("@") >= 0) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
        String uuid = ZoomMeetingSDKBridgeHelper.getInstance().starContact(jid);
        if (TextUtils.isEmpty(uuid)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
		
        // The throttle starts only after the bridge returns a request id. A failed call leaves it
        // off so the caller can retry at once.
        setRequestThrottled(true);
		return MobileRTCSDKError.SDKERR_SUCCESS;
    }

	/**
	 * Passing true schedules resetThrottleRunnable 300 ms later. Passing false cancels any pending
	 * reset, so a callback-driven clear does not leave a stray timer.
	 */
	private void setRequestThrottled(boolean throttled) {
		this.requestThrottled = throttled;
		if (throttled) {
			handler.postDelayed(resetThrottleRunnable, 300);
		} else {
			handler.removeCallbacks(resetThrottleRunnable);
		}

	}
	
	/**
	 * Runs on the main handler and lifts the throttle even if no star or unstar callback ever
	 * arrives.
	 */
	Runnable resetThrottleRunnable = new Runnable() {
		public void run() {
			requestThrottled = false;
		}
	};

	
	@Override
	public MobileRTCSDKError unStarContact(String jid) {
	    Logger2.e(LOG_TAG, "removeStarUser "+jid);
	    if (!isMeetingSdkReady()) {
			return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
		}
		
		if (TextUtils.isEmpty(jid)) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
		if (requestThrottled) {
			return MobileRTCSDKError.SDKERR_TOO_FREQUENT_CALL;
		}
		
		if (jid.indexOf("@") >= 0) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
        String uuid = ZoomMeetingSDKBridgeHelper.getInstance().unstarContact(jid);
        if (TextUtils.isEmpty(uuid)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }

        setRequestThrottled(true);
		return MobileRTCSDKError.SDKERR_SUCCESS;
	}
	
	/**
	 * Deduplicates through HashMap keys, then rewrites the given list in place. The resulting
	 * order follows hash iteration rather than the input: [b, a, b] becomes two entries in
	 * unspecified order. The list must be mutable because clear and addAll are called on it.
	 */
	private List<String> removeDuplicates(List<String> users) {
		if (users == null || users.isEmpty()) {
			return users;
		}
		
		Map<String, String> temp = new HashMap<String, String>();
		
		for (String user : users) {
		    temp.put(user, user);
		}
		
		users.clear();
		users.addAll(temp.keySet());
		
		return users;
	}

	@Override
	public MobileRTCSDKError setEvent(IPresenceHelperEvent l) {
	    this.eventListener = l;
		return MobileRTCSDKError.SDKERR_SUCCESS;
	}

	@Override
	public MobileRTCSDKError requestUserDetailInfo(List<String> userList) {
    	Logger2.e(LOG_TAG, "requestUserDetailInfo ");
	    if (!isMeetingSdkReady()) {
			return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
		}
		
		if (userList == null || userList.isEmpty()) {
			return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
		}
		
		userList = removeDuplicates(userList);
		
		for (String user : userList) {
			if (user.indexOf("@") >= 0) {
				return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
			}
		}
		
        String value0 = serializeContacts(userList);
        if (TextUtils.isEmpty(value0)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }		
		return MobileRTCSDKError.SDKERR_SUCCESS;
	}

	@Override
	public MobileRTCSDKError requestStarContact() {
    	Logger2.e(LOG_TAG, "requestStarContacts ");
	    if (!isMeetingSdkReady()) {
			return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
		}
	    
        StringBuilder pageIndex = new StringBuilder();
        int result = ZoomMeetingSDKBridgeHelper.getInstance().requestStarContactList(pageIndex);
        if (result != 0) {
        	Logger2.e(LOG_TAG, "requestStarContacts  bridgeError:"+result+" pageIndex:");
        }
		return  SdkErrorHelper.toSdkError(result);
	}

    /**
     * Each stored handler is invalidated before the map is emptied, so handlers the app may still
     * hold are invalidated too.
     */
    protected void releaseInvitations() {
        for(InvitationMeetingHandlerImpl invitation :invitations.values()) {
            invitation.invalidate();
        }
        invitations.clear();
    }

    /**
     * Finds the key by identity (==) rather than equals. If the handler is not stored, the lookup
     * key matches no meeting-number key and the map is left unchanged.
     */
    protected void removeInvitation(InvitationMeetingHandlerImpl invitation) {
        String invitationKey = "";
        for(Map.Entry<String, InvitationMeetingHandlerImpl> entry: invitations.entrySet()) {
            if(entry.getValue() == invitation) {
                invitationKey = entry.getKey();
            }
        }
        invitations.remove(invitationKey);
    }
    
    /**
     * Invalidates and drops the handler for meetingNo. An unknown meeting number changes nothing.
     */
    protected void cancelInvitation(long meetingNo) {
        String invitationKey = meetingNo + "";
        InvitationMeetingHandlerImpl invitation = invitations.get(invitationKey);

        if (invitation != null) {
        	invitation.invalidate();
        	invitations.remove(invitationKey);
        }
    }
    
    /**
     * Gate used by the listener callbacks and by the presence, star and detail requests: it
     * reports whether the bridge supports presence.
     */
    private boolean isMeetingSdkReady() {
        return ZoomMeetingSDKBridgeHelper.getInstance().isPresenceSupported();
    }

    /**
     * Builds a new list of stripped ids. If anything throws, for example on a null list, the input
     * list is returned unchanged.
     */
    private List<String> stripDomains(List<String> jids) {
        try {
            List<String> resultList = new ArrayList<String>(jids.size());
            for(String jid: jids) {
                resultList.add(stripDomain(jid));
            }
            return resultList;
        } catch(Exception r) {
            // swallow
        }
        return jids;
    }
    
    /**
     * Cuts at the last '@', so "user@host" gives "user". An '@' at index 0, or no '@' at all,
     * leaves the id unchanged, and null or empty input is returned as given.
     */
    private String stripDomain(String jid) {
        if (TextUtils.isEmpty(jid)) {
            return jid;
        } 
        int foundIndex = jid.lastIndexOf("@");
        if (foundIndex > 0) {
            return jid.substring(0, foundIndex);
        }
        
        return jid;
    }
    
    public static final boolean IS_SUPPORTED = true;

}
