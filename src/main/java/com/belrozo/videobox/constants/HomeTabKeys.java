/*
 * Three string keys, each starting with "m", for the initial home tab code, position and extra.
 */
package com.belrozo.videobox.constants;

public class HomeTabKeys {

    public static final String initTabCodeInHome = "mInitTabCodeInHome";

    public static final String initPositionInHome = "mInitPositionInHome";

    public static final String initTabExtraInHome = "mInitTabExtraInHome";

}
