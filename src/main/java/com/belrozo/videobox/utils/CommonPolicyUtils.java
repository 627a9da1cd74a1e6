/*
 * Reads one boolean meeting policy through ZMPolicyDataHelper: whether the meeting toolbar always
 * stays visible.
 */
package com.belrozo.videobox.utils;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.core.helper.Logger2;

public class CommonPolicyUtils {

    private static final String LOG_TAG = "ZmCommonPolicyUtils";

    public static boolean isAlwaysShowMeetingToolbar() {
        Logger2.info(LOG_TAG, "isAlwaysShowMeetingToolbar");
        // 174 is the policy id queried for the always-show-toolbar setting
        ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance()
                .queryBooleanPolicy(174);

        // A failed query is treated as false instead of reporting an error; only a successful
        // query returns the policy's value.
        if (!result.isSuccess()) {
            Logger2.error(LOG_TAG, "isAlwaysShowMeetingToolbar failed");
            return false;
        } else {
            Logger2.info(LOG_TAG, "isAlwaysShowMeetingToolbar boolResult==" + result.getResult());
            return result.getResult();
        }
    }
}
