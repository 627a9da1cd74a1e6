/*
 * Starts an AI companion smart summary in one of two ways. When the native request check succeeds,
 * only a start request is sent. Otherwise the summary is started directly, and on success shared
 * storage records that the current user started it.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class SmartSummaryStartHandler2
  implements ZoomSDKAICompanionSmartSummaryHelper.ZoomSDKStartSmartSummaryHandler
{
  @Override
  public boolean isForRequest()
  {
    return SdkErrorHelper.isSuccess(ZoomMeetingSDKSmartSummaryHelper.getInstance().checkStartSmartSummaryRequest());
  }

  @Override
  public MobileRTCSDKError startSmartSummary()
  {
    // The request path returns at once and does not touch shared storage.
    if (isForRequest()) {
      return SdkErrorHelper.toSdkError(ZoomMeetingSDKSmartSummaryHelper.getInstance().requestStartSmartSummary(), "request startSmartSummary");
    }

    int result = ZoomMeetingSDKSmartSummaryHelper.getInstance().startSmartSummary(true);
    if (SdkErrorHelper.isSuccess(result)) {
      // The started-by-me flag is set only after a successful direct start.
      ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
    }
    return SdkErrorHelper.toSdkError(result, "startSmartSummary");
  }
}
