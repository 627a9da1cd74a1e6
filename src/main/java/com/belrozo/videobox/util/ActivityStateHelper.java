package com.belrozo.videobox.util;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.libtools.utils.ProcessUtils;

/** Web addresses of the signed-in client (outside a meeting) and the name of this process. */
public class ActivityStateHelper {

    /** The signed-in client's web domain as last read (see refresh). */
    private static String webDomain;

    public static String getWebDomain() {
        if (webDomain == null) {
            refresh();
        }
        return webDomain;
    }

    /** Reads the client's web domain again, e.g. before a text that links to the web is shown. */
    public static void refresh() {
        webDomain = DomainUtils.INSTANCE.getWebDomain(false);
    }

    public static String getDefaultWebDomain() {
        return DomainUtils.INSTANCE.getBaseUrl();
    }

    public static String getPrivacyStatementUrl() {
        return DomainUtils.INSTANCE.getPrivacyUrl(false);
    }

    public static String getTermsOfServiceUrl() {
        return DomainUtils.INSTANCE.getTermsUrl(false);
    }

    public static String getCommunityStandardsUrl() {
        return DomainUtils.INSTANCE.getCommunityStandardsUrl(false);
    }

    public static String getGrievanceOfficerUrl() {
        return DomainUtils.INSTANCE.getGrievanceOfficerUrl();
    }

    public static String getCurrentProcessName() {
        return ProcessUtils.getCurrentProcessName(VideoBoxApplication.getGlobalContext());
    }
}
