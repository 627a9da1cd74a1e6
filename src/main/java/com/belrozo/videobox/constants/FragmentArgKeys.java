/*
 * Collects the string keys used to pass a fragment class, its arguments, its animation type and
 * display options; each constant is only the key, so the sender and the receiver must use the same
 * field.
 */
package com.belrozo.videobox.constants;

public class FragmentArgKeys {

    public static final String fragmentClass = "fragmentClass";

    //传递给fragment的参数
    public static final String fragmentArguments = "fragmentArguments";

    // fragment的动画
    public static final String animType = "animType";

    public static final String layoutIgnoreKeyboard = "layoutIgnoreKeyboard";

    public static final String sessionTypeKey = "context_session_type";

    /**
     * Holds the same string as sessionTypeKey, so both names address one entry in any Bundle or
     * map.
     */
    public static final String sessionTypeAliasKey = "context_session_type";

    //返回结果URL参数key
    public static final String resultUrlArg = "ARG_RESULT_URL";

    public static final String titleTextArg = "ARG_TITLE_TEXT";

    public static final String needCloseExistingFragment = "NEED_CLOSE_EXISTING_FRAGMENT";

}
