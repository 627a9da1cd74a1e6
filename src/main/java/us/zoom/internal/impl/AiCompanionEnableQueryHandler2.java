/*
 * Decides how to turn on AI Companion queries. If queries are already enabled, the call is
 * refused. If the user cannot enable them directly, a request is sent instead. Otherwise an enable
 * action goes to the shared query helper. isForRequest picks the path from canEnableQuery, so the
 * two methods always agree.
 */
package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKEnableQueryHandler;

/**
 * Enables AI Companion queries, either directly or by sending a request.
 */
public class AiCompanionEnableQueryHandler2  implements ZoomSDKEnableQueryHandler {
    private AICompanionQueryHelperImpl queryHelper;

    public AiCompanionEnableQueryHandler2(AICompanionQueryHelperImpl queryHelper) {
        this.queryHelper = queryHelper;
    }

    @Override
    public MobileRTCSDKError enableQuery() {
        // Enabling twice is treated as misuse rather than as a successful no-op.
        if (ZoomMeetingSDKAICompanionHelper.getInstance().isQueryEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (isForRequest()) {
            // The request path fails with SDKERR_WRONG_USAGE unless canRequestEnableQuery allows
            // it; otherwise the bridge result code is mapped to MobileRTCSDKError.
            if (ZoomMeetingSDKAICompanionHelper.getInstance().canRequestEnableQuery()) {
                return SdkErrorHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().requestEnableQuery());
            } else {
                return MobileRTCSDKError.SDKERR_WRONG_USAGE;
            }
        } else {
            // The direct path hands a new AiCompanionEnableQueryHandler(true, 0L) to the query
            // helper and reports success as soon as it is notified.
            AiCompanionEnableQueryHandler t = new AiCompanionEnableQueryHandler(true, 0L);
            queryHelper.notifyQueryEnableAction(t);
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }
    }

    @Override
    public boolean isForRequest() {
        return !ZoomMeetingSDKAICompanionHelper.getInstance().canEnableQuery();
    }
}
