/*
 * Answers an AI Companion enable request through the SDK's enable-query handler interface. The
 * title and tip text come from string resources, while confirm and cancel pass the decision to the
 * AI Companion JNI helper. The constructor fixes whether the request is about enabling questions
 * and which user it concerns. getTipTitle picks its title from that flag, and cancel declines only
 * when the flag is false. confirm either hands a web URL to UiUtils.openUrl or confirms natively,
 * depending on what the helper reports.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKEnableQueryActionHandler;
import us.zoom.videomeetings.R;

public class AiCompanionEnableQueryHandler implements ZoomSDKEnableQueryActionHandler {
    /**
     * When true, getTipTitle shows the questions title and cancel sends nothing; when false, the
     * request is treated as coming from the user in userId.
     */
    private boolean enableQuestions;
    private long userId;

    public AiCompanionEnableQueryHandler(boolean enableQuestions, long userId) {
        this.enableQuestions = enableQuestions;
        this.userId = userId;
    }

    @Override
    public MobileRTCSDKError cancel() {
        // With enableQuestions true the helper is not called, yet SDKERR_SUCCESS is still
        // returned.
        if(!enableQuestions) {
            ZoomMeetingSDKAICompanionHelper.getInstance().declineEnableRequest(userId);
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError confirm() {
        // When the helper says enabling must happen on the web, nothing is confirmed natively. The
        // result then depends only on whether the URL could be opened.
        if(ZoomMeetingSDKAICompanionHelper.getInstance().shouldEnableInWeb()) {
            String webUrl = ZoomMeetingSDKAICompanionHelper.getInstance().getWebEnableUrl();
            // A null or empty URL yields SDKERR_OTHER_ERROR without trying to open anything.
            if(TextUtils.isEmpty(webUrl)) {
                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
            }
            return UiUtils.openUrl(VideoBoxApplication.getNonNullInstance(), webUrl) ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
        } else {
            return SdkErrorHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().confirmEnableRequest());
        }
    }

    @Override
    public String getTipString() {
        // Tip types 1 and 2 each select a resource string; any other value returns an empty string
        // rather than null.
        int featureType = ZoomMeetingSDKAICompanionHelper.getInstance().getEnableTipType();
        if(featureType == 1) {
            return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_aic_plus_enable_single_feature_info_806694);
        } else if(featureType == 2) {
            return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_aic_plus_enable_questions_in_web_info_806694);
        } else {
            return "";
        }
    }

    @Override
    public String getTipTitle() {
        if(enableQuestions) {
            return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_aic_plus_enable_questions_title_806694);
        } else {
            // Stays empty when there is no in-meeting service or no user for userId, so the format
            // string still receives an argument.
            String userName = "";
            if(ZoomSDK.getInstance().getInMeetingService() != null) {
                InMeetingUserInfo userInfo = ZoomSDK.getInstance().getInMeetingService().getUserInfoById(userId);
                if (userInfo != null) {
                    userName = userInfo.getUserName();
                }
            }
            return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_aic_plus_receive_meeting_questions_title_806694, userName);
        }
    }
}
