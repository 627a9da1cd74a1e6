/*
 * Implements in-meeting polling control on top of the native polling helper and relays native
 * polling, conference and Q&A events to one registered IMeetingPollingCtrlEvent. Most query and
 * action methods forward straight to the polling helper. The listeners that are registered in the
 * constructor keep two pieces of shared state: the active polling id and a per-poll map of the
 * last status reported. Conference events clear both, and some user-status events ask the native
 * side to refresh the active poll when the local user is host or co-host. The add, edit, download
 * and view-result actions fetch a URL into a NativeObject and open it in a browser.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKPollingUIEventHandler;
import us.zoom.internal.event.SDKQAUIEventHandler;
import us.zoom.internal.impl.SDKQuestionCharactersLengthImpl;
import us.zoom.internal.jni.bean.NativeObject;
import us.zoom.internal.jni.bean.NativePollingInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKPollingHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.sdk.IMeetingPollingCtrlEvent;
import us.zoom.sdk.IPollingAnswerItem;
import us.zoom.sdk.IPollingAnswerResultItem;
import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.IPollingQuestionItem;
import us.zoom.sdk.InMeetingPollingController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKPollingActionType;
import us.zoom.sdk.SDKPollingStatus;
import us.zoom.sdk.SDKQuestionCharactersLength;

public class PollingControllerImpl implements InMeetingPollingController {

    /**
     * Package-private and replaced by setEvent; while it is null, no polling callbacks are
     * forwarded.
     */
    IMeetingPollingCtrlEvent eventListener;
    /**
     * Last status forwarded for each polling id; it is used only to drop repeat status callbacks.
     */
    private Map<String, SDKPollingStatus> pollingStatusMap = new HashMap<>();
    /**
     * Empty when no poll is started or sharing results. Both enableGetRightAnswerList and
     * refreshActivePolling send this value to the native side.
     */
    private String activePollingId = "";

    /**
     * The three listeners stay registered for the life of the object; nothing in this class
     * removes them.
     */
    public PollingControllerImpl() {
        SDKPollingUIEventHandler.getInstance().addListener(pollingEventListener);
        SDKConfUIEventHandler.getInstance().addListener(confEventListener);
        SDKQAUIEventHandler.getInstance().addListener(qaEventListener);
    }

    SDKPollingUIEventHandler.ISDKPollingEventListener pollingEventListener = new SDKPollingUIEventHandler.ISDKPollingEventListener() {
        @Override
        public void onPollingStatusChanged(int statusCode, String pollingId) {

            // The active id tracks the latest status callback, whatever poll it names: a Stopped
            // status for any poll clears it.
            SDKPollingStatus status = NativePollingInfo.convertStatus(statusCode);
            if (status == SDKPollingStatus.SDKPollingStatus_Started ||
                    status == SDKPollingStatus.SDKPollingStatus_ShareResult
            ) {
                activePollingId = pollingId;
            } else {
                activePollingId = "";
            }
            if (eventListener != null) {
                // Repeat statuses are dropped. For example, two Started callbacks for "p1": the
                // first stores Started and notifies, the second finds Started already stored and
                // returns. The active id is still updated before this check, and the map is not
                // updated while no listener is set.
                if (pollingStatusMap.get(pollingId) == status) {
                    return;
                }
                pollingStatusMap.put(pollingId, status);
                eventListener.onPollingStatusChanged(pollingId, status);
            }
        }

        @Override
        public void onPollingActionResult(int action, final String pollingID, int result, String reason) {
            if(eventListener != null) {
                // A native result of 0 means success; any other value is reported as a failure
                // with the native reason string.
                final boolean success = (result == 0);
                final String errorString = reason;
                SDKPollingActionType type = SDKPollingActionType.SDKPollingActionType_Unknown;
                // Native action codes 1 to 8 map in order to Start, Stop, Submit, ShareResult,
                // StopShareResult, Error, Duplicate and Delete; any other code stays Unknown but
                // is still forwarded.
                switch (action) {
                    case 1:
                        type = SDKPollingActionType.SDKPollingActionType_Start;
                        break;
                    case 2:
                        type = SDKPollingActionType.SDKPollingActionType_Stop;
                        break;
                    case 3:
                        type = SDKPollingActionType.SDKPollingActionType_Submit;
                        break;
                    case 4:
                        type = SDKPollingActionType.SDKPollingActionType_ShareResult;
                        break;
                    case 5:
                        type = SDKPollingActionType.SDKPollingActionType_StopShareResult;
                        break;
                    case 6:
                        type = SDKPollingActionType.SDKPollingActionType_Error;
                        break;
                    case 7:
                        type = SDKPollingActionType.SDKPollingActionType_Duplicate;
                        break;
                    case 8:
                        type = SDKPollingActionType.SDKPollingActionType_Delete;
                        break;
                    default:
                        break;
                }

                eventListener.onPollingActionResult(type, pollingID, success, errorString);
            }
        }

        @Override
        public void onPollingDocReceived() {
            if (eventListener != null){
                eventListener.onPollingListUpdated();
            }
        }

        @Override
        public void onPollingInactive() {
            if(eventListener != null) {
                eventListener.onPollingInactive();
            }
        }

        @Override
        public void onPollingImageDownloaded(String pollingId, String parentQuestionId, String imgId) {
            if(eventListener != null) {
                eventListener.onPollingQuestionImageDownloaded(pollingId, imgId);
            }
        }

        @Override
        public void onGetPollingDocElapsedTime(String pollingID, long elapsedTime) {
            if(eventListener != null) {
                eventListener.onPollingElapsedTime(pollingID, elapsedTime);
            }
        }

        @Override
        public void onPollingResultUpdated(String pollingID) {
            if(eventListener != null) {
                eventListener.onPollingResultUpdated(pollingID);
            }
        }
    };

    private SDKQAUIEventHandler.ISDKQAUIListener qaEventListener = new SDKQAUIEventHandler.SimpleSDKQAUIListener() {
        @Override
        public void notifyConnectResult(boolean result) {
            // Only a failed Q&A connection is reported, and it is surfaced as polling becoming
            // inactive; a successful connect is ignored.
            if (eventListener != null && !result) {
                eventListener.onPollingInactive();
            }
        }
    };

    private SDKConfUIEventHandler.ISDKConfUIListener confEventListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        @Override
        public boolean onConfStatusChanged2(int event, long data) {
            // For this event, the data value 1 means the privilege is granted and any other value
            // means it is not. Delivery is posted to the main thread.
            if (event == 226) {
                if (eventListener != null) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the runnable because setEvent may have replaced
                            // or cleared the listener after the post.
                            if (eventListener != null) {
                                eventListener.onGetRightAnswerListPrivilege(data == 1);
                            }
                        }
                    });
                }
            } else if (event == 1 || event == 0) {
                // Conference events 0 and 1 drop all polling state, so stale statuses and the
                // stale active id do not survive into a later meeting state.
                pollingStatusMap.clear();
                activePollingId = "";
            }
            // Always returns true, whether or not the event was handled here.
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int status, long userId, int conf) {
            if (status == 53
                        ||  status == 1) {
                // User statuses 53 and 1 trigger a refresh, whichever user id the event names.
                refreshActivePolling();
            }

            return true;
        }
    };

    /**
     * Does nothing if the local user is not yet known. Only a host or co-host asks the native side
     * to refresh, and the id sent may be empty when no poll is active.
     */
    private void refreshActivePolling() {
        CmmUser owner = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (owner == null) {
            return;
        }
        if (ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(owner.getNodeId())) {
            ZoomMeetingSDKPollingHelper.getInstance().refreshPollingState(activePollingId);
        }
    }



	@Override
	public MobileRTCSDKError addPolling() {
        NativeObject nativeObject = new NativeObject();
        // The native helper writes the editor URL into nativeObject. A non-success error is
        // returned before any browser is opened.
        MobileRTCSDKError ret = ZoomMeetingSDKPollingHelper.getInstance().getAddPollingUrl(nativeObject);
        if (ret != MobileRTCSDKError.SDKERR_SUCCESS) {
            return ret;
        }
        String editPollingUrl = nativeObject.getString();
        if (TextUtils.isEmpty(editPollingUrl)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        // The browser opens before the native side is told that the editor was opened, so a
        // failure in that notice happens after the page is already shown.
        ActivityUtils.openInBrowser(VideoBoxApplication.getZoomSDKApplicatonContext(), editPollingUrl);
		return ZoomMeetingSDKPollingHelper.getInstance().notifyPollingEditorOpened();
	}

	@Override
	public boolean canAddPolling() {
		return ZoomMeetingSDKPollingHelper.getInstance().canAddPolling();
	}

	@Override
	public boolean canDeletePolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canDeletePolling(id);
	}

	@Override
	public boolean canDoPolling() {
		return ZoomMeetingSDKPollingHelper.getInstance().canDoPolling();
	}

	@Override
	public boolean canDownloadResult() {
		return ZoomMeetingSDKPollingHelper.getInstance().canDownloadResult();
	}

	@Override
	public boolean canDuplicatePolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canDuplicatePolling(id);
	}

	@Override
	public boolean canEditPolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canEditPolling(id);
	}

	@Override
	public boolean canGetRightAnswerItemList(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canGetRightAnswerItemList(id);
	}

	@Override
	public boolean canRestartPolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canRestartPolling(id);
	}

	@Override
	public boolean canSharePollingResult(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canSharePollingResult(id);
	}

	@Override
	public boolean canShowAnswerResultList(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canShowAnswerResultList(id);
	}

	@Override
	public boolean canStartPolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canStartPolling(id);
	}

	@Override
	public boolean canSubmitPolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canSubmitPolling(id);
	}

	@Override
	public boolean canViewPollingResultFromBrowser(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().canViewPollingResultFromBrowser(id);
	}

	@Override
	public MobileRTCSDKError deletePolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().deletePolling(id);
	}

	@Override
	public MobileRTCSDKError downLoadResult() {
        NativeObject nativeObject = new NativeObject();
        MobileRTCSDKError ret = ZoomMeetingSDKPollingHelper.getInstance().getDownloadResultUrl(nativeObject);
        if (ret != MobileRTCSDKError.SDKERR_SUCCESS) {
            return ret;
        }
        String editPollingUrl = nativeObject.getString();
        // An empty or null URL is reported as a general error even though the native call
        // succeeded.
        if (TextUtils.isEmpty(editPollingUrl)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        ActivityUtils.openInBrowser(VideoBoxApplication.getZoomSDKApplicatonContext(), editPollingUrl);
		// Unlike add and edit, this sends no editor-opened notice; a successful open returns the
		// success value from the URL lookup.
		return ret;
	}

	@Override
	public MobileRTCSDKError duplicatePolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().duplicatePolling(id);
	}

	@Override
	public MobileRTCSDKError editPolling(String id) {
        NativeObject nativeObject = new NativeObject();
        // Same flow as addPolling, but the URL is looked up for the given polling id.
        MobileRTCSDKError ret = ZoomMeetingSDKPollingHelper.getInstance().getEditPollingUrl(id, nativeObject);
        if (ret != MobileRTCSDKError.SDKERR_SUCCESS) {
            return ret;
        }
        String editPollingUrl = nativeObject.getString();
        if (TextUtils.isEmpty(editPollingUrl)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        ActivityUtils.openInBrowser(VideoBoxApplication.getZoomSDKApplicatonContext(), editPollingUrl);
		return ZoomMeetingSDKPollingHelper.getInstance().notifyPollingEditorOpened();
	}

	@Override
	public MobileRTCSDKError enableGetRightAnswerList(boolean enable) {
		// Uses the tracked active poll rather than a caller-supplied id, so it acts on the empty
		// id when no poll is started or sharing results.
		return ZoomMeetingSDKPollingHelper.getInstance().enableGetRightAnswerList(activePollingId, enable);
	}

	@Override
	public String getActivePollingID() {
		return activePollingId;
	}

	@Override
	public List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().getPollingAnswerResultItemList(id);
	}

	@Override
	public IPollingItem getPollingItemByID(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().getPollingItemByID(id);
	}

	@Override
	public List<IPollingItem> getPollingItemList() {
		return ZoomMeetingSDKPollingHelper.getInstance().getPollingItemList();
	}

	@Override
	public String getPollingQuestionImagePath(String imgId, String questionID) {
		return ZoomMeetingSDKPollingHelper.getInstance().getPollingQuestionImagePath(imgId, questionID);
	}

	@Override
	public List<IPollingQuestionItem> getPollingQuestionItemList(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().getPollingQuestionItemList(id);
	}

	@Override
	public List<IPollingAnswerItem> getPollingRightAnswerItemList(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().getPollingRightAnswerItemList(id);
	}

	@Override
	public SDKQuestionCharactersLength getQuestionCharactersLengthRange(String pollingId, String quesId) {
        NativeObject min = new NativeObject();
		NativeObject max = new NativeObject();
		// The native call fills min and max as out values. They are read and wrapped whatever the
		// returned error, which is stored alongside them for the caller to check.
		MobileRTCSDKError result = ZoomMeetingSDKPollingHelper.getInstance().getQuestionCharactersLengthRange(pollingId, quesId, min, max);
		return new SDKQuestionCharactersLengthImpl(min.getInt(), max.getInt(), result);
	}

	@Override
	public boolean isQuestionCaseSensitive(String pollingId, String quesId) {
		return ZoomMeetingSDKPollingHelper.getInstance().isQuestionCaseSensitive(pollingId, quesId);
	}

	@Override
	public MobileRTCSDKError restartPolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().restartPolling(id);
	}

	@Override
	public MobileRTCSDKError setAnswerCheck(IPollingAnswerItem answerItem, boolean result) {
		// The item supplies all four ids that locate the answer; a null answerItem throws before
		// the native call.
		return ZoomMeetingSDKPollingHelper.getInstance().setAnswerCheck(
				answerItem.getPollingID(),
				answerItem.getPollingQuestionID(),
				answerItem.getPollingSubQuestionID(),
				answerItem.getPollingAnswerID(),
				result);
	}

	@Override
	public MobileRTCSDKError setAnswerContent(IPollingAnswerItem answerItem, String content) {
		return ZoomMeetingSDKPollingHelper.getInstance().setAnswerContent(
				answerItem.getPollingID(),
				answerItem.getPollingQuestionID(),
				answerItem.getPollingSubQuestionID(),
				answerItem.getPollingAnswerID(),
				content);
	}

	@Override
	public MobileRTCSDKError setEvent(IMeetingPollingCtrlEvent event) {
		// Passing null stops forwarding. Because statuses are not recorded while no listener is
		// set, the first status after registering is forwarded even if it matches one seen
		// earlier.
		eventListener = event;
		return MobileRTCSDKError.SDKERR_SUCCESS;
	}

	@Override
	public MobileRTCSDKError startPolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().startPolling(id);
	}

	@Override
	public MobileRTCSDKError startSharePollingResult(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().startSharePollingResult(id);
	}

	@Override
	public MobileRTCSDKError stopPolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().stopPolling(id);
	}

	@Override
	public MobileRTCSDKError stopSharePollingResult(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().stopSharePollingResult(id);
	}

	@Override
	public MobileRTCSDKError submitPolling(String id) {
		return ZoomMeetingSDKPollingHelper.getInstance().submitPolling(id);
	}

	@Override
	public MobileRTCSDKError viewPollingResultFromBrowser(String id) {
        NativeObject nativeObject = new NativeObject();
        // Looks up the result page URL for this poll and returns any lookup error unchanged.
        MobileRTCSDKError ret = ZoomMeetingSDKPollingHelper.getInstance().getPollingResultUrl(id, nativeObject);
        if (ret != MobileRTCSDKError.SDKERR_SUCCESS) {
            return ret;
        }
        String url = nativeObject.getString();
        if (TextUtils.isEmpty(url)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        if (TextUtils.isEmpty(nativeObject.getString())) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        // Opens the URL stored in nativeObject after both emptiness checks; on success it returns
        // the lookup's success value.
        ActivityUtils.openInBrowser(VideoBoxApplication.getZoomSDKApplicatonContext(), nativeObject.getString());
		return ret;
	}
}
