/*
 * Starts a meeting query, or requests permission to start one when the local user lacks the query
 * privilege. The helper's integer result is mapped to an SDK error.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKStartQueryHandler;

public class StartQueryHandlerImpl implements ZoomSDKStartQueryHandler {

    // Without the privilege to start the query, starting means sending a request
    @Override
    public boolean isForRequest() {
        return !ZoomMeetingSDKAICompanionHelper.getInstance().hasMeetingQueryPrivilege();
    }

    @Override
    public MobileRTCSDKError startMeetingQuery() {
        if (isForRequest()) {
            return SdkErrorHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().requestStartMeetingQuery());
        }

        // Reached only with the privilege. A successful start is recorded in shared conference
        // storage as started by the local user, and a failed start leaves that flag unchanged.
        int queryResult = ZoomMeetingSDKAICompanionHelper.getInstance().startMeetingQuery();
        if (SdkErrorHelper.isSuccess(queryResult)) {
            ConfMultiInstStorageManagerForJava storageManager = ConfMultiInstStorageManagerForJava.getSharedStorage();
            storageManager.setAICompinoinStartedByMySelf(true);
        }

        return SdkErrorHelper.toSdkError(queryResult);
    }
}
