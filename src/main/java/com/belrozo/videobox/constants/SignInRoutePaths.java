/*
 * Route strings for the zsignin module. Each value has three parts: the module, the kind (activity
 * or service) and a name. The section headers repeat, so both kinds appear twice; the kind inside
 * the string is what counts, not the header above it. A path is matched by its exact text, so
 * renaming a value changes which target it reaches.
 */
package com.belrozo.videobox.constants;

/**
 * A class to store the common navigation paths for zsignin module.
 */
public class SignInRoutePaths {

    /********************** Activities *************************/

    public static final String subscriptionDetailPath = "/zsignin/activity/subscriptionDetail";

    public static final String loginPath = "/zsignin/activity/login";

    /********************** Services *************************/

    public static final String subscriptionQuailyService = "/zsignin/service/subscriptionQuaily";

    /********************** Activities *************************/

    public static final String subscriptionPlanPath = "/zsignin/activity/subscriptionplan";

    /********************** Services *************************/

    public static final String zmSignInService = "/zsignin/service/ZmSignInService";

}
